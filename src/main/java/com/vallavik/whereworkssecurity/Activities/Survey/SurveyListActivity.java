/*
 * Lists the user's surveys, with pull-to-refresh and a search filter. onCreate sets up the views
 * and, when online, calls getSurveyList, which posts a LIST_SERVEY request; the reply comes back
 * to onSuccess or onFailure on this activity. onSuccess turns each data entry into a
 * SurveyListModel and installs a new SurveyListRecViewAdapter, and once that exists the search box
 * drives its Filter. onRefresh repeats the same request, and every callback ends the refresh
 * spinner. Both the back key and the toolbar arrow open MainActivity and finish this screen.
 */
package com.vallavik.whereworkssecurity.Activities.Survey;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.SurveyListRecViewAdapter;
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

public class SurveyListActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Survey rows shown by the adapter; the list is replaced, not appended to, on every successful
     * load or refresh.
     */
    ArrayList<SurveyListModel> ListQuestions;

    private LinearLayoutManager llm;
    private RecyclerView surveyList;
    private SurveyListRecViewAdapter mAdapter;

    private ProgressDialog dialog;

    String userId, userToken;

    /**
     * Pull-to-refresh container with this activity as its listener; each reply, and any refresh
     * attempted offline, turns its spinner off.
     */
    public SwipeRefreshLayout swipe_Refresh;
    LinearLayout recyclerLayout, emptyLayout;
    TextView textOther;

    /**
     * Search bar toggle: 0 means hidden and 1 means shown. Tapping searchLayoutToolbar flips it
     * along with the keyboard.
     */
    int st = 0;
    
    LinearLayout searchLayoutSearch;
    ImageView searchLayoutToolbar;

    SearchView sv;

    ShimmerFrameLayout shimmer_view_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as onBackPressed: opens MainActivity and finishes this screen.
                Intent in = new Intent(SurveyListActivity.this, MainActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Survey List");


        dialog = new ProgressDialog(SurveyListActivity.this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        // Found up front because both branches of onSuccess set its visibility directly.
        textOther = findViewById(R.id.textOther);

        swipe_Refresh = findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe_Refresh.setOnRefreshListener(this);


        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayoutSearch = findViewById(R.id.searchLayoutSearch);
        surveyList = findViewById(R.id.surveyList);

        llm = new LinearLayoutManager(this);
        surveyList.setItemAnimator(new DefaultItemAnimator());
        surveyList.setLayoutManager(llm);

        shimmer_view_container = findViewById(R.id.shimmer_view_container);

        // Starting offline sends nothing, but a later pull-to-refresh can retry through onRefresh.
        if (Utilss.IsInternetAvailable(SurveyListActivity.this)) {
            getSurveyList();
        } else {
            Utilss.showNoInternetDialog(SurveyListActivity.this);
        }


        sv = findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // There is no adapter until the first successful reply, so typing before then
                // filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(SurveyListActivity.this, MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    /**
     * Same parameters as the detail request, without survey_id. onSuccess reads the reply only
     * when respCode is the "1" passed here.
     */
    private void getSurveyList() {
        shimmer_view_container.startShimmerAnimation();

        dialog.show();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("process", "LIST_SERVEY");
        jsonParams.put("userid", userId);
        jsonParams.put("plattype", Constant.plattype);
        new NetworkManager(SurveyListActivity.this, SurveyListActivity.this, "1", Constant.HomeUrl, jsonParams, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String respCode) {
        Log.e("SurveyListResponse", response.toString());

        shimmer_view_container.stopShimmerAnimation();
        dialog.dismiss();
        // Stopped first so the spinner ends even when parsing throws.
        swipe_Refresh.setRefreshing(false);

        try {
            if (respCode.equals("1")) {
                String status = response.getString("rescode");
                if (status.equals("1")) {

                    ListQuestions = new ArrayList<SurveyListModel>();
                    JSONArray datArray = response.getJSONArray("data");
                    // Each data entry becomes one row, keeping survey_submitted for the adapter.
                    // With an empty array the loop never runs: textOther and the search toggle
                    // stay as they were, and the list is shown with no rows.
                    for (int i = 0; i < datArray.length(); i++) {
                        SurveyListModel objQuestion = new SurveyListModel();

                        JSONObject questionObj = (JSONObject) datArray.get(i);

                        objQuestion.surveyid = questionObj.getString("surveyid");
                        objQuestion.survey_title = questionObj.getString("survey_title");
                        objQuestion.survey_description = questionObj.getString("survey_description");
                        objQuestion.survey_submitted = questionObj.getString("survey_submitted");

                        // This is overwritten per entry, so the stored surveyid ends as the last
                        // entry's: "3" then "5" leave "5".
                        PrefsManager.write("surveyid", questionObj.getString("surveyid"));

                        ListQuestions.add(objQuestion);

                        textOther.setVisibility(View.GONE);

                        searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                        searchLayoutToolbar.setVisibility(View.VISIBLE);
                        // The listener is set again on every entry; a View holds a single click
                        // listener, so the last one set is used.
                        searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (st == 0) {
                                    // Showing the bar also focuses the search field and raises the
                                    // keyboard; hiding it lowers the keyboard first.
                                    sv.requestFocus();
                                    Utilss.openKeyboard(SurveyListActivity.this);

                                    searchLayoutSearch.setVisibility(View.VISIBLE);
                                    st = 1;
                                } else {
                                    Utilss.hideKeyboard(SurveyListActivity.this);

                                    searchLayoutSearch.setVisibility(View.GONE);
                                    st = 0;
                                }
                            }
                        });
                    }

                    mAdapter = new SurveyListRecViewAdapter(this, ListQuestions);
                    surveyList.setAdapter(mAdapter);

                    emptyLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                    swipe_Refresh.setRefreshing(false);

                } else {
                    String msg = response.getString("message");
                    // "No record found!" is the server's empty result and shows the empty layout
                    // without a dialog; any other message also raises an error dialog.
                    if (!msg.equals("No record found!")){
                        Utilss.showErrorDialog(SurveyListActivity.this, msg);
                    }

                    textOther.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            } else {
                // A reply under another respCode only shows its message, and the layouts are left
                // unchanged.
                Utilss.showErrorDialog(SurveyListActivity.this, response.getString("message"));
            }
        } catch (JSONException e) {
            // On a parse error only the shimmer is hidden, so whatever layout was visible, such as
            // the previous list during a refresh, stays.
            e.printStackTrace();
            shimmer_view_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg, String respCode) {
        // Failure leaves the layouts as they were, so a failed refresh keeps the old list on
        // screen.
        shimmer_view_container.stopShimmerAnimation();
        swipe_Refresh.setRefreshing(false);
        dialog.dismiss();
        Utilss.showErrorDialog(SurveyListActivity.this, msg.toString());
    }

    @Override
    public void onRefresh() {
        // When offline no request is made and no callback will arrive, so the spinner is stopped
        // here.
        if (Utilss.IsInternetAvailable(SurveyListActivity.this)) {
            getSurveyList();
        } else {
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(SurveyListActivity.this);
        }
    }
}
