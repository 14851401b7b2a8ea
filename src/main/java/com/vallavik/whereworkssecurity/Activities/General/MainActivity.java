/*
 * Shows the signed-in user's name and current organisation from preferences, wires each menu
 * button to its module screen, and starts the location service once fine-location permission is
 * held. The organisation switch posts a LIST_ALL_MEMBER_ORG request through NetworkManager with
 * this activity as listener, so the reply arrives in onSuccess or onFailure, and both dismiss the
 * progress dialog shown before sending. onSuccess builds a picker dialog from the reply. When the
 * picker closes, it stores the member id matching whichever organisation id the preferences then
 * hold and redraws the header. Signing out wipes preferences and the local database, stops the
 * location service and returns to the login screen.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Doctor.DoctorActivity;
import com.vallavik.whereworkssecurity.Activities.Sitrep.SitrepListActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerAddActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerListActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerListActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorListActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivity;
import com.vallavik.whereworkssecurity.Activities.Survey.SurveyListActivity;
import com.vallavik.whereworkssecurity.Activities.Inventory.InventoryListActivity;
import com.vallavik.whereworkssecurity.Activities.Organization.OrganizationConsentActivity;
import com.vallavik.whereworkssecurity.Activities.Organization.OrganizationListActivity;
import com.vallavik.whereworkssecurity.Activities.Team.TeamActivity;
import com.vallavik.whereworkssecurity.Adapter.OrgRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home screen: who is signed in and for which organisation, the way to each module's first
 * screen, the organisation switch and signing out.
 */
public class MainActivity extends AppCompatActivity implements ResponseListner {
    TextView userNameTV, orgNameTV;
    Button switchOrgBtn, logoutBtn;
    /**
     * Non-cancelable spinner shown while the organisation request is in flight; only onSuccess and
     * onFailure dismiss it, so each path through them has to call dismiss or the screen stays
     * blocked.
     */
    public ProgressDialog dialog;
    /**
     * Read once in onCreate with an empty-string default and sent by getOrganizationList, so a
     * change to the stored id or token after creation is not picked up until the activity is
     * created again.
     */
    String userId, userToken;
    /**
     * Request code that ties the location permission prompt to onRequestPermissionsResult; results
     * under any other code are ignored there.
     */
    static final int LOCATION_REQUEST = 44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dialog = new ProgressDialog(MainActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        userNameTV = (TextView) findViewById(R.id.userNameTV);
        orgNameTV = (TextView) findViewById(R.id.orgNameTV);
        // Both header views must be found before this call; showHeader runs again when the
        // organisation picker closes.
        showHeader();

        switchOrgBtn = (Button) findViewById(R.id.switchOrgBtn);
        switchOrgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrganizationList();
            }
        });

        logoutBtn = (Button) findViewById(R.id.logoutBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out order: preferences and the local database are wiped and the location
                // service stopped before the login screen starts, and finish() drops this screen
                // so Back from login cannot return to it.
                PrefsManager.write("islogin", "false");
                PrefsManager.clear();
                new DataBaseHelper(MainActivity.this).deleteDatabase(MainActivity.this);
                stopService(new Intent(MainActivity.this, LocationService.class));
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });

        findViewById(R.id.visitPlansBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VisitPlanListActivity.class));
            }
        });
        findViewById(R.id.editProfileBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, EditProfileActivity.class));
            }
        });
        findViewById(R.id.changePasswordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PasswordChangeActivity.class));
            }
        });
        findViewById(R.id.sitrepBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SitrepListActivity.class));
            }
        });
        findViewById(R.id.customersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomerListActivity.class));
            }
        });
        // the customer list keeps its own add button hidden
        findViewById(R.id.addCustomerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomerAddActivity.class));
            }
        });
        findViewById(R.id.dealersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DealerListActivity.class));
            }
        });
        Button contactsBtn = (Button) findViewById(R.id.contactsBtn);
        contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ContactsListActivity.class));
            }
        });
        findViewById(R.id.distributorsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DistributorListActivity.class));
            }
        });
        findViewById(R.id.routePlansBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RouteListActivity.class));
            }
        });
        findViewById(R.id.surveysBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SurveyListActivity.class));
            }
        });
        findViewById(R.id.inventoryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, InventoryListActivity.class));
            }
        });

        findViewById(R.id.ordersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, OrderListActivity.class));
            }
        });
        findViewById(R.id.doctorsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DoctorActivity.class));
            }
        });

        findViewById(R.id.organizationsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, OrganizationListActivity.class));
            }
        });
        findViewById(R.id.invitationsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, OrganizationConsentActivity.class));
            }
        });
        findViewById(R.id.teamsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TeamActivity.class));
            }
        });
        findViewById(R.id.notificationsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NotificationListActivity.class));
            }
        });

        // LocationService records the position only with the permission; ask for it first
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(MainActivity.this, LocationService.class));
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_REQUEST; until a
            // grant comes back no location service is started.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant starts the service; a denial or an empty result (prompt interrupted) leaves
        // it stopped, and the prompt is shown again only when onCreate runs again.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(MainActivity.this, LocationService.class));
        }
    }

    /**
     * Reads both values from preferences on every call instead of caching them, so it shows any
     * name written to Username or orgname since the last call.
     */
    private void showHeader() {
        userNameTV.setText(PrefsManager.read("Username", ""));
        orgNameTV.setText(PrefsManager.read("orgname", ""));
    }

    /**
     * Shows the blocking dialog before sending; NetworkManager reports back through this
     * activity's onSuccess or onFailure. Both userid and sub_id carry the signed-in user's id.
     */
    private void getOrganizationList() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_MEMBER_ORG");
        params.put("userid", userId);
        params.put("sub_id", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        new NetworkManager(MainActivity.this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String process) {
        Log.e("MainRes", response.toString());
        dialog.dismiss();
        try {
            // A rescode other than "1" shows the server's message and opens no picker. Any missing
            // key in the reply throws JSONException, which lands in the catch below and shows the
            // exception text instead.
            if (!response.getString("rescode").equals("1")) {
                Utilss.showErrorDialog(MainActivity.this, response.getString("message"));
                return;
            }
            JSONArray data = response.getJSONArray("data");
            ArrayList<OrgModel> orgList = new ArrayList<>();
            // each organisation has its own member id; the switch stores the chosen one's
            final Map<String, String> memberIds = new HashMap<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                OrgModel model = new OrgModel();
                model.org_id = obj.getString("org_id");
                model.org_name = obj.getString("org_name");
                model.org_desc = obj.getString("org_desc");
                model.org_logo = obj.getString("org_logo");
                orgList.add(model);
                // Keyed by org_id, so if two rows share an org_id the later row's member id wins.
                memberIds.put(model.org_id, obj.getString("org_member_id"));
            }
            // Built in code as the dialog's only content; OrgRecViewAdapter draws one row per
            // organisation parsed above.
            RecyclerView orgRecyclerView = new RecyclerView(MainActivity.this);
            orgRecyclerView.setId(R.id.orgRecyclerView);
            orgRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
            orgRecyclerView.setAdapter(new OrgRecViewAdapter(MainActivity.this, orgList));
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Select organization")
                    .setView(orgRecyclerView)
                    .setPositiveButton("Done", null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            // Looks up the orgid preference at close time. For example, if it
                            // holds "12" and the reply had org_id "12" with org_member_id "40",
                            // then "40" is stored. An orgid absent from this reply makes the map
                            // return null, and that null is what gets written.
                            PrefsManager.write(PrefsManager.org_member_id, memberIds.get(PrefsManager.read("orgid", "")));
                            showHeader();
                        }
                    })
                    .show();
        } catch (JSONException e) {
            e.printStackTrace();
            Utilss.showErrorDialog(MainActivity.this, e.toString());
        }
    }

    @Override
    public void onFailure(String reason, String process) {
        // Network failure: the blocking dialog is dismissed first, then the reason is shown; no
        // picker opens.
        dialog.dismiss();
        Utilss.showErrorDialog(MainActivity.this, reason);
    }
}
