/*
 * Shows survey questions in a RecyclerView, one row per question, and switches each row between a
 * multiple-choice, yes/no or free-text panel by the question's type code. On submit, the row's
 * survey id, question id, answer, option and position are copied into adapter fields shared by all
 * rows, and those fields are read back by whichever path sends or stores the answer. Online,
 * addAnswer posts a form through NetworkManager, whose reply returns in onSuccess or onFailure;
 * when a survey image path is stored in preferences, uploadAnswerImage instead posts a multipart
 * request on a background thread. Offline, the answer is written to the local database. Each
 * successful path removes the answered row, clears the stored image path and, once no questions
 * remain, shows a thank-you sheet and after 1.2 seconds opens the route plan list and finishes the
 * current screen.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.RoutePlan.RoutePlanListActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteSurveyImageActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteSurveyDetailRecViewAdapter extends RecyclerView.Adapter<RouteSurveyDetailRecViewAdapter.ViewHolder> implements ResponseListner {

    /**
     * Must be an Activity: it is cast to Activity to start NetworkManager and to call finish()
     * when the survey ends.
     */
    private Context mContext;
    /**
     * The caller's list itself, not a copy, so answered questions removed here also disappear from
     * the caller's list; removal shifts the indices of later questions down by one.
     */
    public ArrayList<SurveyDetailModel> mList;
    /**
     * Built in onCreateViewHolder and replaced each time a holder is created, so the most recently
     * created one is what addAnswer and uploadAnswerImage show and the reply handlers dismiss.
     */
    public ProgressDialog dialog;
    /**
     * Read from preferences in onCreateViewHolder; userId goes out as the userid form field and
     * userToken as the x-access-token header.
     */
    String userToken, userId;
    /**
     * Set by a submit handler just before sending or storing, then read by addAnswer,
     * uploadAnswerImage and the offline database write; for multiple-choice the answer is the text
     * "null", and for yes/no and free text the option is "null".
     */
    String surveyId, questionId, answer, answerOption;
    /**
     * Adapter position of the question last submitted; every success path removes mList at this
     * index.
     */
    int id;
    DataBaseHelper db;
    String isSimpleImage = "false";
    String isMcqImage = "false";

    /**
     * Holds the list by reference; the other fields stay unset until the first view holder is
     * created.
     */
    public RouteSurveyDetailRecViewAdapter(Context mContext, ArrayList<SurveyDetailModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds all three answer panels, and onBindViewHolder shows exactly one of them
        // per row.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_single_layout, parent,false);
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Credentials are re-read from preferences each time a holder is created, so they reflect
        // the values stored at that moment.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        db = new DataBaseHelper(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SurveyDetailModel model = mList.get(position);

        // "1" selects the multiple-choice panel, "2" the yes/no panel, and any other value the
        // free-text panel; a null type would throw here.
        String question_type = mList.get(position).question_type;

        if (question_type.equals("1")) {

            holder.mcqLayout.setVisibility(View.VISIBLE);
            holder.tfLayout.setVisibility(View.GONE);
            holder.simpleLayout.setVisibility(View.GONE);

            holder.question_TV.setText(mList.get(position).question_title);
            holder.option1RB.setText(mList.get(position).question_option1);
            holder.option2RB.setText(mList.get(position).question_option2);
            holder.option3RB.setText(mList.get(position).question_option3);
            holder.option4RB.setText(mList.get(position).question_option4);

            // Holders are recycled, so the previous row's checked option and visible submit button
            // are reset; submit reappears only after an option is tapped.
            holder.option1RB.setChecked(false);
            holder.option2RB.setChecked(false);
            holder.option3RB.setChecked(false);
            holder.option4RB.setChecked(false);
            holder.submitBtn.setVisibility(View.GONE);


            boolean checked = holder.option1RB.isChecked();
            // setOnClickListener replaces the listener from the previous bind, so each option
            // carries only the handler for the current row.
            holder.option1RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);
                }
            });

            holder.option2RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);
                }
            });

            holder.option3RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);
                }
            });

            holder.option4RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);
                }
            });

            // Reads the first checked option in order 1 to 4 into a code; with none checked the
            // code stays "0".
            holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String selected = "0";

                    if (holder.option1RB.isChecked()){
                         selected = "1";
                    }else if (holder.option2RB.isChecked()){
                        selected = "2";
                    }else if (holder.option3RB.isChecked()){
                        selected = "3";
                    }else if (holder.option4RB.isChecked()){
                        selected = "4";
                    }

                    // No option chosen: an error dialog is shown and nothing is sent or stored.
                    if (selected.equals("") || selected.equals("0")){
                        Utilss.showErrorDialog(mContext,"Select Option");
                    }
                    else {

                         // The answer text is the literal "null" because for multiple-choice the
                         // chosen option number carries the answer, e.g. a checked third option
                         // sends answer_option "3".
                         surveyId         = mList.get(position).surveyid;
                         questionId       = mList.get(position).question_id;
                         answer           = "null";
                         answerOption     = selected;
                         id = position;

                        // Options are cleared before sending, so the row looks blank even if the
                        // request later fails.
                        holder.option1RB.setChecked(false);
                        holder.option2RB.setChecked(false);
                        holder.option3RB.setChecked(false);
                        holder.option4RB.setChecked(false);

                        // Online, the stored image path picks the route: empty or the text "null"
                        // sends the plain form via addAnswer, any other value sends the multipart
                        // upload.
                        if (Utilss.IsInternetAvailable(mContext)) {
                            String surveyImage = PrefsManager.read("surveyImage", "");
                            if (surveyImage.equals("") || surveyImage.equals("null"))
                                addAnswer();
                            else
                                uploadAnswerImage();
                        } else {

                            // Offline, the same location and sub-visit values the online requests
                            // send are read from preferences for the database row.
                            String lat        = PrefsManager.read("lat","");
                            String lng        = PrefsManager.read("lng","");
                            String address    = PrefsManager.read("address","");
                            String subVisitId = PrefsManager.read("taskSubVisitId","");
                            // "HH" counts hours 0 to 23, so a quarter past midnight is written as 00:15:00.
                            String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                            // Builds a timestamp as the date in yyyy-MM-dd, one space, then the
                            // time in HH:mm:ss.
                            DateFormat dfDateOnly = new SimpleDateFormat("yyyy-MM-dd");
                            String dateTime = dfDateOnly.format(new Date())+" "+time;
                            String image =  PrefsManager.read("surveyImage","");

                            // "yes" when an image path is stored; the path itself is saved in the
                            // same row next to this flag.
                            String imageUploadFlag = "no";
                            if (image.equals("") || image.equals("null")) {
                                imageUploadFlag = "no";
                            }else {
                                imageUploadFlag = "yes";
                            }

                            Boolean aBoolean = false;
                            // The row is removed only when the database write returns true; on
                            // false the question stays on screen and no message is shown.
                            aBoolean = db.addRouteSurveyAdd(dateTime, surveyId, questionId, answer, answerOption, lat, lng, address, subVisitId, imageUploadFlag, image);
                            if (aBoolean) {

                                // notifyDataSetChanged rebinds every visible row, so each row's
                                // listeners capture its new position after the removal shifts
                                // later questions up.
                                mList.remove(id);
                                notifyDataSetChanged();
                                // Clearing the image path keeps the next question from being sent
                                // or stored with this question's image.
                                PrefsManager.write("surveyImage", "");


                                // With no questions left, a non-cancellable thank-you sheet is
                                // shown before leaving the screen.
                                if(mList.size() == 0) {
                                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);
                                    TextView messageTV = view1.findViewById(R.id.messageTV);
                                    messageTV.setText("Thank you for your time");
                                    dialog.setContentView(view1);
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    // Created on the main thread inside a click handler, so the
                                    // delayed close runs there after 1200 ms.
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            dialog.dismiss();

                                            // This offline path starts the route plan list without
                                            // the clear-top and clear-task flags that the online
                                            // success paths set.
                                            Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).finish();
                                        }
                                    }, 1200);
                                }

                            }
                        }
                    }
                }
            });

            // Opens the survey image screen; this adapter does not set the surveyImage preference
            // that later decides whether an image is uploaded.
            holder.mcqAttachImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RouteSurveyImageActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else if (question_type.equals("2")) {
            //TrueFalse
            holder.mcqLayout.setVisibility(View.GONE);
            // Yes/no panel: the same reset, submit-reveal and routing as the multiple-choice
            // panel, with two options.
            holder.tfLayout.setVisibility(View.VISIBLE);
            holder.simpleLayout.setVisibility(View.GONE);

            holder.questionTF_TV.setText(mList.get(position).question_title);

            holder.optionTrueRB.setChecked(false);
            holder.optionFalseRB.setChecked(false);
            // Hidden until True or False is tapped, so a recycled row never offers submit without
            // a fresh choice.
            holder.submitTFBtn.setVisibility(View.GONE);

            holder.optionTrueRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitTFBtn.setVisibility(View.VISIBLE);
                }
            });

            holder.optionFalseRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitTFBtn.setVisibility(View.VISIBLE);
                }
            });


            holder.submitTFBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code "1" or "2" only checks that a choice was made; what is sent is the
                    // answer text "Yes" or "No" with the option "null".
                    String selected = "0";
                    String map = "";
                    if (holder.optionTrueRB.isChecked()){
                        selected = "1";
                        map = "Yes";
                    }else if (holder.optionFalseRB.isChecked()){
                        selected = "2";
                        map = "No";
                    }
                    if (selected.equals("") || selected.equals("0")){
                        // Unlike the multiple-choice panel, a missing choice is reported with a
                        // toast rather than a dialog.
                        Utilss.showErrorToast("Select Option");
                    }
                    else {

                        surveyId         = mList.get(position).surveyid;
                        questionId       = mList.get(position).question_id;
                        answer           = map;
                        answerOption     = "null";
                        id = position;

                        holder.optionTrueRB.setChecked(false);
                        holder.optionFalseRB.setChecked(false);

                        // Same image-based routing as the multiple-choice submit.
                        if (Utilss.IsInternetAvailable(mContext)) {
                            String surveyImage = PrefsManager.read("surveyImage", "");
                            if (surveyImage.equals("") || surveyImage.equals("null"))
                                addAnswer();
                            else
                                uploadAnswerImage();


                        } else {

                            // Offline storage is identical to the multiple-choice path, with
                            // answer "Yes" or "No" and option "null".
                            String lat        = PrefsManager.read("lat","");
                            String lng        = PrefsManager.read("lng","");
                            String address    = PrefsManager.read("address","");
                            String subVisitId = PrefsManager.read("taskSubVisitId","");
                            String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                            DateFormat dfDateOnly = new SimpleDateFormat("yyyy-MM-dd");
                            String dateTime = dfDateOnly.format(new Date())+" "+time;
                            String image =  PrefsManager.read("surveyImage","");

                            String imageUploadFlag = "no";
                            if (image.equals("") || image.equals("null")) {
                                imageUploadFlag = "no";
                            }else {
                                imageUploadFlag = "yes";
                            }

                            Boolean aBoolean = false;
                            // On a false result from the database the question stays and no
                            // message is shown.
                            aBoolean = db.addRouteSurveyAdd(dateTime, surveyId, questionId, answer, answerOption, lat, lng, address, subVisitId, imageUploadFlag, image);
                            if (aBoolean) {
                                mList.remove(id);
                                notifyDataSetChanged();
                                PrefsManager.write("surveyImage", "");


                                if(mList.size() == 0) {
                                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);
                                    TextView messageTV = view1.findViewById(R.id.messageTV);
                                    messageTV.setText("Thank you for your time");
                                    dialog.setContentView(view1);
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            dialog.dismiss();

                                            Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).finish();
                                        }
                                    }, 1200);
                                }

                            }
                        }
                    }
                }
            });

            // Same image screen as the multiple-choice attach link.
            holder.tfAttachImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RouteSurveyImageActivity.class);
                    mContext.startActivity(intent);

                }
            });

        }

        else {

            // Free-text panel for every type other than "1" and "2".
            holder.mcqLayout.setVisibility(View.GONE);
            holder.tfLayout.setVisibility(View.GONE);
            holder.simpleLayout.setVisibility(View.VISIBLE);

            holder.questionSimple_TV.setText(mList.get(position).question_title);

            // The old watcher is removed before clearing the text, so setText("") does not run a
            // stale watcher and recycled fields do not stack up watchers on every bind.
            if (holder.answerWatcher != null) {
                holder.answerSimple_ET.removeTextChangedListener(holder.answerWatcher);
            }
            holder.answerSimple_ET.setText("");
            holder.submitSimpleBtn.setVisibility(View.GONE);

            // Kept on the holder so the next bind of this holder can detach it.
            holder.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Submit shows only while the field holds text; a field of spaces counts as
                    // text.
                    if (holder.answerSimple_ET.getText().toString().equals(""))
                    {
                        holder.submitSimpleBtn.setVisibility(View.GONE);
                    }
                    else {

                        holder.submitSimpleBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            // Attached after the field is cleared, so this row's watcher starts from an empty
            // field with submit hidden.
            holder.answerSimple_ET.addTextChangedListener(holder.answerWatcher);

            holder.simpleAttachImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RouteSurveyImageActivity.class);
                    mContext.startActivity(intent);
                }
            });

            holder.submitSimpleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Repeats the empty check at tap time.
                    if (holder.answerSimple_ET.getText().toString().equals("")) {
                        Utilss.showErrorToast("Enter Answer");
                    }
                    else {

                        surveyId         = mList.get(position).surveyid;
                        questionId       = mList.get(position).question_id;
                        // The typed text is the answer and the option is "null".
                        answer           = holder.answerSimple_ET.getText().toString();
                        answerOption     = "null";
                        id = position;

                        // Clearing the field fires the watcher, which hides the submit button
                        // again.
                        holder.answerSimple_ET.setText("");

                        // Same image-based routing as the other two panels.
                        if (Utilss.IsInternetAvailable(mContext)) {
                            String surveyImage = PrefsManager.read("surveyImage", "");
                            if (surveyImage.equals("") || surveyImage.equals("null"))
                                addAnswer();
                            else
                                uploadAnswerImage();

                        } else {

                            // Offline storage is identical to the other panels, with the typed
                            // text as the answer.
                            String lat        = PrefsManager.read("lat","");
                            String lng        = PrefsManager.read("lng","");
                            String address    = PrefsManager.read("address","");
                            String subVisitId = PrefsManager.read("taskSubVisitId","");
                            String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                            DateFormat dfDateOnly = new SimpleDateFormat("yyyy-MM-dd");
                            String dateTime = dfDateOnly.format(new Date())+" "+time;
                            String image =  PrefsManager.read("surveyImage","");

                            String imageUploadFlag = "no";
                            if (image.equals("") || image.equals("null")) {
                                imageUploadFlag = "no";
                            }else {
                                imageUploadFlag = "yes";
                            }

                            Boolean aBoolean = false;
                            // On a false result from the database the typed text is already
                            // cleared and the question stays.
                            aBoolean = db.addRouteSurveyAdd(dateTime, surveyId, questionId, answer, answerOption, lat, lng, address, subVisitId, imageUploadFlag, image);
                            if (aBoolean) {
                                mList.remove(id);
                                notifyDataSetChanged();
                                PrefsManager.write("surveyImage", "");


                                if(mList.size() == 0) {
                                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);
                                    TextView messageTV = view1.findViewById(R.id.messageTV);
                                    messageTV.setText("Thank you for your time");
                                    dialog.setContentView(view1);
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            dialog.dismiss();

                                            Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                                            mContext.startActivity(intent);
                                            ((Activity) mContext).finish();
                                        }
                                    }, 1200);
                                }

                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the answer held in the shared fields as a form with process ADD_ANSWER; location and
     * sub-visit id are read from preferences at call time. The request tag "1" routes the reply to
     * the success branch in onSuccess.
     */
    private void addAnswer() {

        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process","ADD_ANSWER");
        map.put("userid",userId);
        map.put("plattype",Constant.plattype);
        map.put("survey_id",surveyId);
        map.put("question_id",questionId);
        map.put("answer",answer);
        map.put("answer_option",answerOption);
        map.put("attempt_lat",PrefsManager.read("lat",""));
        map.put("attempt_lng",PrefsManager.read("lng",""));
        map.put("attempt_address",PrefsManager.read("address",""));
        map.put("foreign_id", PrefsManager.read("taskSubVisitId",""));

        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        new NetworkManager((Activity) mContext,this,"1",Constant.HomeUrl,map, userToken);
    }

    /**
     * Shrinks by one each time an answer is stored or accepted by the server.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the views of all three answer panels plus the three attach links; answerWatcher is
     * kept so a rebind can detach the previous watcher.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView question_TV;

        Button submitBtn;
        RadioButton option1RB;
        RadioButton option2RB;
        RadioButton option3RB;
        RadioButton option4RB;
        LinearLayout mcqLayout;

        TextView questionTF_TV;
        Button submitTFBtn;
        RadioButton optionTrueRB;
        RadioButton optionFalseRB;
        LinearLayout tfLayout;

        TextView questionSimple_TV;
        Button submitSimpleBtn;
        EditText answerSimple_ET;
        LinearLayout simpleLayout;
        TextWatcher answerWatcher;

        TextView mcqAttachImage;
        TextView tfAttachImage;
        TextView simpleAttachImage;

        public ViewHolder(View view){
            super(view);

            question_TV = view.findViewById(R.id.question_TV);
            submitBtn   = view.findViewById(R.id.submitBtn);
            option1RB   = view.findViewById(R.id.option1RB);
            option2RB   = view.findViewById(R.id.option2RB);
            option3RB   = view.findViewById(R.id.option3RB);
            option4RB   = view.findViewById(R.id.option4RB);
            mcqLayout   = view.findViewById(R.id.mcqLayout);

            questionTF_TV = view.findViewById(R.id.questionTF_TV);
            submitTFBtn   = view.findViewById(R.id.submitTFBtn);
            optionTrueRB  = view.findViewById(R.id.optionTrueRB);
            optionFalseRB = view.findViewById(R.id.optionFalseRB);
            tfLayout      = view.findViewById(R.id.tfLayout);

            questionSimple_TV =  view.findViewById(R.id.questionSimple_TV);
            submitSimpleBtn   =  view.findViewById(R.id.submitSimpleBtn);
            answerSimple_ET   =  view.findViewById(R.id.answerSimple_ET);
            simpleLayout      =  view.findViewById(R.id.simpleLayout);

            mcqAttachImage   = view.findViewById(R.id.mcqAttachImage);
            simpleAttachImage = view.findViewById(R.id.simpleAttachImage);
            tfAttachImage    = view.findViewById(R.id.tfAttachImage);

            view.setTag(view);
        }
    }

    /**
     * Handles replies from NetworkManager; tag "1" is the addAnswer request. A rescode of "1"
     * removes the answered question and may end the survey, any other rescode shows the server's
     * message, and any other tag shows the message directly. A missing key only logs the
     * JSONException.
     */
    @Override
    public void onSuccess(JSONObject response, String processType) {

        Log.e("SurveyRecResponse", response.toString());
        // Dismissed before parsing, so the progress dialog closes even when the reply lacks the
        // expected keys.
        dialog.dismiss();
        try {

            if (processType.equals("1")) {

                String res = response.getString("rescode");
                if (res.equals("1")) {

                    // Uses id, the position saved when the answer was submitted, so the removed
                    // row is the one that was sent.
                    mList.remove(id);
                    notifyDataSetChanged();

                    // Clears the image path so the next question starts without an attachment.
                    PrefsManager.write("surveyImage", "");

                    if(mList.size() == 0) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);
                        TextView messageTV = view.findViewById(R.id.messageTV);
                        messageTV.setText("Thank you for your time");
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.show();

                        // Runs on the main thread, so this Handler posts the 1200 ms close there.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                dialog.dismiss();

                                Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                                // Clear-top and clear-task flags are set before opening the route
                                // plan list, and this screen is finished.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }, 1200);
                    }
                } else {
                    // Server refusal: the question stays listed with its inputs already cleared.
                    Utilss.showErrorDialog(mContext, response.getString("message"));
                }


            }
            else {
                String message = response.getString("message");
                Utilss.showErrorDialog(mContext, message);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows NetworkManager's failure text as-is; the question stays listed and the shared fields
     * keep the last submission.
     */
    @Override
    public void onFailure(String response, String processType) {
        dialog.dismiss();
        String errorMessage = response.toString();
        Utilss.showErrorDialog(mContext, errorMessage);
    }

    /**
     * Runs on a new thread because execute() blocks until the server replies. Parses the stored
     * image path as a Uri and uploads its file with the same fields as addAnswer; a file URI or a
     * plain absolute path both give the file's path.
     */
    private void uploadAnswerImage() {

        dialog.show();

        Thread thread = new Thread(new Runnable() {
            public void run() {
                Uri uri = null;
                String uriPath = PrefsManager.read("surveyImage", "");
                uri = Uri.parse(uriPath);

                File file = new File(uri.getPath());
                // The part's file name is the text after the last slash, e.g. a path ending in
                // /IMG_1.jpg gives IMG_1.jpg.
                String path = file.getAbsolutePath();

                new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Connect, read and write each time out after 100 seconds.
                OkHttpClient httpClient = builder.connectTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).writeTimeout(100, TimeUnit.SECONDS).build();


                // The file content goes out as a form part labelled multipart/mixed alongside the
                // same answer fields that addAnswer sends.
                RequestBody requestBody22 = RequestBody.create(
                        MediaType.parse("multipart/mixed"), file);

                RequestBody requestBody2 = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", path.substring(path.lastIndexOf("/") + 1), requestBody22)
                        .addFormDataPart("process", "ADD_ANSWER")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("survey_id", surveyId)
                        .addFormDataPart("question_id", questionId)
                        .addFormDataPart("answer", answer)
                        .addFormDataPart("answer_option",answerOption)
                        .addFormDataPart("attempt_lat",PrefsManager.read("lat",""))
                        .addFormDataPart("attempt_lng",PrefsManager.read("lng",""))
                        .addFormDataPart("attempt_address",PrefsManager.read("address",""))
                        .addFormDataPart("foreign_id", PrefsManager.read("taskSubVisitId",""))

                        .build();


                // Authenticated with userToken in the x-access-token header, like addAnswer
                // through NetworkManager.
                Request request = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(requestBody2)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", userToken)
                        .build();

                try {
                    Response response = httpClient.newCall(request).execute();
                    // A non-2xx status is turned into an IOException so it lands in the same catch
                    // as network errors. There the progress dialog is dismissed and an error
                    // message is shown to the user.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Error : " + response);
                    }
                    dialog.dismiss();
                    Log.e("response", response.message());

                    try {
                        // The body can be read only once, so it is parsed straight into the JSON
                        // object.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // rescode "1" means the answer was stored. removeAnsweredQuestion then runs
                        // on the main thread because it changes the adapter's list and views.
                        if (jsonObject.getString("rescode").equals("1")) {

                            Log.e("Message", jsonObject.getString("message"));
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    removeAnsweredQuestion();
                                }
                            });
                        } else {
                            // The server's message is shown in an error dialog on the main thread,
                            // and the question stays listed.
                            String msg = jsonObject.getString("message");
                            Log.e("Message else", msg);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    Log.e("Message else", msg);
                                    Utilss.showErrorDialog(mContext, msg);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the progress dialog was already
                        // dismissed above.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // Catches connection failures and the non-2xx responses turned into
                    // IOException above.
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Utilss.showErrorDialog(mContext, "Unable to submit answer. Please try again.");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Shared success step for the image upload, run on the main thread from a posted Runnable. It
     * removes the question at id, rebinds all rows, clears the stored image path and, when none
     * remain, shows the thank-you sheet before opening the route plan list.
     */
    public void removeAnsweredQuestion() {

        mList.remove(id);
        notifyDataSetChanged();

        PrefsManager.write("surveyImage", "");

        // An empty list means every question was answered, so the survey screen closes after the
        // sheet.
        if(mList.size() == 0) {
            final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);
            TextView messageTV = view.findViewById(R.id.messageTV);
            messageTV.setText("Thank you for your time");
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();

            // Made on the main thread, where this method is posted, so the close runs there after
            // 1200 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                     dialog.dismiss();

                    Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
            }, 1200);
        }
    }
}
