/*
 * Shows a chat group's name, creator and member list, and lets the group's creator rename it.
 * onCreate reads the group id from the launching intent and sends two requests through
 * NetworkManager. Each reply comes back to onSuccess or onFailure with the tag "1" (group
 * details), "2" (members) or "3" (rename), and the tag picks the branch that parses it. Renaming
 * is unlocked by the edit button toggle and sends the typed name; on success the details are
 * fetched again. All three requests share one progress dialog and the user id and token read from
 * preferences.
 */
package com.vallavik.whereworkssecurity.Activities.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Adapter.GroupMemberRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.GroupMemberDetailsModel;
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

public class GroupDetailActivity extends AppCompatActivity implements ResponseListner{
    EditText groupNameET;
    /**
     * groupId is set only when the passed contact is a group; otherwise it stays null and goes
     * into every request map as null.
     */
    String groupCreaterId,groupId,userId,groupName,userToken;
    TextView createrName,participantsTV,groupNameTV;
    private GroupMemberRecViewAdapter mAdapter;
    private RecyclerView memberList;
    private LinearLayoutManager llm;
    Button updateBtn;
    ImageView editBtn,groupImage;
    /**
     * Edit toggle state: 0 means the name field is locked and the update button hidden, 1 means
     * editing. A successful rename resets it to 0.
     */
    int st=0;
    ContactModel obj;
    ArrayList<GroupMemberDetailsModel>List;
    /**
     * Shared by all requests; every reply, success or failure, dismisses it, so the first of two
     * parallel replies hides it.
     */
    private ProgressDialog dialog;
    EditText groupCreatedET;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ImageView back=(ImageView)findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             onBackPressed();
             finish();
            }
        });

        dialog = new ProgressDialog(GroupDetailActivity.this, R.style.MyTheme2);
        // Not cancelable, so only a server reply or failure closes it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

       // Both default to an empty string when nothing is stored.
       userId= PrefsManager.read("UserId","");
        userToken= PrefsManager.read("UserToken","");

        Intent intent=getIntent();
        if(intent!=null){
            obj =(ContactModel)intent.getSerializableExtra("OBJ");
            // Only a contact whose isGroup is exactly "1" supplies a team id.
            if(obj.isGroup.equals("1")){
                groupId=obj.team_id;
            }
        }
        groupImage=(ImageView)findViewById(R.id.groupImage);
        groupNameET=(EditText)findViewById(R.id.groupNameET);
        groupCreatedET=(EditText)findViewById(R.id.groupCreatedET);
        createrName=(TextView)findViewById(R.id.createrName);
        participantsTV=(TextView)findViewById(R.id.participantsTV);
        groupNameTV=(TextView)findViewById(R.id.groupNameTV);
        memberList=(RecyclerView)findViewById(R.id.memberList);
        llm = new LinearLayoutManager(this);
        memberList.setItemAnimator(new DefaultItemAnimator());
        memberList.setLayoutManager(llm);
        updateBtn=(Button)findViewById(R.id.updateBtn);
        // Both controls start hidden; editBtn appears only once the details reply names this user
        // as creator.
        updateBtn.setVisibility(View.GONE);
        editBtn=(ImageView)findViewById(R.id.editBtn);
        editBtn.setVisibility(View.GONE);
        editBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips between editing and locked, keeping the field, the update button
                // and st in step.
                if(st==0){
                    groupNameET.setEnabled(true);
                    updateBtn.setVisibility(View.VISIBLE);
                    st=1;
                }else{
                    groupNameET.setEnabled(false);
                    updateBtn.setVisibility(View.GONE);
                    st=0;
                }

            }
        });

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupDetailChange();
            }
        });

        // Both requests go out back to back; their replies may arrive in either order because each
        // is handled by its own tag.
        groupDetail();
        groupMemberList();
    }

    private void groupMemberList() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "VIEW_TEAM_MEMBERS");
        map.put("userid", userId);
        map.put("usertype", "");
        map.put("plattype", Constant.plattype);
        map.put("teamid", groupId);
        // The tag "2" is what onSuccess later receives as request_type.
        new NetworkManager(this, this, "2", Constant.HomeUrl, map,userToken);
    }

    private void groupDetail() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "VIEW_TEAM");
        map.put("userid", userId);
        map.put("usertype", "");
        map.put("plattype", Constant.plattype);
        map.put("teamid", groupId);
        new NetworkManager(this, this, "1", Constant.HomeUrl, map,userToken);
    }

    /**
     * This request uses the keys user_id and groupid, unlike the view requests which use userid
     * and teamid.
     */
    private  void groupDetailChange(){
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "UPDATE_GROUP");
        map.put("user_id", userId);
        map.put("groupid", groupId);
        map.put("groupname", groupNameET.getText().toString());
        new NetworkManager(this, this, "3", Constant.HomeUrl, map,userToken);
    }



    @Override
    public void onSuccess(JSONObject response, String request_type) {
        Log.e("GroupDetailAct",response.toString());
        dialog.dismiss();
        if(request_type.equals("1")){
            try{
                // Any rescode other than "1" shows the server's message instead. A missing key
                // makes getString throw, which the catch below only prints.
                if(response.getString("rescode").equals("1")){
                    JSONObject data=response.getJSONObject("data");
                    final String teamId=data.getString("team_id");
                    final String team_name=data.getString("team_name");
                    final String team_desc=data.getString("team_desc");
                    final String team_org_id = data.getString("team_org_id");
                    final String team_timezone_type = data.getString("team_timezone_type");
                    final String team_creater_id = data.getString("team_creater_id");
                    final String team_admin_id = data.getString("team_admin_id");
                    final String team_create_dtm = data.getString("team_create_dtm");
                    final String team_creater_name = data.getString("team_creater_name");
                    final String team_admin_name = data.getString("team_admin_name");

                    groupName=data.getString("team_name");
                    // Only the group's creator gets the edit button
                    groupCreaterId=team_creater_id;
                    // The creator id is compared with the stored org_member_id, not with UserId.
                    if(groupCreaterId.equals(PrefsManager.read("org_member_id",""))){
                        editBtn.setVisibility(View.VISIBLE);
                    }

                    // Keeps the part before the first space; for "A B" arr[0] is "A". With no
                    // space the whole value is kept.
                    String[]arr=team_create_dtm.split("\\ ");
                    String date=arr[0];
                    groupNameET.setText(groupName);
                    groupNameTV.setText(groupName);
                    createrName.setText("Created by: "+team_creater_name+" at "+date);
                }else{
                    Utilss.showErrorDialog(GroupDetailActivity.this,response.getString("message"));
                }


            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        if(request_type.equals("2")){
            try{
                if(response.getString("rescode").equals("1")){
                    JSONArray data=response.getJSONArray("data");
                    // The list and adapter are rebuilt on every members reply rather than updated
                    // in place.
                    List=new ArrayList<>();
                    for(int i=0;i<data.length();i++){
                        GroupMemberDetailsModel model=new GroupMemberDetailsModel();
                        JSONObject obj=data.getJSONObject(i);
                        model.team_id=obj.getString("team_id");
                        model.team_mem_id=obj.getString("team_mem_id");
                        model.is_supervisor=obj.getString("is_supervisor");
                        model.mem_image=obj.getString("mem_image");
                        model.sub_id=obj.getString("sub_id");
                        model.mem_designation=obj.getString("mem_designation");
                        model.mem_name=obj.getString("mem_name");
                        model.mem_status=obj.getString("mem_status");
                        model.sub_email=obj.getString("sub_email");
                        model.loc_lat=obj.getString("loc_lat");
                        model.loc_lng=obj.getString("loc_lng");
                        model.loc_text=obj.getString("loc_text");
                        model.loc_dtm=obj.getString("loc_dtm");
                        model.member_added_dtm=obj.getString("member_added_dtm");
                        List.add(model);
                    }
                    // The count is the number of entries returned, for example 3 entries give "3
                    // participants".
                    int mem=data.length();
                    participantsTV.setText(mem+" "+"participants");
                    mAdapter=new GroupMemberRecViewAdapter(GroupDetailActivity.this,List);
                    memberList.setAdapter(mAdapter);
                }else{
                    Utilss.showErrorDialog(GroupDetailActivity.this,response.getString("message"));
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if(request_type.equals("3")){
            try{
                if(response.getString("rescode").equals("1")){
                    Toast.makeText(this,""+response.getString("message"),Toast.LENGTH_SHORT).show();
                    // Relocks the field and resets st so the next edit tap starts editing again.
                    groupNameET.setEnabled(false);
                    updateBtn.setVisibility(View.GONE);
                    st=0;
                    // Refetches details so the name views show the saved value; this shows the
                    // dialog again.
                    groupDetail();

                }else{
                    Utilss.showErrorDialog(GroupDetailActivity.this,response.getString("message"));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String request_type) {
        // The error is shown first, then the shared dialog is closed.
        Utilss.showErrorDialog(GroupDetailActivity.this,error.toString());
        dialog.dismiss();
    }
}
