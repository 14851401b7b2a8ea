/*
 * Shows customer extra-info entries as numbered rows. Each row reads "Head: <meta_head>" on one
 * line and "Value: <meta_value>" on the next, with its 1-based number in counterTV. The cancel
 * icon is hidden on every bind. The delete path wired to it matches the add-list adapter: a tap
 * stores the row's extraInfo and position in name and id, and showDeleteDialog reads them, with
 * Yes removing that entry from mList and redrawing.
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

public class CustomerExtraInfoDetailRecViewAdapter extends RecyclerView.Adapter<CustomerExtraInfoDetailRecViewAdapter.ViewHolder>{

    private Context mContext;
    public ArrayList<CustomerExtraInfoModel> mList;
    String name;
    int id;
    /**
     * Holds the number last written to a row. It is overwritten on each bind.
     */
    int count;

    public CustomerExtraInfoDetailRecViewAdapter(Context mContext, ArrayList<CustomerExtraInfoModel> mList) {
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
        // For example, meta_head "Shift" and meta_value "Night" give "Head: Shift" with "Value:
        // Night" below it.
        holder.org_name.setText("Head: "+mList.get(position).meta_head+"\nValue: "+mList.get(position).meta_value);
        // Hidden on every bind, so a recycled holder never shows the icon.
        holder.cancelBtn.setVisibility(View.GONE);
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog text comes from extraInfo, not from meta_head or meta_value.
                name = mList.get(position).extraInfo;
                id =position;
                showDeleteDialog();
            }
        });
        // count is an adapter field that is set from position on every bind.
        // Each row shows its position plus one, however often it is bound.
        count = position + 1;
        String trueCount = String.valueOf(count);
        holder.counterTV.setVisibility(View.VISIBLE);
        holder.counterTV.setText(trueCount);
    }

    /**
     * Builds the confirmation from the contact_delete layout, retitled for an item and filled with
     * the saved name.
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
                // Removes by the saved index. notifyDataSetChanged rebinds all rows, so both the
                // listeners and the row numbers shift; after deleting row 2 of 3, the old row 3
                // becomes row 2.
                mList.remove(id);
                notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        Button noButton = (Button) deleteLayout.findViewById(R.id.noBtn);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No only closes the dialog, and mList is left unchanged.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Unlike the add-list holder, this one also holds counterTV for the row number.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView org_name, counterTV;
        ImageView cancelBtn;

        public ViewHolder(View v) {
            super(v);
            org_name = v.findViewById(R.id.org_name);
            cancelBtn = v.findViewById(R.id.cancelBtn);
            counterTV = v.findViewById(R.id.counterTV);
            v.setTag(v);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
