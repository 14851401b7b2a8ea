/*
 * Backs a list of locations belonging to the doctor whose id is stored under Edit_Doctor_id, with
 * a delete icon on each row behind a yes/no confirmation. Online, the location is deleted from the
 * doctor with request tag "1", and a PRIVATE location is also deleted globally with tag "2". Only
 * a successful tag "1" reply removes the row, sets Location_Deleted and restarts
 * EditDoctorActivity. Offline, the location is deleted from the local database, the deletion is
 * recorded for later, and the same flag and restart follow. The shared itemPosition field links
 * the tapped row to the callback that removes it.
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
import com.vallavik.whereworkssecurity.Fragments.EditDoctorFragment;
import com.vallavik.whereworkssecurity.Model.LocationModel;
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

/**
 * Serves as both the ListView adapter and the ResponseListner for its own delete requests.
 */
public class LocationDeleteAdapter extends BaseAdapter implements ResponseListner {
    ArrayList<LocationModel> itemModelList;
    View newView;
    Context context;
    String id;
    private ProgressDialog dialog;
    String userId,userToken,org_id;
    DataBaseHelper db;
    Class<EditDoctorFragment> my;
    /**
     * Set when Yes is pressed and read by onSuccess or the offline branch to know which row to
     * remove.
     */
    int itemPosition;


    /**
     * The list is used directly rather than copied, so removals here change the caller's list too.
     */
    public LocationDeleteAdapter(Context context, ArrayList<LocationModel> itemModelList,Class<EditDoctorFragment> my) {
        this.context = context;
        this.itemModelList = itemModelList;
        this.id = id;
        this.my = my;
    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Each call inflates a fresh row without reusing convertView. The shared progress dialog is
        // created once. Each call also replaces the credentials and the database helper, so
        // requests use values read by the latest getView.
        newView = null;
        if (dialog == null) {
            dialog = new ProgressDialog(context, R.style.MyTheme2);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        }
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        org_id = PrefsManager.read("orgid","");

        db = new DataBaseHelper(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the row's root layout parameters are not applied by the inflater.
        final View v = inflater.inflate(R.layout.location_selection_layout, null);
        TextView text = v.findViewById(R.id.text);
        ImageView delete = v.findViewById(R.id.delete);
        final LocationModel locationModel = itemModelList.get(position);
        text.setText(locationModel.loctext);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new confirmation dialog on each tap from the shared confirmation
                // layout, with the title and button text set here.
                View dialogView = LayoutInflater.from(context).inflate(R.layout.confirmation, null, false);
                AlertDialog.Builder dbuilder = new AlertDialog.Builder(context);
                dbuilder.setView(dialogView);
                final AlertDialog dialog123 = dbuilder.create();
                TextView dialogTextView = dialogView.findViewById(R.id.dialogTextView);
                dialogTextView.setText("Are you sure you want to delete this location?");

                TextView titleTextView = dialogView.findViewById(R.id.titleTextView);
                titleTextView.setText("Delete");

                Button positiveBtn = dialogView.findViewById(R.id.yesBtn);
                positiveBtn.setText("Yes");
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before any request is sent, so a later tap on another row would
                        // redirect which row onSuccess removes.
                        itemPosition = position;
                        boolean aa = Utilss.IsInternetAvailable(context);
                        if (aa){
                            // PRIVATE locations send two requests. Both show the same spinner, and
                            // only the tag "1" reply changes the list.
                            if (locationModel.loctype.equals("PRIVATE")){
                                deleteDoctorLocation(locationModel.loc_id);
                                deleteGlobalLocation(locationModel.loc_id);
                            }else {
                                deleteDoctorLocation(locationModel.loc_id);
                            }

                        }else {
                            // Offline: delete locally and remember the deletion for a later sync
                            boolean value = db.deleteDoctorLocations(PrefsManager.read("Edit_Doctor_id",""),locationModel.loc_id);

                            // If the local delete returns false, nothing else happens apart from
                            // closing the dialog.
                            if (value){
                                itemModelList.remove(itemPosition);
                                notifyDataSetChanged();

                                // Records the deleted location's type, doctor id and location id
                                // in a separate table, so the removal can be sent later.
                                LocationModel model = new LocationModel();
                                model.loctype = locationModel.loctype;
                                model.doc_id = PrefsManager.read("Edit_Doctor_id","");
                                model.loc_id = locationModel.loc_id;
                                db.addDeletedLocation(model);
                                Toasty.success(context,"Location deleted",Toast.LENGTH_SHORT).show();
                                // Written as the string "True" in both the online and offline
                                // success paths.
                                PrefsManager.write("Location_Deleted","True");
                                Intent intent = new Intent(context, EditDoctorActivity.class);
                                // These flags clear the task, so EditDoctorActivity starts as the
                                // new root and reloads its data.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                ((Activity)context).finish();
                            }
                        }
                        // Closes the confirmation in every branch, including when the local delete
                        // fails.
                        dialog123.dismiss();
                    }
                });

                Button negativeBtn = dialogView.findViewById(R.id.noBtn);
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog123.dismiss();
                    }
                });
                dialog123.show();

            }
        });

        return v;
    }
    /**
     * The doctor id is read from preferences at call time. Tag "1" marks the only reply that
     * onSuccess acts on.
     */
    void deleteDoctorLocation(String loc_id) {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DOC_PROC_DELETE_LOC");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", org_id);
        params.put("doctor_id", PrefsManager.read("Edit_Doctor_id",""));
        params.put("loc_id", loc_id);

        NetworkManager request = new NetworkManager((Activity) context, this, "1", Constant.HomeUrl, params,userToken);
    }
    /**
     * Sends only userid and loc_id with tag "2". onSuccess closes the spinner on that reply but
     * otherwise ignores it.
     */
    void deleteGlobalLocation(String loc_id) {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LOC_PROC_DELETE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("loc_id", loc_id);

        NetworkManager request = new NetworkManager((Activity) context, this, "2", Constant.HomeUrl, params,userToken);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requesttype) {
        // Closes the spinner for either tag, so a tag "2" reply can hide it while tag "1" is still
        // pending.
        dialog.dismiss();
        Log.e("DoctorFragment", jsonObject.toString());
        if (requesttype.equals("1")) {
            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    // Removes the row saved when Yes was pressed, toasts the server message, and
                    // then restarts EditDoctorActivity as the offline path does.
                    itemModelList.remove(itemPosition);
                    notifyDataSetChanged();
                    String message = jsonObject.getString("message");
                    Toast.makeText(context, message+" ", Toast.LENGTH_SHORT).show();

                    PrefsManager.write("Location_Deleted","True");
                    Intent intent = new Intent(context, EditDoctorActivity.class);
                    context.startActivity(intent);
                    ((Activity)context).finish();

                } else {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    // A non-"1" rescode leaves the list unchanged and shows the server message.
                    Utilss.showErrorDialog(context, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                // A reply missing rescode or message is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String messgae, String requesttype) {
        // Any failure, for either tag, closes the spinner and shows the message, and the list is
        // left as it was.
        dialog.dismiss();

        Utilss.showErrorDialog(context,messgae);

    }

    private void showConfirmationDialog(String title, String messg) {
    }
}
