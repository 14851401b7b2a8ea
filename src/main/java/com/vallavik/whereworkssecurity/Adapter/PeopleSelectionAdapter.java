/*
 * Shows a list of people as rows of names in an AdapterView and lets the user take a person out of
 * the selection by tapping their row. The adapter works on the very list passed to its
 * constructor, so a tap removes the entry from the caller's list and refreshes the rows. It also
 * writes "visit_people_changed" as "true" to preferences, so code that reads that key can tell the
 * selection was edited. Each getView call inflates a new row instead of reusing convertView, and
 * it reloads the user id, token and org id from preferences every time.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class PeopleSelectionAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept as a reference, not a copy, so removals made in the click handler change the caller's
     * list too.
     */
    ArrayList<AllPeopleModel> itemModelList;
    String org_id;

    private ProgressDialog dialog;
    String userId;
    String userToken;
    String doc;

    String itemPosition;
    int selectedPosition;

    public PeopleSelectionAdapter(Context context, ArrayList<AllPeopleModel> itemModelList, String doc) {
        this.context = context;
        this.itemModelList = itemModelList;
        this.doc = doc;
    }


    @Override
    public int getCount() {
        return this.itemModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.itemModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids of later rows shift down by one after an earlier
        // row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        dialog = new ProgressDialog(context, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
         org_id = PrefsManager.read("orgid","");


        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.customlayout,null);

        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(itemModelList.get(position).mem_name);


        // Tapping a person removes them from the selection
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemModelList.remove(itemModelList.get(position));
                // Makes the widget call getCount and getView again, so the removed person's row
                // disappears.
                notifyDataSetChanged();
                PrefsManager.write("visit_people_changed","true");
            }
        });

        return view;
    }

}
