/*
 * Robolectric tests for the contacts list screen: each test signs in, opens the list through the
 * home screen's contacts button, and checks the rows, search, opening a chat, inviting a phone
 * contact and the error dialogs against data seeded in the Firebase database and in the backend
 * object the tests inherit. PhoneContacts is registered under the contacts authority in two tests,
 * so the invite screen reads its two fixed rows instead of the device's contacts. clearChat wipes
 * the Firebase root before every test, so a message pushed in one test cannot change the unread
 * count seen by another. rowTexts forces a layout pass first, because a RecyclerView creates no
 * child views until it has been measured and laid out.
 */
package com.vallavik.whereworkssecurity.Activities.Contact;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.Chat.ChatActivity;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits signIn, waitUntil, nextStarted, lastDialogMessage, app, the backend field and the EMAIL
 * and PASSWORD credentials from its base class.
 */
public class ContactsListActivityTest extends StandInTest {

    /** The phone's contacts, as the contacts provider gives them. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has just the display name and number columns, and query ignores its uri,
            // projection, selection and sort order, so every query answers with the same two rows
            // in the order added.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // This order is the order the invite list shows, and the tests depend on it.
            cursor.addRow(new Object[]{"Lena Night", "+1 555 0100 777"});
            cursor.addRow(new Object[]{"Maria Guard", "+1 555 0100 092"});
            return cursor;
        }

        /**
         * The remaining overrides do nothing: getType and insert return null, while delete and
         * update report zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void clearChat() {
        // Removing the value at the root reference deletes every node, including any Chat and
        // Users entries left over from an earlier test.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    /** Opens the contacts list from the home screen, as a user does. */
    public static ContactsListActivity openContacts() {
        // setup() runs the activity through create, start and resume, so its views exist and their
        // click listeners are set before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.contactsBtn).performClick();
        // The click's intent is read but not launched here; building the contacts activity from it
        // passes on any extras the home screen set.
        Intent open = shadowOf(main).getNextStartedActivity();
        // Clears any other queued intents so that a later check for a started activity sees only
        // what the contacts screen starts.
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(ContactsListActivity.class, open).setup().get();
    }

    public static List<String> rowTexts(RecyclerView rv, int id) {
        // Zero is an UNSPECIFIED measure spec, and the fixed 1000 by 2000 layout binds only as
        // many rows as fit, so a long list could yield fewer texts than adapter items.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every child row must contain a TextView with the given id; a row without one makes
            // this line throw.
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theListShowsTheMembersContactsAndGroupsAndSearchFindsThem() {
        Messages fromOmar = new Messages();
        fromOmar.setMessage("Back at base");
        fromOmar.setType("text");
        fromOmar.setSenderId("93");
        fromOmar.setSeen("false");
        // push() stores the message under a new generated key, and with seen set to "false" it
        // counts as one unread message for sender 93.
        FirebaseDatabase.getInstance().getReference("Chat/302").push().setValue(fromOmar);
        signIn(EMAIL, PASSWORD);
        ContactsListActivity list = openContacts();
        RecyclerView rv = list.findViewById(R.id.contactList);
        // The adapter fills after a reply arrives, so the test polls for the item count before
        // reading any rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Maria Guard", "Omar Patrol", "Night Patrol"), rowTexts(rv, R.id.contact_username));
        // Omar's unread message: its preview and count
        assertEquals("Back at base", ((TextView) rv.getChildAt(1).findViewById(R.id.contact_user_message)).getText().toString());
        assertEquals("1", ((TextView) rv.getChildAt(1).findViewById(R.id.contact_message_count)).getText().toString());
        // The same three entries are also written to the local database; the failure case in the
        // third test depends on them being there.
        assertEquals(3, new DataBaseHelper(list).getAllContacts().size());

        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("patrol", false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Omar Patrol", "Night Patrol"), rowTexts(rv, R.id.contact_username));

        // a contact registered for chat opens the chat
        FirebaseDatabase.getInstance().getReference("Users/93/UserId").setValue("93");
        // After filtering, child 0 is the first match, which is the row for sub id 93.
        rv.getChildAt(0).performClick();
        Intent chat = nextStarted(list);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The row's contact model travels to the chat screen as the serializable extra "OBJ".
        assertEquals("93", ((com.vallavik.whereworkssecurity.Model.ContactModel) chat.getSerializableExtra("OBJ")).contact_sub_id);
    }

    @Test
    public void invitingAPhoneContactRecordsTheInvitation() {
        // The permission is granted before the list opens, so the invite step can read the phone's
        // contacts.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Creating the provider with ContactsContract.AUTHORITY sends every resolver query for
        // contacts URIs to PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts.class).create(info);
        signIn(EMAIL, PASSWORD);
        ContactsListActivity list = openContacts();
        list.findViewById(R.id.inviteBtn).performClick();
        RecyclerView phone = list.findViewById(R.id.mobileContactList);
        assertEquals(Arrays.asList("Lena Night", "Maria Guard"), rowTexts(phone, R.id.contact_username));

        // The add button on a phone row opens a sheet that shows that contact's name.
        phone.getChildAt(0).findViewById(R.id.add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Lena Night", ((TextView) sheet.findViewById(R.id.contact_Add_Email)).getText().toString());
        // Clearing here means the wait below passes only on an activity started after the confirm
        // button.
        shadowOf(list).clearNextStartedActivities();
        sheet.findViewById(R.id.settingBtn).performClick();
        // The activity start follows the reply, so once it appears the toast has been shown and
        // the contact row has been stored.
        waitUntil(() -> nextStarted(list) != null);
        assertEquals("Invitation sent to Lena Night", ShadowToast.getTextOfLatestToast());
        // The invited contact is stored with its phone number as contact_party, and its name,
        // sub_id "1" and status "0" are checked below.
        JsonObject invited = backend.find("contacts", "contact_party", "+1 555 0100 777");
        assertEquals("1", invited.get("sub_id").getAsString());
        assertEquals("Lena Night", invited.get("contact_name").getAsString());
        assertEquals("0", invited.get("contact_status").getAsString());
    }

    @Test
    public void refusalsAndFailuresShowTheirMessage() {
        signIn(EMAIL, PASSWORD);
        ContactsListActivity list = openContacts();
        RecyclerView rv = list.findViewById(R.id.contactList);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);

        // a contact not registered for chat yet
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Users was wiped by clearChat, so this contact has no UserId and the click is refused.
        rv.getChildAt(0).performClick();
        assertEquals("Contact not registered for chat yet!", lastDialogMessage());
        // A refusal only shows the dialog; no chat screen is started.
        assertNull(nextStarted(list));

        // inviting someone who already is a contact
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneContacts.class).create(info);
        list.findViewById(R.id.inviteBtn).performClick();
        RecyclerView phone = list.findViewById(R.id.mobileContactList);
        // The result is ignored: the call is made only for its layout pass, so the phone list has
        // children to click.
        rowTexts(phone, R.id.contact_username);
        // The second phone row matches an existing contact, so confirming is refused and the
        // contacts table stays at two rows.
        phone.getChildAt(1).findViewById(R.id.add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Contact already Exists"));
        int contacts = backend.table("contacts").size();
        assertEquals(2, contacts);

        // a failed reply keeps the stored list
        backend.on("CONTACT_PROC_LIST", (b, f, t) -> Backend.reply("0", "Some failure"));
        // A fresh screen sends the request again; its three rows can only come from the local
        // database filled during the first open.
        ContactsListActivity again = openContacts();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.contactList)).getAdapter().getItemCount());
    }
}
