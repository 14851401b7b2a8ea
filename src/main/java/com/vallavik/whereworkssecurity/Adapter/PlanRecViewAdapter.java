/*
 * Shows visit plans in a RecyclerView. Each row shows the title, the doctor_name or loctext, and
 * the start time, and lets the member accept, decline, mark arrival, view details, open a map or
 * open the notes screen. Accept and decline go through a confirmation bottom sheet. The row's
 * click handler first copies visit_id and visit_name into adapter fields, and the sheet and the
 * request builders then read those fields. With a connection, a request goes to Constant.HomeUrl
 * with request code "1" for accept or "2" for decline, and onSuccess branches on that code.
 * Without one, the choice is written through DataBaseHelper and the plan list is reopened.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Visit.VisitMomDialogActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanMapActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanMapDialog;
import com.vallavik.whereworkssecurity.CustomFilter.PlanCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements Filterable through a lazily built PlanCustomFilter, and ResponseListner so that it
 * can receive the results of the requests it starts itself.
 */
public class PlanRecViewAdapter extends RecyclerView.Adapter<PlanRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {
    private Context mContext;
    /**
     * Every bind, click handler and getItemCount reads rows from this list by index, so its
     * contents must match what the RecyclerView was last told about.
     */
    public ArrayList<PlanModel> mList ;
    PlanCustomFilter filter;
    /**
     * Visit chosen by the most recent accept, decline or notes click. It is shared by
     * showAcceptDialog, showRejectDialog, acceptVisit and rejectVisit, so a row click must set it
     * before any of them runs.
     */
    String visit_id;
    DataBaseHelper db;
    /**
     * Creator name of that same visit, set together with visit_id and shown as the subject line of
     * the confirmation sheet.
     */
    String visit_name;

    /**
     * org_id, mem_id, userId and userToken are filled from PrefsManager in onCreateViewHolder and
     * are empty strings when a key was never stored. All of them go into every accept or decline
     * request, and mem_id also goes into the offline records.
     */
    String org_id;
    String mem_id;
    String userId,userToken;
    String visit_title;

    /**
     * Progress spinner shown by acceptVisit and rejectVisit and dismissed by onSuccess or
     * onFailure. Because it is not cancelable, it stays up until one of those callbacks runs.
     */
    private ProgressDialog dialog;

    public PlanRecViewAdapter(Context mContext, ArrayList<PlanModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public PlanRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_single_layout, parent, false);
        // The shared database helper, spinner and preference values are rebuilt each time a holder
        // is created. A holder always exists before any row can be bound or clicked, so the
        // dialogs and requests never find these fields unset.
        db = new DataBaseHelper(mContext);
        dialog = new ProgressDialog(mContext,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        org_id = PrefsManager.read("orgid", "");
        mem_id = PrefsManager.read("org_member_id","");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Row controls depend on attendees_status. "1" with a real rep_status shows "Arrived". "1"
        // without one shows the arrive checkbox. "2" shows "Declined". Any other value shows the
        // accept and decline controls.
        final PlanModel model = mList.get(position);
        // Each branch sets all seven controls, because a recycled holder keeps the visibility left
        // over from the row it showed before.
        if (model.attendees_status.equals("1"))
        {
            // rep_status counts as missing when it is the empty string or the literal text "null".
            if (!model.rep_status.equals("") && !model.rep_status.equals("null")){
                holder.acceptImageView.setVisibility(View.GONE);
                holder.cancelImageView.setVisibility(View.GONE);
                holder.acceptBtn.setVisibility(View.GONE);
                holder.rejectBtn.setVisibility(View.GONE);
                holder.statusTV.setVisibility(View.VISIBLE);
                holder.statusTV.setText("Arrived");
                holder.arriveCheckBox.setVisibility(View.GONE);
                holder.quoteImageView.setVisibility(View.VISIBLE);
            }
            else {
                holder.acceptImageView.setVisibility(View.GONE);
                holder.cancelImageView.setVisibility(View.GONE);
                holder.acceptBtn.setVisibility(View.GONE);
                holder.rejectBtn.setVisibility(View.GONE);
                holder.statusTV.setVisibility(View.GONE);
                holder.arriveCheckBox.setVisibility(View.VISIBLE);
                holder.quoteImageView.setVisibility(View.GONE);
            }
        }
        else if (model.attendees_status.equals("2")){
            holder.acceptImageView.setVisibility(View.GONE);
            holder.cancelImageView.setVisibility(View.GONE);
            holder.acceptBtn.setVisibility(View.GONE);
            holder.rejectBtn.setVisibility(View.GONE);
            holder.statusTV.setVisibility(View.VISIBLE);
            holder.statusTV.setText("Declined");
            holder.arriveCheckBox.setVisibility(View.GONE);
            holder.quoteImageView.setVisibility(View.GONE);
        }
        else {
            holder.acceptImageView.setVisibility(View.VISIBLE);
            holder.cancelImageView.setVisibility(View.VISIBLE);
            holder.acceptBtn.setVisibility(View.VISIBLE);
            holder.rejectBtn.setVisibility(View.VISIBLE);
            holder.statusTV.setVisibility(View.GONE);
            holder.arriveCheckBox.setVisibility(View.GONE);
            holder.quoteImageView.setVisibility(View.GONE);
        }



        holder.arriveCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens VisitPlanMapDialog with the whole PlanModel as the "OBJ" extra. NEW_TASK
                // lets startActivity work even when the context is not an Activity.
                Intent intent = new Intent(mContext, VisitPlanMapDialog.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Unchecked right after the launch, so the box never stays ticked on this row or
                // on a recycled one.
                holder.arriveCheckBox.setChecked(false);
            }
        });
        // Only an empty string gets the placeholder text here; any other value, including "null",
        // is shown as it is.
        if (model.visit_title.equals("")){
            holder.meetingTitleTV.setText("Meeting Title");
        }
        else {
            holder.meetingTitleTV.setText(mList.get(position).visit_title);
        }
        String doctor_name = model.doctor_name;
        // Falls back to loctext when doctor_name is empty or the text "null". Either value is
        // wrapped in spaced parentheses, so doctor_name "X" is shown as "( X )".
        if (doctor_name.equals("") || doctor_name.equals("null")){
            holder.doctorNameTV.setText("( "+mList.get(position).loctext+" )");
        }else {
            holder.doctorNameTV.setText("( "+mList.get(position).doctor_name+" )");
        }
        if (model.visit_sdt.equals("")){
            holder.dateTimeTV.setText("Date & Time");
        }else {
            holder.dateTimeTV.setText(mList.get(position).visit_sdt);
        }
        holder.cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cancel icon and the reject button behave the same way: each copies this
                // row's id and creator name into the shared fields and then asks for confirmation.
                visit_id = mList.get(position).visit_id;
                visit_name = mList.get(position).Visit_creater_name;
                showRejectDialog();
            }
        });

        holder.rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_id = mList.get(position).visit_id;
                visit_name = mList.get(position).Visit_creater_name;
                showRejectDialog();
            }
        });

        holder.acceptImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept icon and the accept button both load the shared fields from this row
                // before opening the accept confirmation.
                visit_id = mList.get(position).visit_id;
                visit_name = mList.get(position).Visit_creater_name;
                showAcceptDialog();
            }
        });

        holder.acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visit_id = mList.get(position).visit_id;
                visit_name = mList.get(position).Visit_creater_name;
                showAcceptDialog();
            }
        });
        holder.locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears if either coordinate is empty or the text "null"; otherwise the
                // map opens with both values as strings.
                if (mList.get(position).loc_Latitude.equals("") || mList.get(position).loc_Latitude.equals("null")
                        || mList.get(position).loc_Longitude.equals("") || mList.get(position).loc_Longitude.equals("null")){
                    Utilss.showErrorToast("Location not available");
                }else {
                    Intent intent = new Intent(mContext, VisitPlanMapActivity.class);
                    intent.putExtra("Lat", mList.get(position).loc_Latitude);
                    intent.putExtra("Lng", mList.get(position).loc_Longitude);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

            }
        });
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail area and the eye icon both open VisitPlanDetailActivity with the full
                // PlanModel under "OBJ". putExtra accepts an object only when it is Serializable
                // or Parcelable, so PlanModel must be one of these.
                Intent intent = new Intent(mContext, VisitPlanDetailActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.eyeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, VisitPlanDetailActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.quoteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also overwrites the shared visit_id and visit_name, plus visit_title, then
                // passes all three as extras. This launch sets no NEW_TASK flag, so mContext must
                // be an Activity for startActivity to succeed.
                visit_id = mList.get(position).visit_id;
                visit_name = mList.get(position).Visit_creater_name;
                visit_title = mList.get(position).visit_title;
                Intent intent = new Intent(mContext, VisitMomDialogActivity.class);
                intent.putExtra("visit_id",visit_id);
                intent.putExtra("visit_name",visit_name);
                intent.putExtra("visit_title",visit_title);
                mContext.startActivity(intent);
            }
        });
    }




    /**
     * Sends ACCEPT_VISIT with the device's local time. "HH" is the 0-23 hour, so half past
     * midnight is sent as "00:30:00". The time and the date come from two separate
     * Date objects.
     */
    private void acceptVisit() {
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String time = timeFormat.format(new Date()).toString();
        SimpleDateFormat forment12 = new SimpleDateFormat("yyyy-MM-dd");
        String date = forment12.format(new Date()).toString();
        // Joined with a single space, which gives the form "yyyy-MM-dd HH:mm:ss".
        String datetime = date+" "+time;
        dialog.show();
        Map<String, String> mAccRejMap = new HashMap<String, String>();
        mAccRejMap.put("process", "ACCEPT_VISIT");
        mAccRejMap.put("userid", userId);
        mAccRejMap.put("visit_id", visit_id);
        mAccRejMap.put("mem_id", mem_id);
        mAccRejMap.put("plattype", Constant.plattype);
        mAccRejMap.put("whichapp", Constant.whichapp);
        mAccRejMap.put("org_id", org_id);
        mAccRejMap.put("datetime", datetime);
        // The adapter passes itself as the listener together with request code "1", and onSuccess
        // uses that code to pick the accept branch. The cast requires mContext to be an Activity.
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, mAccRejMap, userToken);
    }

    /**
     * Builds the same request as acceptVisit, with process DECLINE_VISIT and request code "2"
     * instead. The datetime is built the same way.
     */
    private void rejectVisit() {
        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        String time = timeFormat.format(new Date()).toString();
        SimpleDateFormat forment12 = new SimpleDateFormat("yyyy-MM-dd");
        String date = forment12.format(new Date()).toString();
        String datetime = date+" "+time;

        dialog.show();
        Map<String, String> mAccRejMap = new HashMap<String, String>();
        mAccRejMap.put("process", "DECLINE_VISIT");
        mAccRejMap.put("userid", userId);
        mAccRejMap.put("visit_id", visit_id);
        mAccRejMap.put("mem_id", mem_id);
        mAccRejMap.put("plattype", Constant.plattype);
        mAccRejMap.put("whichapp", Constant.whichapp);
        mAccRejMap.put("org_id", org_id);
        mAccRejMap.put("datetime", datetime);

        new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, mAccRejMap, userToken);
    }
    /**
     * Reuses the shared confirmation layout, hiding the accept animation and showing the decline
     * one, with visit_name as the subject. It must run after a row click has set visit_id and
     * visit_name.
     */
    private void showRejectDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_visit_conf_bottom_sheet, null, false);
        GifImageView acceptImageView = sheetView.findViewById(R.id.acceptImageView);
        GifImageView declineImageView = sheetView.findViewById(R.id.declineImageView);
        acceptImageView.setVisibility(View.GONE);
        declineImageView.setVisibility(View.VISIBLE);
        TextView textReject = sheetView.findViewById(R.id.textReject);
        TextView textList = sheetView.findViewById(R.id.contact_UserName);
        TextView texttextlist = sheetView.findViewById(R.id.texttextlist);

        textReject.setVisibility(View.VISIBLE);
        textList.setVisibility(View.VISIBLE);
        texttextlist.setVisibility(View.GONE);
        textReject.setText("Are you sure to decline?");
        textList.setText(visit_name);
        texttextlist.setText("");
        // settingBtn is the confirming action; okBtn below only closes the sheet.
        Button btnReady = (Button) sheetView.findViewById(R.id.settingBtn);
        btnReady.setVisibility(View.VISIBLE);
        btnReady.setText("Decline");
        btnReady.setBackgroundResource(R.drawable.rounded_red_shape);
        btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so it is gone whichever path follows. With a
                // connection the server call runs; without one the decline is recorded in the
                // local database instead.
                bottomSheetDialog.dismiss();
                if (Utilss.IsInternetAvailable(mContext)){
                    rejectVisit();
                }
                else {
                    // Offline: store the decline locally
                    String v_id = visit_id;
                    String mem_id1 = mem_id;
                    // Last stored coordinates from preferences, or empty strings if none were ever
                    // saved.
                    String latt = PrefsManager.read("lat", "");
                    String lngg = PrefsManager.read("lng", "");

                    DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = timeFormat.format(new Date()).toString();
                    SimpleDateFormat forment = new SimpleDateFormat("yyyy-MM-dd");
                    String date = forment.format(new Date()).toString();
                    Boolean isInsert = false;
                    // Only a true result from the insert sets the visit's status to "2" and
                    // reopens the plan list. On false, the sheet is already closed and nothing
                    // else happens.
                    isInsert = db.addVisitMeetingReject(v_id, mem_id1, latt, lngg, date, time);
                    if (isInsert){
                        db.updateVisitStatusByVisitId(visit_id,"2");
                        // Started without flags, so the list opens on top of the current screen
                        // instead of clearing the task the way the online success path does.
                        Intent intent = new Intent(mContext,VisitPlanListActivity.class);
                        mContext.startActivity(intent);
                    }
                }

            }
        });

        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(sheetView);

        // The sheet cannot be closed by the back key or an outside touch, so it closes only
        // through its two buttons.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }

    /**
     * Mirrors showRejectDialog with the accept animation, the green button and the accept calls.
     * Offline, it records the acceptance and sets status "1", the value that onBindViewHolder
     * treats as accepted.
     */
    private void showAcceptDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_visit_conf_bottom_sheet, null, false);
        GifImageView acceptImageView = sheetView.findViewById(R.id.acceptImageView);
        GifImageView declineImageView = sheetView.findViewById(R.id.declineImageView);
        acceptImageView.setVisibility(View.VISIBLE);
        declineImageView.setVisibility(View.GONE);
        TextView textReject = sheetView.findViewById(R.id.textReject);
        TextView textList = sheetView.findViewById(R.id.contact_UserName);
        TextView texttextlist = sheetView.findViewById(R.id.texttextlist);

        textReject.setVisibility(View.VISIBLE);
        textList.setVisibility(View.VISIBLE);
        texttextlist.setVisibility(View.GONE);
        textReject.setText("Are you sure to accept?");
        textList.setText(visit_name);
        texttextlist.setText("");
        Button btnReady = (Button) sheetView.findViewById(R.id.settingBtn);
        btnReady.setVisibility(View.VISIBLE);
        btnReady.setText("Accept");
        btnReady.setBackgroundResource(R.drawable.rounded_green_shape);
        btnReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                if (Utilss.IsInternetAvailable(mContext)){
                    acceptVisit();
                }else {
                    // Offline: store the acceptance locally
                    String v_id = visit_id;
                    String mem_id1 = mem_id;
                    String lat = PrefsManager.read("lat", "");
                    String lng = PrefsManager.read("lng", "");

                    DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = timeFormat.format(new Date()).toString();
                    SimpleDateFormat forment = new SimpleDateFormat("yyyy-MM-dd");
                    String date = forment.format(new Date()).toString();
                    Boolean isInsert = false;
                    // Same rule as the decline path: the status update and the list reopen happen
                    // only when the insert returns true.
                    isInsert = db.addVisitMeetingAccept(v_id, mem_id1, lat, lng, date, time);
                    if (isInsert){
                        db.updateVisisByVisitId(visit_id,"1");
                        Intent intent = new Intent(mContext,VisitPlanListActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            }
        });

        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Built once, on the first call, from the mList of that moment; every later call returns
        // the same instance.
        if (filter == null) {
            filter = new PlanCustomFilter(mList, PlanRecViewAdapter.this);
        }
        return filter;
    }

    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        Log.e("PlanRecRes",response.toString());
        dialog.dismiss();
        // Code "1" is the accept response and code "2" the decline response, and both read
        // "rescode" and "message" in the same way. A rescode of "1" shows the message and restarts
        // VisitPlanListActivity with NEW_TASK and CLEAR_TASK, which drops the back stack, then
        // finishes the host Activity. Any other rescode shows the message in an error dialog. A
        // missing key throws JSONException, which is only printed, so no message appears at all.
        if (requestCode.equals("1")){

            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {

                    String success = response.getString("message");
                    Utilss.showSuccessToast(success);
                    Intent intent = new Intent(mContext, VisitPlanListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();

                } else {
                    String errormsg = response.getString("message");
                    Utilss.showErrorDialog(mContext,errormsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A separate if rather than else-if; since requestCode cannot equal both "1" and "2", at
        // most one branch runs.
        if (requestCode.equals("2")){

            try {

                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {

                    String success = response.getString("message");
                    Utilss.showSuccessToast(success);
                    Intent intent = new Intent(mContext, VisitPlanListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();

                } else {
                    String errormsg = response.getString("message");
                    Utilss.showErrorDialog(mContext,errormsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String requestCode) {
        // Shows the failure text as an error dialog and closes the spinner. The shared visit
        // fields keep their values.
        String errormsg = response.toString();
        Utilss.showErrorDialog(mContext,errormsg);
        dialog.dismiss();
    }

    /**
     * Looks up each row view by id once per holder, so onBindViewHolder can set them without
     * searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView meetingTitleTV;
        TextView dateTimeTV;
        TextView doctorNameTV;
        TextView statusTV;

        Button acceptBtn;
        Button rejectBtn;

        CheckBox arriveCheckBox;

        ImageView acceptImageView;
        ImageView cancelImageView;
        ImageView eyeImageView;
        ImageView locationImageView;
        ImageView quoteImageView;

        LinearLayout detail;
        public ViewHolder(View itemView) {
            super(itemView);
            meetingTitleTV = itemView.findViewById(R.id.meetingTitleTV);
            doctorNameTV = itemView.findViewById(R.id.doctorNameTV);
            dateTimeTV = itemView.findViewById(R.id.dateTimeTV);
            statusTV = itemView.findViewById(R.id.statusTV);
            eyeImageView = itemView.findViewById(R.id.eyeImageView);
            locationImageView = itemView.findViewById(R.id.locationImageView);
            quoteImageView = itemView.findViewById(R.id.quoteImageView);

            acceptBtn = itemView.findViewById(R.id.acceptBtn);
            rejectBtn = itemView.findViewById(R.id.rejectBtn);

            arriveCheckBox = itemView.findViewById(R.id.arriveCheckBox);

            acceptImageView = itemView.findViewById(R.id.acceptImageView);
            cancelImageView = itemView.findViewById(R.id.cancelImageView);

            detail = itemView.findViewById(R.id.detail);
            itemView.setTag(itemView);
        }
    }
}
