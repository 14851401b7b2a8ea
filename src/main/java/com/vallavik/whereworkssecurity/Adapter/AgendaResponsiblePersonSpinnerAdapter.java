/*
 * Renders each StateVO as a text row with a radio button, using one row builder for both the
 * closed spinner and its drop-down. Each radio toggle the user makes is turned into two lists of
 * member entries, one for newly checked ids and one for unchecked ids. Both lists are passed to
 * the VisitSpinnerListener after every such toggle. The lists are fields, so they keep growing
 * across toggles for the adapter's lifetime. The listener receives the same two list objects each
 * time.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Listeners.VisitSpinnerListener;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;
import java.util.List;

public class AgendaResponsiblePersonSpinnerAdapter extends ArrayAdapter<StateVO> {
	private AgendaResponsiblePersonSpinnerAdapter myAdapter;
	private boolean isFromView = false;
	AllPeopleModel model;
	VisitSpinnerListener mListener;
	ArrayList<AllPeopleModel> list = new ArrayList<>();
	ArrayList<AllPeopleModel> list2 = new ArrayList<>();
	private Context mContext;
	private ArrayList<StateVO> listState;

	public AgendaResponsiblePersonSpinnerAdapter(Context context, int textViewResourceId,
												 List<StateVO> objects, VisitSpinnerListener listener) {
		super(context, textViewResourceId, objects);
		mContext = context;
		// The cast needs the caller to pass an ArrayList; any other List implementation throws
		// ClassCastException here.
		listState = (ArrayList<StateVO>) objects;
		myAdapter = this;
		mListener = listener;

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			row = inflater.inflate(R.layout.agenda_responsible_person_spinner_item, null);

			holder = new ViewHolder();
			holder.mTextView = (TextView) row.findViewById(R.id.text);
			holder.mradioButton = (RadioButton) row.findViewById(R.id.radioButton);

			row.setTag(holder);


		} else {
			holder = (ViewHolder) row.getTag();
		}

		holder.mTextView.setText(listState.get(position).getTitle());
		// A recycled row still carries the listener from its previous binding, so setChecked would
		// fire it. Raising isFromView around the call makes that listener skip the binding-time
		// change.
		isFromView = true;
		holder.mradioButton.setChecked(listState.get(position).isSelected());
		isFromView = false;
		// Row 0 shows only its text because its radio button is made invisible.
		if (position == 0) {
			holder.mradioButton.setVisibility(View.INVISIBLE);
		} else {
			holder.mradioButton.setVisibility(View.VISIBLE);
		}
		holder.mradioButton.setTag(position);
		holder.mradioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
				int getPosition = (Integer) compoundButton.getTag();
				// Ignore changes made while the row is being bound.
				if (!isFromView) {
					listState.get(position).setSelected(isSelected);
					if (listState.get(position).isSelected()) {
						model = new AllPeopleModel();
						model.org_member_id = listState.get(position).getId();
						model.mem_name = "checked";
						// Re-checking an id removes every matching entry from the unchecked list.
						// The i-- keeps the element that slides into slot i from being skipped:
						// for ids [5,5,7] and id 5, both 5s are removed.
						for (int i = 0; i < list2.size(); i++) {
							if (list2.get(i).org_member_id.equals(model.org_member_id)) {
								list2.remove(i);
								i--;
							}
						}
						list.add(model);
					}else{
						model = new AllPeopleModel();
						model.org_member_id = listState.get(position).getId();
						// Each checked entry with this id is removed, and a fresh model carrying
						// only the id is appended to the unchecked list.
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).org_member_id.equals(model.org_member_id)) {
								list.remove(i);
								list2.add(model);

							}
						}
					}

					mListener.onItemClick(list,list2);
				}

			}

		});

		return row;
	}

	/**
	 * Caches the row's two views in the row tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView mTextView;
		private RadioButton mradioButton;
	}


}
