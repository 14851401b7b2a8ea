/*
 * Lists the available surveys, showing for each a number, title and description, with a check icon
 * on the ones already submitted. Tapping a row either opens SurveyDetailActivity with that row's
 * model or, when survey_submitted is "1", shows a bottom sheet saying the survey is already
 * filled. getFilter builds one filter over the same list and this adapter and reuses it.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Survey.SurveyDetailActivity;
import com.vallavik.whereworkssecurity.CustomFilter.SurveyListCustomFilter;
import com.vallavik.whereworkssecurity.Model.SurveyListModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class SurveyListRecViewAdapter extends RecyclerView.Adapter<SurveyListRecViewAdapter.ViewHolder> implements Filterable {


    private Context mContext;
    /**
     * Backing list, held by reference; binding, counting and the filter all work on this same
     * list.
     */
    public ArrayList<SurveyListModel> mList;
    SurveyListCustomFilter filter;
    public ProgressDialog dialog;

    /**
     * Set on every bind to the row position plus one. The number shown in each row is this
     * value.
     */
    int count = 0;


    public SurveyListRecViewAdapter(Context context, ArrayList<SurveyListModel> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public SurveyListRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_list_single_layout, parent, false);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyListRecViewAdapter.ViewHolder holder, final int position) {
        final SurveyListModel model = mList.get(position);
        // Numbers follow the row's current position in mList rather than anything stored in the
        // survey, so a changed list is numbered again from 1.
        count = position + 1;

        String countString = String.valueOf(count);

        holder.surby_name.setText(mList.get(position).survey_title);
        holder.surby_desc.setText(mList.get(position).survey_description);
        holder.countTV.setText(countString);


        // "1" means already submitted. Any other value shows the arrow and makes the row open the
        // detail screen, and a null value would throw.
        if (mList.get(position).survey_submitted.equals("1")) {
            holder.arrowBtn.setImageResource(R.drawable.accepticon);

        } else {
            holder.arrowBtn.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);

        }


        // A new listener replaces the previous row's one on every bind. At click time it reads
        // mList again, using the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mList.get(position).survey_submitted.equals("1")) {

                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                    // Reuses the sync sheet layout: the start animation, the message text and the
                    // settings button are hidden, leaving the end animation, the heading and the
                    // close button.
                    View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_sync_bottom_sheet, null, false);

                    GifImageView imageViewStart = sheetView.findViewById(R.id.imageViewStart);
                    imageViewStart.setVisibility(View.GONE);

                    GifImageView imageViewEnd = sheetView.findViewById(R.id.imageViewEnd);
                    imageViewEnd.setVisibility(View.VISIBLE);

                    TextView textView = sheetView.findViewById(R.id.messageTV);
                    textView.setVisibility(View.GONE);
                    textView.setText("Please wait and let the app sync data.\nIt would take about a minute");

                    TextView messageHeadTV = sheetView.findViewById(R.id.messageHeadTV);
                    messageHeadTV.setText("This Survey is Already Filled");

                    Button settingButton = sheetView.findViewById(R.id.settingBtn);
                    settingButton.setVisibility(View.GONE);
                    settingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });


                    ImageView imageView = sheetView.findViewById(R.id.okBtn);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    bottomSheetDialog.setContentView(sheetView);
                    bottomSheetDialog.setCancelable(false);
                    bottomSheetDialog.show();


                } else {

                    Intent intent = new Intent(mContext, SurveyDetailActivity.class);
                    // The whole model travels as an extra, so SurveyListModel has to be
                    // Serializable or Parcelable for this call to compile.
                    intent.putExtra("OBJ", mList.get(position));
                    mContext.startActivity(intent);


                }


            }
        });


    }

    @Override
    public int getItemCount() {

        return mList.size();
    }


    //Filter Start
    @Override
    public Filter getFilter() {
        // Created on first request over mList and this adapter, then reused.
        if (filter == null) {
            filter = new SurveyListCustomFilter(mList, this);
        }

        return filter;
    }


    //View Holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView surby_name;
        TextView surby_desc;
        TextView countTV;
        ImageView arrowBtn;


        /**
         * Finds the four row views once per holder, so binding only sets their content.
         */
        public ViewHolder(View view) {
            super(view);
            surby_desc = view.findViewById(R.id.surby_desc);
            surby_name = view.findViewById(R.id.surby_name);
            countTV = view.findViewById(R.id.countTV);
            arrowBtn = view.findViewById(R.id.arrowBtn);


            view.setTag(view);

        }
    }


}
