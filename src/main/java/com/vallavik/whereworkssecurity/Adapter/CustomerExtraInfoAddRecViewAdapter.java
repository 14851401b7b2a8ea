/*
 * Shows a removable list of customer extra-info entries, each row reading "<extraInfo> [
 * <extraInfoHead> ]", for example "Gate [ Access ]". Tapping a row's cancel icon saves that row's
 * name and position into the shared fields name and id. showDeleteDialog then reads those fields
 * to ask for confirmation, and Yes removes the entry from mList and redraws the list. mList is the
 * list object the constructor was given, so the removal is visible to any code holding that same
 * list.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class CustomerExtraInfoAddRecViewAdapter extends RecyclerView.Adapter<CustomerExtraInfoAddRecViewAdapter.ViewHolder>{

    private Context mContext;
    public ArrayList<CustomerExtraInfoModel> mList;
    String name;
    int id;

    public CustomerExtraInfoAddRecViewAdapter(Context mContext, ArrayList<CustomerExtraInfoModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_extra_info_list_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final CustomerExtraInfoModel extraInfo = mList.get(position);
        holder.org_name.setText(mList.get(position).extraInfo +" [ "+mList.get(position).extraInfoHead+" ]");
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are set just before showDeleteDialog, which reads them. Only one
                // pending deletion is kept at a time.
                name = mList.get(position).extraInfo;
                id =position;
                showDeleteDialog();
            }
        });
    }

    /**
     * Reuses the contact_delete layout, retitled for an item and filled with the saved name.
     */
    private void showDeleteDialog() {
        LayoutInflater deleteFactory = LayoutInflater.from(mContext);
        View deleteLayout = deleteFactory.inflate(R.layout.contact_delete, null);
        AlertDialog.Builder deleteAlert = new AlertDialog.Builder(mContext);
        deleteAlert.setView(deleteLayout);
        final AlertDialog deleteDialog = deleteAlert.create();
        TextView dialogTitle = (TextView) deleteLayout.findViewById(R.id.dialogTitle);
        dialogTitle.setText("Delete Item");
        TextView listTv = (TextView) deleteLayout.findViewById(R.id.texttextlist);
        listTv.setText("from list");
        TextView contactName = (TextView) deleteLayout.findViewById(R.id.contact_UserName);
        contactName.setText(name);
        Button yesButton = (Button) deleteLayout.findViewById(R.id.yesBtn);
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removes by the saved index. notifyDataSetChanged then rebinds every row, so each
                // click listener captures its new position. For example, deleting index 1 of three
                // moves the old index 2 to index 1.
                mList.remove(id);
                notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        Button noButton = (Button) deleteLayout.findViewById(R.id.noBtn);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No only closes the dialog, and the list is left unchanged.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Holds the label and the cancel icon that starts deletion.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView org_name;
        ImageView cancelBtn;

        public ViewHolder(View v) {
            super(v);
            org_name = v.findViewById(R.id.org_name);
            cancelBtn = v.findViewById(R.id.cancelBtn);
            v.setTag(v);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
