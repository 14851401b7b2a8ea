/*
 * Shows the questions of the survey chosen on the list screen and lets the user filter them.
 * onCreate reads the SurveyListModel passed under "OBJ" and sets up the views. When online, it
 * calls getSurveyList, which posts a LIST_SERVEY_BY_ID request with this activity as listener. The
 * reply comes back through onSuccess or onFailure, which stop the shimmer and progress dialog and
 * switch between the loading, list and empty layouts. Leaving by the toolbar arrow or the back key
 * always goes through a confirmation sheet that reopens SurveyListActivity.
 */
package com.vallavik.whereworkssecurity.Activities.Survey;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.SurveyDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Model.SurveyListModel;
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

public class SurveyDetailActivity extends AppCompatActivity implements ResponseListner {

    /**
     * Question rows for the adapter, rebuilt as a new list on each successful reply; the adapter
     * is given this same list.
     */
    ArrayList<SurveyDetailModel> ListQuestions;

    private LinearLayoutManager llm;
    private RecyclerView surveyList;
    private SurveyDetailRecViewAdapter mAdapter;

    TextView surveyTitle, surveyDesc;

    /**
     * Non-cancelable spinner shown by getSurveyList for the whole request; onSuccess and onFailure
     * each dismiss it.
     */
    private ProgressDialog dialog;

    String userId, userToken;

    /**
     * Id of the survey to fetch, copied from the "OBJ" extra and sent as the survey_id request
     * parameter.
     */
    String survey_id;

    LinearLayout recyclerLayout, emptyLayout;
    TextView textOther;

    /**
     * Search bar toggle state: 0 means searchLayoutSearch is hidden and 1 means it is shown; each
     * tap on searchLayoutToolbar flips both.
     */
    int st = 0;

    LinearLayout searchLayoutSearch;
    ImageView searchLayoutToolbar;

    SearchView sv;

    ShimmerFrameLayout shimmer_view_container;

    /**
     * Survey chosen on the list screen; its survey_title replaces the default "Survey" toolbar
     * title.
     */
    SurveyListModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow behaves like the back key and asks for confirmation before leaving.
                backActivity();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Survey");

        Intent intent = getIntent();
        if (intent != null){
            // The launching intent must carry a SurveyListModel under "OBJ". Its surveyid becomes
            // survey_id, so getSurveyList below depends on this running first.
            obj = (SurveyListModel) intent.getSerializableExtra("OBJ");
            survey_id = obj.surveyid;

            toolbarTitle.setText(obj.survey_title);
        }


        shimmer_view_container = findViewById(R.id.shimmer_view_container);

        dialog = new ProgressDialog(SurveyDetailActivity.this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Both values default to an empty string when nothing was saved; they are sent as userid
        // and as the token with the request.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        surveyTitle = findViewById(R.id.surveyTitle);
        surveyDesc = findViewById(R.id.surveyDesc);
        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayoutSearch = findViewById(R.id.searchLayoutSearch);
        surveyList = findViewById(R.id.surveyList);


        llm = new LinearLayoutManager(this);
        surveyList.setItemAnimator(new DefaultItemAnimator());
        surveyList.setLayoutManager(llm);

        // Without a connection no request is sent, so the shimmer never starts and the layouts
        // keep the visibility set in the layout file.
        if (Utilss.IsInternetAvailable(SurveyDetailActivity.this)) {
            getSurveyList();
        } else {
            Utilss.showNoInternetDialog(SurveyDetailActivity.this);
        }

        sv = findViewById(R.id.mSearch);
        // Keeps the search field expanded instead of collapsing it to an icon.
        sv.setIconifiedByDefault(false);
        sv.setFocusable(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.requestFocusFromTouch();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke hands the text to the adapter's Filter, which works on the list
                // built in onSuccess; mAdapter is only assigned there.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * The sheet cannot be cancelled by an outside touch or the back key, so only its two buttons
     * close it. settingBtn leaves for SurveyListActivity, and okBtn only dismisses the sheet and
     * keeps the user on the questions.
     */
    public void backActivity() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_confirmation_bottom_sheet, null, false);
        GifImageView errorImageView = sheetView.findViewById(R.id.errorImageView);
        errorImageView.setVisibility(View.VISIBLE);
        TextView messageTV = sheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure to skip remaining questions.?");

        final View settingBtn = sheetView.findViewById(R.id.settingBtn);
        final View okBtn = sheetView.findViewById(R.id.okBtn);

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();

                // Opens the survey list and finishes this screen, so it is removed from the back
                // stack.
                Intent in = new Intent(SurveyDetailActivity.this, SurveyListActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Shows the confirmation sheet instead of the default finish.
        backActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the loading state and sends the request; the result arrives later in onSuccess or
     * onFailure on this activity.
     */
    private void getSurveyList() {
        shimmer_view_container.startShimmerAnimation();

        dialog.show();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("process", "LIST_SERVEY_BY_ID");
        jsonParams.put("userid", userId);
        jsonParams.put("plattype", Constant.plattype);
        jsonParams.put("survey_id", survey_id);
        // onSuccess parses the reply only when its respCode equals the "1" given here; userToken
        // is passed along with the parameters.
        new NetworkManager(SurveyDetailActivity.this, SurveyDetailActivity.this, "1", Constant.HomeUrl, jsonParams, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String respCode) {
        Log.e("SurveyDetailResponse", response.toString());

        // The loading indicators are stopped before parsing, so they end even when parsing throws.
        shimmer_view_container.stopShimmerAnimation();
        dialog.dismiss();

        try {
            // respCode "1" marks this screen's request. Server rescode "1" means data is present,
            // and any other value goes to the message branch.
            if (respCode.equals("1")) {
                String status = response.getString("rescode");
                if (status.equals("1")) {

                    // A new list is started each time, so a repeated reply never appends to old
                    // rows.
                    ListQuestions = new ArrayList<SurveyDetailModel>();
                    JSONArray datArray = response.getJSONArray("data");
                    // Each data entry is a survey, and only its question models go into the list,
                    // in order. For example, two entries with 2 and 3 questions give 5 rows.
                    for (int i = 0; i < datArray.length(); i++) {
                        SurveyDetailModel objQuestion = new SurveyDetailModel();

                        JSONObject questionObj = (JSONObject) datArray.get(i);

                        objQuestion.surveyid = questionObj.getString("surveyid");
                        objQuestion.survey_title = questionObj.getString("survey_title");
                        objQuestion.survey_description = questionObj.getString("survey_description");

                        // This is written once per entry, so the stored surveyid is the last
                        // entry's: ids "7" then "9" leave "9".
                        PrefsManager.write("surveyid", questionObj.getString("surveyid"));

                        // Title and description are filled in but then hidden; the toolbar already
                        // shows the title taken from "OBJ".
                        surveyTitle.setText(questionObj.getString("survey_title"));
                        surveyDesc.setText(questionObj.getString("survey_description"));

                        surveyTitle.setVisibility(View.GONE);
                        surveyDesc.setVisibility(View.GONE);

                        // Every key read here must be present. A missing one throws JSONException,
                        // which logs and shows emptyLayout: view changes from earlier entries
                        // stay, and no adapter is set.
                        JSONArray questionArray = questionObj.getJSONArray("survey_questions");
                        for (int j = 0; j < questionArray.length(); j++) {
                            SurveyDetailModel questionObject = new SurveyDetailModel();
                            JSONObject questionOBJ = (JSONObject) questionArray.get(j);

                            questionObject.question_id = questionOBJ.getString("question_id");
                            questionObject.question_type = questionOBJ.getString("question_type");
                            questionObject.question_title = questionOBJ.getString("question_title");
                            questionObject.question_option1 = questionOBJ.getString("question_option1");
                            questionObject.question_option2 = questionOBJ.getString("question_option2");
                            questionObject.question_option3 = questionOBJ.getString("question_option3");
                            questionObject.question_option4 = questionOBJ.getString("question_option4");

                            ListQuestions.add(questionObject);
                        }

                        // This runs once per entry. With an empty data array none of it runs, and
                        // the list below is still shown, with no rows.
                        textOther = findViewById(R.id.textOther);
                        textOther.setVisibility(View.VISIBLE);

                        searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                        searchLayoutToolbar.setVisibility(View.GONE);
                        // A View keeps only one click listener, so each entry replaces the
                        // previous one with the same toggle on st.
                        searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (st == 0) {
                                    searchLayoutSearch.setVisibility(View.VISIBLE);
                                    st = 1;
                                } else {
                                    searchLayoutSearch.setVisibility(View.GONE);
                                    st = 0;
                                }
                            }
                        });
                    }

                    // The adapter is recreated with the new list each time, and the search
                    // listener in onCreate reaches it through mAdapter.
                    mAdapter = new SurveyDetailRecViewAdapter(this, ListQuestions);
                    surveyList.setAdapter(mAdapter);

                    // Once the rows are in place, only recyclerLayout stays visible.
                    emptyLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);

                } else {
                    String msg = response.getString("message");
                    // "No record found!" is the server's empty result, so only other messages
                    // raise a dialog; both cases show the empty layout.
                    if (!msg.equals("No record found!")){
                        Utilss.showErrorDialog(SurveyDetailActivity.this, msg);
                    }

                    // textOther is otherwise only looked up after a successful load
                    if (textOther == null) {
                        textOther = findViewById(R.id.textOther);
                    }
                    textOther.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            } else {
                // A reply under another respCode only shows its message, and the layouts are left
                // as they are.
                Utilss.showErrorDialog(SurveyDetailActivity.this, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            emptyLayout.setVisibility(View.VISIBLE);
            shimmer_view_container.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg, String respCode) {
        // A network failure ends loading the same way a success does, then shows the empty layout
        // and the error message.
        shimmer_view_container.stopShimmerAnimation();
        dialog.dismiss();
        emptyLayout.setVisibility(View.VISIBLE);
        shimmer_view_container.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        Utilss.showErrorDialog(SurveyDetailActivity.this, msg.toString());
    }
}
