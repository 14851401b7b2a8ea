/*
 * Shows the questions of one survey, identified by the "taskId" and "taskTitle" extras, in a
 * RecyclerView. Online, it asks the server for survey type "3" and builds the list in onSuccess;
 * offline, it reads the same survey from the local database. Both paths replace ListQuestions and
 * switch between emptyLayout, recyclerLayout and the shimmer placeholder. Back presses go through
 * backActivity, which leaves straight away only when no questions are loaded.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.RouteSurveyDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class RouteSurveryAcitivty extends AppCompatActivity implements ResponseListner {

    RecyclerView surveyList;
    /**
     * Replaced, not appended to, on each load. Its size also decides whether backActivity asks for
     * confirmation before leaving.
     */
    ArrayList<SurveyDetailModel> ListQuestions = new ArrayList<>();
    int st = 0;
    private LinearLayoutManager llm;
    private RouteSurveyDetailRecViewAdapter mAdapter;

    private ProgressDialog dialog;
    LinearLayout recyclerLayout;
    String userId, userToken;
    LinearLayout searchLayoutSearch, emptyLayout;
    SearchView sv;

    ShimmerFrameLayout shimmer_view_container;

    DataBaseHelper db;
    String survey_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_survery_acitivty);
        // Touches outside the window do not finish the activity, so the only ways out are the back
        // press and backActivity's buttons.
        setFinishOnTouchOutside(false);

        TextView title = (TextView) findViewById(R.id.title);

        db = new DataBaseHelper(this);
        // getExtras() must be non-null and carry "taskId". That value is used both as the server
        // survey_id and as the database lookup key.
        survey_id = getIntent().getExtras().getString("taskId");
        title.setText(getIntent().getExtras().getString("taskTitle") + " Survey");

        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayoutSearch = findViewById(R.id.searchLayoutSearch);

        surveyList = findViewById(R.id.surveyList);
        llm = new LinearLayoutManager(this);
        surveyList.setItemAnimator(new DefaultItemAnimator());
        surveyList.setLayoutManager(llm);

        // The connectivity check is made once at start. A connection lost later is handled by
        // onFailure, not by falling back to the database.
        if (Utilss.IsInternetAvailable(this)) {
            getSurveyList();
        } else {
            getSurveyListFromDB(survey_id);
        }



    }

    @Override
    public void onBackPressed() {
        backActivity();

    }

    private void getSurveyList() {
        // The shimmer and the progress dialog both stay up until onSuccess or onFailure stops
        // them.
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "LIST_SERVEY_BY_ID");
        param.put("userid", userId);
        param.put("plattype", Constant.plattype);
        param.put("survey_id", survey_id);
        // The request is tagged "1", the only id onSuccess treats as a survey list.
        param.put("survey_type", "3");
        NetworkManager manager = new NetworkManager(this, this, "1", Constant.HomeUrl, param, userToken);
    }

    void getSurveyListFromDB(String surveyId) {
        ArrayList<SurveyDetailModel> list = new ArrayList<>();
        list = db.getRouteSurveyByID(surveyId);
        // An empty result shows emptyLayout and leaves ListQuestions empty, so a back press then
        // leaves without asking.
        if (list.isEmpty()) {
            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        } else {
            ListQuestions = new ArrayList<>();
            ListQuestions.addAll(list);
            mAdapter = new RouteSurveyDetailRecViewAdapter(this, ListQuestions);
            surveyList.setAdapter(mAdapter);
            emptyLayout.setVisibility(View.GONE);
            shimmer_view_container.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String requestId) {
        Log.e("RouteSurveyDetailResp", result.toString());
        shimmer_view_container.stopShimmerAnimation();
        dialog.dismiss();
        try {

            if (requestId.equals("1")) {
                //*SURVEY LIST
                if (result.getString("rescode").equals("1")) {
                    SurveyDetailModel obj;
                    ListQuestions = new ArrayList<>();
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        obj = new SurveyDetailModel();

                        JSONObject object = (JSONObject) jsonArray.get(i);
                        JSONArray jsonArrayQue = object.getJSONArray("survey_questions");

                        for (int j = 0; j < jsonArrayQue.length(); j++) {

                            obj = new SurveyDetailModel();
                            JSONObject objectQue = (JSONObject) jsonArrayQue.get(j);

                            // If any of these keys is missing, getString throws JSONException. The
                            // catch below then skips the adapter and layout updates, but
                            // ListQuestions keeps the rows added so far.
                            obj.question_id = objectQue.getString("question_id");
                            obj.question_type = objectQue.getString("question_type");
                            obj.question_title = objectQue.getString("question_title");
                            obj.question_option1 = objectQue.getString("question_option1");
                            obj.question_option2 = objectQue.getString("question_option2");
                            obj.question_option3 = objectQue.getString("question_option3");
                            obj.question_option4 = objectQue.getString("question_option4");
                            obj.surveyid = objectQue.getString("survey_id");

                            ListQuestions.add(obj);
                        }
                    }

                    mAdapter = new RouteSurveyDetailRecViewAdapter(this, ListQuestions);
                    surveyList.setAdapter(mAdapter);
                    emptyLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);


                } else {
                    String error = result.getString("message");
                    // "No record found!" is treated as an ordinary empty survey: the empty layout
                    // is shown without an error dialog.
                    if (!error.equals("No record found!")) {
                        Utilss.showErrorDialog(this, error);
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);

                }
            } else {
                // A reply tagged with any id other than "1" only shows its message.
                Utilss.showErrorDialog(this, result.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String requestId, String errorCode) {
        // Clears the loading indicators but leaves the layout visibility as it was, with an error
        // dialog on top.
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        Utilss.showErrorDialog(this, requestId.toString());
    }

    public void backActivity() {
        if (ListQuestions.size() == 0) {
            startActivity(new Intent(this, RoutePlanListActivity.class));
            finish();
        } else {
            // The sheet cannot be cancelled, so the user must choose. settingBtn leaves for
            // RoutePlanListActivity, and okBtn closes the sheet and stays on the survey.
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_confirmation_bottom_sheet, null, false);

            GifImageView errorImageView = view.findViewById(R.id.errorImageView);
            errorImageView.setVisibility(View.VISIBLE);

            TextView messageTV = view.findViewById(R.id.messageTV);
            messageTV.setText("Are you sure to skip remaining questions.?");

            view.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    Intent intent = new Intent(RouteSurveryAcitivty.this, RoutePlanListActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.show();
        }
    }
}
