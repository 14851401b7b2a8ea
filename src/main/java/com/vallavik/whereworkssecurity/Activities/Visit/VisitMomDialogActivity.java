/*
 * Runs a floating screen for one visit's minutes-of-meeting notes, with one panel for comments on
 * the whole visit and one for comments on an agenda item picked in a spinner. When the device is
 * online, onCreate fires three NetworkManager requests tagged "6", "11" and "12", and onSuccess
 * uses those tags to fill the spinner list List, the visit comments ListVisit and the agenda
 * comments ListAgenda. Offline, the same lists come from DataBaseHelper. A send posts through
 * NetworkManager, or through a multipart OkHttp upload on a worker thread when a cropped image is
 * attached, or writes the note to the local database when offline. A bottom-sheet recorder saves
 * audio to external storage and uploads it as a note on the visit.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Adapter.AgendaCommentRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.VisitCommentRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ResponseListner so that each NetworkManager created here can report back through
 * onSuccess and onFailure on this same instance.
 */
public class VisitMomDialogActivity extends AppCompatActivity implements ResponseListner {
    DataBaseHelper db;
    EditText agendaComment,visitCommentET;
    Spinner agendaSpinner;
    Button agendaSend,visitSendBtn;
    String agendaId;
    /**
     * List backs the agenda spinner, and its index 0 is the "Select Agenda" placeholder row.
     * ListAgenda holds every agenda comment loaded, for all agenda items. ListVisit holds the
     * visit-level comments. newAgendaList is the subset of ListAgenda for the selected agenda
     * item. The field named List does not hide the type java.util.List, because Java resolves
     * names in type position apart from variables.
     */
    ArrayList<PlanDetailModel> List,ListAgenda,ListVisit,newAgendaList;
    /**
     * Title of the selected spinner row. It stays null until the first selection is handled after
     * loading, and the agenda send button refuses to send while it is null or still the
     * placeholder title.
     */
    String planSelectedValue;
    LinearLayout agendaLayout,visitLayout,agendaLayouter,visitLayouter;
    String visit_id,mem_id,org_id;
    /**
     * Crop result for the visit panel; the agenda panel keeps its own crop in agenda_file_path
     * below.
     */
    Uri file_path;
    Uri agenda_file_path;
    String visit_name,visit_title;
    private ProgressDialog dialog;
    String userId,userToken;
    LinearLayout agendaImageLayout,visitImageLayout;
    ImageView agendaCloseImage,visitCloseImage;
    ImageView agendaImageViewDisplay,visitImageViewDisplay;
    /**
     * Request codes for the two crop launches. They must differ so that onActivityResult can tell
     * which panel the cropped image belongs to.
     */
    int agendaImage = 123;
    int visitImage = 1233;

    /**
     * "1" means a cropped image for that panel is waiting in file_path, or agenda_file_path for
     * the agenda panel. The close icons reset it to "0".
     */
    String isAgendaImage = "0",isVisitImage = "0";

    private AgendaCommentRecViewAdapter mAdapterAgenda;
    private LinearLayoutManager llmAgenda;
    RecyclerView agendaCommentRecyclerViewList;


    private VisitCommentRecViewAdapter mAdapterVisit;
    private LinearLayoutManager llmVisit;
    RecyclerView visitCommentRecyclerViewList;
    TextView visitTitle;
    String[] cameraPermission;
    String[] storagePermission;
    int placeholderCode = 123;

    private static final String AUDIO_RECORDER_FILE_EXT_MP3 = ".mp3";
    private static final String AUDIO_RECORDER_FOLDER = "AudioRecorder";

    /**
     * Absolute path of the latest recording. getFilename sets it and uploadAudio reads it, so an
     * upload is only meaningful after startRecording has run in this instance.
     */
    String walkieTalkieFileUrl;
    private MediaRecorder recorder = null;

    /**
     * Index into both output_formats and file_exts. Each array has a single entry, so 0 is the
     * only valid value.
     */
    private int currentFormat = 0;
    private int output_formats[] = {MediaRecorder.OutputFormat.MPEG_4};

    private String file_exts[] = {AUDIO_RECORDER_FILE_EXT_MP3};

    /**
     * Becomes "true" once the spinner has an agenda list, from either the network or the database.
     * Until then the spinner listener ignores selections, because List may still be null.
     */
    String isApiLoaded = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_mom_dialog);
        // Taps outside the activity's window do not close it; only the close icon or back does.
        setFinishOnTouchOutside(false);
        ((ImageView)findViewById(R.id.closeIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        // One non-cancelable progress dialog is shared by every send and upload. Each path must
        // dismiss it: onSuccess, onFailure and the upload threads all call dismiss, so the screen
        // is not left blocked.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(this);

        // Values missing from preferences come back as "". userToken is sent as the x-access-token
        // header by the image uploads and is passed to every NetworkManager request.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        org_id = PrefsManager.read("orgid","");
        mem_id = PrefsManager.read("org_member_id","");

        // The launching intent must carry extras. If it carries none, getExtras() returns null and
        // these lines throw before the screen is built.
        visit_id = getIntent().getExtras().getString("visit_id");
        visit_name = getIntent().getExtras().getString("visit_name");
        visit_title = getIntent().getExtras().getString("visit_title");

        agendaImageLayout = (LinearLayout)findViewById(R.id.agendaImageLayout);
        visitImageLayout = (LinearLayout)findViewById(R.id.visitImageLayout);

        agendaCloseImage = (ImageView)findViewById(R.id.agendaCloseImage);
        visitCloseImage = (ImageView)findViewById(R.id.visitCloseImage);

        agendaImageViewDisplay = (ImageView)findViewById(R.id.agendaImageViewDisplay);
        visitImageViewDisplay = (ImageView)findViewById(R.id.visitImageViewDisplay);

        visitLayout = (LinearLayout)findViewById(R.id.visitLayout);
        visitTitle = (TextView)findViewById(R.id.visitTitle);
        visitCommentET = (EditText)findViewById(R.id.visitCommentET);
        visitSendBtn = (Button)findViewById(R.id.visitSendBtn);
        visitCommentRecyclerViewList = (RecyclerView)findViewById(R.id.visitCommentRecyclerViewList);
        llmVisit = new LinearLayoutManager(this);
        visitCommentRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        visitCommentRecyclerViewList.setLayoutManager(llmVisit);



        agendaLayout = (LinearLayout)findViewById(R.id.agendaLayout);
        agendaSpinner = (Spinner)findViewById(R.id.agendaSpinner);
        agendaComment = (EditText)findViewById(R.id.agendaComment);
        agendaSend = (Button)findViewById(R.id.agendaSend);
        agendaCommentRecyclerViewList = (RecyclerView)findViewById(R.id.agendaCommentRecyclerViewList);
        llmAgenda = new LinearLayoutManager(this);
        agendaCommentRecyclerViewList.setItemAnimator(new DefaultItemAnimator());
        agendaCommentRecyclerViewList.setLayoutManager(llmAgenda);
        agendaLayouter = (LinearLayout)findViewById(R.id.agendaLayouter);
        // Both outer comment panels start hidden and are only shown once there is content to list.
        agendaLayouter.setVisibility(View.GONE);

        visitLayouter = (LinearLayout)findViewById(R.id.visitLayouter);
        visitLayouter.setVisibility(View.GONE);


        final Button visitBtn = (Button)findViewById(R.id.visitBtn);
        final Button agendaBtn = (Button)findViewById(R.id.agendaBtn);

        cameraPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        ((ImageView)findViewById(R.id.agendaAttachImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the crop screen with guidelines. The cropped image comes back to
                // onActivityResult under agendaImage, which decides that it belongs to the agenda
                // panel.
                Intent cropIntent = CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .getIntent(VisitMomDialogActivity.this);
                startActivityForResult(cropIntent, agendaImage);
            }
        });

        ((ImageView)findViewById(R.id.visitAttachImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cropIntent = CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .getIntent(VisitMomDialogActivity.this);
                startActivityForResult(cropIntent, visitImage);
            }
        });



        // All three online requests send the same GET_VISIT_DETAILS_BY_ID parameters; only the tag
        // differs, so onSuccess parses the agenda list, the visit comments and the agenda comments
        // from separate responses. Offline, getAgendaFromDB also loads the agenda comments once
        // the spinner is filled.
        if(Utilss.IsInternetAvailable(this)){
            getAgendas();
            getVisitComment();
            getAgendaComment();
        }else {
            getAgendaFromDB();
            getVisitCommentsFromDB();
        }

        visitTitle.setText(visit_title);

        // The two buttons act as tabs. Each click shows one panel, hides the other and swaps the
        // two colours between the buttons.
        visitBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                visitLayout.setVisibility(View.VISIBLE);
                agendaLayout.setVisibility(View.GONE);

                agendaBtn.setBackgroundColor(Color.parseColor("#FAFAFA"));
                agendaBtn.setTextColor(Color.parseColor("#7b7b7b"));

                visitBtn.setBackgroundColor(Color.parseColor("#7b7b7b"));
                visitBtn.setTextColor(Color.parseColor("#FAFAFA"));

            }
        });
        agendaBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                visitLayout.setVisibility(View.GONE);
                agendaLayout.setVisibility(View.VISIBLE);

                visitBtn.setBackgroundColor(Color.parseColor("#FAFAFA"));
                visitBtn.setTextColor(Color.parseColor("#7b7b7b"));

                agendaBtn.setBackgroundColor(Color.parseColor("#7b7b7b"));
                agendaBtn.setTextColor(Color.parseColor("#FAFAFA"));

            }
        });

        visitSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is refused, so text made only of spaces is sent.
                if(visitCommentET.getText().toString().equals("")){
                    visitCommentET.setError("Insert Comment");
                }else if(isVisitImage.equals("1")){

                    // With an image attached and a connection, uploadVisitImage reads file_path
                    // and the current text on a worker thread. The field is cleared only after the
                    // server reports success.
                    if(Utilss.IsInternetAvailable(VisitMomDialogActivity.this)){
                        uploadVisitImage();
                    }else {
                        // HH is the 0 to 23 hour field, so a quarter past midnight is written as
                        // 00:15:00. The stored value reads yyyy-MM-dd HH:mm:ss.
                        String sdt = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + sdt;
                        String msg = visitCommentET.getText().toString();
                        String lat = PrefsManager.read("lat","");
                        String lng = PrefsManager.read("lng","");
                        // Offline with an image, the URI text of the crop is stored in both the
                        // file and image columns. The last argument "yes" marks the note as having
                        // an attachment, while text-only notes store "" and "no".
                        String file = String.valueOf(file_path);
                        String img = String.valueOf(file_path);


                        // Visit-level notes are stored with an empty agenda id; this is what
                        // separates them from agenda notes, which carry agendaId.
                        Boolean result = db.addMOMComment(date,visit_id,mem_id,"",msg,lat,lng,file,img,"yes");
                        if (result){
                            Utilss.showSuccessToast( "Comment Add");
                            visitCommentET.setHint("Insert comment here...");
                            visitCommentET.setText("");
                            // Hiding the preview and setting the flag back to "0" makes the next
                            // send take the text-only path.
                            visitImageLayout.setVisibility(View.GONE);
                            isVisitImage = "0";
                        }
                    }

                }else {



                    if(Utilss.IsInternetAvailable(VisitMomDialogActivity.this)){

                        // The dialog stays up until onSuccess or onFailure dismisses it.
                        dialog.show();
                        Map<String, String> params = new HashMap<>();
                        params.put("process", "ADD_NOTE");
                        params.put("userid", userId);
                        params.put("visit_id", visit_id);
                        params.put("mem_id", mem_id);
                        // An empty visit_agenda_id tells the server that the note belongs to the
                        // visit, not to an agenda item.
                        params.put("visit_agenda_id", "");
                        params.put("note_desc", visitCommentET.getText().toString());
                        params.put("plattype", Constant.plattype);
                        params.put("whichapp",Constant.whichapp);
                        params.put("lat", PrefsManager.read("lat",""));
                        params.put("lng", PrefsManager.read("lng",""));

                        // Tag "4" routes the response to the branch of onSuccess that clears the
                        // field and reloads the visit comments.
                        new NetworkManager(VisitMomDialogActivity.this, VisitMomDialogActivity.this, "4", Constant.HomeUrl, params, userToken);

                    }else {
                        String sdt = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + sdt;
                        String msg = visitCommentET.getText().toString();
                        String lat = PrefsManager.read("lat","");
                        String lng = PrefsManager.read("lng","");

                        String file = "";
                        String img = "";

                        Boolean result = db.addMOMComment(date,visit_id,mem_id,"",msg,lat,lng,file,img,"no");
                        if (result){
                            Utilss.showSuccessToast("Comment Add");
                            visitCommentET.setHint("Insert comment here...");
                            visitCommentET.setText("");
                        }
                    }
                }
            }
        });
        agendaSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agendaComment.getText().toString().equals("")){
                    agendaComment.setError("Insert Comment");
                }else if(planSelectedValue == null || planSelectedValue.equals("Select Agenda")){
                    Utilss.showErrorToast("Select Agenda");
                }else if(isAgendaImage.equals("1")){
                    if(Utilss.IsInternetAvailable(VisitMomDialogActivity.this)){
                        // The upload reads agendaId, agenda_file_path and the agenda text from the
                        // worker thread, so these must not change while the dialog is showing.
                        uploadAgendaImage();
                    }else {
                        String sdt = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + sdt;
                        String msg = agendaComment.getText().toString();
                        String lat = PrefsManager.read("lat","");
                        String lng = PrefsManager.read("lng","");
                        String file = String.valueOf(agenda_file_path);
                        String img = String.valueOf(agenda_file_path);

                        // The note is stored with agendaId, so the spinner filter can later match
                        // it to the chosen item by agenda id.
                        Boolean result = db.addMOMComment(date,visit_id,mem_id,agendaId,msg,lat,lng,file,img,"yes");
                        if (result){
                            Utilss.showSuccessToast( "Comment Add");
                            agendaComment.setHint("Insert comment here...");
                            agendaComment.setText("");
                            // Selecting index 0 picks the placeholder, which the spinner listener
                            // does not filter on, so the comment list below keeps its last
                            // content.
                            agendaSpinner.setSelection(0);
                            // Any value other than "1" counts as no image pending, so "false" here
                            // has the same effect as "0".
                            isAgendaImage = "false";
                            agendaImageLayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if(Utilss.IsInternetAvailable(VisitMomDialogActivity.this)){


                        dialog.show();
                        Map<String, String> params = new HashMap<>();
                        params.put("process", "ADD_NOTE");
                        params.put("userid", userId);
                        params.put("visit_id", visit_id);
                        params.put("mem_id", mem_id);
                        params.put("visit_agenda_id", agendaId);
                        params.put("note_desc", agendaComment.getText().toString());
                        params.put("plattype", Constant.plattype);
                        params.put("whichapp", Constant.whichapp);
                        params.put("lat", PrefsManager.read("lat",""));
                        params.put("lng", PrefsManager.read("lng",""));

                        // Tag "5" routes the response to the onSuccess branch that resets the
                        // agenda form and requests the agenda comments again.
                        new NetworkManager(VisitMomDialogActivity.this, VisitMomDialogActivity.this, "5", Constant.HomeUrl, params, userToken);

                    }else {
                        String sdt = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + sdt;
                        String msg = agendaComment.getText().toString();
                        String lat = PrefsManager.read("lat","");
                        String lng = PrefsManager.read("lng","");
                        String file = "";
                        String img = "";

                        Boolean result = db.addMOMComment(date,visit_id,mem_id,agendaId,msg,lat,lng,file,img,"no");
                        if (result){
                            Utilss.showSuccessToast("Comment Add");
                            agendaComment.setHint("Insert comment here...");
                            agendaComment.setText("");
                            agendaSpinner.setSelection(0);
                        }
                    }

                }
            }
        });
        agendaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting an adapter makes the spinner report position 0. This guard ignores any
                // selection made before isApiLoaded is set, when List may still be null.
                if(isApiLoaded.equals("true")){
                    ((TextView) agendaSpinner.getSelectedView()).setTextColor(ContextCompat.getColor(VisitMomDialogActivity.this, R.color.blackColor));
                    // position indexes List directly, because the same list backs the spinner's
                    // adapter.
                    agendaId = List.get(position).agenda_visit_id;
                    planSelectedValue = List.get(position).agenda_title;
                    // Choosing the placeholder skips filtering altogether, leaving the comment
                    // panel as it was.
                    if(!planSelectedValue.equals("Select Agenda")) {
                        int newPosition = 0;
                        String newId = "false";
                        // When the agenda comments have not arrived, or the database returned
                        // none, an empty list makes the loop below find nothing and hide the
                        // panel.
                        if (ListAgenda == null) {
                            ListAgenda = new ArrayList<>();
                        }
                        int recordFetch = ListAgenda.size();
                        String agendaid = agendaId;
                        newAgendaList = new ArrayList<>();
                        // Copies each comment whose agenda id equals the chosen one into
                        // newAgendaList. For example, with stored ids a, b, a, choosing a yields
                        // two rows and shows the panel, while choosing c yields none. Each entry
                        // must have a non-null agenda_comment_agenda_id.
                        for (int i = 0; i < ListAgenda.size(); i++) {
                            if (ListAgenda.get(i).agenda_comment_agenda_id.equals(agendaid)) {
                                PlanDetailModel newModel1 = new PlanDetailModel();
                                newModel1.agenda_comment_mem_id = ListAgenda.get(i).agenda_comment_mem_id;
                                newModel1.agenda_comment_agenda_id = ListAgenda.get(i).agenda_comment_agenda_id;
                                newModel1.agenda_comment_note_desc = ListAgenda.get(i).agenda_comment_note_desc;
                                newModel1.agenda_comment_mem_name = ListAgenda.get(i).agenda_comment_mem_name;
                                newModel1.agenda_comment_sub_image = ListAgenda.get(i).agenda_comment_sub_image;
                                newModel1.agenda_comment_sdt = ListAgenda.get(i).agenda_comment_sdt;
                                newModel1.agenda_comment_lat = ListAgenda.get(i).agenda_comment_lat;
                                newModel1.agenda_comment_lng = ListAgenda.get(i).agenda_comment_lng;
                                newModel1.agenda_comment_image = ListAgenda.get(i).agenda_comment_image;
                                newAgendaList.add(newModel1);
                                agendaLayouter.setVisibility(View.VISIBLE);
                                newId = "true";
                                newPosition++;
                            } else {
                                newPosition++;
                            }
                        }
                        // newPosition is incremented on every pass, so it always ends equal to
                        // recordFetch. The test therefore comes down to "no comment matched", and
                        // in that case the panel is hidden.
                        if (recordFetch == newPosition && newId.equals("false")) {
                            agendaLayouter.setVisibility(View.GONE);
                        }

                        // With no match, the previous adapter stays attached but its panel is
                        // hidden, so it is not seen.
                        if (!newAgendaList.isEmpty()) {
                            mAdapterAgenda = new AgendaCommentRecViewAdapter(VisitMomDialogActivity.this, newAgendaList);
                            agendaCommentRecyclerViewList.setAdapter(mAdapterAgenda);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        agendaCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agendaImageLayout.setVisibility(View.GONE);
                isAgendaImage = "0";
            }
        });
        visitCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visitImageLayout.setVisibility(View.GONE);
                isVisitImage = "0";
            }
        });


    }

    /**
     * Reads agenda comments from the database without a visit id. Only the agenda-id match in the
     * spinner listener narrows them to this visit's items. When the result is empty, ListAgenda
     * keeps its earlier value.
     */
    void getAgendaCommentsFromDB(){
        ArrayList<PlanDetailModel> List = new ArrayList<>();
        List = db.getAllAgendaComment();
        if(List.isEmpty()){
            agendaLayouter.setVisibility(View.GONE);
        }else {
            ListAgenda = new ArrayList<>();
            ListAgenda.addAll(List);
        }
    }

    /**
     * Offline counterpart of the "11" response: it loads this visit's comments and shows the panel
     * only when there is at least one.
     */
    void getVisitCommentsFromDB(){
        ArrayList<PlanDetailModel> List = new ArrayList<>();
        List = db.getVisitCommentByVisitID(visit_id);
        if(List.isEmpty()){
            visitLayouter.setVisibility(View.GONE);
        }else {
            ListVisit = new ArrayList<>();
            ListVisit.addAll(List);
            visitLayouter.setVisibility(View.VISIBLE);
            mAdapterVisit = new VisitCommentRecViewAdapter(VisitMomDialogActivity.this, ListVisit);
            visitCommentRecyclerViewList.setAdapter(mAdapterVisit);
        }
    }

    /**
     * Builds the spinner list in the same shape as the "6" response, with the placeholder at index
     * 0 followed by the stored agendas. It then sets isApiLoaded and loads the agenda comments.
     * With no agendas, the spinner gets no adapter and isApiLoaded stays "false", so agenda sends
     * are refused.
     */
    void getAgendaFromDB(){
        ArrayList<PlanDetailModel> List = new ArrayList<>();
        List = db.getAgendas(visit_id);
        if(List.isEmpty()){
            Utilss.showErrorToast("No agenda found");
        }else {
            this.List = new ArrayList<>();
            PlanDetailModel model = new PlanDetailModel();
            model.agenda_title = "Select Agenda";
            this.List.add(model);
            this.List.addAll(List);
            ArrayAdapter<PlanDetailModel> agendaAdapter = new ArrayAdapter<PlanDetailModel>(this, android.R.layout.simple_spinner_dropdown_item, this.List);
            agendaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            agendaSpinner.setAdapter(agendaAdapter);
            isApiLoaded = "true";
            getAgendaCommentsFromDB();

        }
    }

    /**
     * Tag "6" makes onSuccess build the spinner list from the data[].agenda array of the response.
     */
    public void getAgendas(){
        Map<String, String> params = new HashMap<>();

        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id",visit_id);
        params.put("plattype",Constant.plattype);
        params.put("whichapp",Constant.whichapp);

        new NetworkManager(this, this, "6", Constant.HomeUrl,params,userToken);
    }

    /**
     * Tag "11" makes onSuccess rebuild ListVisit from data[].Visit_comments. This is also called
     * after a visit comment is added, so the list refreshes.
     */
    private void getVisitComment() {

        Map<String, String> params = new HashMap<>();

        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id",visit_id);
        params.put("plattype",Constant.plattype);
        params.put("whichapp",Constant.whichapp);

        new NetworkManager(this, this, "11", Constant.HomeUrl,params,userToken);
    }

    /**
     * Tag "12" makes onSuccess rebuild ListAgenda from data[].agenda[].Agenda_comments. The shown
     * list changes only when the spinner selection changes next.
     */
    private void getAgendaComment() {
        Map<String, String> params = new HashMap<>();

        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id",visit_id);
        params.put("plattype",Constant.plattype);
        params.put("whichapp",Constant.whichapp);

        new NetworkManager(this, this, "12", Constant.HomeUrl,params,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String rescode) {
        dialog.dismiss();
        if(rescode.equals("4")){
            Log.e("VisitCommAdd", response.toString());

            try {
                JSONObject jsonObject = response;

                // A body without "rescode" throws JSONException, which is only printed, so the
                // form is not cleared and no message appears.
                String rescodes = jsonObject.getString("rescode");
                if(rescodes.equals("1")){
                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    visitCommentET.setHint("Insert comment here...");
                    visitCommentET.setText("");
                    getVisitComment();
                }else {
                    Utilss.showErrorDialog(this,jsonObject.getString("message"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(rescode.equals("5")){
            Log.e("AgendaCommAdd", response.toString());
            try {
                JSONObject jsonObject = response;
                String rescodes = jsonObject.getString("rescode");
                if(rescodes.equals("1")){
                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    agendaComment.setHint("Insert comment here...");
                    agendaComment.setText("");
                    agendaSpinner.setSelection(0);
                    // This refreshes ListAgenda only. Because the spinner was just reset to the
                    // placeholder, the new comment appears once the user picks its agenda again.
                    getAgendaComment();
                }else {
                    Utilss.showErrorDialog(this,jsonObject.getString("message"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(rescode.equals("6")){
            Log.e("GetAgenda", response.toString());
            try {
                JSONObject jsonObject = response;
                String rescodes = jsonObject.getString("rescode");
                if(rescodes.equals("1")){
                    // A placeholder row is added for each record in data, so index 0 is the only
                    // placeholder only when data holds a single record. agenda_id goes into
                    // agenda_visit_id, which is what the spinner listener reads into agendaId.
                    List = new ArrayList<>();
                    JSONArray records = jsonObject.getJSONArray("data");
                        for(int i=0;i<records.length();i++){
                            JSONObject record = records.getJSONObject(i);
                            //array
                            JSONArray userArray = record.getJSONArray("agenda");

                            PlanDetailModel newModel = new PlanDetailModel();
                            newModel.agenda_title = "Select Agenda";
                            List.add(newModel);

                            for(int j=0;j<userArray.length();j++){
                                PlanDetailModel model = new PlanDetailModel();
                                JSONObject users = userArray.getJSONObject(j);
                                model.agenda_visit_id = users.getString("agenda_id");
                                model.visit_id = users.getString("visit_id");
                                model.mem_id = users.getString("mem_id");
                                model.creater_id = users.getString("creater_id");
                                model.agenda_title = users.getString("agenda_title");
                                model.agenda_desc = users.getString("agenda_desc");
                                model.agenda_type = users.getString("agenda_type");
                                model.sdt = users.getString("sdt");
                                model.udt = users.getString("udt");
                                model.mem_name = users.getString("mem_name");
                                model.sub_image = users.getString("sub_image");
                                List.add(model);

                            }
                        }

                        // The adapter is set only after the whole parse. A missing key throws
                        // before this point and leaves the spinner and isApiLoaded unchanged.
                        isApiLoaded = "true";
                        ArrayAdapter<PlanDetailModel> agendaAdapter = new ArrayAdapter<PlanDetailModel>(this, android.R.layout.simple_spinner_dropdown_item, List);
                        agendaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        agendaSpinner.setAdapter(agendaAdapter);
                }else {
                    Utilss.showErrorDialog(this,jsonObject.getString("message"));
                }


            } catch (JSONException e) {
                e.printStackTrace();

            }
        }else if(rescode.equals("11")){
            Log.e("VisitCommentList", response.toString());

            try {
                JSONObject jsonObject = response;

                String rescodes = jsonObject.getString("rescode");
                if(rescodes.equals("1")){
                    // ListVisit is replaced, not appended to, so a refresh after adding a comment
                    // does not duplicate earlier rows.
                    ListVisit = new ArrayList<>();

                    JSONArray records = jsonObject.getJSONArray("data");
                    for(int i = 0;i<records.length();i++){
                        JSONObject error = records.getJSONObject(i);

                        JSONArray Visit_comments = error.getJSONArray("Visit_comments");

                        // Visibility is set for each record, so with several records in data the
                        // last record's comment count decides whether the list is shown.
                        if(Visit_comments.length() == 0){
                            visitCommentRecyclerViewList.setVisibility(View.GONE);

                        }else {
                            visitCommentRecyclerViewList.setVisibility(View.VISIBLE);
                            for(int j =0;j<Visit_comments.length();j++){
                                PlanDetailModel model = new PlanDetailModel();
                                JSONObject Visit_comment = Visit_comments.getJSONObject(j);
                                model.visit_comment_mem_id = Visit_comment.getString("mem_id");
                                model.visit_comment_agenda_id = Visit_comment.getString("agenda_id");
                                model.visit_comment_note_desc = Visit_comment.getString("note_desc");
                                model.visit_comment_mem_name = Visit_comment.getString("mem_name");
                                model.visit_comment_sub_image = Visit_comment.getString("sub_image");
                                model.visit_comment_sdt = Visit_comment.getString("sdt");
                                model.visit_comment_lat = Visit_comment.getString("lat");
                                model.visit_comment_lng = Visit_comment.getString("lng");
                                model.visit_comment_image = Visit_comment.getString("media_path");
                                ListVisit.add(model);
                            }
                        }

                    }
                    // The outer panel is shown even when no record had comments; in that case the
                    // inner list has already been hidden above.
                    visitLayouter.setVisibility(View.VISIBLE);
                    mAdapterVisit = new VisitCommentRecViewAdapter(VisitMomDialogActivity.this, ListVisit);
                    visitCommentRecyclerViewList.setAdapter(mAdapterVisit);
                }else {
                    Utilss.showErrorDialog(this,jsonObject.getString("message"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(rescode.equals("12")){
            Log.e("AgendaCommList", response.toString());

            try {
                JSONObject jsonObject = response;

                String rescodes = jsonObject.getString("rescode");
                if(rescodes.equals("1")){
                    // Flattens the comments of every agenda of every record into one list. The
                    // spinner listener later picks out one agenda's comments by agenda_id, and
                    // media_path is kept as the comment image.
                    ListAgenda = new ArrayList<>();

                    JSONArray records = jsonObject.getJSONArray("data");
                    for(int i = 0;i<records.length();i++){
                        JSONObject error = records.getJSONObject(i);

                            JSONArray agendas = error.getJSONArray("agenda");

                                for(int j =0;j<agendas.length();j++){

                                    JSONObject agenda = agendas.getJSONObject(j);
                                    JSONArray Agenda_comments = agenda.getJSONArray("Agenda_comments");
                                    for (int k = 0;k<Agenda_comments.length();k++){
                                        PlanDetailModel model = new PlanDetailModel();
                                        JSONObject Agenda_comment = Agenda_comments.getJSONObject(k);
                                        model.agenda_comment_mem_id = Agenda_comment.getString("mem_id");
                                        model.agenda_comment_agenda_id = Agenda_comment.getString("agenda_id");
                                        model.agenda_comment_note_desc = Agenda_comment.getString("note_desc");
                                        model.agenda_comment_mem_name = Agenda_comment.getString("mem_name");
                                        model.agenda_comment_sub_image = Agenda_comment.getString("sub_image");
                                        model.agenda_comment_sdt = Agenda_comment.getString("sdt");
                                        model.agenda_comment_lat = Agenda_comment.getString("lat");
                                        model.agenda_comment_lng = Agenda_comment.getString("lng");
                                        model.agenda_comment_image = Agenda_comment.getString("media_path");

                                        ListAgenda.add(model);

                                    }

                                }

                    }

                }else {
                    Utilss.showErrorDialog(this,jsonObject.getString("message"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String rescode, String msg) {
        // Dismissing here unblocks the screen after a failed request, whichever of the five tags
        // it carried.
        Utilss.showErrorDialog(this ,rescode.toString());
        dialog.dismiss();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code decides the target panel. Only RESULT_OK with data stores the image, so
        // cancelling the crop keeps any image already attached.
        if(requestCode == agendaImage){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if(resultCode == RESULT_OK){
                if(data != null){
                    Uri image = result.getUri();
                    // The agenda crop is kept in agenda_file_path and the visit crop in file_path,
                    // so each panel's send path uploads or stores its own file.
                    agenda_file_path = image;
                    agendaImageLayout.setVisibility(View.VISIBLE);
                    agendaImageViewDisplay.setImageURI(image);
                    isAgendaImage = "1";

                }
            }else {
                if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                    Exception error = result.getError();
                    // Shows the crop library's exception text as an error toast. The attachment
                    // state is left unchanged.
                    Toasty.error(VisitMomDialogActivity.this,""+error,Toast.LENGTH_SHORT).show();

                }
            }

        }else if(requestCode == visitImage){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if(resultCode == RESULT_OK){
                if(data != null){
                    Uri image = result.getUri();
                    file_path = image;
                    visitImageLayout.setVisibility(View.VISIBLE);
                    visitImageViewDisplay.setImageURI(image);
                    isVisitImage = "1";

                }
            }else {
                if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                    Exception error = result.getError();
                    Toasty.error(VisitMomDialogActivity.this,""+error,Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * The call uses OkHttp's blocking execute(), so it runs on a new thread, because Android does
     * not allow network access on the main thread. Every outcome must end with dialog.dismiss().
     */
    private void uploadAgendaImage() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds a File from the crop result's URI path. This assumes the cropper returned
                // a file URI.
                final File file = new File(agenda_file_path.getPath());
                final String filename = file.getAbsolutePath();
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Allows up to 100 seconds each for connecting, reading and writing, since the
                // multipart body carries a whole image.
                builder.connectTimeout(100, TimeUnit.SECONDS);
                builder.readTimeout(100, TimeUnit.SECONDS);
                builder.writeTimeout(100, TimeUnit.SECONDS);
                OkHttpClient client1 = builder.build();


                RequestBody file_body = RequestBody.create(MediaType.parse("multipart/mixed"), file);

                // The file part is named after the last path segment, so "/a/b/c.jpg" is sent as
                // "c.jpg". The other fields match the ADD_NOTE parameters of the text-only send,
                // with agendaId as visit_agenda_id.
                RequestBody request_body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", filename.substring(filename.lastIndexOf("/") + 1), file_body)
                        .addFormDataPart("process", "ADD_NOTE")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .addFormDataPart("visit_id", visit_id)
                        .addFormDataPart("mem_id", mem_id)
                        .addFormDataPart("visit_agenda_id", agendaId)
                        .addFormDataPart("note_desc", agendaComment.getText().toString())
                        .addFormDataPart("lat", PrefsManager.read("lat",""))
                        .addFormDataPart("lng", PrefsManager.read("lng",""))
                        .build();

                Request request = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(request_body)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", userToken)
                        .build();

                try {
                    Response responses = client1.newCall(request).execute();
                    // A non-2xx status closes the body and throws. The catch at the end then only
                    // logs and dismisses the dialog, so the user sees no message for HTTP errors.
                    if (!responses.isSuccessful()) {
                        responses.close();
                        throw new IOException("Error : " + responses);
                    } else {
                        dialog.dismiss();
                        Log.e("response", responses.message());
                        Log.e("response", responses.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(responses.body().string());
                            String rescodes = jsonObject.getString("rescode");
                            if(rescodes.equals("1")){
                                Log.e("Message", jsonObject.getString("message"));
                                // displayAgentError changes views, so it is posted to the main
                                // looper, not run on this worker thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayAgentError();
                                    }
                                });

                            }else {
                                final String msg = jsonObject.getString("message");
                                Log.e("Message else", msg);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.e("Message else", msg);

                                        Utilss.showErrorDialog(VisitMomDialogActivity.this,msg);


                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }).start();

    }

    /**
     * Runs on the main thread after a successful agenda image upload. It clears the form and
     * preview, and requests the agenda comments again with tag "12".
     */
    public void displayAgentError(){
        agendaComment.setHint("Insert comment here...");
        agendaComment.setText("");
        agendaSpinner.setSelection(0);
        isAgendaImage = "false";
        agendaImageLayout.setVisibility(View.GONE);
        getAgendaComment();
    }

    /**
     * Same flow as uploadAgendaImage for the visit panel. It uploads file_path with an empty
     * visit_agenda_id and, on success, calls displayVisitError on the main thread.
     */
    private void uploadVisitImage() {
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(file_path.getPath());
                final String filename = file.getAbsolutePath();
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(100, TimeUnit.SECONDS);
                builder.readTimeout(100, TimeUnit.SECONDS);
                builder.writeTimeout(100, TimeUnit.SECONDS);
                OkHttpClient client1 = builder.build();


                RequestBody file_body = RequestBody.create(MediaType.parse("multipart/mixed"), file);

                RequestBody request_body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", filename.substring(filename.lastIndexOf("/") + 1), file_body)
                        .addFormDataPart("process", "ADD_NOTE")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .addFormDataPart("visit_id", visit_id)
                        .addFormDataPart("mem_id", mem_id)
                        .addFormDataPart("visit_agenda_id", "")
                        .addFormDataPart("note_desc", visitCommentET.getText().toString())
                        .addFormDataPart("lat", PrefsManager.read("lat",""))
                        .addFormDataPart("lng", PrefsManager.read("lng",""))
                        .build();

                Request request = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(request_body)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", userToken)
                        .build();

                try {
                    Response responses = client1.newCall(request).execute();
                    if (!responses.isSuccessful()) {
                        responses.close();
                        throw new IOException("Error : " + responses);
                    } else {
                        dialog.dismiss();
                        Log.e("response", responses.message());
                        Log.e("response", responses.toString());

                        try {
                            JSONObject jsonObject = new JSONObject(responses.body().string());
                            String rescodes = jsonObject.getString("rescode");
                            if(rescodes.equals("1")){
                                Log.e("Message", jsonObject.getString("message"));
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayVisitError();
                                    }
                                });

                            }else {
                                final String msg = jsonObject.getString("message");
                                Log.e("Message else", msg);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        Log.e("Message else", msg);

                                        Utilss.showErrorDialog(VisitMomDialogActivity.this,msg);


                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }).start();

    }
    /**
     * Runs on the main thread after a successful visit image upload. It clears the form and
     * preview, then calls getVisitComment, whose "11" response rebuilds the visit list.
     */
    public void displayVisitError(){
        visitCommentET.setHint("Insert comment here...");
        visitCommentET.setText("");
        isVisitImage = "false";
        visitImageLayout.setVisibility(View.GONE);
        getVisitComment();
    }

    /**
     * Opens a bottom sheet that switches between an idle state (start button and OK) and a
     * recording state (stop button, animation and chronometer). Pressing stop ends the recording,
     * starts the upload and closes the sheet.
     */
    public void showWalkieTalkieDialog(){
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(VisitMomDialogActivity.this,R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(VisitMomDialogActivity.this).inflate(R.layout.layout_audio_sitrep_bottom_sheet,null,false);
        bottomSheetDialog.setContentView(bottomSheetView);

        final TextView startMsgTV = bottomSheetView.findViewById(R.id.startMsgTV);

        final Button btnStart = (Button) bottomSheetView.findViewById(R.id.btnStart);
        final Button btnStop = (Button) bottomSheetView.findViewById(R.id.btnStop);
        btnStart.setEnabled(true);
        btnStop.setEnabled(false);

        final GifImageView recordingImage = bottomSheetView.findViewById(R.id.recordingImage);
        final Chronometer simpleChronometer = bottomSheetView.findViewById(R.id.simpleChronometer);

        final ImageView okBtn = bottomSheetView.findViewById(R.id.okBtn);

        btnStart.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                // Recording is refused offline, because stopping always uploads straight away.
                // Without RECORD_AUDIO, permission is requested under code 44 and the sheet stays
                // idle, so the user must press start again after granting it.
                if(Utilss.IsInternetAvailable(VisitMomDialogActivity.this)){
                    // here we will start the actual code for recording audio
                    if (ActivityCompat.checkSelfPermission(VisitMomDialogActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        btnStart.setEnabled(false);
                        btnStop.setEnabled(true);

                        btnStart.setVisibility(View.GONE);
                        btnStop.setVisibility(View.VISIBLE);

                        startMsgTV.setText("Press Send Recording Button to Send Recording");
                        recordingImage.setVisibility(View.VISIBLE);
                        simpleChronometer.setVisibility(View.VISIBLE);

                        simpleChronometer.start();

                        startRecording();

                        // Hiding OK while recording leaves stop as the only way out, because the
                        // sheet is not cancelable.
                        okBtn.setVisibility(View.GONE);

                    } else {
                        ActivityCompat.requestPermissions(VisitMomDialogActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 44);
                    }
                }else {
                    Utilss.showNoInternetDialog(VisitMomDialogActivity.this);
                }
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                //stopping recording
                btnStart.setEnabled(true);
                btnStop.setEnabled(false);
                btnStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);

                startMsgTV.setText("Press Start Recording Button to Start Recording");
                recordingImage.setVisibility(View.GONE);
                simpleChronometer.setVisibility(View.GONE);

                simpleChronometer.stop();
                // stopRecording releases the recorder and then calls uploadAudio, so the file is
                // sent before the sheet is dismissed on the next line.
                stopRecording();

                okBtn.setVisibility(View.VISIBLE);

                bottomSheetDialog.dismiss();

            }
        });
        okBtn.setVisibility(View.VISIBLE);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // Neither touching outside nor back closes the sheet; only the OK or stop buttons do.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Returns <external storage>/AudioRecorder/<current millis><extension> and creates the folder
     * when absent; at time 1000 the name is 1000.mp3. It also stores the path in
     * walkieTalkieFileUrl, which uploadAudio reads later.
     */
    private String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, AUDIO_RECORDER_FOLDER);

        if (!file.exists()) {
            file.mkdirs();
        }

        walkieTalkieFileUrl = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + file_exts[currentFormat]);
        return walkieTalkieFileUrl;
    }

    /**
     * Registered on every recorder, but both listeners have empty bodies, so error and info events
     * take no action.
     */
    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        public void onError(MediaRecorder mr, int what, int extra) {
        }
    };

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        public void onInfo(MediaRecorder mr, int what, int extra) {
        }
    };

    /**
     * MediaRecorder requires this order: audio source, then output format, then encoder and output
     * file, then prepare and start. Calling them out of order throws IllegalStateException. If
     * prepare or start fails, the exception is only printed and recorder stays non-null.
     */
    private void startRecording() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(output_formats[currentFormat]);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(getFilename());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when stopping at once or after a failed start. It is caught so that reset and
                // release still free the microphone.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();

            recorder = null;
        }
        // The upload runs whether or not the recording succeeded, and always sends the file at
        // walkieTalkieFileUrl.
        uploadAudio();
    }

    private void uploadAudio() {
        final File file = new File(walkieTalkieFileUrl);
        // Wraps the recording path as a file URI; after a successful upload, its path identifies
        // the file to delete.
        final Uri uploadAudioUri = Uri.fromFile(new File(String.valueOf(file)));
        Log.e("uploadAudioFilePath", String.valueOf(uploadAudioUri));

        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File audioFile = new File(file.getPath());
                final String filename = audioFile.getAbsolutePath();
                OkHttpClient client = new OkHttpClient();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // OkHttp requires HTTP/1.1 to be in the protocol list, and listing HTTP/2 as well
                // lets the connection use either one.
                List<Protocol> protocolList = new ArrayList<>();
                protocolList.add(Protocol.HTTP_1_1);
                protocolList.add(Protocol.HTTP_2);

                builder.protocols(protocolList);

                builder.connectTimeout(100, TimeUnit.SECONDS);
                builder.readTimeout(100, TimeUnit.SECONDS);
                builder.writeTimeout(100, TimeUnit.SECONDS);
                OkHttpClient client1 = builder.build();



                RequestBody file_body = RequestBody.create(MediaType.parse("multipart/mixed"), audioFile);

                // The audio is posted as a note on the visit (process ADD_NOTE), with no agenda item
                // and no text.
                RequestBody request_body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", filename.substring(filename.lastIndexOf("/") + 1), file_body)
                        .addFormDataPart("process", "ADD_NOTE")
                        .addFormDataPart("userid", PrefsManager.read("UserId", ""))
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .addFormDataPart("visit_id", visit_id)
                        .addFormDataPart("mem_id", mem_id)
                        .addFormDataPart("visit_agenda_id", "")
                        .addFormDataPart("note_desc", "")
                        .addFormDataPart("lat", PrefsManager.read("lat",""))
                        .addFormDataPart("lng", PrefsManager.read("lng",""))
                        .build();

                // Unlike the image uploads, the token and user id are read from preferences at
                // send time, not from the fields loaded in onCreate.
                Request request = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(request_body)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", PrefsManager.read("UserToken", ""))
                        .build();

                try {
                    Response responses = client1.newCall(request).execute();
                    if (!responses.isSuccessful()) {
                        responses.close();
                        throw new IOException("Error : " + responses);
                    } else {

                        Log.e("response", responses.message());

                        try {
                            JSONObject jsonObject = new JSONObject(responses.body().string());
                            String rescodes = jsonObject.getString("rescode");
                            if(rescodes.equals("1")){

                                Log.e("Message", jsonObject.getString("message"));
                                dialog.dismiss();
                                // After the server accepts the audio, the local copy is deleted.
                                // On any failure it stays in the AudioRecorder folder.
                                File file1 = new File(uploadAudioUri.getPath());
                                if(file1.exists()){
                                    file1.delete();
                                }

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the screen hands over to the visit plan list
                                        // with CLEAR_TOP and CLEAR_TASK set, then finishes itself.
                                        Intent intent = new Intent(VisitMomDialogActivity.this, VisitPlanListActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                });


                            }else {
                                dialog.dismiss();
                                final String msg = jsonObject.getString("message");
                                Log.e("Message else", msg);
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("Message else", msg);

                                        Utilss.showErrorDialog(VisitMomDialogActivity.this,msg);

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }



                    }
                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }).start();
    }

}
