/*
 * Lists a visit's agenda items in a RecyclerView, each row showing the title and a delete icon.
 * Deleting asks for confirmation, stores the row's position in itemPosition and posts a
 * DELETE_AGENDA request; onSuccess then removes that position from mList and redraws the list. The
 * adapter is its own network listener and tells replies apart by tag: "1" delete, "2" update, "3"
 * visit details. The progress dialog, token and ids that every request method uses are set in
 * onCreateViewHolder, so it must have run before any request is sent.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AgendaRecViewAdapter extends RecyclerView.Adapter<AgendaRecViewAdapter.ViewHolder> implements ResponseListner {

    private Context mContext;
    public ArrayList<PlanDetailModel> mList;

    ArrayList<AllPeopleModel> ItemModelList;

    public AgendaRecViewAdapter(Context context, ArrayList<PlanDetailModel> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public AgendaRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.agenda_single_layout_in_adding, parent, false);

        // Recreated for every new holder and stored in the one shared field, so requests show the
        // dialog from the latest holder creation.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Token and ids are reread from preferences whenever a holder is created.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid","");

        AgendaRecViewAdapter.ViewHolder viewHolder = new AgendaRecViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaRecViewAdapter.ViewHolder viewHolder, final int i) {

        final PlanDetailModel model = mList.get(i);

        viewHolder.agendaTitle.setText(model.agenda_title);

        // Delete Agenda
        viewHolder.delete_agenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new confirmation dialog; its handlers capture this bind's
                // model and position i.
                final View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.confirmation, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(dialogLayout);
                final AlertDialog alertDialog = builder.create();

                TextView dialogTXT = dialogLayout.findViewById(R.id.dialogTextView);
                dialogTXT.setText("Are you sure you want to delete this agenda?");

                TextView titleTextView = dialogLayout.findViewById(R.id.titleTextView);
                titleTextView.setText("Delete");

                Button yes = dialogLayout.findViewById(R.id.yesBtn);
                yes.setText("Yes");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is stored before the request so that onSuccess knows which
                        // row to remove; the field holds one value, the latest confirmed delete.
                        itemPosition = i;
                        // Sends the agenda's own id as visit_agenda_id, along with its visit id.
                        deleteAgenda(model.agenda_visit_id, model.visit_id);

                        alertDialog.dismiss();
                    }
                });
                // No only closes the dialog; nothing is sent.
                Button no = dialogLayout.findViewById(R.id.noBtn);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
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
     * View holder class for each of the item in the RecycleView
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView agendaTitle;
        ImageView edit_agenda, delete_agenda;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            agendaTitle = itemView.findViewById(R.id.agendaTitle);
            edit_agenda = itemView.findViewById(R.id.edit_agenda);
            delete_agenda = itemView.findViewById(R.id.delete_agenda);
            itemView.setTag(itemView);
        }
    }



    /**
     * Position of the row awaiting deletion, written by the Yes handler and read by onSuccess for
     * tag "1".
     */
    int itemPosition;
    private ProgressDialog dialog;
    String token, userid, orgid;
    /**
     * Read by updateAgenda and sent as agenda_title and mem_id.
     */
    String agenda_title, mem_id;

    /**
     * Shows the progress dialog and posts the DELETE_AGENDA process under tag "1"; mContext is
     * cast to Activity, so the adapter must be built with an Activity context.
     */
    void deleteAgenda(String agenda_visit_id, String visit_id) {
        dialog.show();
        Map<String, String> params = new HashMap<>();

        params.put("process", "DELETE_AGENDA");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("visit_agenda_id", agenda_visit_id);
        params.put("visit_id", visit_id);

        NetworkManager networkManager = new NetworkManager((Activity)mContext, this, "1", Constant.HomeUrl, params, token);
    }

    // Update Agenda
    void updateAgenda(String visit_agenda_id, String visit_id) {
        // Posts UPDATE_AGENDA under tag "2"; the new title and member come from the agenda_title
        // and mem_id fields, not from parameters.
        dialog.show();
        Map<String, String> params = new HashMap<>();

        params.put("process", "UPDATE_AGENDA");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("visit_agenda_id", visit_agenda_id);
        params.put("visit_id", visit_id);
        params.put("agenda_title", agenda_title);
        params.put("mem_id", mem_id);

        NetworkManager networkManager = new NetworkManager((Activity)mContext, this, "2", Constant.HomeUrl, params, token);
    }

    /**
     * Posts GET_VISIT_DETAILS_BY_ID under tag "3" for the visit id saved in the
     * "visit_id_after_adding" preference; onSuccess has no branch for "3", so that reply only
     * closes the dialog.
     */
    void getAgenda() {
        dialog.show();
        Map<String, String> params = new HashMap<>();

        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("visit_id", PrefsManager.read("visit_id_after_adding", ""));

        NetworkManager networkManager = new NetworkManager((Activity)mContext, this, "3", Constant.HomeUrl, params, token);
    }

    @Override
    public void onSuccess(JSONObject response, String str) {

        // Dismissed first, so every reply closes the dialog whatever its tag; the dismiss calls
        // inside the branches repeat this.
        dialog.dismiss();

        Log.e("AgendaDelete", response.toString());

        if (str.equals("1")) {
            try {
                // On rescode "1" the stored row is removed, the whole list is redrawn and the
                // server message is toasted. Any other code keeps the row and shows the message in
                // an error dialog.
                if(response.getString("rescode").equals("1")) {

                    mList.remove(itemPosition);
                    notifyDataSetChanged();

                    String msg = response.getString("message");
                    Toasty.success(mContext, msg + " ", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    String msg = response.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();

            }
        } else if (str.equals("2")) {
            try {
                // A successful update only toasts; the row's title on screen is not changed here.
                if(response.getString("rescode").equals("1")) {

                    dialog.dismiss();

                    String msg = response.getString("message");
                    Toasty.success(mContext, msg + " ", Toast.LENGTH_SHORT).show();

                } else {
                    dialog.dismiss();
                    String msg = response.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onFailure(String str, String str2) {
        // A failure only closes the dialog: no message is shown, and a row chosen for deletion
        // stays in the list.
        dialog.dismiss();
    }
}
