/*
 * Runs the agenda step of a visit-planning flow for the visit whose id is stored in preferences
 * under "visit_id_after_adding". On view creation, and on each tap of the add icon, it requests
 * the organisation's member list. That reply builds and shows a dialog whose spinner offers only
 * members listed in the first entry of the visit details given to the constructor. Submitting the
 * dialog posts an ADD_AGENDA request, and its success triggers a GET_VISIT_DETAILS_BY_ID request
 * whose agenda entries fill the RecyclerView. All three replies come back through onSuccess and
 * are told apart by the tag strings "1", "2" and "3", while the dialog and the fields mem_id,
 * agenda_title and agenda_desc carry state between steps.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.Adapter.AgendaRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.AgendaResponsiblePersonSpinnerAdapter;
import com.vallavik.whereworkssecurity.Adapter.StateVO;
import com.vallavik.whereworkssecurity.Listeners.VisitSpinnerListener;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.VisitFirstPageModel;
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

/**
 * Acts as the ResponseListner handed to each NetworkManager, so replies to all three requests
 * arrive in onSuccess or onFailure together with the tag given when the request was made.
 */
public class AgendaFragment extends Fragment implements ResponseListner, VisitSpinnerListener {
   Fragment fragment;
   Button previousBtn, nextBtn;
   /**
    * Visit data from the earlier steps. Only element 0's member_ids is read here, and the same
    * list is handed back to VisitTimeFragment when Previous is tapped.
    */
   ArrayList<VisitFirstPageModel> visitFirstPageModelsDetails;
   //RecyclerView variables
   ImageView addBtn;
   RecyclerView agendalist;
   AgendaRecViewAdapter mAdapter;
   AgendaResponsiblePersonSpinnerAdapter agendaResponsiblePersonSpinnerAdapter;
   ArrayList<StateVO> listVOs;
   /**
    * Replaced by onItemClick with the list that the spinner listener callback supplies.
    */
   ArrayList<AllPeopleModel> listFromAdapter;

   private LinearLayoutManager llm;
   /**
    * Agenda rows parsed from the tag "3" reply. Each successful reply builds a new list, so
    * earlier rows are not kept.
    */
   ArrayList<PlanDetailModel> List;
   String token, userid, orgid;

   /**
    * ListPeople holds every organisation member from the tag "2" reply. ItemModelList holds the
    * spinner entries, with the placeholder always at index 0.
    */
   ArrayList<AllPeopleModel> ItemModelList,ListPeople;
   String [] member_types;
   /**
    * Id of the chosen responsible person, sent with ADD_AGENDA. It is set to "" while the
    * placeholder is selected.
    */
   String mem_id;
   String agenda_title, agenda_desc;
   /**
    * Shown at the start of every request and dismissed in the callbacks. It is built
    * non-cancelable, so the user cannot close it while a request is running.
    */
   private ProgressDialog dialog;

    /**
     * Also cast to Activity for NetworkManager and finish(), so the host must be an Activity.
     */
    private Context mContext;

    LinearLayout visitLayoutBtn, timeLayoutBtn, agendaLayoutBtn;
    ImageView visitBtn, timeBtn, agendaBtn;
    TextView visitIconTextView, timeIconTextView, agendaIconTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context before onCreateView runs, because that method builds the progress
        // dialog, the layout manager and the adapters from mContext.
        mContext = context;
    }

    @SuppressLint("ValidFragment")
    public AgendaFragment(ArrayList<VisitFirstPageModel> visitFirstPageModelsDetails){
        this.visitFirstPageModelsDetails = new ArrayList<>();
        this.visitFirstPageModelsDetails = visitFirstPageModelsDetails;
    }

    /**
     * With this constructor visitFirstPageModelsDetails stays null, and Previous then passes null
     * on to VisitTimeFragment.
     */
    public AgendaFragment() {

    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_agenda, container, false);

        // Records in preferences that the third step is active and the first two are not.
        PrefsManager.write("visit_first_page","false");
        PrefsManager.write("visit_second_page","false");
        PrefsManager.write("visit_third_page","true");

        // Missing preferences fall back to "", and that empty value is still sent in every request
        // map below.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid","");

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // These step-indicator views are looked up in the host activity's layout rather than in
        // rootView, so they must exist there. The Previous handler recolours them.
        visitLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.visitLayoutBtn);
        timeLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.timeLayoutBtn);
        agendaLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.agendaLayoutBtn);

        visitBtn = (ImageView)getActivity().findViewById(R.id.visitBtn);
        timeBtn = (ImageView)getActivity().findViewById(R.id.timeBtn);
        agendaBtn = (ImageView)getActivity().findViewById(R.id.agendaBtn);

        visitIconTextView = (TextView)getActivity().findViewById(R.id.visitIconTextView);
        timeIconTextView = (TextView)getActivity().findViewById(R.id.timeIconTextView);
        agendaIconTextView = (TextView)getActivity().findViewById(R.id.agendaIconTextView);


        previousBtn = (Button)rootView.findViewById(R.id.previousBtn);
        nextBtn = (Button)rootView.findViewById(R.id.nextBtn);
        addBtn = rootView.findViewById(R.id.addBtn);
        agendalist = rootView.findViewById(R.id.agendalist);

        llm = new LinearLayoutManager(mContext);
            agendalist.setItemAnimator(new DefaultItemAnimator());
            agendalist.setLayoutManager(llm);

        // Because the tag "2" reply always opens the add-agenda dialog, the dialog appears as soon
        // as this first member list arrives.
        if (Utilss.IsInternetAvailable(mContext)) {
            getAllPeople();
        }
        else {
            Utilss.showNoInternetDialog(mContext);
        }

        // Each tap fetches the member list again instead of reusing ListPeople, and the dialog is
        // rebuilt from that fresh reply.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    getAllPeople();
                }
                else {
                    Utilss.showNoInternetDialog(mContext);
                }

            }
        });
        listFromAdapter = new ArrayList<>();



        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext, VisitPlanListActivity.class);
                // Starts the plan list with flags that keep it out of history and clear activities
                // above it. Finishing the host then removes the visit steps.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                ((Activity)mContext).finish();
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Stored as the string "True" before the time step is shown again.
                PrefsManager.write("agenda_previous","True");

                // Replaces the content of the host's visit_fragment_place container with the time
                // step, passing back the same visit details.
                fragment = new VisitTimeFragment(visitFirstPageModelsDetails);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.visit_fragment_place, fragment);
                ft.commit();

                // Updates the step indicator so the time icon and its label are highlighted while
                // the visit and agenda entries are greyed.
                visitBtn.setImageResource(R.drawable.visit);
                visitIconTextView.setTextColor(Color.parseColor("#93979a"));
                timeBtn.setImageResource(R.drawable.visit_time_orange);
                timeIconTextView.setTextColor(Color.parseColor("#0C3999"));
                agendaBtn.setImageResource(R.drawable.agenda);
                agendaIconTextView.setTextColor(Color.parseColor("#93979a"));
                }
        });

        return rootView;
    }

    /**
     * Sends the text and mem_id left in the fields by the dialog's Add button, with the tag "1".
     * The visit id is read from preferences and falls back to "".
     */
    private void addAgenda() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "ADD_AGENDA");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("visit_id", PrefsManager.read("visit_id_after_adding",""));
        map.put("agenda_title", agenda_title);
        map.put("agenda_desc", agenda_desc);
        map.put("mem_id", mem_id);
        new NetworkManager((Activity) mContext, AgendaFragment.this, "1", Constant.HomeUrl, map, token);
    }

    /**
     * Requests every member of the stored organisation, with the tag "2". The reply fills
     * ListPeople and opens the add-agenda dialog.
     */
    private void getAllPeople() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "LIST_ALL_ORG_MEMBERS");
        map.put("userid", userid);
        map.put("org_id", orgid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) mContext, AgendaFragment.this, "2", Constant.HomeUrl, map, token);
    }

    /**
     * Fetches the visit's details, with the tag "3", and the reply replaces the agenda list shown
     * in the RecyclerView.
     */
    void getAgenda() {
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("process", "GET_VISIT_DETAILS_BY_ID");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("visit_id", PrefsManager.read("visit_id_after_adding",""));
        new NetworkManager((Activity) mContext, AgendaFragment.this, "3", Constant.HomeUrl, map, token);
    }

    @Override
    public void onSuccess(JSONObject message, String pageNumber) {
       Log.e("AgendaResponse", message.toString());
        dialog.dismiss();

        if (pageNumber.equals("1")) {
            try {
                // A rescode of "1" means success. Any other value shows the server's message in an
                // error dialog, and a JSONException is only printed, leaving the screen unchanged.
                if (message.getString("rescode").equals("1")) {
                    dialog.dismiss();
                    String data = message.getString("message");
                    Utilss.showSuccessToast(data);

                    if (Utilss.IsInternetAvailable(mContext)) {
                        // Reloads the visit so the newly added agenda appears in the list.
                        getAgenda();
                    }
                    else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                } else {
                    dialog.dismiss();
                    String data = message.getString("message");
                    Utilss.showErrorDialog(mContext, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (pageNumber.equals("2")) {
            try {
                if (message.getString("rescode").equals("1")) {
                    // Every key is read with getString, so one missing field throws, skips to the
                    // catch below, and no dialog is shown.
                    ListPeople = new ArrayList<>();
                    JSONArray jsonArray = message.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AllPeopleModel allPeopleModel = new AllPeopleModel();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        allPeopleModel.org_member_id = jsonObject.getString("org_member_id");
                        allPeopleModel.sub_id= jsonObject.getString("sub_id");
                        allPeopleModel.member_image = jsonObject.getString("member_image");
                        allPeopleModel.member_msidn = jsonObject.getString("member_msidn");
                        allPeopleModel.mem_name = jsonObject.getString("mem_name");
                        allPeopleModel.org_id = jsonObject.getString("org_id");
                        allPeopleModel.mem_designation = jsonObject.getString("mem_designation");
                        allPeopleModel.member_role_id= jsonObject.getString("member_role_id");
                        allPeopleModel.member_role_name = jsonObject.getString("member_role_name");
                        allPeopleModel.member_email = jsonObject.getString("member_email");
                        allPeopleModel.member_status = jsonObject.getString("member_status");
                        allPeopleModel.reporting_to = jsonObject.getString("reporting_to");
                        allPeopleModel.reporting_to_name = jsonObject.getString("reporting_to_name");
                        allPeopleModel.loc_lat = jsonObject.getString("loc_lat");
                        allPeopleModel.loc_lng= jsonObject.getString("loc_lng");
                        allPeopleModel.loc_text= jsonObject.getString("loc_text");
                        allPeopleModel.member_sdt= jsonObject.getString("member_sdt");
                        ListPeople.add(allPeopleModel);
                    }

                    View view = LayoutInflater.from(mContext).inflate(R.layout.add_agenda_dialog, null);
                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(mContext);
                    // this is set the view from XML inside AlertDialog
                    alertDialog2.setView(view);
                    final AlertDialog alertDialog = alertDialog2.create();

                    EditText agendaET = (EditText) view.findViewById(R.id.agendaET);
                    Spinner person_spinner = (Spinner) view.findViewById(R.id.person_spinner);

                    ArrayList<AllPeopleModel> allPeopleModels = new ArrayList<>();
                    ItemModelList = new ArrayList<>();

                    // Needs visitFirstPageModelsDetails to have at least one entry when non-null.
                    // The no-argument constructor leaves it null, in which case no members are
                    // added and only the placeholder is listed.
                    if (visitFirstPageModelsDetails != null) {
                        // Collects the member ids chosen for the visit, taken from the first visit
                        // entry only.
                        for (int i=0; i<visitFirstPageModelsDetails.get(0).member_ids.length; i++) {
                            AllPeopleModel model = new AllPeopleModel();
                            model.org_member_id = visitFirstPageModelsDetails.get(0).member_ids[i];
                            allPeopleModels.add(model);
                        }
                    }

                    // Placeholder entry at index 0, which the selection listener recognises by its
                    // name.
                    AllPeopleModel model = new AllPeopleModel();
                    model.mem_name = "Select responsible person";
                    ItemModelList.add(model);
                    // Keeps the order of member_ids and drops any id that is not found in
                    // ListPeople. For example, with member_ids ["5","9"] and ListPeople holding
                    // members 9 and 7, the spinner becomes the placeholder followed by the entry
                    // for member 9.
                    for (int i=0; i<allPeopleModels.size(); i++) {
                        for (int j=0; j < ListPeople.size(); j++) {
                            if (allPeopleModels.get(i).org_member_id.equals(ListPeople.get(j).org_member_id)) {
                                AllPeopleModel allPeopleModel = new AllPeopleModel();
                                allPeopleModel.org_member_id = ListPeople.get(j).org_member_id;
                                allPeopleModel.mem_name = ListPeople.get(j).mem_name;
                                ItemModelList.add(allPeopleModel);
                            }
                        }
                    }

                    // A raw ArrayAdapter is used with the same dropdown layout for both the closed
                    // view and the list view.
                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, ItemModelList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    person_spinner.setAdapter(spinnerArrayAdapter);

                    person_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TextView) person_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                            // When the adapter is set, the spinner selects position 0 and this
                            // method runs, so mem_id starts as "". Any entry whose name equals the
                            // placeholder text also yields "".
                            if (ItemModelList.get(position).mem_name.equals("Select responsible person")) {
                                mem_id = "";
                            }else {
                                mem_id = ItemModelList.get(position).org_member_id;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    ImageView dialogCloseBtn = (ImageView)view.findViewById(R.id.closeBtn);
                    dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    Button dialogAddBtn = (Button)view.findViewById(R.id.addBtn);
                    dialogAddBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Title and description both take the same EditText text. Nothing is
                            // validated, so empty text and an empty mem_id are still sent.
                            agenda_desc = agendaET.getText().toString();
                            agenda_title = agendaET.getText().toString();

                            // addAgenda shows the progress dialog before this alert closes, and
                            // the tag "1" reply dismisses it.
                            addAgenda();
                            alertDialog.dismiss();
                        }
                    });

                    Button dialogCancelBtn = (Button)view.findViewById(R.id.cancelBtn);
                    dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    // The alert takes over from the progress dialog, which stayed visible while
                    // the spinner was being built.
                    alertDialog.show();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    String data = message.getString("message");
                    Utilss.showErrorDialog(mContext, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(pageNumber.equals("3")) {
            try {
                if (message.getString("rescode").equals("1")) {
                    List = new ArrayList<>();
                    JSONArray jsonArray = message.getJSONArray("data");

                    // Flattens the agenda arrays of every entry in data into one list. For
                    // example, two entries with 2 and 3 agendas give 5 rows.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("agenda");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            PlanDetailModel planDetailModel = new PlanDetailModel();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                            // The server's agenda_id is kept in agenda_visit_id.
                            planDetailModel.agenda_visit_id = jsonObject1.getString("agenda_id");
                            planDetailModel.visit_id = jsonObject1.getString("visit_id");
                            planDetailModel.mem_id = jsonObject1.getString("mem_id");
                            planDetailModel.creater_id = jsonObject1.getString("creater_id");
                            planDetailModel.agenda_title = jsonObject1.getString("agenda_title");
                            planDetailModel.agenda_desc = jsonObject1.getString("agenda_desc");
                            planDetailModel.agenda_type = jsonObject1.getString("agenda_type");
                            planDetailModel.sdt = jsonObject1.getString("sdt");
                            planDetailModel.udt = jsonObject1.getString("udt");
                            planDetailModel.mem_name = jsonObject1.getString("mem_name");
                            planDetailModel.sub_image = jsonObject1.getString("sub_image");

                            List.add(planDetailModel);
                        }
                    }
                    // A new adapter is created for each reply instead of the old one being
                    // updated.
                    mAdapter = new AgendaRecViewAdapter(mContext, List);
                    agendalist.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                } else {
                    String data = message.getString("message");
                    Utilss.showErrorDialog(mContext, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String message, String pageNumber) {
        String data = message.toString();
        Utilss.showErrorDialog(mContext, data);
        dialog.dismiss();
    }

    @Override
    public void onItemClick(ArrayList<AllPeopleModel> modelList, ArrayList<AllPeopleModel> list) {
        listFromAdapter = new ArrayList<>();
        listFromAdapter = modelList;
        }
    }
