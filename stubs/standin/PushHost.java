package standin;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for the push host (Firebase Cloud Messaging's servers and the device's delivery of
 * their messages), which can't be had here: hands a push message to the app's messaging service
 * as a RemoteMessage, and a new token to its instance-id service, as the real host would.
 */
public class PushHost {

    public static void deliver(FirebaseMessagingService service, String from, Map<String, String> data) {
        service.onMessageReceived(new RemoteMessage(from, data));
    }

    public static void refreshToken(FirebaseInstanceIdService service) {
        service.onTokenRefresh();
    }
}
