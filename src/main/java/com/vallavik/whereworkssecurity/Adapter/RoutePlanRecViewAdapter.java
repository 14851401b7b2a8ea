/*
 * Binds a list of RouteModel visits to RecyclerView rows and moves each visit through start and
 * end steps based on its visit_status string. onBindViewHolder picks the row's control from the
 * status: 4 shows an arrive checkbox that opens the map dialog, 12 a Start label that leads to
 * showAcceptDialog, 13 an End label that leads to showMeetingCompleteDialog, and 15 a Done label.
 * Online, both dialogs post to Constant.HomeUrl through NetworkManager, and the reply comes back
 * to onSuccess keyed by a request code. Without a connection, they store the event in
 * DataBaseHelper and advance the status locally. The chosen visit passes between these steps
 * through fields and the visasasaId preference, so a row click must happen before its dialog's
 * action runs.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.RoutePlan.RoutePlanListActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RoutePlanMapActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RoutePlanMapDialog;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteSurveryAcitivty;
import com.vallavik.whereworkssecurity.CustomFilter.RoutePlanCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.RouteModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter is its own ResponseListner, so every request it issues reports back to onSuccess or
 * onFailure here, and the code string given to NetworkManager selects the branch.
 */
public class RoutePlanRecViewAdapter extends RecyclerView.Adapter<RoutePlanRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {

    private LinearLayoutManager llmAgenda, llmVisit;
    private AgendaCommentRecViewAdapter mAdapterAgenda;
    private VisitCommentRecViewAdapter mAdapterVisit;
    private Context mContext;
    /**
     * Public, and the filter made in getFilter also holds it; every position used in binding and
     * in click handlers indexes into this list.
     */
    public ArrayList<RouteModel> mList;
    ArrayList<PlanDetailModel> newAgendaList, List;

    ArrayList<PlanDetailModel> ListAgenda;
    ArrayList<PlanDetailModel> ListVisit;
    RoutePlanCustomFilter filter;
    /**
     * Credentials and organisation ids read from preferences in onCreateViewHolder and sent with
     * every request.
     */
    String org_id, mem_id, userId, userToken;
    /**
     * Progress spinner shown while a request runs and dismissed in onSuccess or onFailure; it
     * exists only after the first holder is created, and the local bottom sheet variables named
     * dialog hide it inside the two dialog methods.
     */
    private ProgressDialog dialog;
    DataBaseHelper db;
    RecyclerView agendaCommentRecyclerViewList, visitCommentRecyclerViewList;
    EditText agendaComment, visitCommentET;
    Button agendaSend, visitSendBtn, meetingCompletedBtn;
    Spinner agendaSpinner;
    TextView visitTitle;
    int MilliSeconds, Minutes, Seconds;
    long MillisecondTime, TimeBuff, UpdateTime = 0L;

    /**
     * Details of the row last clicked: visit_name fills the dialog text, and taskId and taskTitle
     * are passed to the survey screen after a visit ends.
     */
    String visit_id, visit_name,taskId,taskTitle,taskSubVisitId;
    AlertDialog alertDialogStart, alertDialogdismis;
    LinearLayout agendaLayout, visitLayouter, visitLayout;

    TextView timeCountFirstTV, timeCountSecondTV;
    String isOnSucess = "", planSelectedValue, visit_title, agendaId;
    /**
     * Keeps the given context and list references; the context must be an Activity, because the
     * request and result paths cast it to one before sending or finishing.
     */
    public RoutePlanRecViewAdapter(Context mContext, ArrayList<RouteModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated without attaching to the parent, since RecyclerView adds them itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.route_plan_single_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Runs for every new holder, so db, the progress dialog and the four preference values are
        // rebuilt and overwritten each time, and the latest values serve all rows.
        db = new DataBaseHelper(mContext);

        // Not cancellable, so the spinner stays up until a reply or a failure dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // A key that was never saved reads as an empty string, and that empty value is then sent
        // in requests.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        org_id = PrefsManager.read("orgid", "");
        mem_id = PrefsManager.read("org_member_id", "");



        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The status string picks one of four layouts; any other status leaves the label, checkbox
        // and quote icon as this recycled holder last had them, and a listener set on an earlier
        // binding stays attached.
        RouteModel obj = mList.get(position);
        // Status 4 means the visit can be marked as arrived, so the status label is hidden and the
        // checkbox shown.
        if (obj.visit_status.equals("4"))
        {
            holder.statusTV.setVisibility(View.GONE);
            holder.statusTV.setText("");
            holder.arriveCheckBox.setVisibility(View.VISIBLE);
            holder.quoteImageView.setVisibility(View.GONE);

        }
        else if (obj.visit_status.equals("12"))
        {
            holder.statusTV.setVisibility(View.VISIBLE);
            holder.statusTV.setBackgroundResource(R.drawable.rounded_green_shape);
            holder.statusTV.setTextColor(Color.parseColor("#FAFAFA"));
            holder.statusTV.setText("  Start  ");
            holder.arriveCheckBox.setVisibility(View.GONE);
            holder.quoteImageView.setVisibility(View.GONE);
            holder.statusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read at click time from the bound position and handed to
                    // showAcceptDialog through fields and the visasasaId preference, which
                    // startMeeting and the offline path read back.
                    visit_id = mList.get(position).sub_visit_id;
                    PrefsManager.write("visasasaId", visit_id);
                    visit_name =mList.get(position).Visit_creater_name;
                    visit_title = mList.get(position).visit_title;
                    showAcceptDialog();
                }
            });
        }
        else if (obj.visit_status.equals("15"))
        {
            // Status 15 sets the text and removes the click listener but leaves the background and
            // text color as this holder last had them.
            holder.statusTV.setVisibility(View.VISIBLE);

            holder.statusTV.setText("  Done  ");
            holder.statusTV.setOnClickListener(null);
            holder.arriveCheckBox.setVisibility(View.GONE);
            holder.quoteImageView.setVisibility(View.GONE);
        }
        else if (obj.visit_status.equals("13"))
        {
            // Binding a status 13 row already stores its id under visasasaId, so the stored id
            // belongs to the most recently bound row with status 13 until a click overwrites it.
            visit_id = mList.get(position).sub_visit_id;
            PrefsManager.write("visasasaId", visit_id);
            visit_name =mList.get(position).Visit_creater_name;
            visit_title = mList.get(position).visit_title;
            holder.statusTV.setVisibility(View.VISIBLE);
            holder.arriveCheckBox.setVisibility(View.GONE);
            holder.quoteImageView.setVisibility(View.GONE);
            holder.statusTV.setBackgroundResource(R.drawable.rounded_red_shape);
            holder.statusTV.setTextColor(Color.parseColor("#FAFAFA"));
            holder.statusTV.setText("  End  ");
            holder.statusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visit_id = mList.get(position).sub_visit_id;
                    PrefsManager.write("visasasaId", visit_id);
                    visit_name =mList.get(position).Visit_creater_name;
                    visit_title = mList.get(position).visit_title;
                    // taskId and taskTitle are set only here, so the survey screen opened after an
                    // end gets the values of the last End row clicked; taskTitle reuses the visit
                    // title.
                    taskId = mList.get(position).task_id;
                    taskTitle = mList.get(position).visit_title;
                    taskSubVisitId = mList.get(position).sub_visit_id;
                    // The id is also stored under its own key, though the offline end path reads
                    // it back from visasasaId.
                    PrefsManager.write("taskSubVisitId", taskSubVisitId);

                    showMeetingCompleteDialog();
                }
            });
        }

        // The title label shows doctor_name, while the label named doctorNameTV shows the address.
        holder.meetingTitleTV.setText(mList.get(position).doctor_name);

        holder.arriveCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visit marked as started in preferences blocks opening another one; both
                // branches uncheck the box again, so it acts as a one-shot button rather than
                // holding a checked state.
                if (PrefsManager.read("isVisitStarted", "").equals("true"))
                {
                    Utilss.showErrorToast("Kindly Finish First.!");
                    holder.arriveCheckBox.setChecked(false);
                }
                else
                {
                    Intent qrIntent = new Intent(mContext, RoutePlanMapDialog.class);
                    qrIntent.putExtra("OBJ",mList.get(position));
                    // NEW_TASK lets startActivity run from the stored context even when that
                    // context is not an Activity.
                    qrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(qrIntent);
                    holder.arriveCheckBox.setChecked(false);

                }
            }
        });
        holder.doctorNameTV.setText(mList.get(position).loctext + ", " + mList.get(position).loc_city_name);

        // Only an empty start time shows the placeholder label; any other value, including the
        // text "null", is shown as it is.
        if (obj.visit_sdt.equals(""))
        {
            holder.dateTimeTV.setText("Date & Time");

        }
        else {
            holder.dateTimeTV.setText(mList.get(position).visit_sdt);

        }

        holder.locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Latitude is checked against the empty string and longitude against the text
               // "null". For example, lat "12.97" with lng "null" shows the warning toast, while
               // lat "12.97" with lng "" still opens the map.
               if (  !mList.get(position).loc_Latitude.equals("")&&!mList.get(position).loc_Longitude.equals("null"))
               {
                   Intent qrIntent = new Intent(mContext, RoutePlanMapActivity.class);
                   qrIntent.putExtra("Lat",mList.get(position).loc_Latitude);
                   qrIntent.putExtra("Lng",mList.get(position).loc_Longitude);
                   qrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   mContext.startActivity(qrIntent);
               }
               else {
                   Toasty.warning(mContext,""+"Location not available",Toast.LENGTH_SHORT).show();
               }
            }
        });




    }
    private void startMeeting() {
            // "HH" is the 0-23 hour field, so a meeting started at 00:15:30 is sent as "00:15:30".
            // The date and time come from two separate Date objects.
            String mCurrentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

            // The progress dialog field is used here, since this method has no local dialog; it
            // stays up until onSuccess or onFailure closes it.
            dialog.show();
            Map<String, String> signupMap = new HashMap<>();
            signupMap.put("process", "ROUTEPLAN_MEETING_STARTED");
            signupMap.put("userid", userId);
            // visit_id comes from the preference written by the Start click, not from the visit_id
            // field.
            signupMap.put("visit_id", PrefsManager.read("visasasaId", ""));
            signupMap.put("mem_id", mem_id);

            signupMap.put("plattype", Constant.plattype);
            signupMap.put("whichapp", Constant.whichapp);
            signupMap.put("org_id", org_id);
            // The last location saved in preferences; it is sent as empty strings if none was
            // stored.
            signupMap.put("rep_lat", PrefsManager.read("lat", ""));
            signupMap.put("rep_lng", PrefsManager.read("lng", ""));
            signupMap.put("meeting_date", mCurrentDate);
            signupMap.put("meeting_time", mCurrentTime);
            // Request code "1" tags the reply so that onSuccess routes it to the branch that
            // reopens RoutePlanListActivity.
            NetworkManager networkManager = new NetworkManager( (Activity) mContext, this, "1", Constant.HomeUrl, signupMap, userToken);

    }

    private void showAcceptDialog() {
        // This local bottom sheet hides the progress dialog field by name; startMeeting, called
        // from its click handler, still reaches the field.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_visit_conf_bottom_sheet, null, false);
        GifImageView acceptImageView = bottomSheetView.findViewById(R.id.acceptImageView);
        GifImageView declineImageView = bottomSheetView.findViewById(R.id.declineImageView);
        acceptImageView.setVisibility(View.VISIBLE);
        declineImageView.setVisibility(View.GONE);
        TextView textReject = bottomSheetView.findViewById(R.id.textReject);
        TextView contactUserName = bottomSheetView.findViewById(R.id.contact_UserName);
        TextView textList = bottomSheetView.findViewById(R.id.texttextlist);
        textReject.setVisibility(View.VISIBLE);
        contactUserName.setVisibility(View.VISIBLE);
        textList.setVisibility(View.GONE);
        textReject.setText("Are you sure to start?");
        contactUserName.setText(visit_name);
        textList.setText("");
        Button settingBtn = bottomSheetView.findViewById(R.id.settingBtn);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setText("Start");
        settingBtn.setBackgroundResource(R.drawable.rounded_green_shape);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Online, the start goes to the server and the row changes only after the reply.
                // Offline, the start is stored locally and the visit is set to 13 in the database,
                // so the reloaded list shows an End label.
                if (Utilss.IsInternetAvailable(mContext)) {
                    startMeeting();


                } else {
                    // No connection: store the meeting start locally
                    String mCurrentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    Boolean isInserted = false;
                    // Stores the same values the online request would send, read from the same
                    // preferences; if the insert returns false nothing else happens, and the sheet
                    // is already closed.
                    isInserted = db.addRouteMeetingAccept(PrefsManager.read("visasasaId", ""), mem_id, PrefsManager.read("lat", ""), PrefsManager.read("lng", ""), mCurrentDate, mCurrentTime);
                    if (isInserted) {
                        db.updateRouteDetailByVisitId(PrefsManager.read("visasasaId", ""), "13");
                        // Reopening the list activity and finishing this one reloads the list
                        // screen.
                        Intent qrIntent = new Intent(mContext, RoutePlanListActivity.class);
                        qrIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(qrIntent);
                        ((Activity) mContext).finish();
                    }
                }
            }
        });


        View okBtn = bottomSheetView.findViewById(R.id.okBtn);
        // The second button only closes the sheet; with setCancelable(false), this button and the
        // action button are the only ways to close it.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(bottomSheetView);
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public int getItemCount() {
        // Counts whatever list mList currently refers to.
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and then reused, so it keeps the adapter and the list
        // reference that mList held at that time.
        if (filter == null) {
            filter = new RoutePlanCustomFilter(mList, this);
        }

        return filter;
    }

    @Override
    public void onSuccess(JSONObject respone, String responecode) {
        Log.e("PlanRecRes",respone.toString());
        // The progress dialog closes before any parsing, so it closes even when getString later
        // throws on a missing key.
        dialog.dismiss();


        // Codes 1, 2 and 13 are handled the same way: rescode 1 shows the server message and
        // restarts RoutePlanListActivity, and any other rescode shows the message in an error
        // dialog. This class itself issues only codes 1 and 12.
        if (responecode.equals("1")) {
            JSONObject jsonObject = respone;
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showSuccessToast(responseMessage);
                    Intent qrIntent = new Intent(mContext, RoutePlanListActivity.class);
                    qrIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(qrIntent);
                    ((Activity) mContext).finish();
                } else {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, responseMessage);
                }
            } catch (JSONException e) {
                // A missing rescode or message key ends up here; the exception is only printed and
                // the screen does not change.
                e.printStackTrace();
            }

        } else if (responecode.equals("2")) {
            JSONObject jsonObject = respone;
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showSuccessToast(responseMessage);
                    Intent qrIntent = new Intent(mContext, RoutePlanListActivity.class);
                    qrIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(qrIntent);
                    ((Activity) mContext).finish();
                } else {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, responseMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if (responecode.equals("12")) {
            JSONObject jsonObject = respone;
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showSuccessToast(responseMessage);

                    PrefsManager.write("isVisitStarted", "false");
                    PrefsManager.write("MeetingRunning", "false");
                    Intent qrIntent = new Intent(mContext, RouteSurveryAcitivty.class);
                    qrIntent.putExtra("taskId",taskId);
                    qrIntent.putExtra("taskTitle",taskTitle);
                    mContext.startActivity(qrIntent);
                    ((Activity) mContext).finish();
                } else {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, responseMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        else if (responecode.equals("13")) {
            JSONObject jsonObject = respone;
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showSuccessToast(responseMessage);
                    Intent qrIntent = new Intent(mContext, RoutePlanListActivity.class);
                    qrIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(qrIntent);
                    ((Activity) mContext).finish();
                } else {
                    String responseMessage = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, responseMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onFailure(String errorResponse, String requestUrl) {
        // Calling toString on a String returns the same text; the error dialog is shown before the
        // progress dialog is closed.
        String mResponse = errorResponse.toString();
        Utilss.showErrorDialog(mContext, mResponse);
        dialog.dismiss();
    }

    /**
     * Works like showAcceptDialog but ends a visit; the End click listener must have set
     * visit_name, taskId and taskTitle before this runs.
     */
    private void showMeetingCompleteDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_visit_conf_bottom_sheet, null, false);
        GifImageView acceptImageView = bottomSheetView.findViewById(R.id.acceptImageView);
        GifImageView declineImageView = bottomSheetView.findViewById(R.id.declineImageView);
        acceptImageView.setVisibility(View.VISIBLE);
        declineImageView.setVisibility(View.GONE);
        TextView textReject = bottomSheetView.findViewById(R.id.textReject);
        TextView contactUserName = bottomSheetView.findViewById(R.id.contact_UserName);
        TextView textList = bottomSheetView.findViewById(R.id.texttextlist);
        textReject.setVisibility(View.VISIBLE);
        contactUserName.setVisibility(View.VISIBLE);
        textList.setVisibility(View.GONE);
        textReject.setText("Are you sure to end?");
        contactUserName.setText(visit_name);
        textList.setText("");
        Button settingBtn = bottomSheetView.findViewById(R.id.settingBtn);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setText("END");
        settingBtn.setBackgroundResource(R.drawable.rounded_green_shape);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (Utilss.IsInternetAvailable(mContext)) {

                    String mCurrentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    // The qualified name reaches the progress dialog field, because the local
                    // bottom sheet variable named dialog hides it.
                    RoutePlanRecViewAdapter.this.dialog.show();
                    Map<String, String> signupMap = new HashMap<>();
                    signupMap.put("process", "ROUTEPLAN_MEETING_COMPLETED");
                    signupMap.put("userid", userId);

                    signupMap.put("visit_id", PrefsManager.read("visasasaId", ""));
                    signupMap.put("mem_id", mem_id);

                    signupMap.put("plattype", Constant.plattype);
                    signupMap.put("whichapp", Constant.whichapp);
                    signupMap.put("org_id", org_id);
                    signupMap.put("rep_lat", PrefsManager.read("lat", ""));
                    signupMap.put("rep_lng", PrefsManager.read("lng", ""));
                    signupMap.put("meeting_date", mCurrentDate);
                    signupMap.put("meeting_time", mCurrentTime);
                    // Request code "12" routes the reply to the onSuccess branch that clears the
                    // running flags and opens the survey.
                    NetworkManager networkManager = new NetworkManager( (Activity) mContext, RoutePlanRecViewAdapter.this, "12", Constant.HomeUrl, signupMap, userToken);

                } else {
                    // No connection: store the meeting end locally
                    String mCurrentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    Boolean isInserted = false;
                    // The seven-argument overload, with an empty last value, records the end. On
                    // success, the visit is set to 15 locally, the running flags are cleared as in
                    // the online reply, and the survey opens.
                    isInserted = db.addRouteMeetingAccept(PrefsManager.read("visasasaId", ""), mem_id, PrefsManager.read("lat", ""), PrefsManager.read("lng", ""), mCurrentDate, mCurrentTime, ""); if (isInserted) {
                        // This local variable hides the field of the same name and takes its value
                        // from visasasaId.
                        String taskSubVisitId = PrefsManager.read("visasasaId", "");
                        db.updateRouteDetailByVisitId(taskSubVisitId, "15");
                        // Dismisses the alert dialog that matches isOnSucess; while it keeps its
                        // initial empty value, neither branch runs.
                        if (isOnSucess.equals("true")) {
                            alertDialogStart.dismiss();
                        } else if (isOnSucess.equals("false")) {
                            alertDialogdismis.dismiss();
                        }

                        PrefsManager.write("MeetingRunning","false");
                        PrefsManager.write("isVisitStarted","false");
                        Intent qrIntent = new Intent(mContext, RouteSurveryAcitivty.class);
                        qrIntent.putExtra("taskId",taskId);
                        qrIntent.putExtra("taskTitle",taskTitle);
                        mContext.startActivity(qrIntent);
                        ((Activity) mContext).finish();

                    }
                }
            }
        });


        View okBtn = bottomSheetView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(bottomSheetView);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Holds a row's views, looked up once when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView meetingTitleTV, doctorNameTV, dateTimeTV, statusTV;
        ImageView eyeImageView, locationImageView, quoteImageView;
        CheckBox arriveCheckBox;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            meetingTitleTV = itemView.findViewById(R.id.meetingTitleTV);
            doctorNameTV = itemView.findViewById(R.id.doctorNameTV);
            dateTimeTV = itemView.findViewById(R.id.dateTimeTV);
            statusTV = itemView.findViewById(R.id.statusTV);
            eyeImageView = itemView.findViewById(R.id.eyeImageView);
            locationImageView = itemView.findViewById(R.id.locationImageView);
            quoteImageView = itemView.findViewById(R.id.quoteImageView);
            arriveCheckBox = itemView.findViewById(R.id.arriveCheckBox);

            itemView.setTag(itemView);
        }
    }
}
