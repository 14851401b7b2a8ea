/*
 * Shows the teams the signed-in member belongs to, lets them filter that list, and lets them
 * create a new team. When a connection is found at start-up, onCreate sends a session check with
 * tag "-1" and a teams-by-member request with tag "1" through NetworkManager; with no connection
 * it sends neither and shows the empty layout. Every reply comes back through onSuccess or
 * onFailure with its tag, and onSuccess branches on that tag. A session reply with rescode "2"
 * wipes local state and opens login, a tag "1" reply rebuilds the team and member lists and a new
 * TeamRecViewAdapter, and a tag "12" reply only shows the add-team result. The search view filters
 * whichever adapter was built last.
 */
package com.vallavik.whereworkssecurity.Activities.Team;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.TeamRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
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
 * Implements ResponseListner so each NetworkManager request started here calls back into onSuccess
 * or onFailure with the tag string given at construction, and that tag is the only thing that
 * tells the replies apart.
 */
public class TeamActivity extends AppCompatActivity implements ResponseListner {
    DataBaseHelper db;
    private ProgressDialog dialog;
    private LinearLayoutManager llm;
    private TeamRecViewAdapter mAdapter;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * True when no connection was found at start-up, not when one was; in that case neither
     * request is sent and the empty layout stays visible.
     */
    boolean internet = false;
    LinearLayout emptyLayout;
    LinearLayout recyclerLayout;
    AlertDialog alertDialog;
    String orgId, userid, token;
    /**
     * Toggle for the search bar: 0 means hidden, so the next toolbar tap opens it and the
     * keyboard, and 1 means shown, so the next tap hides both again.
     */
    int st = 0;
    /**
     * List holds one model per team from the last successful reply, and list1 holds every member
     * of every team in one flat list; both are rebuilt on each tag "1" success and handed to the
     * adapter together.
     */
    ArrayList<OrgTeamMembersModel> List, list1;
    ArrayList<String> mylist;
    OrgTeamMembersModel org;
    String teamId, team , parentTeamId;
    /**
     * Passed unchanged as the last argument of every TeamRecViewAdapter built in this class.
     */
    String mainteam = "mainteam";
    LinearLayout searchLayout;
    SearchView sv;

    private RecyclerView teamlist;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(TeamActivity.this, MainActivity.class);
                // With CLEAR_TOP and CLEAR_TASK, MainActivity starts in a fresh task, so this
                // screen cannot be returned to with back; onBackPressed repeats the same
                // navigation.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Teams");
        org = new OrgTeamMembersModel();
        mylist = new ArrayList<>();
        // Each preference is read with an empty default, so an unset value is sent to the server
        // as an empty string rather than failing here.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgId = PrefsManager.read("orgid", "");
        parentTeamId = PrefsManager.read("Parent_Team_ID", "");
        db = new DataBaseHelper(this);
        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        findViewById(R.id.addTeamBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTeamDialog();
            }
        });

        // When online, the session check is queued before the team list request, and both replies
        // are handled independently in onSuccess.
        if (Utilss.IsInternetAvailable(this)) {
            checkSession();
            internet = false;
        } else {
            internet = true;
            Utilss.showNoInternetDialog(this);
        }
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayoutteam);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        // Non-cancelable so the user cannot dismiss it while a request is pending; onSuccess and
        // onFailure each dismiss it.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        teamlist = (RecyclerView) findViewById(R.id.teamlist);
        llm = new LinearLayoutManager(this);
        teamlist.setItemAnimator(new DefaultItemAnimator());
        teamlist.setLayoutManager(llm);
        // The team request runs only after the RecyclerView and its layout manager are set up,
        // because its reply writes straight into them.
        if (!internet) {
            getTeamByMemId();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }
        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering happens only as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after a successful team reply, so anything typed before
                // that filters nothing and is not replayed later.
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

    // Dialog for adding a new team
    private void addTeamDialog() {

        LayoutInflater inflater = LayoutInflater.from(TeamActivity.this);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.team_add_dialog, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(TeamActivity.this);

        alertDialog.setView(subView);
        // The built dialog is kept in the field because the save and cancel listeners dismiss it
        // through TeamActivity.this.alertDialog.
        this.alertDialog = alertDialog.create();
        final EditText teamAddName = (EditText) subView.findViewById(R.id.teamAddName);
        final EditText teamAddDes = (EditText) subView.findViewById(R.id.teamAddDes);
        final RadioButton orgRadioBtn = (RadioButton) subView.findViewById(R.id.orgRadioBtn);
        final RadioButton memRadioBtn = (RadioButton) subView.findViewById(R.id.memRadioBtn);
        final Button saveBtn = (Button) subView.findViewById(R.id.saveBtn);
        final Button cancelBtn = (Button) subView.findViewById(R.id.cancelBtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty name is rejected; a name of spaces alone passes and is
                // sent as typed.
                if (teamAddName.getText().toString().equals("")) {

                    teamAddName.setError("Team name is *mandatory!");

                } else {

                    String teamTime = "";

                    // Org radio checked gives "1"; any other state, including neither button
                    // checked, gives "2".
                    if (orgRadioBtn.isChecked()) {

                        teamTime = "1";

                    } else {
                        teamTime = "2";
                    }

                    dialog.show();

                    Map<String, String> params = new HashMap<>();
                    params.put("process", "ADD_TEAM");
                    params.put("orgid", orgId);
                    params.put("teamdesc", teamAddDes.getText().toString());
                    params.put("teamname", teamAddName.getText().toString());
                    // The member id from preferences is sent as both creator and admin, and the
                    // parent team id is always sent empty from this dialog.
                    params.put("teamcreatorid", PrefsManager.read("org_member_id", ""));
                    params.put("teamadminid", PrefsManager.read("org_member_id", ""));
                    params.put("parent_team_id", "");
                    params.put("teamtimezonetype", teamTime);
                    params.put("userid", userid);
                    params.put("plattype", Constant.plattype);
                    params.put("whichapp", Constant.whichapp);
                    // Tag "12" routes the reply to the branch that only shows the server message;
                    // the team list is not reloaded after a team is added.
                    new NetworkManager(TeamActivity.this, TeamActivity.this, "12", Constant.HomeUrl, params, token);

                    // The input dialog closes right after the request is sent, without waiting for
                    // the reply; the progress dialog stays up until a callback arrives.
                    TeamActivity.this.alertDialog.dismiss();


                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TeamActivity.this.alertDialog.dismiss();
            }
        });

        this.alertDialog.show();
    }

    private void getTeamByMemId() {
        // The shimmer keeps running until onSuccess stops it; onFailure leaves it running.
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "TEAMS_BY_MEMBER_ID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("teammemberid", PrefsManager.read("org_member_id", ""));
        // Tag "1" sends the reply to the team-list parsing branch in onSuccess.
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, token);

    }

    private void checkSession() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "CHECK_SESSION_STATUS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // Tag "-1" marks the session check; no progress dialog is shown for this request.
        new NetworkManager(this, this, "-1", Constant.HomeUrl, params, token);


    }


    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        Log.e("TeamRes",jsonObject.toString());
        // Dismissing the dialog and stopping the shimmer before branching covers every tag,
        // including branches that never dismiss the dialog themselves.
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        try {
            if (tag.equals("-1")) {
                try {
                    // A session check with rescode "2" clears the preferences and the local
                    // database and stops LocationService before starting login, so nothing from
                    // this session remains. Any other rescode is ignored.
                    if (jsonObject.getString("rescode").equals("2")) {

                        Toasty.error(TeamActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        PrefsManager.write("islogin", "false");
                        PrefsManager.clear();
                        db.deleteDatabase(this);
                        stopService(new Intent(this, LocationService.class));
                        finish();
                        startActivity(new Intent(TeamActivity.this, LoginActivity.class));
                        finish();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (tag.equals("2")) {
                // rescode "1" under tag "2" clears preferences and stops LocationService before
                // opening login, but it leaves the local database in place, unlike the session
                // branch above.
                if (jsonObject.getString("rescode").equals("1")) {
                    PrefsManager.write("islogin", "false");
                    PrefsManager.clear();
                    stopService(new Intent(this, LocationService.class));
                    finish();
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                    finish();
                    dialog.dismiss();
                }
            } else if (tag.equals("1")) {
                try {
                    if (jsonObject.getString("rescode").equals("1")) {

                        List = new ArrayList<>();
                        list1 = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // A non-empty data array is parsed into the lists. An empty one shows the
                        // empty layout, and the shimmer, already stopped, stays visible because it
                        // is not hidden on this path.
                        if (!(jsonArray.length() < 1)) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                //////////team_list
                                int len = jsonArray.length();
                                OrgTeamMembersModel team = new OrgTeamMembersModel();
                                JSONObject json = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing, and one
                                // missing key in any team or member ends the whole parse at the
                                // catch below. The previous adapter then stays on screen.
                                team.team_id = json.getString("team_id");
                                team.team_timezone_type = json.getString("team_timezone_type");
                                team.team_name = json.getString("team_name");
                                team.team_desc = json.getString("team_desc");
                                team.mem_count = json.getString("mem_count");
                                team.team_creater_id = json.getString("team_creater_id");

                                //////////team_member_list
                                JSONArray teamMember = json.getJSONArray("team_members");
                                int leng = teamMember.length();
                                for (int j = 0; j < teamMember.length(); j++) {
                                    OrgTeamMembersModel teamMemModel = new OrgTeamMembersModel();
                                    JSONObject jsonTeamMember = teamMember.getJSONObject(j);
                                    teamMemModel.added_by_id = jsonTeamMember.getString("added_by_id");
                                    teamMemModel.cv_id = jsonTeamMember.getString("cv_id");
                                    teamMemModel.id_by_member_id_api = jsonTeamMember.getString("id");
                                    teamMemModel.is_supervisor_by_member_id_api = jsonTeamMember.getString("is_supervisor");
                                    teamMemModel.mem_designation_by_member_id_api = jsonTeamMember.getString("mem_designation");
                                    teamMemModel.mem_employee_id = jsonTeamMember.getString("mem_employee_id");
                                    teamMemModel.mem_name_by_member_id_api = jsonTeamMember.getString("mem_name");
                                    teamMemModel.member_edt = jsonTeamMember.getString("member_edt");
                                    teamMemModel.member_role_id = jsonTeamMember.getString("member_role_id");
                                    teamMemModel.member_sdt = jsonTeamMember.getString("member_sdt");
                                    teamMemModel.member_status = jsonTeamMember.getString("member_status");
                                    teamMemModel.member_udt = jsonTeamMember.getString("member_udt");
                                    teamMemModel.org_id_by_member_id_api = jsonTeamMember.getString("org_id");
                                    teamMemModel.org_member_id = jsonTeamMember.getString("org_member_id");
                                    teamMemModel.prov_id = jsonTeamMember.getString("prov_id");
                                    teamMemModel.reporting_to = jsonTeamMember.getString("reporting_to");
                                    teamMemModel.sub_gender = jsonTeamMember.getString("sub_gender");
                                    teamMemModel.sub_id_by_member_id_api = jsonTeamMember.getString("sub_id");
                                    teamMemModel.sub_image = jsonTeamMember.getString("sub_image");

                                    teamMemModel.team_id_by_member_id_api = jsonTeamMember.getString("team_id");
                                    teamMemModel.team_mem_edt = jsonTeamMember.getString("team_mem_edt");
                                    teamMemModel.team_mem_sdt = jsonTeamMember.getString("team_mem_sdt");
                                    teamMemModel.team_mem_status = jsonTeamMember.getString("team_mem_status");
                                    teamMemModel.team_mem_udt = jsonTeamMember.getString("team_mem_udt");
                                    // Members go into one flat list across all teams; each keeps
                                    // its own team_id, which is what ties it back to its team.
                                    list1.add(teamMemModel);
                                }

                                List.add(team);

                                // These views are looked up and the listener attached inside the
                                // team loop, so the same work is repeated once per team and the
                                // last listener set is the one that remains.
                                TextView textOther = (TextView) findViewById(R.id.textOther);
                                textOther.setVisibility(View.GONE);
                                ImageView arrowSideToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);

                                arrowSideToolbar.setVisibility(View.VISIBLE);
                                arrowSideToolbar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (st == 0) {
                                            sv.requestFocus();
                                            Utilss.openKeyboard(TeamActivity.this);
                                            searchLayout.setVisibility(View.VISIBLE);
                                            st = 1;

                                        } else {
                                            Utilss.hideKeyboard(TeamActivity.this);

                                            searchLayout.setVisibility(View.GONE);
                                            st = 0;
                                        }
                                    }
                                });

                            }
                            dialog.dismiss();


                            // Both lists are passed together. For example, two teams with 3 and 2
                            // members give List a size of 2 and list1 a size of 5.
                            mAdapter = new TeamRecViewAdapter(this, List, list1,mainteam);
                            teamlist.setAdapter(mAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            shimmer_view_container.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A rescode other than "1" shows the empty layout and hides both the list
                        // and the shimmer.
                        dialog.dismiss();
                        jsonObject.getString("message");
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                        shimmer_view_container.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            } else if (tag.equals("2")) {
                try {

                    if (jsonObject.getString("rescode").equals("1")) {

                        // Here List is rebuilt from flat member records, while list1 is passed on
                        // as left by the last tag "1" reply, or null if none has arrived.
                        List = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrgTeamMembersModel teamMemModel = new OrgTeamMembersModel();
                            JSONObject json = jsonArray.getJSONObject(i);
                            teamMemModel.team_team_id = json.getString("team_id");
                            teamMemModel.team_mem_id = json.getString("team_mem_id");
                            teamMemModel.is_supervisor = json.getString("is_supervisor");
                            teamMemModel.mem_image = json.getString("mem_image");
                            teamMemModel.sub_id = json.getString("sub_id");
                            teamMemModel.mem_designation = json.getString("mem_designation");
                            teamMemModel.mem_name = json.getString("mem_name");
                            teamMemModel.member_added_dtm = json.getString("member_added_dtm");


                            List.add(teamMemModel);
                        }

                        dialog.dismiss();

                        mAdapter = new TeamRecViewAdapter(this, List, list1,mainteam);
                        teamlist.setAdapter(mAdapter);
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                        shimmer_view_container.setVisibility(View.GONE);


                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();

                }
            } else if (tag.equals("12")) {
                try {

                    // The add-team reply is shown as a plain toast whatever its rescode, and a
                    // reply without "message" is caught below.
                    dialog.dismiss();
                    Toasty.normal(this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                // Any other tag shows the server message in an error dialog. If "message" is
                // missing, the outer catch swallows the exception and no dialog appears.
                dialog.dismiss();
                Utilss.showErrorDialog(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String jsonObject, String tag) {
        // The failure text is shown before the progress dialog is dismissed; the shimmer is not
        // stopped on this path.
        Utilss.showErrorDialog(this, jsonObject.toString());
        dialog.dismiss();

    }
}
