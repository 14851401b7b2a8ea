/*
 * Lists a customer's extra info entries, each as a head and value with a running number, and lets
 * the user edit or delete one. An edit or delete click copies that row's meta_value and meta_id
 * into the shared fields name and id, which the dialogs and request builders read afterwards. Edit
 * first requests the head list, tagged "123", whose reply fills the spinner of the edit dialog;
 * confirming the edit sends an update. Delete removes the entry on the server when online, or
 * records the deletion and deletes the local row when offline. Update and delete share response
 * code "1", and a reply with rescode "1" reopens CustomerListActivity and finishes the current
 * screen.
 */
package com.vallavik.whereworkssecurity.Adapter.Customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Customer.CustomerListActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext is cast to Activity for requests and for finish(), so the adapter must be built with an
 * Activity context. As the ResponseListner for every request it sends, onSuccess tells replies
 * apart by the code passed when each request was made.
 */
public class CustomerExtraInfoEditRecViewAdapter extends RecyclerView.Adapter<CustomerExtraInfoEditRecViewAdapter.ViewHolder> implements ResponseListner {
    private Context mContext;
    public ArrayList<CustomerExtraInfoModel> mList;
    private ProgressDialog dialog;
    /**
     * selectedHeadId starts as "0". Each edit click sets it to the row's lu_meta_id, and only a
     * spinner choice above index 0 changes it after that.
     */
    String userId, userToken, selectedHeadId="0", selctedHeadTitle = "0";
    /**
     * id and name hold the last clicked row, updateMetaValue holds the edited text, and
     * profileCaste is the row's head id used to preselect the spinner.
     */
    String id, name, updateMetaValue, profileCaste;
    int selectedCasteIndex, count;
    /**
     * Index 0 is always a placeholder titled "Select Head" with no meta_id set, and server entries
     * follow from index 1.
     */
    ArrayList<CustomerAllExtraHeadModel> allExtraHeadList;
    /**
     * Set by showEditDialog each time it opens, and written to by the "123" reply, which fills
     * whichever spinner was stored here last.
     */
    Spinner headSpinner;
    DataBaseHelper db;
    public CustomerExtraInfoEditRecViewAdapter(Context mContext, ArrayList<CustomerExtraInfoModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_extra_info_edit_list_item,parent,false);

        // Each created holder replaces the progress dialog, the stored user id and token, and the
        // database helper, so these reflect the last onCreateViewHolder call.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Both read as empty strings when nothing is stored, and they are sent with every request
        // below.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");

        db=new DataBaseHelper(mContext);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerExtraInfoEditRecViewAdapter.ViewHolder holder, final int position) {
        CustomerExtraInfoModel c = mList.get(position);

        // One TextView shows two lines, the head on the first and the value on the second.
        holder.org_name.setText("Head: " + mList.get(position).meta_head + "\nValue: " + mList.get(position).meta_value);

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time and stores that row's value
                // and id in the shared fields before the dialog reads them.
                name = mList.get(position).meta_value;
                id = mList.get(position).meta_id;
                showDeleteDialog();
            }
        });
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = mList.get(position).meta_value;
                id = mList.get(position).meta_id;
                // The row's head id both preselects the spinner, through profileCaste, and is the
                // head sent in the update unless the user picks another.
                profileCaste=mList.get(position).lu_meta_id;
                selectedHeadId=mList.get(position).lu_meta_id;
                // The head list request goes out before the dialog opens, and its reply later
                // fills the spinner created in showEditDialog.
                allExtraHead();
                showEditDialog();

            }
        });

        // Numbering starts at one, so position 0 shows 1 and position 4 shows 5.
        count = position + 1;
        holder.counterTV.setVisibility(View.VISIBLE);
        String s = String.valueOf(count);
        holder.counterTV.setText(s);

    }
    /**
     * Asks the server for every head of the stored organisation. It is tagged "123" so that
     * onSuccess fills the spinner instead of treating the reply as a delete or update.
     */
    private void allExtraHead(){
        dialog.show();
        String Hurl;

        Hurl = Constant.HomeUrl;
        Map<String, String> params = new HashMap();
        params.put("process", "ALL_LU_META");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("orgid", PrefsManager.read("orgid",""));
        params.put("module_id", "14");

        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "123", Hurl, params, userToken);

    }
    /**
     * Builds the edit dialog with the text prefilled from name. The spinner stays empty until the
     * head list reply sets its adapter.
     */
    private void showEditDialog() {
        View v= LayoutInflater.from(mContext).inflate(R.layout.info_edit,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog alertDialog=builder.create();
        final EditText extraInfoET=v.findViewById(R.id.extraInfoET);
        extraInfoET.setText(name);

        headSpinner = (Spinner) v.findViewById(R.id.headSpinner);
        headSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so choosing it leaves selectedHeadId as it was,
                // which is the row's own head id after an edit click.
                if (position != 0) {
                    // A server entry titled "Select Head" beyond index 0 is treated like the
                    // placeholder and sends head id "0".
                    if (allExtraHeadList.get(position).meta_info.equals("Select Head")) {
                        selectedHeadId = "0";
                        selctedHeadTitle = "";
                    } else {
                        selectedHeadId = allExtraHeadList.get(position).meta_id;
                        selctedHeadTitle = allExtraHeadList.get(position).meta_info;

                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Button yesBtn=v.findViewById(R.id.yesBtn);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read and sent only when a connection exists. Offline, the edit is
                // dropped after the notice, and the dialog closes in both cases.
                if (Utilss.IsInternetAvailable(mContext)) {
                    updateMetaValue=extraInfoET.getText().toString();
                    updateMeta();
                }else {
                    Utilss.showNoInternetDialog(mContext);

                }
                alertDialog.dismiss();
            }
        });
        Button noBtn=v.findViewById(R.id.noBtn);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Confirmation dialog for the row whose value and id the delete click stored; it shows name as
     * the item to remove.
     */
    private void showDeleteDialog() {
        View v= LayoutInflater.from(mContext).inflate(R.layout.contact_delete,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog alertDialog=builder.create();
        TextView title=v.findViewById(R.id.dialogTitle);
        title.setText("Delete Item");
        TextView text_list=v.findViewById(R.id.texttextlist);
        text_list.setText("from list");
        TextView student_name=v.findViewById(R.id.contact_UserName);
        student_name.setText(name);
        Button yesBtn=v.findViewById(R.id.yesBtn);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Online, the removal goes to the server, and the screen changes only when the
                // reply arrives.
                if (Utilss.IsInternetAvailable(mContext)) {

                    deleteMeta();
                }else {
                    // Offline: record the deletion locally and remove the entry from the local database
                    String localTimeMap =new SimpleDateFormat("HH:mm:ss").format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    String dateMap = sdf.format(date);
                    Boolean isInserted = false;

                    // The local row is removed only after the deletion record is stored. If
                    // addDeletedCustomerExtra returns false, nothing changes and no message is
                    // shown. localTimeMap uses "HH", hours 0 to 23, so half past midnight is
                    // stored as 00:30:00.
                    isInserted = db.addDeletedCustomerExtra(id,dateMap,localTimeMap);
                    if(isInserted){

                        db.deleteCustomerByMetaId(id);
                        Utilss.showSuccessToast("Deleted");

                        // After a local delete, the list screen is opened again and this Activity
                        // is finished, the same as after a successful server reply.
                        Intent intent=new Intent(mContext, CustomerListActivity.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();


                    }

                }
                alertDialog.dismiss();

            }
        });
        Button noBtn=v.findViewById(R.id.noBtn);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends removal of the entry in id under response code "1". The progress dialog stays up until
     * onSuccess or onFailure dismisses it.
     */
    public void deleteMeta(){
        dialog.show();

        Map<String, String> params = new HashMap();
        params.put("process", "ENTITY_META_DELETE");
        params.put("userid", userId);
        params.put("meta_id", id);
        params.put("plattype", Constant.plattype);

        String Hurl = Constant.HomeUrl;
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Hurl, params, userToken);

    }
    //update meta

    public void updateMeta(){
        // Sends the edited value with selectedHeadId as its head. It shares code "1" with
        // deleteMeta, so both get the same success handling.
        dialog.show();

        Map<String, String> params = new HashMap();
        params.put("process", "ENTITY_META_UPDATE");
        params.put("userid", userId);
        params.put("meta_id", id);
        params.put("meta_head_id",selectedHeadId);
        params.put("meta_value", updateMetaValue);
        params.put("plattype", Constant.plattype);

        String Hurl = Constant.HomeUrl;
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Hurl, params, userToken);

    }
    /**
     * Every reply first dismisses the progress dialog and is then routed by its request code.
     * Codes other than "1" and "123" are ignored.
     */
    @Override
    public void onSuccess(JSONObject result, String ResponseCode) {
        dialog.dismiss();
        if(ResponseCode.equals("1")){
            try {
                // With rescode "1", the server message is shown and the list screen restarts. Any
                // other rescode shows the message in an error dialog, and a missing field is
                // caught and only printed.
                if (result.getString("rescode").equals("1")) {
                    String msg=result.getString("message");
                    Utilss.showSuccessToast(msg);
                    Intent i=new Intent(mContext,CustomerListActivity.class);
                    mContext.startActivity(i);
                    ((Activity)mContext).finish();
                }else{
                    String msg=result.getString("message");
                    Utilss.showErrorDialog(mContext,msg);

                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(ResponseCode.equals("123")){
            Log.e("AllExtraHeadRes",result.toString());
            dialog.dismiss();

            try {
                if (result.getString("rescode").equals("1")) {
                    try {
                        // The list is rebuilt on each reply, so repeated edit clicks don't pile up
                        // duplicate heads.
                        allExtraHeadList=new ArrayList<>();
                        selectedCasteIndex = 0;
                        JSONArray dataArray=result.getJSONArray("data");
                        CustomerAllExtraHeadModel hModel=new CustomerAllExtraHeadModel();
                        hModel.meta_info="Select Head";
                        allExtraHeadList.add(hModel);
                        for (int i=0;i<dataArray.length();i++){
                            CustomerAllExtraHeadModel model=new CustomerAllExtraHeadModel();
                            JSONObject object=(JSONObject)dataArray.get(i);
                            model.meta_id=object.getString("meta_id");
                            model.meta_info=object.getString("meta_info");
                            model.meta_status=object.getString("meta_status");
                            model.org_id=object.getString("org_id");
                            allExtraHeadList.add(model);

                            if (model.meta_id.equals(profileCaste)) {
                                // Example: if the third server entry (i = 2) matches the row's
                                // head, the spinner selects index 3. With no match,
                                // selectedCasteIndex stays 0, the placeholder.
                                selectedCasteIndex = i+1;
                            }


                        }
                        //fill data in spinner
                        ArrayAdapter<CustomerAllExtraHeadModel> casteAdapter=new ArrayAdapter<CustomerAllExtraHeadModel>(mContext, android.R.layout.simple_spinner_item,allExtraHeadList);
                        casteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        headSpinner.setAdapter(casteAdapter);
                        headSpinner.setSelection(selectedCasteIndex);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }else{
                    String msg=result.getString("message");
                    // A reply carrying the NoRecordFound message shows nothing, and the newly
                    // opened spinner stays without entries.
                    if(!msg.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(mContext, msg);
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String s, String ResponseCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, s);
    }

    @Override
    public int getItemCount() {
        return mList.size();

    }


    /**
     * Holds the row's text, its counter and the two action icons, and tags the row view with
     * itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView org_name;
        ImageView deleteBtn, editBtn;
        TextView counterTV;

        public ViewHolder(View itemView) {
            super(itemView);
            org_name=itemView.findViewById(R.id.org_name);
            deleteBtn=itemView.findViewById(R.id.deleteBtn);
            editBtn=itemView.findViewById(R.id.editBtn);
            counterTV=itemView.findViewById(R.id.counterTV);
            itemView.setTag(itemView);
        }
    }
}
