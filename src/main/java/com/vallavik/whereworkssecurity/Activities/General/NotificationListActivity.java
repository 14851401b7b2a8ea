/*
 * Shows the user's notifications in a searchable list. They come from the server when a connection
 * is available and from the local database otherwise. When online, onCreate sends a session check
 * (type "-1") and a list request (type "1") together, and onSuccess routes the replies by type. A
 * successful list reply is parsed into models, the ids whose status is "4" are posted back in an
 * update request (type "11"), and the models are stored through DataBaseHelper. The list on screen
 * is then reloaded from the database. Search filters through the adapter once one exists, and both
 * back paths restart MainActivity as a fresh task.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.NotificationRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.NotificationModel;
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

public class NotificationListActivity extends AppCompatActivity implements ResponseListner {

    private ProgressDialog dialog;
    private RecyclerView notificationlist;
    private LinearLayoutManager llm;
    private NotificationRecViewAdapter mAdapter;
    /**
     * Replaced with a new list by each successful reply or database load; items are never appended
     * to an older list.
     */
    ArrayList<NotificationModel> List;
    String token;
    String userid;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Sized to the whole reply, but only the first l slots are filled (those with status "4"), so
     * later slots stay null.
     */
    String[] notification_ids;
    DataBaseHelper db;
    LinearLayout emptyLayout;
    LinearLayout recyclerLayout;
    LinearLayout searchLayout;

    SearchView sv;
    /**
     * Search-bar toggle state: 0 means hidden and 1 means shown, flipped by the toolbar search
     * icon.
     */
    int st=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        dialog = new ProgressDialog(NotificationListActivity.this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        ImageView back = (ImageView)findViewById(R.id.arrow);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NotificationListActivity.this, MainActivity.class);
                // Clearing the task makes MainActivity the only activity left, so Back from there
                // does not return here.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            }
        });
        TextView tvHeader=(TextView)findViewById(R.id.toolbarTitle);
        tvHeader.setText("Notifications");
        // Read once here and sent with every request this screen makes.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        db = new DataBaseHelper(this);
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        notificationlist = (RecyclerView) findViewById(R.id.notificationlist);
        llm = new LinearLayoutManager(NotificationListActivity.this);
        notificationlist.setItemAnimator(new DefaultItemAnimator());
        notificationlist.setLayoutManager(llm);
        // When offline, no session check is made and only the cached rows are shown.
        if (Utilss.IsInternetAvailable(NotificationListActivity.this)) {
            checkSession();
            getNotificationList();
        } else {
            getAllNotificationDB();
        }




        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        // The view is expanded but its focus is cleared, so the keyboard does not open on entry.
        sv.setIconified(false);
        sv.clearFocus();
        // perform set on query text listener event
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter stays null until getAllNotificationDB finds a non-empty list, so typing
                // before then filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the request tagged "1". Its reply is parsed in the "1" branch of onSuccess, which then
     * stores the rows and refreshes the screen from the database.
     */
    private void getNotificationList() {

        // The shimmer and the dialog are both stopped at the start of onSuccess or in onFailure.
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "NOTIFICATION_PROC_LIST");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        new NetworkManager(NotificationListActivity.this, this, "1", Constant.HomeUrl, params, token);
    }

    private void checkSession() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "CHECK_SESSION_STATUS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        new NetworkManager(this, this, "-1", Constant.HomeUrl, params, token);
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        Log.e("NotificationListResp", result.toString());
        // This runs for every reply type, so whichever reply comes first, the session check or the
        // list, ends the loading state.
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        // Type "-1" is the session check. Under that type, rescode "2" ends the session: it
        // clears preferences, deletes the database, stops the location service and opens the login
        // screen.
        if (type.equals("-1")) {
            try {

                if (result.getString("rescode").equals("2")) {

                    Toasty.error(this, "" + result.getString("message"), Toast.LENGTH_LONG).show();

                    PrefsManager.write("islogin", "false");
                    PrefsManager.clear();
                    db.deleteDatabase(this);
                    stopService(new Intent(NotificationListActivity.this, LocationService.class));
                    finish();
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                    finish();
                    dialog.dismiss();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type.equals("1")) {
            try {

                if (result.getString("rescode").equals("1")) {
                    dialog.dismiss();
                    // A new list is built for each reply, so earlier results are not merged in.
                    List = new ArrayList<NotificationModel>();
                    JSONArray data = result.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {

                        NotificationModel model = new NotificationModel();
                        JSONObject object = data.getJSONObject(i);
                        // getString throws JSONException when a field is missing. The catch below
                        // is then reached, and nothing from this reply is stored or shown.
                        model.notification_id=object.getString("notification_id");
                        model.notification_title=object.getString("notification_title");
                        model.notification_text=object.getString("notification_text");
                        model.notification_status=object.getString("notification_status");
                        model.notification_type=object.getString("notification_type");
                        model.notification_udt=object.getString("notification_udt");
                        model.sub_image=object.getString("sub_image");
                        List.add(model);
                        // This block runs once per item and sets the same listener each time. With
                        // an empty data array it does not run, and the icon keeps its layout
                        // visibility.
                        TextView lowertv=(TextView)findViewById(R.id.textOther);
                        lowertv.setVisibility(View.GONE);
                        ImageView iv=(ImageView)findViewById(R.id.searchLayoutToolbar);
                        iv.setVisibility(View.VISIBLE);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Each tap flips between showing the search bar with the keyboard
                                // open and hiding both.
                                if (st==0)
                                {
                                    sv.requestFocus();
                                    Utilss.openKeyboard(NotificationListActivity.this);
                                    searchLayout.setVisibility(View.VISIBLE);
                                    st=1;

                                }
                                else
                                {
                                    Utilss.hideKeyboard(NotificationListActivity.this);
                                    searchLayout.setVisibility(View.GONE);
                                    st=0;
                                }
                            }
                        });
                    }
                    // Example: statuses "4", "1", "4" with ids a, b, c give l = 2 and parameters
                    // notification_ids[0][notification_id]=a and
                    // notification_ids[1][notification_id]=c.
                    notification_ids = new String[List.size()];
                    int l=0;
                    for (int j=0; j<List.size();j++)
                    {
                        if (List.get(j).notification_status.equals("4"))
                        {
                            Log.e("status4",List.get(j).notification_id);
                            notification_ids[l] =List.get(j).notification_id;
                            l++;
                        }

                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("process", "NOTIFICATION_PROC_UPDATE");
                    for (int k = 0; k < l; k++) {
                        params.put("notification_ids[" + k + "][notification_id]", notification_ids[k]);
                    }

                    params.put("userid", userid);
                    params.put("plattype", Constant.plattype);
                    params.put("whichapp", Constant.whichapp);
                    // Sent even when l is 0, in which case only process, userid, plattype and
                    // whichapp go out.
                    new NetworkManager(NotificationListActivity.this, this, "11", Constant.HomeUrl, params, token);
                    dialog.dismiss();

                    // Display happens through the database: storing the rows and then reloading
                    // them is what builds the adapter.
                    addNotificationInDB(List);

                } else {
                    dialog.dismiss();
                    String err = result.getString("message");
                    // Both outcomes show the empty layout; only a message other than
                    // Constant.NoRecordFound also raises an error dialog.
                    if (err.equals(Constant.NoRecordFound)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                        shimmer_view_container.setVisibility(View.GONE);
                    } else {
                        Utilss.showErrorDialog(NotificationListActivity.this, err);
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                        shimmer_view_container.setVisibility(View.GONE);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (type.equals("11")) {
            // the read-status update response needs no handling
        }
    }

    @Override
    public void onFailure(String msg, String type) {
        Utilss.showErrorDialog(NotificationListActivity.this, msg.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        // The shimmer is hidden, but the empty layout is not shown here.
        shimmer_view_container.setVisibility(View.GONE);
    }

    public void addNotificationInDB(ArrayList<NotificationModel> list) {
        ArrayList<NotificationModel> list1 = new ArrayList<NotificationModel>();
        // The current rows are read only to choose a branch, and both branches store the new list
        // the same way.
        list1 = db.getAllNotifications();
        boolean rslt1;
        if (list1.isEmpty()) {
            rslt1 = db.addAllNotifications(list);
        } else {
            rslt1 = db.addAllNotifications(list);
        }
        // The screen is refreshed only when storing reports true; otherwise the list from this
        // reply is not shown.
        if (rslt1) {
            getAllNotificationDB();
        }
    }
    private void getAllNotificationDB() {
        dialog.dismiss();
        // Called both offline from onCreate and after a successful store, so the database is
        // always the source of what is displayed.
        ArrayList<NotificationModel> list = db.getAllNotifications();
        Log.e("saas", String.valueOf(list.size()));
        if (list.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
            shimmer_view_container.setVisibility(View.GONE);
        } else {
            List = new ArrayList<NotificationModel>();

            List.addAll(list);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmerAnimation();
            // A new adapter is built on each call, so search text typed earlier is not applied to
            // it again.
            mAdapter = new NotificationRecViewAdapter(NotificationListActivity.this, List);
            notificationlist.setAdapter(mAdapter);

        }

    }

}
