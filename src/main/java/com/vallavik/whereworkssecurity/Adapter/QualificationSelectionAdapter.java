/*
 * Lists a doctor's qualification titles and removes entries when they are tapped. A tap on the
 * title text only drops the entry from the in-memory list. A tap elsewhere on the row deletes the
 * qualification, but only when the "Doctor_previous" or "Edit_Doctor_Enabled" preference is
 * "True". When online, the deletion goes to the server as request "3" behind a progress dialog,
 * and onSuccess then removes the entry from the list and the local database. When offline, it is
 * deleted from the local database, recorded through addDeletedQualifications and removed from the
 * list at once. The tap handlers and the response callback share the selected position and the
 * qualification id through fields.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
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

public class QualificationSelectionAdapter extends BaseAdapter implements ResponseListner {

    Context mContext;
    DataBaseHelper db;
    /**
     * selectedPosition and itemPosition are written by the tap handlers and read back in
     * onSuccess, so they describe the last tapped row. A second tap before a response arrives
     * replaces them.
     */
    int selectedPosition;
    /**
     * doc is the doctor id from the constructor; the other three are refreshed from preferences on
     * each getView call and are sent with delete requests.
     */
    String doc, org_id,userId,userToken;
    private ProgressDialog dialog;
    ArrayList<DoctorQualificationModel> itemModelList;
    String itemPosition;

    public QualificationSelectionAdapter(Context context, ArrayList<DoctorQualificationModel> itemModelList, String doctor) {
        this.mContext = context;
        this.itemModelList = itemModelList;
        this.doc = doctor;

    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return itemModelList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The dialog is built once; the database helper and stored credentials are rebuilt on
        // every getView call, and later requests use the values from the latest call.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext, R.style.MyTheme2);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        }

        db = new DataBaseHelper(mContext);
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        org_id = PrefsManager.read("orgid","");

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row with no parent on every call; convertView is not reused.
        View gridView = inflater.inflate(R.layout.customlayout, null);

        final TextView text = (TextView) gridView.findViewById(R.id.text);
        text.setText(itemModelList.get(position).qualification_title);

        // Receives taps on the row outside the title, because the title's own click listener takes
        // the taps that land on it.
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemPosition = itemModelList.get(position).qualification_id;
                selectedPosition = position;
                // Existing doctors: delete on the server when online, otherwise locally and queue the deletion
                if (PrefsManager.read("Doctor_previous", "").equals("True") || PrefsManager.read("Edit_Doctor_Enabled", "").equals("True")) {
                    // If neither preference reads "True", a row tap changes nothing.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        deleteQualification(itemPosition);
                    }else {
                        // Offline path: the local row is deleted and the deletion recorded before
                        // the entry leaves the list. For example, tapping index 1 of three rows
                        // leaves two, and the redraw renumbers them 0 and 1.
                        db.deleteDoctorQualification(doc, itemPosition);
                        db.addDeletedQualifications(doc, itemPosition);
                        itemModelList.remove(selectedPosition);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the entry from the list only; no database or server call is made,
                // whatever the preference flags say.
                itemPosition = itemModelList.get(position).qualification_id;
                selectedPosition = position;
                itemModelList.remove(selectedPosition);
                notifyDataSetChanged();
            }


        });

        return gridView;
    }

    /**
     * Shows the blocking dialog and passes this adapter to NetworkManager as the listener with
     * code "3", so a later callback closes the dialog. Uses the credentials read in the latest
     * getView call, and requires mContext to be an Activity.
     */
    void deleteQualification(String qualification_id) {

        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_DELETE_QUALIFICATION");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("doctor_id", doc);
        params.put("qualification_id", qualification_id);


        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, params, userToken);

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        dialog.dismiss();
        Log.e("Location Delete", jsonObject.toString());
        // The dialog is already dismissed above, so responses with other codes also close it.
        if (requestCode.equals("3")) {
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();
                    // Removes the entry and the local row using the position and id saved by the
                    // tap that started this request.
                    itemModelList.remove(selectedPosition);
                    db.deleteDoctorQualification(doc, itemPosition);
                    notifyDataSetChanged();
                } else {
                    dialog.dismiss();
                    String msg = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onFailure(String error_msg, String requestCode) {
        Log.e("Location Delete", error_msg);

        dialog.dismiss();

        // Server failures leave the list and the local database unchanged.
        Utilss.showErrorDialog(mContext, error_msg);

    }
}
