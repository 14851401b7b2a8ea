/*
 * Opens a contact's location screen from the location button in a chat, then checks the map marker
 * built from the last-location reply, the sign-out when the server has dropped the session, and a
 * failed reply. The helper returns the intent rather than the activity, so a test can change the
 * backend before the location screen is built.
 */
package com.vallavik.whereworkssecurity.Activities.Location;

import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;
import com.vallavik.whereworkssecurity.Activities.Chat.ChatActivity;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.Chat.ChatActivityTest.openChatWithMaria;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LocationUserActivityTest extends StandInTest {

    @Before
    public void clearChat() {
        // Empties the Firebase database before each test, so chat data from an earlier test does
        // not carry over.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** Signs in and taps the location button in Maria Guard's chat. */
    Intent mariasLocation() {
        signIn(EMAIL, PASSWORD);
        ActivityController<ChatActivity> chat = openChatWithMaria();
        chat.get().findViewById(R.id.userLocationBtn).performClick();
        chat.destroy();
        // Returns the intent the chat started; the location screen is built from it later.
        return nextStarted(chat.get());
    }

    LocationUserActivity openMariasLocation() {
        return Robolectric.buildActivity(LocationUserActivity.class, mariasLocation()).setup().get();
    }

    @Test
    public void theContactsLastLocationShowsOnTheMap() {
        LocationUserActivity location = openMariasLocation();
        // The marker exists only once the reply has arrived; its title joins the contact's name
        // and the time of the fix.
        waitUntil(() -> location.markero != null);
        assertEquals("Maria Guard  (2026-01-07 21:40:00)", location.markero.getTitle());
        assertEquals("North gate", location.markero.getSnippet());
        // The position is compared to within 1e-6 degrees.
        assertEquals(59.9139, location.markero.getPosition().latitude, 1e-6);
        assertEquals(10.7522, location.markero.getPosition().longitude, 1e-6);
    }

    @Test
    public void aSessionTheServerEndedSignsTheUserOut() {
        Intent intent = mariasLocation();
        // Dropping every token between building the intent and opening the screen makes the
        // location call meet an ended session.
        backend.tokens.clear();
        LocationUserActivity location = Robolectric.buildActivity(LocationUserActivity.class, intent).setup().get();
        waitUntil(location::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(location).getComponent().getClassName());
        // Signing out clears the stored user id as well as opening the sign-in screen.
        assertEquals("", PrefsManager.read("UserId", ""));
    }

    @Test
    public void aFailedReplyShowsItsMessage() {
        // A reply with status "0" shows its message, and no marker is placed.
        backend.on("UL_PROC_GET_LAST_LOC_BY_SUBID", (b, f, t) -> Backend.reply("0", "Some failure"));
        LocationUserActivity location = openMariasLocation();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        assertNull(location.markero);
    }
}
