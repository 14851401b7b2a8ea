/*
 * Shows people rows from an all_people_single layout and reports server responses to the user.
 * Each onCreateViewHolder builds a new non-cancelable progress dialog and stores it in one shared
 * field. The success and failure callbacks dismiss that dialog. On success, request "1" shows the
 * server message as a toast or as an error dialog, depending on rescode. Both callbacks need at
 * least one holder to have been created, so that the dialog field is set.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Model.ProvidersModel;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvidersRecViewAdapter extends RecyclerView.Adapter<ProvidersRecViewAdapter.ViewHolder> implements ResponseListner {
    private Context mContext;
    public ArrayList<ProvidersModel> mList;
    /**
     * Replaced on every onCreateViewHolder, so the callbacks only dismiss the dialog from the most
     * recently created holder.
     */
    private ProgressDialog dialog;

    public ProvidersRecViewAdapter(Context mContext, ArrayList<ProvidersModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_people_single, parent, false);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ProvidersModel model = mList.get(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView peopleImageView;
        TextView peopleNameTV;
        Button peopleAddBtn;

        public ViewHolder(View view) {
            super(view);
            peopleImageView = view.findViewById(R.id.peopleImageView);
            peopleNameTV = view.findViewById(R.id.peopleNameTV);
            peopleAddBtn = view.findViewById(R.id.peopleAddBtn);
            view.setTag(view);
        }
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        Log.e("ProvidersRecRes",jsonObject.toString());
        dialog.dismiss();
        // Only request code "1" is handled; for any other code the response is just logged and the
        // dialog closed.
        if (requestCode.equals("1")) {

            try {
                // A rescode of "1" shows the message as a long success toast, and any other value
                // shows it in an error dialog. A missing key throws JSONException, which is
                // printed, and no message is shown.
                if (jsonObject.getString("rescode").equals("1")){
                    String message = jsonObject.getString("message");

                    Toasty.success(mContext, "" + message, Toast.LENGTH_LONG).show();

                }else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onFailure(String error_msg, String requestCode) {

        String msg = error_msg.toString();

        Utilss.showErrorDialog(mContext, msg);

        // The dialog is dismissed after the error dialog is opened.
        dialog.dismiss();

    }
}
