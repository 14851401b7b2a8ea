/*
 * Lists the work timings of one location and deletes a timing on the server when its row is
 * tapped. getView builds each row, shows "from-to" only for timings whose loc_id matches the id
 * given to the constructor, and reloads the user credentials from preferences. A tap records the
 * row's index in itemPosition and sends a DELETE_DOCTOR_TIMINGS request tagged "2" with this
 * adapter as listener. When onSuccess gets a confirmed reply, it removes that index from the
 * shared list and redraws.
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

public class DeleteTimingAdapter extends BaseAdapter implements ResponseListner {
    String userId, org_id, userToken;
    Context context;
    /**
     * Location id used as the row filter: a row shows its time range only when its loc_id equals
     * this value.
     */
    String id;
    ArrayList<PracticeTimingModel> itemModelList;
    private ProgressDialog dialog;
    /**
     * List index of the last tapped row, which onSuccess removes when the server answers rescode
     * "1".
     */
    int itemPosition;

    public DeleteTimingAdapter(Context context, ArrayList<PracticeTimingModel> itemModelList, String id) {
        this.context = context;
        this.itemModelList = itemModelList;
        this.id = id;
    }

    @Override
    public int getCount() {

        return itemModelList.size();
    }

    @Override
    public Object getItem(int position) {

        return itemModelList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // The dialog field is replaced on every getView call, so deleteDoctorTiming shows the
        // instance made for the most recently built row, and the response handlers dismiss that
        // same instance.
        dialog = new ProgressDialog(context, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Credentials are read again for each row, so a request sends the values stored when the
        // last row was built.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        org_id = PrefsManager.read("orgid", "");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        row = inflater.inflate(R.layout.location_timing_delete_single_layout, null);

        TextView text = (TextView) row.findViewById(R.id.text);

        final PracticeTimingModel model = itemModelList.get(position);
        // Only timings of the selected location are shown
        if (model.loc_id.equals(id)) {

            // For example, from_time "09:00" and to_time "17:00" display as "09:00-17:00".
            text.setText(model.from_time + "-" + model.to_time);
        } else {
            text.setVisibility(View.GONE);
        }

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per row, so a tap on the third row stores 2 and
                // deletes the timing_id at index 2.
                itemPosition = position;

                deleteDoctorTiming(itemModelList.get(position).timing_id);
            }
        });
        return row;
    }

    /**
     * Sends the delete for one timing id, with userId, plattype and the token read in getView.
     */
    void deleteDoctorTiming(String timing_id) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DELETE_DOCTOR_TIMINGS");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("timing_id", timing_id);
        // Casting context requires the adapter to be built with an Activity; request code "2" is
        // what onSuccess checks before acting on the reply.
        NetworkManager networkManager = new NetworkManager((Activity) context, this, "2", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        dialog.dismiss();
        Log.e("DoctorFragment", jsonObject.toString());
        // Replies with any other request code are only logged after the dialog is dismissed.
        if (requestCode.equals("2")) {

            try {
                // rescode "1" means the server deleted the timing, so the local entry at
                // itemPosition is dropped and notifyDataSetChanged redraws the list without it.
                if (jsonObject.getString("rescode").equals("1")) {
                    itemModelList.remove(itemPosition);
                    notifyDataSetChanged();
                    String message = jsonObject.getString("message");
                    Toasty.success(context, message + " ", Toast.LENGTH_SHORT).show();

                } else {
                    dialog.dismiss();

                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(context, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String error, String requestCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(context, error);

    }
}
