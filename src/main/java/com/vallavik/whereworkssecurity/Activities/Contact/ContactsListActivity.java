/*
 * onCreate registers the user in Firebase, shows the stored contacts at once, and, when online,
 * asks the server for the list. NetworkManager answers through onSuccess or onFailure with tag
 * "1". A successful reply replaces both List and the Contact table. inviteBtn toggles st between
 * the two lists. The phone list loads straight away if READ_CONTACTS is already granted, or
 * otherwise from onRequestPermissionsResult. The search box filters whichever list st currently
 * selects.
 */
package com.vallavik.whereworkssecurity.Activities.Contact;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.vallavik.whereworkssecurity.Adapter.ContactsRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.MobileContactsRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.MobileContactModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's contacts and team groups to chat with, first from the local Contact table and then
 * from the server (which refreshes the table), searchable; and the phone's contacts to invite. st
 * tells which list is shown: 0 the member's contacts, 1 the phone's contacts.
 */
public class ContactsListActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the contacts permission
     * answer.
     */
    private static final int READ_CONTACTS_REQUEST = 101;
    DataBaseHelper db;
    private ProgressDialog dialog;
    String userId, token, orgId;
    /**
     * The list behind st 0. It is reassigned whole when the server replies, and showContacts
     * builds a new adapter from it.
     */
    ArrayList<ContactModel> List;
    /**
     * Null until the phone's contacts are first read; it is read again each time the phone list is
     * opened.
     */
    ArrayList<MobileContactModel> mobileList;
    private ContactsRecViewAdapter mAdapter;
    private MobileContactsRecViewAdapter mobileAdapter;
    private RecyclerView contactList, mobileContactList;
    LinearLayout emptyLayout, recyclerLayout;
    SearchView sv;
    Button inviteBtn;
    int st = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_list);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Contacts");

        // Not cancelable, so it stays up until onSuccess or onFailure dismisses it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        token = PrefsManager.read("UserToken", "");
        orgId = PrefsManager.read("orgid", "");
        db = new DataBaseHelper(this);

        // Registers this member for chat: ContactsRecViewAdapter opens a chat only with a contact
        // found under Users/<sub_id>.
        Map<String, Object> user = new HashMap<>();
        user.put("UserId", userId);
        user.put("Username", PrefsManager.read("Username", ""));
        // updateChildren sets only these two keys and leaves any other children of Users/<userId>
        // as they are.
        FirebaseDatabase.getInstance().getReference("Users/" + userId).updateChildren(user);

        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        contactList = (RecyclerView) findViewById(R.id.contactList);
        contactList.setItemAnimator(new DefaultItemAnimator());
        contactList.setLayoutManager(new LinearLayoutManager(this));
        mobileContactList = (RecyclerView) findViewById(R.id.mobileContactList);
        mobileContactList.setLayoutManager(new LinearLayoutManager(this));

        // The stored list shows at once; the server's reply replaces it.
        List = db.getAllContacts();
        showContacts();
        if (Utilss.IsInternetAvailable(this)) {
            getContactList();
        } else {
            // Offline, the stored list stays on screen and no refresh is attempted.
            Utilss.showNoInternetDialog(this);
        }

        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (st == 0) {
                    // mAdapter is always set, because showContacts runs in onCreate before this
                    // listener exists.
                    mAdapter.getFilter().filter(newText);
                } else if (mobileAdapter != null) {
                    mobileAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        inviteBtn = (Button) findViewById(R.id.inviteBtn);
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is cleared before switching lists, so a filter typed for one list does
                // not carry over to the other.
                sv.setQuery("", false);
                if (st == 0) {
                    st = 1;
                    inviteBtn.setText("My contacts");
                    recyclerLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    mobileContactList.setVisibility(View.VISIBLE);
                    // The permission is checked on every switch to the phone list. If it is
                    // granted the contacts are read now; if not, they are read after the user
                    // answers the request.
                    if (ContextCompat.checkSelfPermission(ContactsListActivity.this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        getMobileContacts();
                    } else {
                        ActivityCompat.requestPermissions(ContactsListActivity.this, new String[]{android.Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST);
                    }
                } else {
                    st = 0;
                    inviteBtn.setText("Invite from phone contacts");
                    mobileContactList.setVisibility(View.GONE);
                    // Building a new adapter from List also drops any filter applied earlier.
                    showContacts();
                }
            }
        });
    }

    private void getContactList() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "CONTACT_PROC_LIST");
        params.put("sub_id", userId);
        params.put("org_id", orgId);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // Tag "1" is what onSuccess checks; the stored session token goes with the request.
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, token);
    }

    private void showContacts() {
        mAdapter = new ContactsRecViewAdapter(this, List);
        contactList.setAdapter(mAdapter);
        // With an empty List, the empty layout replaces the list.
        if (List.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Reads the phone's contacts with a number, by name. */
    private void getMobileContacts() {
        mobileList = new ArrayList<>();
        // The Phone table has one row per number, so a contact with two numbers appears twice. A
        // null projection returns every column.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MobileContactModel model = new MobileContactModel();
                model.number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                model.name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // A row without a display name is shown under its number.
                if (model.name == null) {
                    model.name = model.number;
                }
                mobileList.add(model);
            }
            cursor.close();
        }
        mobileAdapter = new MobileContactsRecViewAdapter(this, mobileList);
        mobileContactList.setAdapter(mobileAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_CONTACTS_REQUEST) {
            // An empty result, which happens when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getMobileContacts();
            } else {
                Toasty.error(this, "Allow reading contacts to invite them", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        Log.e("ContactsListRes", response.toString());
        dialog.dismiss();
        if (tag.equals("1")) {
            try {
                // A rescode of "1" means success. Any missing field in a row makes getString
                // throw, which is caught below.
                if (response.getString("rescode").equals("1")) {
                    JSONArray data = response.getJSONArray("data");
                    ArrayList<ContactModel> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        ContactModel model = new ContactModel();
                        model.contact_id = obj.getString("contact_id");
                        model.sub_id = obj.getString("sub_id");
                        model.contact_sub_id = obj.getString("contact_sub_id");
                        model.contact_prov_id = obj.getString("contact_prov_id");
                        model.contact_name = obj.getString("contact_name");
                        model.contact_party = obj.getString("contact_party");
                        model.contact_status = obj.getString("contact_status");
                        model.contact_sdt = obj.getString("contact_sdt");
                        model.contact_udt = obj.getString("contact_udt");
                        model.contact_edt = obj.getString("contact_edt");
                        model.sub_provider_ident = obj.getString("sub_provider_ident");
                        model.sub_image = obj.getString("sub_image");
                        model.team_id = obj.getString("team_id");
                        model.team_name = obj.getString("team_name");
                        model.team_desc = obj.getString("team_desc");
                        model.team_creater_id = obj.getString("team_creater_id");
                        model.isGroup = obj.getString("isGroup");
                        list.add(model);
                    }
                    // List is assigned only after the whole array has been parsed, so a parse
                    // failure partway through keeps both the old list and the table.
                    List = list;
                    // Delete and then add, so the table holds exactly what the server returned.
                    db.deleteAllContacts();
                    db.AddContacts(List);
                    // While the phone list is showing, the new contacts are only stored; they
                    // appear when showContacts runs on switching back.
                    if (st == 0) {
                        showContacts();
                    }
                } else if (response.getString("message").equals(Constant.NoRecordFound)) {
                    List = new ArrayList<>();
                    db.deleteAllContacts();
                    if (st == 0) {
                        showContacts();
                    }
                } else {
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                // This also catches a reply without a "rescode" or "message" key; the screen then
                // keeps what it was showing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String tag) {
        // onFailure does not check the tag, and the stored list stays on screen.
        Utilss.showErrorDialog(this, error);
        dialog.dismiss();
    }
}
