/*
 * Shows a read-only list of qualification titles, one row per DoctorModel filled from its q_title.
 * The adapter holds the caller's list by reference and reads it by position. It has no click
 * handling.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class QualificationViewAdapter extends BaseAdapter {

    Context context;
    ArrayList<DoctorModel> itemModelList;

    public QualificationViewAdapter(Context context, ArrayList<DoctorModel> itemModelList) {
        this.context = context;
        this.itemModelList = itemModelList;
    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return itemModelList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row with a null parent on every call and ignores convertView.
        View gridView = inflater.inflate(R.layout.view_qualification_single_layout, null);

        final TextView text = (TextView) gridView.findViewById(R.id.text);
        text.setText(itemModelList.get(position).q_title);

        return gridView;
    }
}
