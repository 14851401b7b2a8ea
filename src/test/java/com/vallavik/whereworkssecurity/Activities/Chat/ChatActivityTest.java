/*
 * Robolectric tests that drive the one-to-one chat screen end to end. Each test signs in, opens
 * the chat from the contacts list, then types, picks or long-clicks. It checks both the rows on
 * screen and what lands under Chat/301 in the Firebase database and in the local message tables.
 * Because the whole database is wiped before every test, indexes such as get(0) always refer to
 * messages made in that test. The static helpers are reused by GroupChatActivityTest.
 */
package com.vallavik.whereworkssecurity.Activities.Chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivityTest.openContacts;
import static com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * signIn, waitUntil, nextStarted, app, backend, EMAIL and PASSWORD come from StandInTest, since
 * none of them is imported here.
 */
public class ChatActivityTest extends StandInTest {

    @Before
    public void clearChat() {
        // Removing the root clears both Chat/ and GroupChat/, so no earlier test's messages shift
        // counts or positions.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** The messages stored under a chat in the Firebase stand-in, in order. */
    static List<Messages> stored(String path) {
        List<Messages> list = new ArrayList<>();
        // The list is filled inside the callback, yet callers use it as soon as this returns. They
        // therefore rely on the single-value event having been delivered by then.
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    // Children come in key order. push() keys sort by creation time, so the list
                    // follows sending order.
                    list.add(child.getValue(Messages.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return list;
    }

    /** Opens the chat with the list's first row (Maria Guard, registered for chat). */
    public static ActivityController<ChatActivity> openChatWithMaria() {
        // Gives contact 92 the Users/ record under her id before the contact list is opened and
        // clicked.
        FirebaseDatabase.getInstance().getReference("Users/92/UserId").setValue("92");
        ContactsListActivity list = openContacts();
        RecyclerView rv = list.findViewById(R.id.contactList);
        // The account sees three rows, and Maria's is first.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The returned texts are not used here.
        rowTexts(rv, R.id.contact_username);
        rv.getChildAt(0).performClick();
        // nextStarted gives the intent the row click launched. Building ChatActivity from it hands
        // over the contact the screen was opened for.
        return Robolectric.buildActivity(ChatActivity.class, nextStarted(list)).setup();
    }

    static void send(android.app.Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_view)).setText(text);
        // The text is set before the click, so the send button reads the typed message.
        chat.findViewById(R.id.chat_send_btn).performClick();
    }

    static int tick(View row) {
        // Reports which drawable resource the seen icon was built from, so it can be compared with
        // R.drawable.tick or R.drawable.blue_tick.
        return shadowOf(((ImageView) row.findViewById(R.id.imgSeen)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void twoMessagesShowInOrderAsSentAndOneIsDeletedForEveryone() {
        signIn(EMAIL, PASSWORD);
        ActivityController<ChatActivity> controller = openChatWithMaria();
        ChatActivity chat = controller.get();
        send(chat, "Gate 3 is closed");
        send(chat, "On my way");
        RecyclerView messages = chat.findViewById(R.id.messages_list);
        assertEquals(Arrays.asList("Gate 3 is closed", "On my way"), rowTexts(messages, R.id.message_text_layout));
        View last = messages.getChildAt(1);
        // The mask keeps only the horizontal bits, so RIGHT|CENTER_VERTICAL still compares equal
        // to RIGHT. The user's own messages sit on the right.
        assertEquals(Gravity.RIGHT, ((LinearLayout) last.findViewById(R.id.mesLay)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The plain tick means Maria has not seen the message yet.
        assertEquals(R.drawable.tick, tick(last));
        List<Messages> stored = stored("Chat/301");
        // Index 1 is the second message sent, confirming that storage order matches sending order.
        assertEquals("On my way", stored.get(1).getMessage());
        assertEquals("92", stored.get(1).getReceiverId());
        // Both messages were also written to the local table, not only to Firebase.
        assertEquals(2, new DataBaseHelper(chat).getAllMessages().size());

        // A long click on the message opens the options dialog, which holds the
        // delete-for-everyone button.
        messages.getChildAt(0).findViewById(R.id.message_layout).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delForEveryone).performClick();
        // Deletion rewrites the text in place instead of removing the node, so index 0 still
        // exists and the order is unchanged.
        assertEquals("This message was deleted...", stored("Chat/301").get(0).getMessage());
        assertEquals(Arrays.asList("This message was deleted...", "On my way"), rowTexts(messages, R.id.message_text_layout));
        controller.destroy();
    }

    @Test
    public void theContactsMessagesAreMarkedSeenAndOnlyOwnMessagesCanBeDeleted() {
        // A message from Maria (sender 92) is stored before signing in, so it is already there
        // when the chat opens.
        Messages fromMaria = new Messages();
        fromMaria.setMessage("Anyone at the north gate?");
        fromMaria.setType("text");
        fromMaria.setFrom("301");
        fromMaria.setSendername("Maria Guard");
        fromMaria.setSenderId("92");
        fromMaria.setTimestamp("21:30:00+000+2026-01-07");
        fromMaria.setSeen("false");
        fromMaria.setMessageImage("");
        FirebaseDatabase.getInstance().getReference("Chat/301").push().setValue(fromMaria);
        signIn(EMAIL, PASSWORD);
        ActivityController<ChatActivity> controller = openChatWithMaria();
        ChatActivity chat = controller.get();
        // Opening the chat marks the contact's incoming message as seen, as the text "true".
        assertEquals("true", stored("Chat/301").get(0).isSeen());

        // an empty message is not sent
        send(chat, "   ");
        // A whitespace-only message is refused with a toast, and the stored count stays at Maria's
        // single message.
        assertEquals("Type a message", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("Chat/301").size());

        send(chat, "Yes, I am there");
        RecyclerView messages = chat.findViewById(R.id.messages_list);
        rowTexts(messages, R.id.message_text_layout);
        // The contact's message is aligned left, unlike the user's own messages.
        assertEquals(Gravity.LEFT, ((LinearLayout) messages.getChildAt(0).findViewById(R.id.mesLay)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // seen by Maria: the blue tick
        FirebaseDatabase.getInstance().getReference("Chat/301").orderByChild("message").equalTo("Yes, I am there")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Stands for Maria reading the reply: the matching node's seen field
                        // becomes "true".
                        snapshot.getChildren().iterator().next().getRef().child("seen").setValue("true");
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Reads the rows again so the list has rebound after the seen change before the tick is
        // checked.
        rowTexts(messages, R.id.message_text_layout);
        // Row 1 is the user's reply, now showing the blue tick.
        assertEquals(R.drawable.blue_tick, tick(messages.getChildAt(1)));

        messages.getChildAt(0).findViewById(R.id.message_layout).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.delForEveryone).performClick();
        // Row 0 is Maria's message, so delete-for-everyone is refused and her stored text stays as
        // it was.
        assertEquals("You can only delete your messages", ShadowToast.getTextOfLatestToast());
        assertEquals("Anyone at the north gate?", stored("Chat/301").get(0).getMessage());
        controller.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageIsSentWithItsCaption() throws Exception {
        signIn(EMAIL, PASSWORD);
        ActivityController<ChatActivity> controller = openChatWithMaria();
        ChatActivity chat = controller.get();
        sendImage(chat, "Broken lock");
        Messages sent = stored("Chat/301").get(0);
        // An image message has type "image" and carries the typed caption in messageImage.
        assertEquals("image", sent.getType());
        assertEquals("Broken lock", sent.getMessageImage());
        RecyclerView messages = chat.findViewById(R.id.messages_list);
        assertEquals(Arrays.asList("Broken lock"), rowTexts(messages, R.id.message_text_layout_Image));
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.message_layout_Image).getVisibility());
        imageShows(messages, 0);
        controller.destroy();
    }

    /** Picks an image, with the caption typed. */
    static void sendImage(Activity chat, String caption) throws Exception {
        // A 4x4 PNG in the cache directory acts as the picked image.
        File picked = new File(app().getCacheDir(), "gate.png");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        ((EditText) chat.findViewById(R.id.chat_message_view)).setText(caption);
        // The attach button opens the crop screen instead of sending straight away.
        chat.findViewById(R.id.chat_add_btn).performClick();
        // the crop screen hands back the picked image's copy (its image view can't decode files here)
        Intent cropIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Hands back the crop result under crop_result_uri, as the crop screen would, which makes
        // the chat send the image.
        shadowOf(chat).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(picked)));
        // the receiving phones have no copy of the picked file: they show what the message holds
        picked.delete();
    }

    /**
     * The image row's thumbnail shows the image, at its 200x200, not the loading sign. The row is
     * looked up each time, as a new list of messages can bind it to another holder.
     */
    static void imageShows(RecyclerView messages, int position) {
        // Polls because the image loads asynchronously.
        waitUntil(() -> {
            View row = messages.getLayoutManager().findViewByPosition(position);
            Drawable image = row == null ? null : ((ImageView) row.findViewById(R.id.message_image_layout_image)).getDrawable();
            // The width test separates the loaded image from a placeholder that could also be a
            // BitmapDrawable.
            return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() == 200;
        });
    }
}
