package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served by any registry here): each style returns a plain
 * platform Toast that shows the text.
 */
public class Toasty {
    public static Toast success(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast normal(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
