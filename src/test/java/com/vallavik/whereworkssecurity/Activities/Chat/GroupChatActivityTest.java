/*
 * Robolectric tests for the group chat and its detail screen, reusing the one-to-one chat helpers.
 * Messages and images go to GroupChat/41 and the local group table. The detail screen's rename and
 * member removal go through the backend, whose team rows the tests read back. A second sign-in as
 * a plain member checks that editing is hidden for anyone who did not create the group.
 */
package com.vallavik.whereworkssecurity.Activities.Chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.Chat.ChatActivityTest.imageShows;
import static com.vallavik.whereworkssecurity.Activities.Chat.ChatActivityTest.send;
import static com.vallavik.whereworkssecurity.Activities.Chat.ChatActivityTest.sendImage;
import static com.vallavik.whereworkssecurity.Activities.Chat.ChatActivityTest.stored;
import static com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivityTest.openContacts;
import static com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Relies on the same inherited helpers and the backend as ChatActivityTest.
 */
public class GroupChatActivityTest extends StandInTest {

    @Before
    public void clearChat() {
        // Clears the whole database so GroupChat/41 starts empty in each test.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** Opens the chat of the list's last row, the group (Night Patrol). */
    static ActivityController<GroupChatActivity> openGroupChat(int rows) {
        ContactsListActivity list = openContacts();
        RecyclerView rv = list.findViewById(R.id.contactList);
        // The row count depends on the account: 3 for the main user and 2 for Maria. The group is
        // the last row either way.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        rowTexts(rv, R.id.contact_username);
        rv.getChildAt(rows - 1).performClick();
        // Opens the group chat with the intent the row click started.
        return Robolectric.buildActivity(GroupChatActivity.class, nextStarted(list)).setup();
    }

    static GroupDetailActivity openDetails(GroupChatActivity group) {
        // Tapping the toolbar title opens the group's detail screen.
        group.findViewById(R.id.toolbarTitle).performClick();
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, nextStarted(group)).setup().get();
        TextView participants = detail.findViewById(R.id.participantsTV);
        TextView name = detail.findViewById(R.id.groupNameTV);
        // Both texts are filled asynchronously, so the test waits for the two of them before
        // returning.
        waitUntil(() -> participants.getText().length() > 0 && name.getText().length() > 0);
        return detail;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMessageAndAnImageGoToTheGroupWhichIsRenamedAndLosesAMember() throws Exception {
        signIn(EMAIL, PASSWORD);
        ActivityController<GroupChatActivity> controller = openGroupChat(3);
        GroupChatActivity group = controller.get();
        send(group, "Shift change at 22:00");
        RecyclerView messages = group.findViewById(R.id.messages_list);
        assertEquals(Arrays.asList("Shift change at 22:00"), rowTexts(messages, R.id.message_text_layout));
        sendImage(group, "New rota");
        // Rebinds the rows so that row 1, the image message, exists before its caption is read.
        rowTexts(messages, R.id.message_text_layout_Image);
        TextView caption = messages.getChildAt(1).findViewById(R.id.message_text_layout_Image);
        assertTrue(caption.isShown());
        assertEquals("New rota", caption.getText().toString());
        imageShows(messages, 1);
        // Group messages carry the signed-in user's name as sendername.
        assertEquals("Field Agent", stored("GroupChat/41").get(0).getSendername());
        // Both the text and the image message were saved in the local group table.
        assertEquals(2, new DataBaseHelper(group).getAllGroupMessages().size());

        GroupDetailActivity detail = openDetails(group);
        assertEquals("3 participants", ((TextView) detail.findViewById(R.id.participantsTV)).getText().toString());
        detail.findViewById(R.id.editBtn).performClick();
        ((EditText) detail.findViewById(R.id.groupNameET)).setText("Night Watch");
        // The rename goes through the backend, and the screen shows the new name only once the
        // reply arrives.
        detail.findViewById(R.id.updateBtn).performClick();
        TextView name = detail.findViewById(R.id.groupNameTV);
        waitUntil(() -> name.getText().toString().equals("Night Watch"));
        // The backend's teams row for team 41 now holds the new name.
        assertEquals("Night Watch", backend.find("teams", "team_id", "41").get("team_name").getAsString());

        RecyclerView members = detail.findViewById(R.id.memberList);
        assertEquals(Arrays.asList("Field Agent", "Maria Guard", "Omar Patrol"), rowTexts(members, R.id.contact_username));
        // Row 2 is Omar Patrol, who is removed here.
        members.getChildAt(2).findViewById(R.id.mmeber_delete).performClick();
        // Removal happens only after the confirmation dialog's yes button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesBtn).performClick();
        waitUntil(() -> detail.isFinishing());
        assertEquals("Member removed from the group", ShadowToast.getTextOfLatestToast());
        // Team member row 703 is gone from the backend.
        assertNull(backend.find("team_members", "team_mem_id", "703"));
        Intent again = nextStarted(detail);
        // The next screen started carries the group as its OBJ extra, with team_id 41.
        assertEquals("41", ((ContactModel) again.getSerializableExtra("OBJ")).team_id);
        controller.destroy();
    }

    @Test
    public void emptyMessagesFailedRenamesAndOtherMembersAreRefused() {
        signIn(EMAIL, PASSWORD);
        ActivityController<GroupChatActivity> controller = openGroupChat(3);
        GroupChatActivity group = controller.get();
        // An empty message is refused just like a whitespace-only one, and nothing is stored.
        send(group, "");
        assertEquals("Type a message", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("GroupChat/41").size());

        // From here on, UPDATE_GROUP requests get status "0" with the message "Some failure".
        backend.on("UPDATE_GROUP", (b, f, t) -> Backend.reply("0", "Some failure"));
        GroupDetailActivity detail = openDetails(group);
        detail.findViewById(R.id.editBtn).performClick();
        // Sends the update with the name left unchanged.
        detail.findViewById(R.id.updateBtn).performClick();
        // The server's message is shown in a dialog.
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        // After the failed update the displayed name stays the same.
        assertEquals("Night Patrol", ((TextView) detail.findViewById(R.id.groupNameTV)).getText().toString());
        controller.destroy();

        // a member who did not create the group gets no edit button
        PrefsManager.clear();
        // Maria sees only two rows, and the group is still last.
        signIn("maria.guard@example.com", "secret92");
        controller = openGroupChat(2);
        detail = openDetails(controller.get());
        assertEquals(View.GONE, detail.findViewById(R.id.editBtn).getVisibility());
        controller.destroy();
    }
}
