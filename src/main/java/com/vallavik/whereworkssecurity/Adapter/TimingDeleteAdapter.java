/*
 * Lists a doctor's practice timings in a ListView, each row showing loc_text with a delete icon
 * that opens a Yes/No confirmation. On Yes with a network connection, the timing is deleted
 * through a DELETE_DOCTOR_TIMINGS request whose reply arrives in onSuccess or onFailure. Without a
 * connection it is deleted from the local DataBaseHelper and its id is recorded in a
 * deleted-timings table. Both successful paths remove the row, set the Timing_Deleted preference
 * to True, relaunch EditDoctorActivity and finish the current activity, so the context must be an
 * Activity. itemPosition carries the row index from the click to the asynchronous reply.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.Doctor.EditDoctorActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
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

public class TimingDeleteAdapter extends BaseAdapter implements ResponseListner {
    Context context;
    DataBaseHelper db;
    ArrayList<PracticeTimingModel> itemModelList;
    String userToken, userId, org_id;
    /**
     * Shared by every row and created only once in getView; it is shown while the delete request
     * runs and is closed in both callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Set just before a delete starts and read when it succeeds; because there is one field, only
     * the latest pending delete is tracked.
     */
    int itemPosition;
    String id;

    public TimingDeleteAdapter(Context c, ArrayList<PracticeTimingModel> timingModels) {

        context = c;
        itemModelList = timingModels;
        this.id = id;
    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when an item is removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return itemModelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Runs for every row. The dialog is created once. The database helper and credentials are
        // rebuilt each time, so the fields hold whatever the last row set. convertView is ignored
        // and a new row is inflated on every call.
        if (dialog == null) {
            dialog = new ProgressDialog(context, R.style.MyTheme2);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        }
        db = new DataBaseHelper(context);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        org_id = PrefsManager.read("orgid", "");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        // Inflated with a null parent, so the XML root's layout params are not generated against
        // the ListView.
        rowView = inflater.inflate(R.layout.location_selection_layout, null, true);

        // Locate views in location_selection_layout.xml
        TextView location;
        ImageView delete;

        location = (TextView) rowView.findViewById(R.id.text);

        delete = (ImageView) rowView.findViewById(R.id.delete);

        final PracticeTimingModel m = itemModelList.get(position);

        location.setText(m.loc_text);

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LayoutInflater inflater = LayoutInflater.from(context);
                final View view1 = inflater.inflate(R.layout.confirmation, null);
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                builder.setView(view1);

                // This local AlertDialog shadows the ProgressDialog field, so the dismiss calls
                // inside this listener close the confirmation, not the progress spinner.
                final android.support.v7.app.AlertDialog dialog = builder.create();

                TextView textView = (TextView) view1.findViewById(R.id.dialogTextView);
                textView.setText("Are you sure you want to delete this location?");

                TextView title = (TextView) view1.findViewById(R.id.titleTextView);
                title.setText("Delete");

                final Button yes = (Button) view1.findViewById(R.id.yesBtn);
                yes.setText("Yes");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before either path runs because the online path removes the row
                        // only later, in onSuccess.
                        itemPosition = position;
                        if (Utilss.IsInternetAvailable(context)) {

                            // Uses the userId and userToken fields that getView filled in, which
                            // are set because a row exists for this click.
                            deleteTiming(m.timing_id);

                        } else {

                            // If the local delete returns false, nothing is removed and only the
                            // confirmation closes.
                            if (db.deleteDoctorTiming(m.timing_id)) {

                                Toasty.success(context, "Doctor timing deleted", Toast.LENGTH_SHORT).show();
                                // After recording the id, the row removal, flag and relaunch match
                                // the online success path in onSuccess.
                                db.addDeletedTimingTable(m.timing_id);
                                itemModelList.remove(itemPosition);
                                TimingDeleteAdapter.this.notifyDataSetChanged();

                                PrefsManager.write("Timing_Deleted","True");

                                Intent intent = new Intent(context, EditDoctorActivity.class);
                                // NO_HISTORY keeps the relaunched EditDoctorActivity out of the
                                // back stack once the user leaves it; finish then closes the
                                // current activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            }
                        }
                        dialog.dismiss();
                    }
                });

                Button no = (Button) view1.findViewById(R.id.noBtn);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        return rowView;
    }

    /**
     * Sends the delete under request id "1", which onSuccess checks; the token goes to
     * NetworkManager separately from the form fields.
     */
    void deleteTiming(String timign_id) {

        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "DELETE_DOCTOR_TIMINGS");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("timing_id", timign_id);
        new NetworkManager((Activity) context, this, "1", Constant.HomeUrl, map, userToken);

    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        dialog.dismiss();
        Log.e("DoctorFragment", response.toString());

        // Only request id "1" is handled; other ids are ignored once the dialog has closed.
        if (requestId.equals("1")) {

            try {
                // A rescode of "1" means success; any other value shows the server's message in an
                // error dialog and the row stays. A missing rescode or message key throws
                // JSONException, which is only logged.
                if (response.getString("rescode").equals("1")) {

                    String message = response.getString("message");

                    Toasty.success(context, message + " ", Toast.LENGTH_SHORT).show();


                    // Relies on itemPosition still pointing at the row the user confirmed.
                    itemModelList.remove(itemPosition);
                    TimingDeleteAdapter.this.notifyDataSetChanged();

                    PrefsManager.write("Timing_Deleted","True");

                    Intent intent = new Intent(context, EditDoctorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    ((Activity) context).finish();


                } else {

                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(context, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String requestId) {
        dialog.dismiss();
        Utilss.showErrorDialog(context, error);
    }
}
