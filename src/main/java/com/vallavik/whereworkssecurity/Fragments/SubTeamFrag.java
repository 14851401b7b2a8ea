/*
 * Loads the child teams under the parent team id saved in preferences and shows them in a
 * horizontal RecyclerView, or an empty-state layout when there are none. onCreateView reads
 * session values, binds the layouts and at once issues a VIEW_CHILD_TEAMS request under key "1".
 * onSuccess turns each team into an OrgTeamMembersModel and collects the teams in List. Every
 * member of every team goes into one flat list1, and both lists are handed to TeamRecViewAdapter
 * along with the "subteam" mode string. A rescode other than "1" shows the empty layout, while any
 * other response key shows the server message in an error dialog.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonIOException;
import com.vallavik.whereworkssecurity.Adapter.DoctorVisitAdapters.TeamMangerAdapter;
import com.vallavik.whereworkssecurity.Adapter.DoctorVisitAdapters.TeamMemberAdapter;
import com.vallavik.whereworkssecurity.Adapter.TeamRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubTeamFrag extends Fragment implements ResponseListner {
    private Context mContext;
    private TeamMangerAdapter mAdapter;
    private TeamMemberAdapter mAdapter2;
    private RecyclerView managers, members;
    LinearLayoutManager llm, llm2;
    /**
     * Session values read from preferences in onCreateView; any missing key becomes an empty
     * string.
     */
    String token, userid, orgid, parentTeamId;
    private ProgressDialog dialog;
    RecyclerView teamlist;
    LinearLayout recyclerLinearLayout,emptyLayout;
    FrameLayout recyclerLayout;
    /**
     * List holds one entry per team, and list1 holds the members of all teams together, with no
     * grouping by team.
     */
    ArrayList<OrgTeamMembersModel> List,list1;
    /**
     * A fixed mode string passed to TeamRecViewAdapter with the two lists.
     */
    String subteam;
    TeamRecViewAdapter teamRecViewAdapter;
    CardView SubTeamLayout;
    TextView subTeamNameTextView,noTeamFoundTV;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_team, container, false);
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");
        // The parent whose child teams are requested; this value scopes the whole screen.
        parentTeamId = PrefsManager.read("Parent_Team_ID", "");
        subteam = "subteam";

        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        recyclerLayout = (FrameLayout) view.findViewById(R.id.recyclerLayout);
        recyclerLinearLayout = (LinearLayout) view.findViewById(R.id.recyclerLinearLayout);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Both managers scroll horizontally, and only llm is attached to the team list.
        llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        llm2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        teamlist = (RecyclerView) view.findViewById(R.id.subteamlist);
        teamlist.setLayoutManager(llm);

        // The request runs on every view creation, and the dialog stays up until a callback
        // dismisses it.
        getChildTeam();

        return view;
    }

    /**
     * Sends usertype as a fixed "0" and passes getActivity() as the host, with the reply coming
     * back under key "1".
     */
    private void getChildTeam() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "VIEW_CHILD_TEAMS");
        params.put("userid", userid);
        params.put("usertype", "0");
        params.put("plattype", Constant.plattype);
        params.put("parent_team_id", parentTeamId);
        params.put("orgid", orgid);
        new NetworkManager(getActivity(), this, "1", Constant.HomeUrl, params, token);
    }

    @Override
    public void onSuccess(JSONObject response, String responseKey) {
        Log.e("SubTeamFrag", response.toString());
        try {
            // Only key "1" is ever requested here; the else branch reads "message" from the
            // response.
            if (responseKey.equals("1")) {
                try {
                    String msg = response.getString("rescode");
                    if (msg.equals("1")) {
                        // Both lists are replaced on each response, so results from an earlier
                        // call are discarded.
                        List = new ArrayList<OrgTeamMembersModel>();
                        list1 = new ArrayList<OrgTeamMembersModel>();
                        JSONArray array = response.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            OrgTeamMembersModel orgTeamMembersModel = new OrgTeamMembersModel();
                            JSONObject child = array.getJSONObject(i);

                            // getString throws if any key is missing; the inner catch then
                            // dismisses the dialog and stops parsing, leaving the lists partly
                            // filled and no new adapter set.
                            orgTeamMembersModel.team_id = child.getString("team_id");
                            orgTeamMembersModel.team_timezone_type = child.getString("team_timezone_type");
                            orgTeamMembersModel.team_name = child.getString("team_name");
                            orgTeamMembersModel.team_desc = child.getString("team_desc");
                            orgTeamMembersModel.team_org_id = child.getString("team_org_id");
                            orgTeamMembersModel.parent_team_id = child.getString("parent_team_id");
                            orgTeamMembersModel.team_status = child.getString("team_status");
                            orgTeamMembersModel.team_sdt = child.getString("team_sdt");
                            orgTeamMembersModel.team_udt = child.getString("team_udt");
                            orgTeamMembersModel.team_edt = child.getString("team_edt");
                            orgTeamMembersModel.team_creater_id = child.getString("team_creater_id");
                            orgTeamMembersModel.team_admin_id = child.getString("team_admin_id");

                            JSONArray subArray = child.getJSONArray("team_members");
                            // isNull(0) is also true when "team_members" is empty. Such a team is
                            // still added to List, and the final visibility is set after the loop.
                            if (subArray.isNull(0)) {
                                List.add(orgTeamMembersModel);
                            }
                            else {
                                // Members are appended in team order; for example, teams with 2
                                // and 3 members give List a size of 2 and list1 a size of 5.
                                for (int j = 0; j < subArray.length(); j++) {
                                    OrgTeamMembersModel orgTeamMembersModel2 = new OrgTeamMembersModel();
                                    JSONObject member = subArray.getJSONObject(j);
                                    orgTeamMembersModel2.added_by_id = member.getString("added_by_id");
                                    orgTeamMembersModel2.id_by_member_id_api = member.getString("id");
                                    orgTeamMembersModel2.is_supervisor_by_member_id_api = member.getString("is_supervisor");
                                    orgTeamMembersModel2.mem_designation_by_member_id_api = member.getString("mem_designation");
                                    orgTeamMembersModel2.mem_employee_id = member.getString("mem_employee_id");
                                    orgTeamMembersModel2.mem_name_by_member_id_api = member.getString("mem_name");
                                    orgTeamMembersModel2.member_edt = member.getString("member_edt");
                                    orgTeamMembersModel2.member_role_id = member.getString("member_role_id");
                                    orgTeamMembersModel2.member_sdt = member.getString("member_sdt");
                                    orgTeamMembersModel2.member_status = member.getString("member_status");
                                    orgTeamMembersModel2.member_udt = member.getString("member_udt");
                                    orgTeamMembersModel2.org_id_by_member_id_api = member.getString("org_id");
                                    orgTeamMembersModel2.org_member_id = member.getString("org_member_id");
                                    orgTeamMembersModel2.prov_id = member.getString("prov_id");
                                    orgTeamMembersModel2.reporting_to = member.getString("reporting_to");
                                    orgTeamMembersModel2.sub_gender = member.getString("sub_gender");
                                    orgTeamMembersModel2.sub_id_by_member_id_api = member.getString("sub_id");
                                    orgTeamMembersModel2.sub_image = member.getString("sub_image");
                                    orgTeamMembersModel2.team_id_by_member_id_api = member.getString("team_id");
                                    orgTeamMembersModel2.team_mem_edt = member.getString("team_mem_edt");
                                    orgTeamMembersModel2.team_mem_sdt = member.getString("team_mem_sdt");
                                    orgTeamMembersModel2.team_mem_status = member.getString("team_mem_status");
                                    orgTeamMembersModel2.team_mem_udt = member.getString("team_mem_udt");
                                    orgTeamMembersModel2.team_mem_id_by_child = member.getString("team_mem_id");

                                    list1.add(orgTeamMembersModel2);
                                }
                                List.add(orgTeamMembersModel);
                                dialog.dismiss();
                                // An adapter is set after each team that has members, and the one
                                // set after the loop replaces it with the final lists.
                                teamRecViewAdapter = new TeamRecViewAdapter(mContext, List, list1, subteam);
                                teamlist.setAdapter(teamRecViewAdapter);

                                emptyLayout.setVisibility(View.GONE);
                                recyclerLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        dialog.dismiss();
                        // List is empty only when the data array was empty, because both branches
                        // add the team.
                        if (List.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerLinearLayout.setVisibility(View.GONE);
                        } else {
                            teamRecViewAdapter = new TeamRecViewAdapter(mContext, List, list1, subteam);
                            teamlist.setAdapter(teamRecViewAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLinearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A rescode other than "1" shows the empty state without any message.
                        dialog.dismiss();
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLinearLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                dialog.dismiss();
                String msg = response.getString("message");
                Utilss.showErrorDialog(mContext, msg);
            }
        } catch (JsonIOException e) {
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String failureResponse, String Error) {
        // Logs and shows the failure text, then dismisses the progress dialog; the Error argument
        // is not used.
        Log.e("On Failure", failureResponse);
        String s = failureResponse.toString();
        Utilss.showErrorDialog(mContext,s);

        dialog.dismiss();
    }
}
