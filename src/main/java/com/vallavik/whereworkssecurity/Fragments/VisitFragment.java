/*
 * First step of a visit-creation flow: it collects a title, a description and a set of attendees,
 * picked either as one team or as individual organisation members, and hands them to
 * VisitTimeFragment inside a VisitFirstPageModel. onCreateView wires the views and listeners and
 * asks the server for the organisation's teams. Each server reply comes back through onSuccess
 * under a tag that says which request it answers. Those replies fill ItemModelList, the shared
 * list of current attendees, and rebuild the team lead spinner from it. Ticks in that spinner come
 * back through onItemClick into listFromAdapter. PrefsManager flags carry state between the visit
 * pages: whether the user came back from a later page, and whether the people dialog holds unsaved
 * additions.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Adapter.PeopleSelectionAdapter;
import com.vallavik.whereworkssecurity.Adapter.StateVO;
import com.vallavik.whereworkssecurity.Adapter.VisitPeopleCustomAdapter;
import com.vallavik.whereworkssecurity.Adapter.VisitTeamLeadSpinnerAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.TeamCustomAdapter;
import com.vallavik.whereworkssecurity.Listeners.VisitSpinnerListener;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.HierarchyModel;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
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
 * Implements ResponseListner to receive the three network replies and VisitSpinnerListener to
 * receive the members ticked in the team lead spinner, whose adapter gets this fragment as its
 * listener.
 */
public class VisitFragment extends Fragment implements ResponseListner,VisitSpinnerListener {

    /**
     * Set in onAttach before onCreateView runs, and used as the context for every dialog and
     * adapter built here.
     */
    private Context mContext;
    TeamCustomAdapter mAdapter;
    /**
     * orgid, userid and token come from preferences with "" as the default. teamid and teamName
     * are set only when a team is picked or restored, and the radio handlers never clear them, so
     * they can still hold an earlier team when the model is built in people mode.
     */
    String orgid, userid, token, teamid, teamName;
    RadioButton peopleRB, teamRB;
    Spinner teamLead_spinner;
    EditText title_ET, description_ET;
    AutoCompleteTextView team_AutoComplete, InstituteET;
    TextView person_TV;
    private ProgressDialog dialog;
    /**
     * Teams parsed from the "1" reply and handed to TeamCustomAdapter as the suggestions for
     * team_AutoComplete.
     */
    ArrayList<OrgTeamMembersModel> List;
    ArrayList<OrgTeamMembersModel> list1;
    PeopleSelectionAdapter customAdapter;
    /**
     * True while team mode is active. The people dialog reads it to hide the member search box,
     * because in team mode the attendees come only from the team's member list.
     */
    boolean teamselected;
    AllPeopleModel md;
    ArrayList<VisitFirstPageModel> visitFirstPageModelsList;
    /**
     * Members ticked in the team lead spinner, as reported through onItemClick. It is replaced
     * with an empty list whenever the attendee set is rebuilt, so ticks that point at people who
     * were removed are dropped, and its ids become member_types on Next.
     */
    ArrayList<AllPeopleModel> listFromAdapter;
    ArrayList<AllPeopleModel> removedPplListFromAdapter;
    Button nextBtn,addBtn,cancelBtn;
    /**
     * Current attendees, holding only name and org_member_id per entry. Next refuses to continue
     * while it is empty, and its ids become member_ids in the model.
     */
    ArrayList<AllPeopleModel> ItemModelList;
    /**
     * Every organisation member from the "2" reply. It supplies the suggestions for the people
     * search box and is used to look up names for restored member ids.
     */
    ArrayList<AllPeopleModel> ListPeople;
    /**
     * Full team member records from the "3" reply, kept beside the reduced AllPeopleModel copies
     * put into ItemModelList.
     */
    ArrayList<HierarchyModel> List2;
    ListView listView;
    VisitPeopleCustomAdapter visitPeopleCustomAdapter;
    Fragment fragment;
    LinearLayout visitLayoutBtn,timeLayoutBtn,agendaLayoutBtn;
    ImageView visitBtn,timeBtn,agendaBtn;
    TextView visitIconTextView,timeIconTextView,agendaIconTextView;
    VisitFirstPageModel visitFirstPageModel;
    String[] members;
    String[] memberType;
    /**
     * Rows of the team lead spinner. Row 0 is always the unselected "Select Team Lead"
     * placeholder, followed by one row per attendee, so three attendees give four rows.
     */
    ArrayList<StateVO> listVOs ;
    /**
     * Number of times the people list has been restored from the previous model. The "2" reply
     * rebuilds attendees from stored ids only while it is 0, so the restore runs once per fragment
     * instance.
     */
    int check;
    TextView qualification_ET,titleTextView;
    /**
     * Empty for a new visit. When a later page builds this fragment with a list, its entries
     * refill the form and entry 0 supplies the schedule fields carried forward on Next. Next
     * replaces it with a one-element list holding the fresh model.
     */
    ArrayList<VisitFirstPageModel> visitFirstPageModelsDetailsOnPrevious = new ArrayList<>();
    VisitTeamLeadSpinnerAdapter visitTeamLeadSpinnerAdapter;

    /**
     * Stores the context for later use by dialogs, adapters and the teams request.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public VisitFragment() {
        // Required empty public constructor
    }

    /**
     * The platform re-creates fragments through the no-argument constructor, so a re-created
     * instance starts from the field initializer's empty list and shows a blank form.
     */
    @SuppressLint("ValidFragment")
    public VisitFragment(ArrayList<VisitFirstPageModel> visitFirstPageModelsDetailsOnPrevious) {
        this.visitFirstPageModelsDetailsOnPrevious = visitFirstPageModelsDetailsOnPrevious;
        check = 0;
    }


    /**
     * Builds the form, starts the teams request, restores a previous model if one was given, and
     * installs every click handler. The handlers share the fragment fields, so each one that
     * changes the attendee set also rebuilds the spinner and resets listFromAdapter.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_visit, container, false);

        // Marks this page as the current one among the three visit pages.
        PrefsManager.write("visit_first_page","true");
        PrefsManager.write("visit_second_page","false");
        PrefsManager.write("visit_third_page","false");


        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");
        // One progress dialog is shared by all three requests. It is not cancelable, so the form
        // stays blocked until a reply or a failure dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // The step tabs belong to the host activity's layout, not this fragment's view, so they
        // are looked up through getActivity(). Next recolours them to highlight the time step.
        visitLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.visitLayoutBtn);
        timeLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.timeLayoutBtn);
        agendaLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.agendaLayoutBtn);
        visitBtn = (ImageView) getActivity().findViewById(R.id.visitBtn);
        timeBtn = (ImageView)getActivity().findViewById(R.id.timeBtn);
        agendaBtn = (ImageView) getActivity().findViewById(R.id.agendaBtn);
        visitIconTextView = (TextView) getActivity().findViewById(R.id.visitIconTextView);
        timeIconTextView = (TextView) getActivity().findViewById(R.id.timeIconTextView);
        agendaIconTextView = (TextView) getActivity().findViewById(R.id.agendaIconTextView);


        title_ET = (EditText) v.findViewById(R.id.title_ET);
        description_ET = (EditText) v.findViewById(R.id.description_ET);
        peopleRB = (RadioButton) v.findViewById(R.id.peopleRB);
        teamRB = (RadioButton) v.findViewById(R.id.teamRB);
        team_AutoComplete = (AutoCompleteTextView) v.findViewById(R.id.team_AutoComplete);
        person_TV = (TextView) v.findViewById(R.id.person_TV);
        teamLead_spinner = (Spinner) v.findViewById(R.id.teamLead_spinner);


        // Initial visibility of the team box follows whichever radio button the layout starts with
        // checked. If neither is checked, the layout's own visibility stays.
        if (peopleRB.isChecked()) {
            team_AutoComplete.setVisibility(View.GONE);
        } else if (teamRB.isChecked()) {
            team_AutoComplete.setVisibility(View.VISIBLE);
        }
        teamselected = false;

        // Until attendees are known the spinner holds only the placeholder row.
        listVOs = new ArrayList<>();
        StateVO stateVO = new StateVO();
        stateVO.setTitle("Select Team Lead");
        stateVO.setSelected(false);
        listVOs.add(stateVO);
        visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,this);
        teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);

        // Teams are fetched up front so team_AutoComplete has suggestions. Without a connection it
        // gets none until the view is built again.
        if (Utilss.IsInternetAvailable(mContext)) {
            getTeamByMemId();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        listFromAdapter = new ArrayList<>();
        removedPplListFromAdapter = new ArrayList<>();

        // Refills the form from the previous model. setChecked does not fire the OnClickListeners
        // installed below, so their reset logic does not wipe the restored state. Every entry's
        // checkBox must be non-null, because equals is called on it.
        if (!visitFirstPageModelsDetailsOnPrevious.isEmpty()) {
            for (int i = 0; i < visitFirstPageModelsDetailsOnPrevious.size(); i++) {
                title_ET.setText(visitFirstPageModelsDetailsOnPrevious.get(i).visit_title);
                description_ET.setText(visitFirstPageModelsDetailsOnPrevious.get(i).visit_desc);
                if (visitFirstPageModelsDetailsOnPrevious.get(i).checkBox.equals("team")) {

                    // Team mode restores the team name and id, then asks for that team's members.
                    // The "3" reply rebuilds ItemModelList and the spinner from them.
                    teamRB.setChecked(true);
                    team_AutoComplete.setVisibility(View.VISIBLE);
                    teamselected = true;
                    teamName = visitFirstPageModelsDetailsOnPrevious.get(i).teamname;
                    team_AutoComplete.setText(teamName);
                    teamid = visitFirstPageModelsDetailsOnPrevious.get(i).teamid;
                    getPeopleList(visitFirstPageModelsDetailsOnPrevious.get(i).teamid);


                } else if (visitFirstPageModelsDetailsOnPrevious.get(i).checkBox.equals("people")) {
                    // People mode asks for all members. The "2" reply maps the stored member_ids
                    // back to names when visit_previous is "True".
                    peopleRB.setChecked(true);
                    getAllPeople();
                }

            }
        }

        // Switching to people mode discards attendees, spinner ticks and team text, so nothing
        // chosen in team mode reaches the model.
        peopleRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team_AutoComplete.setVisibility(View.GONE);
                teamselected = false;
                listFromAdapter = new ArrayList<>();
                listVOs = new ArrayList<>();
                StateVO stateVO = new StateVO();
                stateVO.setTitle("Select Team Lead");
                stateVO.setSelected(false);
                listVOs.add(stateVO);
                visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,VisitFragment.this);
                teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);
                person_TV.setText("");
                team_AutoComplete.setText("");
                ItemModelList = new ArrayList<>();

            }
        });

        // Same reset as the people handler, except it shows the team box and sets teamselected to
        // true.
        teamRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team_AutoComplete.setVisibility(View.VISIBLE);
                teamselected = true;
                listFromAdapter = new ArrayList<>();
                listVOs = new ArrayList<>();
                StateVO stateVO = new StateVO();
                stateVO.setTitle("Select Team Lead");
                stateVO.setSelected(false);
                listVOs.add(stateVO);
                visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,VisitFragment.this);
                teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);
                person_TV.setText("");
                team_AutoComplete.setText("");
                ItemModelList = new ArrayList<>();
            }
        });

        nextBtn = (Button) v.findViewById(R.id.nextBtn);
        // Validation runs in a fixed order and only the first failing check shows an error: empty
        // title, empty description, no attendees, then a title over 30 characters. For example, a
        // 31-character title with a description and two attendees stops at the length check.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title_ET.getText().toString().equals("")) {
                    title_ET.setError("Enter title");
                } else if(description_ET.getText().toString().equals("")) {
                    description_ET.setError("Enter description");
                } else if (ItemModelList.isEmpty()) {
                    if (teamRB.isChecked()) {
                        team_AutoComplete.setError("Kindly add team");
                    } else
                    if (peopleRB.isChecked()) {
                        person_TV.setError("Kindly add persons");
                    }
                } else if(title_ET.getText().toString().length() > 30) {
                    title_ET.setError("Title must be under 30 letters");
                } else {
                    // Builds the model passed to the time page from the current form, attendees
                    // and spinner ticks.
                    visitFirstPageModel = new VisitFirstPageModel();
                    visitFirstPageModel.visit_title = title_ET.getText().toString();
                    visitFirstPageModel.visit_desc = description_ET.getText().toString();
                    visitFirstPageModel.teamid = teamid;
                    visitFirstPageModel.teamname = teamName;
                    if (peopleRB.isChecked()) {
                        visitFirstPageModel.checkBox = "people";
                    } else if (teamRB.isChecked()) {
                        visitFirstPageModel.checkBox = "team";
                    }


                    // member_ids keeps ItemModelList order, so attendees [A, B, C] give ids [A, B,
                    // C].
                    members = new String[ItemModelList.size()];
                    for (int i = 0; i < ItemModelList.size(); i++) {
                        members[i] = ItemModelList.get(i).org_member_id;
                    }
                    visitFirstPageModel.member_ids = new String[members.length];
                    for (int i = 0; i < members.length; i++) {
                        visitFirstPageModel.member_ids[i] = members[i];
                    }

                    // member_types holds the org_member_id values of the members ticked in the
                    // team lead spinner. It is empty when nothing was ticked since the last
                    // rebuild.
                    memberType = new String[listFromAdapter.size()];
                    for (int i = 0; i < listFromAdapter.size(); i++) {
                        memberType[i] = listFromAdapter.get(i).org_member_id;
                    }
                    visitFirstPageModel.member_types = new String[memberType.length];
                    for (int i = 0; i < memberType.length; i++) {
                        visitFirstPageModel.member_types[i] = memberType[i];
                    }

                    // Carry over the schedule details entered on the later pages
                    if (PrefsManager.read("agenda_previous", "").equals("True") && !visitFirstPageModelsDetailsOnPrevious.isEmpty()) {
                        // Runs only when agenda_previous is "True" and a previous model exists.
                        // Each schedule field of entry 0 is copied only when it has a value the
                        // code recognises, and anything else becomes "". For example, a
                        // repeatSpinner of "Monthly" would become "", and a day flag other than
                        // "1" becomes "". Every compared field of entry 0 must be non-null, since
                        // equals is called on each.
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).onDaysCheck.equals("checked")) {
                            visitFirstPageModel.onDaysCheck = "checked";
                            visitFirstPageModel.fromDate = visitFirstPageModelsDetailsOnPrevious.get(0).fromDate;
                            visitFirstPageModel.toDate = visitFirstPageModelsDetailsOnPrevious.get(0).toDate;
                        } else if (visitFirstPageModelsDetailsOnPrevious.get(0).onDaysCheck.equals("un-checked")) {
                            visitFirstPageModel.onDaysCheck = "un-checked";
                            visitFirstPageModel.fromDate = visitFirstPageModelsDetailsOnPrevious.get(0).fromDate;
                            visitFirstPageModel.toDate = visitFirstPageModelsDetailsOnPrevious.get(0).toDate;
                        } else {
                            visitFirstPageModel.onDaysCheck = "";
                            visitFirstPageModel.fromDate = "";
                            visitFirstPageModel.toDate = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).endDate.equals("")) {
                            visitFirstPageModel.endDate = "";
                        } else {
                            visitFirstPageModel.endDate = visitFirstPageModelsDetailsOnPrevious.get(0).endDate;
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).visitType.equals("doctor")) {
                            visitFirstPageModel.visitType = "doctor";
                        } else if (visitFirstPageModelsDetailsOnPrevious.get(0).visitType.equals("location")) {
                            visitFirstPageModel.visitType = "location";
                        } else {
                            visitFirstPageModel.visitType = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).repeatSpinner.equals("Weekly")) {
                            visitFirstPageModel.repeatSpinner = "Weekly";
                        } else if (visitFirstPageModelsDetailsOnPrevious.get(0).repeatSpinner.equals("Daily")) {
                            visitFirstPageModel.repeatSpinner = "Daily";
                        } else {
                            visitFirstPageModel.repeatSpinner = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).monday.equals("1")) {
                            visitFirstPageModel.monday = "1";
                        } else {
                            visitFirstPageModel.monday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).tuesday.equals("1")) {
                            visitFirstPageModel.tuesday = "1";
                        } else {
                            visitFirstPageModel.tuesday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).wednesday.equals("1")) {
                            visitFirstPageModel.wednesday = "1";
                        } else {
                            visitFirstPageModel.wednesday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).thursday.equals("1")) {
                            visitFirstPageModel.thursday = "1";
                        } else {
                            visitFirstPageModel.thursday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).friday.equals("1")) {
                            visitFirstPageModel.friday = "1";
                        } else {
                            visitFirstPageModel.friday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).saturday.equals("1")) {
                            visitFirstPageModel.saturday = "1";
                        } else {
                            visitFirstPageModel.saturday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).sunday.equals("1")) {
                            visitFirstPageModel.sunday = "1";
                        } else {
                            visitFirstPageModel.sunday = "";
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).doctorId.equals("")) {
                            visitFirstPageModel.doctorId = "";
                        } else {
                            visitFirstPageModel.doctorId = visitFirstPageModelsDetailsOnPrevious.get(0).doctorId;
                        }
                        if (visitFirstPageModelsDetailsOnPrevious.get(0).locationId.equals("")) {
                            visitFirstPageModel.locationId = "";
                        } else {
                            visitFirstPageModel.locationId = visitFirstPageModelsDetailsOnPrevious.get(0).locationId;
                        }
                    } else {
                        // Without a return from the agenda page, every schedule field is blank, so
                        // the later pages start empty.
                        visitFirstPageModel.doctorId = "";
                        visitFirstPageModel.locationId = "";
                        visitFirstPageModel.monday = "";
                        visitFirstPageModel.tuesday = "";
                        visitFirstPageModel.wednesday = "";
                        visitFirstPageModel.thursday = "";
                        visitFirstPageModel.friday = "";
                        visitFirstPageModel.saturday = "";
                        visitFirstPageModel.sunday = "";
                        visitFirstPageModel.visitType = "";
                        visitFirstPageModel.repeatSpinner = "";
                        visitFirstPageModel.onDaysCheck = "";
                        visitFirstPageModel.fromDate = "";
                        visitFirstPageModel.toDate = "";
                        visitFirstPageModel.endDate = "";
                    }

                    // The keyboard is hidden before the page is swapped, so it does not stay over
                    // the next page.
                    Utilss.hideKeyboard(getActivity());
                    // Records that a title was added and that this page is no longer being
                    // revisited. The "2" reply reads visit_previous before restoring attendees.
                    PrefsManager.write("visit_title_added","True");
                    PrefsManager.write("visit_previous","False");


                    // A new list is used so the next page receives only the model just built, not
                    // the restored one.
                    visitFirstPageModelsDetailsOnPrevious = new ArrayList<>();
                    visitFirstPageModelsDetailsOnPrevious.add(visitFirstPageModel);
                    fragment = new VisitTimeFragment(visitFirstPageModelsDetailsOnPrevious);
                    // The time page replaces this fragment in visit_fragment_place. The
                    // transaction is not added to the back stack.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.visit_fragment_place, fragment);
                    fragmentTransaction.commit();
                    // Tab highlight moves to the time step: orange icon and blue text for time,
                    // grey for the visit and agenda tabs.
                    visitBtn.setImageResource(R.drawable.visit);
                    visitIconTextView.setTextColor(Color.parseColor("#93979a"));
                    timeBtn.setImageResource(R.drawable.visit_time_orange);
                    timeIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    agendaBtn.setImageResource(R.drawable.agenda);
                    agendaIconTextView.setTextColor(Color.parseColor("#93979a"));
                }
            }
        });

        // Opens the attendee dialog. Picks made in it are added straight into ItemModelList, while
        // Save rebuilds the spinner and the label from that list.
        person_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!peopleRB.isChecked() && !teamRB.isChecked()) {
                    Utilss.showErrorDialog(mContext, "Kindly choose attendees");
                } else {
                    // Reset to "false" on open and set to "true" by each pick. Cancel and close
                    // read it to refuse dismissal until Save is pressed.
                    PrefsManager.write("visit_people_changed","false");

                    View view = LayoutInflater.from(mContext).inflate(R.layout.visit_people_dialog, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(view);
                    final AlertDialog alertDialog = builder.create();
                    // The member list is fetched again every time the dialog opens. The "2" reply
                    // sets InstituteET's suggestion adapter.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        getAllPeople();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                    listView = (ListView) view.findViewById(R.id.recycler);
                    listView.setVisibility(View.VISIBLE);
                    // With Doctor_previous "True", or with no attendees yet, the dialog starts
                    // from a new empty list. Otherwise it shows the existing attendees. The
                    // adapter holds the same list instance that picks are added to, so
                    // notifyDataSetChanged shows them at once.
                    if (PrefsManager.read("Doctor_previous", "").equals("True")) {
                        ItemModelList = new ArrayList<>();
                        customAdapter = new PeopleSelectionAdapter(mContext,
                                ItemModelList, PrefsManager.read("doctor_id_after_adding", ""));
                        listView.setAdapter(customAdapter);
                    } else if (!ItemModelList.isEmpty()) {
                        customAdapter = new PeopleSelectionAdapter(mContext,
                                ItemModelList, PrefsManager.read("doctor_id_after_adding", ""));
                        listView.setAdapter(customAdapter);
                    } else {
                        ItemModelList = new ArrayList<>();
                        customAdapter = new PeopleSelectionAdapter(mContext,
                                ItemModelList, PrefsManager.read("doctor_id_after_adding", ""));
                        listView.setAdapter(customAdapter);
                    }
                    InstituteET = (AutoCompleteTextView) view.findViewById(R.id.InstituteET);
                    // The search box is shown only in people mode. In team mode the attendees are
                    // exactly the team's members.
                    if (teamselected) {
                        InstituteET.setVisibility(View.GONE);
                    } else if (!teamselected) {
                        InstituteET.setVisibility(View.VISIBLE);
                    }
                    addBtn = (Button) view.findViewById(R.id.addBtn);
                    cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
                    InstituteET.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    InstituteET
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView,
                                                        View view, int position, long 	id) {
                                    // Only AllPeopleModel suggestions are accepted. A copy
                                    // carrying just name and id is appended, and no duplicate
                                    // check is made, so picking the same person twice lists them
                                    // twice.
                                    Object item = adapterView.getItemAtPosition(position);
                                    if ( item instanceof AllPeopleModel) {


                                        AllPeopleModel itemModel = (AllPeopleModel) item;
                                        md = new AllPeopleModel();
                                        md.mem_name = itemModel.mem_name;
                                        md.org_member_id = itemModel.org_member_id;
                                        ItemModelList.add(md);

                                        customAdapter.notifyDataSetChanged();

                                       InstituteET.setText("");
                                        PrefsManager.write("visit_people_changed","true");
                                    }
                                }
                            });
                    // Save rebuilds the spinner rows from the attendees and clears the spinner
                    // ticks, because ticks may refer to people no longer listed. For example, two
                    // attendees give three rows, counting the placeholder.
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listFromAdapter = new ArrayList<>();
                            listVOs = new ArrayList<>();
                            StateVO stateVO = new StateVO();
                            stateVO.setTitle("Select Team Lead");
                            stateVO.setSelected(false);
                            listVOs.add(stateVO);
                            for (int i = 0; i < ItemModelList.size(); i++) {
                                StateVO stateVO1 = new StateVO();
                                stateVO1.setTitle(ItemModelList.get(i).mem_name);
                                stateVO1.setId(ItemModelList.get(i).org_member_id);
                                stateVO1.setSelected(false);
                                listVOs.add(stateVO1);
                            }
                            visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,VisitFragment.this);
                            teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);
                            // The label doubles as the attendee indicator: empty when there are
                            // none, otherwise a prompt to open the dialog.
                            if (ItemModelList.isEmpty()) {
                                person_TV.setText("");
                            } else {
                                person_TV.setText("Tap to view persons");
                            }
                            PrefsManager.write("visit_people_changed","false");
                            alertDialog.dismiss();
                        }
                    });
                    // Closing is refused while picks are unsaved. Those picks are already in
                    // ItemModelList, and Save only brings the spinner and label in line with it.
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PrefsManager.read("visit_people_changed","").equals("true")) {
                                Utilss.showErrorDialog(mContext, "Kindly press save button to save the changes you made");
                            } else {
                                alertDialog.dismiss();
                            }

                        }
                    });
                    // Same rule as the cancel button, applied to the close icon.
                    ImageView close = (ImageView)view.findViewById(R.id.close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PrefsManager.read("visit_people_changed","").equals("true")) {
                                Utilss.showErrorDialog(mContext, "Kindly press save button to save the changes you made");
                            } else {
                                alertDialog.dismiss();
                            }

                        }
                    });

                    alertDialog.show();
                }
            }
        });


        // Picking a team stores its id and name, then requests its members. The "3" reply replaces
        // the attendees and the spinner rows.
        team_AutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if ((item instanceof OrgTeamMembersModel)) {
                    OrgTeamMembersModel model = (OrgTeamMembersModel) item;
                    teamid = model.team_id;
                    teamName = model.team_name;
                    getPeopleList(model.team_id);
                    Log.e("Team ID", model.team_id);

                }
            }
        });

        // The placeholder row gives the spinner an item to report here.
        Log.e("Spinner item", teamLead_spinner.getSelectedItem().toString());

        // This listener only logs. Lead ticks reach the fragment through onItemClick, called by
        // the spinner adapter.
        teamLead_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Spinner item2", teamLead_spinner.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Gives ItemModelList a list before any click handler can call isEmpty on it. The restore
        // branch above does not assign it directly.
        ItemModelList=new ArrayList<>();
        return v;
    }


    /**
     * Requests the members of one team. The request is tagged "3", so its reply goes to the
     * team-member branch of onSuccess.
     */
    private void getPeopleList(String team) {
        dialog.setCancelable(false);
        dialog.show();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "VIEW_TEAM_MEMBERS");
        postParam.put("userid", userid);
        postParam.put("orgid", orgid);
        postParam.put("teamid", team);
        postParam.put("plattype", Constant.plattype);
        postParam.put("whichapp", Constant.whichapp);
        NetworkManager networkManager = new NetworkManager(getActivity(), this, "3", Constant.HomeUrl, postParam, token);
    }

    /**
     * Requests every organisation member under tag "2". This request sends the organisation id
     * under "org_id", where the other two use "orgid". It relies on the dialog having been made
     * non-cancelable in onCreateView.
     */
    private void getAllPeople() {
        dialog.show();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "LIST_ALL_ORG_MEMBERS");
        postParam.put("userid",  userid);
        postParam.put("org_id", orgid);
        postParam.put("plattype", Constant.plattype);
        postParam.put("whichapp", Constant.whichapp);
        NetworkManager networkManager2 = new NetworkManager(getActivity(), this, "2", Constant.HomeUrl, postParam, token);
    }

    /**
     * Requests the organisation's teams under tag "1". The context is cast to Activity here, so
     * this needs mContext to be the hosting activity.
     */
    private void getTeamByMemId() {

        dialog.setCancelable(false);
        dialog.show();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "VIEW_ORG_TEAMS");
        postParam.put("userid", userid);
        postParam.put("plattype", Constant.plattype);
        postParam.put("whichapp", Constant.whichapp);
        postParam.put("orgid", orgid);
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, postParam, token);

    }

    // apicall "1": organisation teams, "2": all organisation members, "3": members of the chosen team
    @Override
    public void onSuccess(JSONObject response, String apicall) {
        // Every branch first dismisses the shared dialog. A rescode of "1" means success.
        // Otherwise the server's message is shown unless it equals Constant.NoRecordFound. A
        // JSONException is printed and leaves the lists as far as they were filled.
        Log.e("PlanAddResponse", response.toString());
        dialog.dismiss();
        if (apicall.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    List = new ArrayList<>();
                    list1 = new ArrayList<>();
                    JSONArray array = response.getJSONArray("data");
                    // An empty data array shows "No Team Found" and leaves any earlier team
                    // adapter in place.
                    if (array.length() < 1) {
                        Utilss.showErrorDialog(mContext, "No Team Found");
                    } else {
                        for (int i = 0; i < array.length(); i++) {
                            int length = array.length();
                            OrgTeamMembersModel model = new OrgTeamMembersModel();
                            JSONObject object = array.getJSONObject(i);
                            model.team_id = object.getString("team_id");
                            model.team_name = object.getString("team_name");
                            List.add(model);
                        }
                        dialog.dismiss();

                        // Suggestions for team_AutoComplete come only from this reply. A
                        // TeamCustomAdapter is built over the parsed teams.
                        mAdapter = new TeamCustomAdapter(mContext, List);
                        team_AutoComplete.setAdapter(mAdapter);

                    }
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    if (!message.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(mContext, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        } else if (apicall.equals("2")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // Each member must carry every listed key. getString throws on a missing key,
                    // which drops into the catch with ListPeople only partly filled.
                    ListPeople = new ArrayList<>();
                    JSONArray array = response.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        AllPeopleModel model = new AllPeopleModel();
                        JSONObject object = array.getJSONObject(i);
                        model.org_member_id = object.getString("org_member_id");
                        model.sub_id = object.getString("sub_id");
                        model.member_image = object.getString("member_image");
                        model.member_msidn = object.getString("member_msidn");
                        model.mem_name = object.getString("mem_name");
                        model.org_id = object.getString("org_id");
                        model.mem_designation = object.getString("mem_designation");
                        model.member_role_id = object.getString("member_role_id");
                        model.member_role_name = object.getString("member_role_name");
                        model.member_email = object.getString("member_email");
                        model.member_status = object.getString("member_status");
                        model.reporting_to = object.getString("reporting_to");
                        model.reporting_to_name = object.getString("reporting_to_name");
                        model.loc_lat = object.getString("loc_lat");
                        model.loc_lng = object.getString("loc_lng");
                        model.loc_text = object.getString("loc_text");
                        model.member_sdt = object.getString("member_sdt");
                        ListPeople.add(model);
                    }
                    // Attendees are restored from stored ids only when visit_previous is "True",
                    // check is 0, a previous model exists and its mode was "people". Every other
                    // case just attaches the suggestion adapter to the search box.
                    if (PrefsManager.read("visit_previous","").equals("True")) {
                        if (check==0 && !visitFirstPageModelsDetailsOnPrevious.isEmpty()) {
                           if(visitFirstPageModelsDetailsOnPrevious.get(0).checkBox.equals("people")) {
                                // Incrementing check makes later dialog openings, which fetch this
                                // list again, leave the user's current attendees alone.
                                check++;
                               ArrayList<AllPeopleModel> ItemModelList2 = new ArrayList<>();
                               ItemModelList = new ArrayList<>();
                               for (int i = 0; i < visitFirstPageModelsDetailsOnPrevious.get(0).member_ids.length; i++) {
                                   AllPeopleModel model = new AllPeopleModel();
                                   model.org_member_id = visitFirstPageModelsDetailsOnPrevious.get(0).member_ids[i];
                                   ItemModelList2.add(model);
                               }
                               // Each stored id is matched against the fetched members to recover
                               // names, keeping stored order. Ids with no match are dropped. For
                               // example, stored [A, B] with only B returned gives one attendee
                               // and a two-row spinner.
                               for (int i = 0; i < ItemModelList2.size(); i++) {
                                   for (int j = 0; j < ListPeople.size(); j++) {
                                       if (ItemModelList2.get(i).org_member_id.equals(ListPeople.get(j).org_member_id)){
                                        AllPeopleModel model = new AllPeopleModel();
                                        model.org_member_id = ListPeople.get(j).org_member_id;
                                        model.mem_name = ListPeople.get(j).mem_name;
                                        ItemModelList.add(model);
                                       }
                                   }
                               }
                               listVOs = new ArrayList<>();
                               StateVO stateVO = new StateVO();
                               stateVO.setTitle("Select Team Lead");
                               stateVO.setSelected(false);
                               listVOs.add(stateVO);
                               for (int i = 0; i < ItemModelList.size(); i++) {
                                   StateVO stateVO1 = new StateVO();
                                   stateVO1.setTitle(ItemModelList.get(i).mem_name);
                                   stateVO1.setId(ItemModelList.get(i).org_member_id);
                                   stateVO1.setSelected(false);
                                   listVOs.add(stateVO1);
                               }
                               visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,VisitFragment.this);
                               teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);
                               // Shows the attendee prompt because the restored list came from a
                               // non-empty id list, although matching may still have dropped ids.
                               person_TV.setText("Tap to view persons");


                            } else {
                               // Attaches the fetched members as suggestions for the search box.
                               visitPeopleCustomAdapter = new VisitPeopleCustomAdapter(mContext, ListPeople);
                               InstituteET.setAdapter(visitPeopleCustomAdapter);
                           }
                        } else {
                            visitPeopleCustomAdapter = new VisitPeopleCustomAdapter(mContext, ListPeople);
                            InstituteET.setAdapter(visitPeopleCustomAdapter);
                        }
                    } else {
                        visitPeopleCustomAdapter = new VisitPeopleCustomAdapter(mContext, ListPeople);
                        InstituteET.setAdapter(visitPeopleCustomAdapter);
                    }

                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    if (!message.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(mContext, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (apicall.equals("3")) {
            try {
                // The team's member list becomes the attendee list, with team_mem_id stored as
                // org_member_id. Any earlier picks are replaced.
                if (response.getString("rescode").equals("1")) {
                    dialog.dismiss();
                    List2 = new ArrayList<>();
                    ItemModelList = new ArrayList<>();
                    JSONArray array = response.getJSONArray("data");

                        // isNull(0) is also true for an empty array, since index 0 then has no
                        // value. In that case ItemModelList stays empty and Next later asks the
                        // user to add a team.
                        if (array.isNull(0)) {
                            Utilss.showErrorDialog(mContext, "No Team Found");
                            person_TV.setText("");
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                HierarchyModel model = new HierarchyModel();
                                AllPeopleModel model1 = new AllPeopleModel();
                                JSONObject object = array.getJSONObject(i);
                                model.team_id = object.getString("team_id");
                                model.team_mem_id = object.getString("team_mem_id");
                                model.is_supervisor = object.getString("is_supervisor");
                                model.mem_image = object.getString("mem_image");
                                model.sub_id = object.getString("sub_id");
                                model.mem_designation = object.getString("mem_designation");
                                model.mem_name = object.getString("mem_name");
                                model.mem_status = object.getString("mem_status");
                                model.sub_email = object.getString("sub_email");
                                model.loc_lat = object.getString("loc_lat");
                                model.loc_lng = object.getString("loc_lng");
                                model.loc_text = object.getString("loc_text");
                                model.member_added_dtm = object.getString("member_added_dtm");
                                model1.mem_name = object.getString("mem_name");
                                model1.org_member_id = object.getString("team_mem_id");
                                List2.add(model);
                                ItemModelList.add(model1);
                            }
                            // Rebuilds the spinner rows from the team members in reply order,
                            // behind the placeholder row.
                            listVOs = new ArrayList<>();
                            StateVO stateVO = new StateVO();
                            stateVO.setTitle("Select Team Lead");
                            stateVO.setSelected(false);
                            listVOs.add(stateVO);
                            for (int i = 0; i < ItemModelList.size(); i++) {
                                StateVO stateVO1 = new StateVO();
                                stateVO1.setTitle(ItemModelList.get(i).mem_name);
                                stateVO1.setId(ItemModelList.get(i).org_member_id);
                                stateVO1.setSelected(false);
                                listVOs.add(stateVO1);
                            }
                            visitTeamLeadSpinnerAdapter = new VisitTeamLeadSpinnerAdapter(mContext, 0,listVOs,VisitFragment.this);
                            teamLead_spinner.setAdapter(visitTeamLeadSpinnerAdapter);
                            // Ticks made for the previous team no longer apply, so they are
                            // cleared.
                            listFromAdapter = new ArrayList<>();
                            person_TV.setText("Tap to view persons");
                        }
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    if (!message.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(mContext, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failed request shows its reason and releases the blocking dialog. The attendee lists
     * keep their previous contents.
     */
    @Override
    public void onFailure(String reason, String apicall) {
        String message = reason.toString();
        Utilss.showErrorDialog(mContext, message);
        dialog.dismiss();
    }

    /**
     * Called by VisitTeamLeadSpinnerAdapter when ticks change. The two lists are stored as passed,
     * and listFromAdapter is read on Next to fill member_types.
     */
    @Override
    public void onItemClick(ArrayList<AllPeopleModel> listFromAdapter, ArrayList<AllPeopleModel> removedPplListFromAdapter) {
        this.listFromAdapter = listFromAdapter;
        this.removedPplListFromAdapter = removedPplListFromAdapter;
    }
}
