/*
 * Shows the attendees of a plan, each row with the attendee's full name, a checkbox reflecting
 * whether attendees_mem_type is "1", and a delete icon. Confirming a delete stores the row index
 * and sends a DELETE_AGENDA request with the attendee id and member type. When the reply has a
 * rescode of "1", that row is removed and the server message is toasted. Credentials and the
 * progress dialog are loaded when view holders are created, so a request can only be sent after at
 * least one row exists.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAttendeeRecViewAdapter extends RecyclerView.Adapter<UpdateAttendeeRecViewAdapter.ViewHolder> implements ResponseListner {

    public ArrayList<PlanDetailModel> mList;
    private Context mContext;
    private ProgressDialog dialog;
    /**
     * Filled from PrefsManager in onCreateViewHolder and re-read each time a new holder is
     * created.
     */
    String token,userid,orgid;
    /**
     * Index of the row whose delete was last confirmed; onSuccess removes exactly this index.
     */
    int itemPosition;

    public UpdateAttendeeRecViewAdapter( Context mContext, ArrayList<PlanDetailModel> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendees_single_layout, parent, false);
        // Creating the dialog here means each new holder replaces the shared field; deleteAgenda
        // and the callbacks use whichever dialog was created last.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final PlanDetailModel agendaModel = mList.get(position);
        holder.attendeesName.setText(agendaModel.attendees_sub_fullname);

        // Both branches set the checkbox because recycled holders keep the previous row's state;
        // attendees_mem_type must be non-null or equals throws.
        if(agendaModel.attendees_mem_type.equals("1")) {

            holder.teamLeadCB.setChecked(true);

        }else{
            holder.teamLeadCB.setChecked(false);
        }

        holder.delete_attendee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                final View view = inflater.inflate(R.layout.confirmation, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(view);

                // This AlertDialog shadows the ProgressDialog field inside the listener, so
                // dialog.dismiss below closes the confirmation.
                final AlertDialog dialog = builder.create();

                TextView textView = (TextView) view.findViewById(R.id.dialogTextView);
                textView.setText("Are you sure you want to delete this agenda?");

                TextView title = (TextView) view.findViewById(R.id.titleTextView);
                title.setText("Delete");

                final Button yes = (Button) view.findViewById(R.id.yesBtn);
                yes.setText("Yes");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time; it is read back in onSuccess
                        // after the network reply.
                        itemPosition = position;
                        deleteAgenda(agendaModel.attendees_id,agendaModel.attendees_mem_type);
                        dialog.dismiss();
                    }
                });

                Button no = (Button) view.findViewById(R.id.noBtn);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; all click handling lives in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox teamLeadCB;
        TextView attendeesName;
        ImageView delete_attendee;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            attendeesName = itemView.findViewById(R.id.attendeesName);
            teamLeadCB = itemView.findViewById(R.id.teamLeadCB);
            delete_attendee = itemView.findViewById(R.id.delete_attendee);
            itemView.setTag(itemView);
        }

    }

    /**
     * Posts under request id "1", with the token passed to NetworkManager apart from the form map;
     * relies on dialog, userid and token having been set in onCreateViewHolder.
     */
    void deleteAgenda(String attend_id,String mem_type) {

        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "DELETE_AGENDA");
        map.put("userid",userid);
        map.put("plattype", Constant.plattype);
        map.put("attend_id",attend_id);
        map.put("mem_type",mem_type);
        new NetworkManager((Activity)mContext, this, "1", Constant.HomeUrl, map, token);

    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        dialog.dismiss();
        Log.e("AgendaDelete", response.toString());

        if (requestId.equals("1")) {

            try {
                // On rescode "1" the row is removed before the toast; any other code shows the
                // server message in an error dialog. Missing keys throw JSONException, which is
                // only logged after the dialog closes.
                if (response.getString("rescode").equals("1")) {

                    // notifyDataSetChanged redraws every row, so the remaining rows rebind with
                    // their new positions.
                    mList.remove(itemPosition);
                    UpdateAttendeeRecViewAdapter.this.notifyDataSetChanged();

                    String message = response.getString("message");

                    Toast.makeText(mContext, message + " ", Toast.LENGTH_SHORT).show();
                } else {

                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String error, String requestId) {
        // The progress dialog is not cancelable, so it has to be closed here
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
