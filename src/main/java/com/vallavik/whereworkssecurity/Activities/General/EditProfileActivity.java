/*
 * Lets a signed-in user edit their profile: name, date of birth, gender, phone number, time zone
 * and photo, plus adding and verifying a second email. onCreate fills the form from PrefsManager
 * and asks the server for the time-zone list. The save button shows only after a field is touched
 * while online. Form and email requests go through NetworkManager with a string tag, and onSuccess
 * branches on that tag to update prefs or the UI. Photos come from the camera or the cropper, are
 * uploaded with OkHttp on a worker thread, and the profile is then re-fetched so the new photo
 * path lands in prefs.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Adapter.TimeZoneRecViewAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.TimeZoneCustomAdapter;
import com.vallavik.whereworkssecurity.Model.AllTimeZoneModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseListner, so every NetworkManager request started here reports back to
 * onSuccess or onFailure, and the tags "21", "1", "2", "3" and "4" pick the branch there. Views
 * and the values being edited are kept as fields because the listeners, dialogs and callbacks all
 * read and write them.
 */
public class EditProfileActivity extends AppCompatActivity implements ResponseListner {
    ImageView  imageSletImage;
    CircleImageView imageProfile;
    TextView emailAddressProfile;
    EditText fullnameProfile;
    EditText dobProfile;
    RadioButton male;
    RadioButton female;
    RadioButton Others;
    EditText mobileNumberET;
    EditText SecondEmailTv;
    EditText verficationEt;
    ImageView addEmailBtn;
    Button verifyBtn;
    /**
     * Gender code built by changeProfile ("1", "2" or "3") and written to the "profile_gender"
     * pref when the update succeeds.
     */
    String gender;
    Button saveBtn;
        Button saveBtnProfile;
    LinearLayout addProviderLayout;
    AlertDialog alertDialog;
    TextView emailVerifyTv;
    LinearLayout verifyProviderLayout;
    LinearLayout email;
    /**
     * URI of the image that uploadImage sends. It is set by the crop-result branches of
     * onActivityResult and by loadImageFromStorage just before uploadImage is called, and the
     * upload thread reads it.
     */
    Uri file_path;
    ImageView displayImage;

    /**
     * One progress dialog shared by allTimeZone, uploadImage and changeProfile. It is dismissed in
     * onSuccess, onFailure or the upload thread's own paths, and it is non-cancelable, so a
     * request that never reports back leaves it on screen.
     */
    private ProgressDialog dialog;
    private static final int IMAGE_PICK_GALLERY_CODE = 1000;
    private static final int IMAGE_PICK_CAMERA_CODE = 1000;
    /**
     * Request code that onRequestPermissionsResult matches to call pickCamera after the camera
     * permissions are granted.
     */
    private static final int CAMERA_REQUEST_CODE=200;
    /**
     * Request code that onRequestPermissionsResult matches to call pickGallery after storage
     * permission is granted.
     */
    private static final int STORAGE_REQUEST_CODE=400;
    String cameraPermission[];
    String storagePermission[];
    Uri image_uri;
    String token;
    /**
     * selectedTimeZone holds the full display string, such as "Asia/Karachi (+05:00)", not a bare
     * zone id. It is overwritten from prefs in onCreate, changed by the spinner listener and sent
     * as "usertimezone".
     */
    String userId,userType,userEmail,timezone, dob, name,number,selectedTimeZone="0",savedgender;
TimeZoneCustomAdapter timeZoneCustomAdapter;
    LinearLayoutManager llm;
    TimeZoneRecViewAdapter mAdapter;
    RecyclerView timeZoneRecycler;
    SearchableSpinner timeZone;
    TextView timezoneTV;
    SearchView sv;
    List<AllTimeZoneModel> allTimeZoneList;
    /**
     * Spinner position of the saved time zone. It stays 0 unless the parse of the "21" response
     * finds an exact match.
     */
    int timezone_index;
    boolean internet = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // The back arrow runs the normal back handling and then finishes, so the activity closes
        // even if back handling was intercepted.
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProfileActivity.this.onBackPressed();
               finish();
            }
        });
        // Small, non-cancelable progress indicator, so the user cannot dismiss it while a request
        // is running.
        dialog = new ProgressDialog(EditProfileActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        timeZone=findViewById(R.id.searchtimeZone);
/*=======================================================
=                          Getting Saved Data
=========================================================*/
        token= PrefsManager.read("UserToken", "");
        // Empty strings are the defaults for keys that were never written. Later code compares
        // against "" and against the gender codes, so a missing pref leaves the matching field
        // blank or unchecked.
        userId=PrefsManager.read("UserId", "");
        userType=PrefsManager.read("UserType", "");
        name= PrefsManager.read("Username", "");

        dob=PrefsManager.read("profile_dob", "");
        savedgender=PrefsManager.read("profile_gender", "");
        number=PrefsManager.read("profile_phone", "");
        userEmail=PrefsManager.read("UserEmail", "");
        // Read before allTimeZone runs so the response parser can find this string in the server
        // list and preselect it.
        selectedTimeZone = PrefsManager.read("profile_timezone", "");
        mobileNumberET=(EditText)findViewById(R.id.mobileNumberET);
        mobileNumberET.setText(number);

        //        =========================================================
        //                    saving all timezone to model's list
        //        =========================================================
        if(Utilss.IsInternetAvailable(EditProfileActivity.this))
        {
            // Online, the spinner stays empty until the "21" response arrives. onSuccess then
            // builds the adapter and selects timezone_index.
            allTimeZone();
            internet = false;
        }
        else {

            // Offline fallback: a one-item list holding the saved zone. The spinner then shows the
            // current value, and the item listener's allTimeZoneList.get(position) has an entry at
            // index 0, which is what timezone_index still holds here.
            internet = true;
            AllTimeZoneModel data = new AllTimeZoneModel();
            allTimeZoneList = new ArrayList<>();
            data.time_zone = selectedTimeZone;
            allTimeZoneList.add(data);
            List<String> arraySpinner = new ArrayList<>();
            // saving timezones to arraylist
            for (AllTimeZoneModel item : allTimeZoneList) {
                arraySpinner.add(item.time_zone);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, arraySpinner);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapter.notifyDataSetChanged();
            timeZone.setAdapter(adapter);
            timeZone.setTitle("No Internet Available");
            timeZone.setSelection(timezone_index);

        }

        // Hidden at start. Touching any editable field while online makes it visible, so saving
        // needs both an interaction and a connection, and it re-checks the connection when tapped.
        saveBtnProfile=(Button) findViewById(R.id.saveBtnProfile);
        saveBtnProfile.setVisibility(View.GONE);
        saveBtnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    changeProfile();
                } else {
                    Utilss.showNoInternetDialog(EditProfileActivity.this);
                }
            }
        });

        emailAddressProfile=(TextView)findViewById(R.id.emailAddressProfile);
        fullnameProfile=(EditText) findViewById(R.id.fullnameProfile);
        // Returning false lets the touch continue to the EditText's own handling (focus, cursor,
        // keyboard). The listener only reveals the save button.
        fullnameProfile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        dobProfile=(EditText) findViewById(R.id.dobProfile);
        // Not focusable, so tapping never opens the keyboard. The click opens chooseDate instead,
        // and the field only changes through the picker.
        dobProfile.setFocusable(false);
        dobProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                chooseDate();
            }
        });
        male=(RadioButton)findViewById(R.id.male);
        // Same pattern as the name field. Returning false lets the radio button still check itself
        // after the save button is revealed.
        male.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        female=(RadioButton)findViewById(R.id.female);
        female.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        Others=(RadioButton)findViewById(R.id.Others);
        Others.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mobileNumberET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });



        imageSletImage= (ImageView) findViewById(R.id.imageSletImage);
        displayImage = (ImageView) findViewById(R.id.displayImage);

        imageProfile=(CircleImageView) findViewById(R.id.imageProfile);
        // Server path of the current photo, stored by the "2" branch of onSuccess after a profile
        // fetch.
        String imageUri = PrefsManager.read("profile_photo_path", "");

        // Without a saved photo neither image is loaded, and displayImage gets no click listener,
        // so the full-view dialog cannot open.
        if ( !imageUri.equals("")) {
            // Both views get the same Glide request: 200x200 center crop, no animation, and the
            // loading drawable as placeholder and on error. DiskCacheStrategy.ALL keeps later
            // loads of the same URL from hitting the network.
            Glide.with(EditProfileActivity.this).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading).override(200,200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageProfile);
            Glide.with(EditProfileActivity.this).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading).override(200,200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(displayImage);
            displayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the photo viewer dialog on every tap. It shows the same URL and has a
                    // download button.
                    View mView = LayoutInflater.from(EditProfileActivity.this).inflate(R.layout.image_dialog, null);

                    AlertDialog.Builder imageDialog = new AlertDialog.Builder(EditProfileActivity.this);

                    imageDialog.setView(mView);
                    final AlertDialog dialogShowImage = imageDialog.create();
                    final ImageView messageImageView = mView.findViewById(R.id.messageImageView);
                    Glide.with(EditProfileActivity.this).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(messageImageView);


                    ImageView imageDownload = mView.findViewById(R.id.imageDownload);
                    imageDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Download needs WRITE_EXTERNAL_STORAGE. The request uses code 44,
                            // which has no case in onRequestPermissionsResult, so after granting
                            // the user taps download again to start it.
                            if (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                String urlImage = imageUri;
                                // The last path segment of the URL, so ".../uploads/abc.jpg" gives
                                // "abc.jpg". The existence check looks for that name in Downloads,
                                // while downloadFile saves under Username plus ".jpg".
                                String filename = urlImage.substring(urlImage.lastIndexOf("/")+1);
                                File myFile =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),filename);
                                if(myFile.exists()){Utilss.showErrorDialog(EditProfileActivity.this,"File Already Downloaded");
                                }else {
                                    downloadFile(urlImage);

                                }
                            } else {
                                ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        44);
                            }
                        }

                    });
                    dialogShowImage.show();
                }
            });

        }

        emailAddressProfile.setText(userEmail);
        fullnameProfile.setText(name);
        dobProfile.setText(dob);

        // Gender is stored as a code: "1" male, "2" female, "3" others. Any other value, including
        // the empty default, leaves all three unchecked.
        if(savedgender.equals("1")){
            male.setChecked(true);
        }
        else if(savedgender.equals("2")){
            female.setChecked(true);
        } else if(savedgender.equals("3")){
            Others.setChecked(true);
        }



        addEmailBtn =(ImageView) findViewById(R.id.addEmailBtn);
        addEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAddEmailDialog();


            }
        });

        // Used by requestCameraPermission and requestStoragePermission. Both arrays include
        // WRITE_EXTERNAL_STORAGE, because the camera path also writes an image through MediaStore.
        cameraPermission=new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermission=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        imageSletImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is set non-cancelable further down, so only the camera, gallery or OK
                // buttons close it.
                final BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(EditProfileActivity.this,R.style.BottomSheetDialogTheme);
                View bottomSheetView= LayoutInflater.from(EditProfileActivity.this).inflate(R.layout.layout_camera_bottom_sheet,null ,false);
                /*    ========================
                                 Camera
                        ============================*/
                ImageView camera=bottomSheetView.findViewById(R.id.camera);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bottomSheetDialog.dismiss();
                        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in
                        // the "data" extra. onActivityResult handles it under code 5 by saving it
                        // and then uploading.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent,5);

                    }

                });
                ImageView gallery =bottomSheetView.findViewById(R.id.gallery);
                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                        // Opens the cropper's own picker through an intent, so the result comes
                        // back under cropRequestCode (123), not the library's default request
                        // code.
                        Intent intent = CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).getIntent(EditProfileActivity.this);
                        startActivityForResult(intent,cropRequestCode);
                    }
                });

                bottomSheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });


                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.show();
            }

        });
        imageProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the round photo starts the cropper with start(this), so its result
                // arrives under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(EditProfileActivity.this);
            }
        });
        /*=========================================================
        =                         TIME ZONE
        ===========================================================*/
        timeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) timeZone.getSelectedView()).setTextColor(getResources().getColor(R.color.greyColor));
                // Positions line up with allTimeZoneList because both spinner adapters are built
                // from that list in the same order. Rebuilding the adapter from a different list
                // would break this lookup.
                selectedTimeZone = allTimeZoneList.get(position).time_zone;
                if (Utilss.IsInternetAvailable(EditProfileActivity.this)) {
                    saveBtnProfile.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }//end of OnCreate

    /**
     * Case-insensitive linear search of the spinner's items by their toString. It returns the
     * first match, or 0 when nothing matches, so "no match" and "match at position 0" return the
     * same value.
     */
    private int getIndex(Spinner spinner, String value)
    {
        for (int i = 0; i < spinner.getCount(); i++)
        {
            if ( spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value))
            {
                return i;
            }
        }

        return 0;
    }

    /*================================================================
    =                       Show all timezone
    ===============================================================*/
    private void allTimeZone() {

        // Tag "21" routes the response to the time-zone parser in onSuccess. The token argument is
        // empty, unlike the profile requests, which send the user token.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ALL_TIMEZONE");
        NetworkManager networkManager = new NetworkManager(EditProfileActivity.this, this, "21", Constant.HomeUrl, params, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*=======================================================
                     Add Email Dialog
     ========================================================*/
    private void showAddEmailDialog() {
        // The dialog's views are stored in activity fields rather than locals, because the "3" and
        // "4" branches of onSuccess switch its layouts and dismiss it later. Each call inflates a
        // new dialog and replaces those fields.
        View mView = LayoutInflater.from(this).inflate(R.layout.provider, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(mView);
        alertDialog = builder.create();

        SecondEmailTv =(EditText) mView.findViewById(R.id.SecondEmailTv);
        verifyBtn =(Button) mView.findViewById(R.id.verifyBtn);
        addProviderLayout=(LinearLayout) mView.findViewById(R.id.addProviderLayout);
        emailVerifyTv=(TextView) mView.findViewById(R.id.emailVerifyTv);
        verficationEt=(EditText) mView.findViewById(R.id.verficationEt);
        saveBtn=(Button) mView.findViewById(R.id.saveBtn);
        verifyProviderLayout=(LinearLayout) mView.findViewById(R.id.verifyProviderLayout);
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifySecEmail();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addEmail();
            }
        });
        Button cancelBtn =(Button) mView.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Button cancelVerBtn =(Button) mView.findViewById(R.id.cancelBtnSecond);
        cancelVerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /*=======================================================
    =                         Add Provider
    ======================================================*/
    private void verifySecEmail() {
        // Rejects only an exactly empty field. Whitespace or a malformed address is sent to the
        // server, which answers through the "3" branch with its own message.
        if (SecondEmailTv.getText().toString().equals("")) {
           SecondEmailTv.setError("Other email is *mandatory!");


        } else {
            Map<String, String> params = new HashMap<>();
            params.put("process", "ADD_PROVIDER");
            params.put("useremail", SecondEmailTv.getText().toString());
            params.put("userid", userId);
            params.put("plattype", Constant.plattype);
            params.put("whichapp", Constant.whichapp);
            // Tag "3". On success the dialog swaps from the add layout to the verification-code
            // layout.
            NetworkManager networkManager = new NetworkManager(EditProfileActivity.this, this, "3", Constant.HomeUrl, params, token);

        }
    }private void addEmail() {
        // Sends the code together with the same address from SecondEmailTv. Editing that field
        // between the two steps would pair the code with a different address.
        if (verficationEt.getText().toString().equals("")) {
            verficationEt.setError("Verification code is *mandatory!");


        } else {
            Map<String, String> params = new HashMap<>();
            params.put("process", "VERIFY_PROVIDER");
            params.put("useremail",SecondEmailTv.getText().toString());
            params.put("verificationcode", verficationEt.getText().toString());
            params.put("userid", userId);
            params.put("plattype", Constant.plattype);
            params.put("whichapp", Constant.whichapp);
            // Tag "4". On success the dialog is dismissed after a short delay.
            NetworkManager networkManager = new NetworkManager(EditProfileActivity.this, this, "4", Constant.HomeUrl, params, token);

        }
    }
    /*======================================================
                          chooseDate
     ======================================================*/
    private void chooseDate() {
        // The picker opens on today's date, not on the saved date of birth.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(EditProfileActivity.this,
                R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // DatePicker months are zero-based, and Calendar.set uses the same base, so
                // picking 5 January 1990 gives monthOfYear 0, and the format prints "1990-01-05".
                calendar.set(year, monthOfYear, dayOfMonth);
                String date = dateFormat.format(calendar.getTime());

                /*  ===========================================
                                Date Response
                            ======================================  */
                dobProfile.setText(date);


            }
        }, year, month, day);
        datePickerDialog.show();
        // A max date of now stops a future date of birth from being picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    /*===========================================================
                            UPLOADIMAGE TO SERVER
                       ===========================================================*/
    private void uploadImage() {
        // The dialog is shown on the UI thread before the worker starts, because execute() below
        // blocks and cannot run on the main thread.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // getPath() turns file_path into a filesystem path for the multipart body. The
                // cropper results and Uri.fromFile in loadImageFromStorage both feed it here.
                File file = new File(file_path.getPath());
                String path = file.getAbsolutePath();

                new OkHttpClient();
                OkHttpClient.Builder b = new OkHttpClient.Builder();
                // 100-second connect, read and write timeouts give large photos on slow links time
                // to finish before an IOException ends the upload.
                b.connectTimeout(100, TimeUnit.SECONDS);
                b.readTimeout(100, TimeUnit.SECONDS);
                b.writeTimeout(100, TimeUnit.SECONDS);

                OkHttpClient client1 = b.build();

                // The file goes in the "file" part under its own file name, for example
                // "cropped123.jpg" from ".../cache/cropped123.jpg". The other form fields carry
                // the process name, user id and app identifiers that the endpoint expects.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/mixed"), file);
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", path.substring(path.lastIndexOf("/") + 1), requestBody)
                        .addFormDataPart("process", "UPDATE_USER_PROFILE_IMAGE")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .build();

                // The user token travels in the x-access-token header, the same token passed to
                // NetworkManager for the other profile calls.
                Request request = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(body)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", token)
                        .build();

                try {
                    Response response = client1.newCall(request).execute();

                    // A non-2xx status is turned into an IOException so it goes down the same
                    // catch path as a network failure. Both only log and dismiss the dialog, and
                    // no profile refresh follows.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Error : " + response);
                    }


                    dialog.dismiss();
                    Log.e("response", response.message());
                    // Fetching the profile after a successful upload is how the new photo path
                    // reaches prefs, through the "2" branch of onSuccess.
                    userProfile();


                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }).start();
    }


    /*==================================================================
                                profile_view
     ====================================================================*/
    private void userProfile() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "VIEW_USER_PROFILE");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // Tag "2". onSuccess stores the returned profile_photo_path and changes nothing else.
        NetworkManager networkManager = new NetworkManager(EditProfileActivity.this, this, "2", Constant.HomeUrl, params, token);
    }

    /*============================================================
                                chooseImage
     =============================================================*/
    private void pickGallery() {
        // Plain gallery pick limited to images. The chosen URI is sent to the cropper from the
        // else branch of onActivityResult.
        Intent intent =new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,IMAGE_PICK_GALLERY_CODE);
    }
    private void pickCamera() {
        // A MediaStore row is inserted first so the camera has a URI to write the full-size image
        // to. image_uri keeps it so onActivityResult can pass it to the cropper.
        ContentValues values=new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"NewPic");
        values.put(MediaStore.Images.Media.DESCRIPTION,"Image To Text");

        image_uri=getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        Intent cameraIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,image_uri);
        startActivityForResult(cameraIntent,IMAGE_PICK_CAMERA_CODE);
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,storagePermission,STORAGE_REQUEST_CODE);

    }

    private boolean checkStoragePermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted. It is used before the gallery path.
        boolean result=ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==(PackageManager.PERMISSION_GRANTED);
        return result;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this,cameraPermission,CAMERA_REQUEST_CODE);
    }
    private boolean checkCameraPermission() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted, matching the two permissions in
        // cameraPermission.
        boolean result=ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)==(PackageManager.PERMISSION_GRANTED);
        boolean result1=ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==(PackageManager.PERMISSION_GRANTED);
        return result && result1;
    }

    /**
     * Writes the camera thumbnail to the app's private "imageDir" directory, so it needs no
     * storage permission. Two captures within the same second get the same name, and the later one
     * overwrites the earlier.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // Create imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        // The name is the date followed by the 24-hour time (kk runs 01 to 24), for example
        // "yyyy-MM-dd" then "kk:mm:ss" then ".jpg".
        java.text.SimpleDateFormat sdfTime= new SimpleDateFormat("kk:mm:ss");
        String time = sdfTime.format(new Date());

        java.text.SimpleDateFormat sdfDate= new SimpleDateFormat("yyyy-MM-dd");
        String date = sdfDate.format(new Date());
        // The name joins date and time with no separator. The bytes are PNG even though the name
        // ends in ".jpg".
        @SuppressLint("SimpleDateFormat") File mypath=new File(directory, date + time+ ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the path of the saved file.
        return mypath.getAbsolutePath();
    }
    /**
     * Decoding the file checks that it exists and can be opened before the upload. On
     * FileNotFoundException nothing is shown or uploaded.
     */
    private void loadImageFromStorage(String path) {
        java.text.SimpleDateFormat sdfTime= new SimpleDateFormat("kk:mm:ss");
        String time = sdfTime.format(new Date());
        java.text.SimpleDateFormat sdfDate= new SimpleDateFormat("yyyy-MM-dd");
        String date = sdfDate.format(new Date());
        try {
            File f = new File(path);
            String filename = date + time;
            String imageFile = filename + ".png";
            String uriSting = (path + imageFile);
            Uri imageUri = Uri.fromFile(f);
            // If the file is missing, FileInputStream throws FileNotFoundException. The catch
            // below only logs it, and no upload happens.
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(f));

            // Must be set before uploadImage, because the worker thread reads file_path to build
            // the request.
            file_path = imageUri;
            file_path = imageUri;

            imageProfile.setImageURI(imageUri);
            displayImage.setImageURI(imageUri);
            uploadImage();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /*==========================================================
                      OnActivityResult
   ===============================================================*/
    int cropRequestCode = 123;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera thumbnail path: the bitmap from the "data" extra is saved to private storage,
        // then loaded back, shown and uploaded. It is not cropped.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            Bitmap photo = (Bitmap) data.getExtras()
                    .get("data");

            String imagePath = saveToInternalStorage(photo);
            loadImageFromStorage(imagePath);
        }if (requestCode == cropRequestCode) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri resultUri = result.getUri();
                    file_path = resultUri;
                    imageProfile.setImageURI(resultUri);
                    displayImage.setImageURI(resultUri);
                    uploadImage();
                }
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error is shown through string concatenation, so a null error prints as
                // "null" rather than throwing.
                Toasty.error(EditProfileActivity.this, "" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }else {
            // Handles any code other than cropRequestCode, including 5 after its own branch has
            // run. Only RESULT_OK with code 1000 sends an image on to the cropper, whose result
            // then returns under the library's default code.
            if (resultCode==RESULT_OK){
                if (requestCode==IMAGE_PICK_GALLERY_CODE && data!=null) {
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(EditProfileActivity.this);
                }
                if (requestCode==IMAGE_PICK_GALLERY_CODE){
                    CropImage.activity(image_uri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(EditProfileActivity.this);
                }
            }
        }
        // CropImage uses this request code when started with start(this), as the imageProfile
        // click does. Gallery crops come back under cropRequestCode instead.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri resultUri= result.getUri();
                    imageProfile.setImageURI(resultUri);
                    displayImage.setImageURI(resultUri);
                    // Set before uploadImage, the same order the other crop branch uses.
                    file_path = resultUri;

                    uploadImage();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toasty.error(EditProfileActivity.this, "" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /*==================================================================================
                       Permission Check
    ================================================================================  */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera and storage codes are handled here. Any other code, such as 44 from the
        // download button, falls through with no action.
        switch (requestCode){
            case CAMERA_REQUEST_CODE:{
                if (grantResults.length> 0){
                    boolean cameraAccepted=grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStorageAccepted =grantResults[0]==PackageManager.PERMISSION_GRANTED;

                    if (cameraAccepted && writeStorageAccepted){
                        pickCamera();
                    }else {
                        Toasty.warning(this,"Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case STORAGE_REQUEST_CODE:{
                if (grantResults.length> 0){
                    // The gallery opens only if the first grant result is a grant. An empty result
                    // array, as when the request was interrupted, does nothing.
                    boolean writeStorageAccepted =grantResults[0]==PackageManager.PERMISSION_GRANTED;

                    if (writeStorageAccepted){
                        pickGallery();
                    }else {
                        Toasty.warning(this,"Permission Denied", Toast.LENGTH_SHORT).show();
                    }}
                break;
            }
        }

    }
    /*==================================================================================
                                     Other Method
     ================================================================================*/
    private void changeProfile() {
        // The shared progress dialog is also made non-dismissable by outside touches before the
        // update request goes out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Gender defaults to "3" whenever male and female are both unchecked. With no radio button
        // checked at all, "3" is still sent.
        if (male.isChecked()){
            gender="1";
        }else if (female.isChecked()){
            gender="2";
        } else {
            gender="3";
        }
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_USER_PROFILE");
        params.put("userdob", dobProfile.getText().toString());
        params.put("usergender", gender);
        params.put("loginusername",fullnameProfile.getText().toString());
        params.put("usermsisdn",mobileNumberET.getText().toString());
        params.put("usertimezone", selectedTimeZone);
        // usertype is sent as a fixed "0" and is not taken from the saved UserType pref.
        params.put("usertype", "0");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // Tag "1". On success the edited values are written to prefs and the app returns to
        // MainActivity.
        NetworkManager networkManager = new NetworkManager(EditProfileActivity.this, this, "1", Constant.HomeUrl, params, token);
    }

    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        // The dialog is dismissed before any branch runs, so every tag, including ones not handled
        // below, clears the spinner.
        Log.e("EditProfileResponse", response.toString());
        dialog.dismiss();

        if (requestCode.equals("21")) {
            try {
                // A "rescode" of "1" means success in every branch here. Any other value shows the
                // server's "message", and a missing key drops into the JSONException catch.
                if (response.getString("rescode").equals("1")) {
                    try {
                        allTimeZoneList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("data");
                        AllTimeZoneModel data;
                        data = new AllTimeZoneModel();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            data = new AllTimeZoneModel();
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            // Each entry is shown as "zone (offset)", for example "Asia/Karachi
                            // (+05:00)". The saved selectedTimeZone holds a string in this same
                            // format, so the exact equals below can find it. When several entries
                            // match, the last index wins.
                            data.time_zone = obj.getString("time_zone") + " (" + obj.getString("offset") + ")";
                            data.offset = obj.getString("offset");
                            allTimeZoneList.add(data);
                            if (data.time_zone.equals(selectedTimeZone)) {
                                timezone_index = i;
                            }
                        }
                        List<String> arraySpinner = new ArrayList<>();
                        // saving timezones to arraylist
                        for (AllTimeZoneModel item : allTimeZoneList) {
                            arraySpinner.add(item.time_zone);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, arraySpinner);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        adapter.notifyDataSetChanged();
                        // The adapter is installed only after the whole list is built, and the
                        // selection comes after it, so timezone_index points into the new list.
                        timeZone.setAdapter(adapter);
                        timeZone.setTitle("Example: asia/karachi");
                        timeZone.setSelection(timezone_index);
                       dialog.dismiss();

                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();

                    }
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(EditProfileActivity.this,response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
       else if (requestCode.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // Prefs are written from the current form values, not from the response, so
                    // the next screen reads what the user entered.
                    PrefsManager.write("profile_dob", dobProfile.getText().toString());
                        PrefsManager.write("profile_gender", gender);

                    PrefsManager.write("profile_phone",mobileNumberET.getText().toString());
                    PrefsManager.write("profile_timezone", selectedTimeZone);
                    PrefsManager.write("Username",fullnameProfile.getText().toString());
                    // Refreshes the profile, but the 100 ms delay below usually finishes this
                    // activity before that response comes back.
                    userProfile();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(EditProfileActivity.this, MainActivity.class);
                            // CLEAR_TASK together with the new-task behaviour of startActivity
                            // clears the back stack, so back from MainActivity cannot return to
                            // this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            dialog.dismiss();
                        }
                    },100);

                } else {
                    Utilss.showErrorDialog(EditProfileActivity.this,response.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("2")) {
            try {
                if ((response.getString("rescode").equals("1"))) {

                            // Only profile_photo_path is taken from the returned profile. The
                            // other profile fields in prefs are left as they are.
                            JSONObject profileData = response.getJSONObject("data");
                          profileData.getString("profile_photo_path");
                           PrefsManager.write("profile_photo_path", profileData.getString("profile_photo_path"));


                    PrefsManager.read("profile_photo_path", "");
                    PrefsManager.write("profile_photo_path", profileData.getString("profile_photo_path"));


                } else {
                    Utilss.showErrorDialog(EditProfileActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode.equals("3")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(this,""+response.getString("message"), Toast.LENGTH_SHORT).show();
                    // The 600 ms delay lets the success toast show before the dialog swaps to the
                    // code-entry layout. The entered address is copied into emailVerifyTv as a
                    // reminder.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emailVerifyTv.setText(SecondEmailTv.getText().toString());
                            addProviderLayout.setVisibility(View.GONE);
                            verifyProviderLayout.setVisibility(View.VISIBLE);
                        }
                    },600);


                } else {
                    Utilss.showErrorDialog(EditProfileActivity.this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode.equals("4")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(this,""+response.getString("message"), Toast.LENGTH_SHORT).show();
                    // Dismisses the add-email dialog shortly after the success toast. Nothing here
                    // stores the new address locally.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();

                        }
                    },500);


                } else {
                    Utilss.showErrorDialog(EditProfileActivity.this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onFailure(String response, String requestCode) {
        // The raw failure text from NetworkManager is shown as-is. The dialog is dismissed here
        // because onSuccess, which normally dismisses it, is not called.
        Utilss.showErrorDialog(EditProfileActivity.this,response.toString());
        dialog.dismiss();
    }

    /**
     * Queues the download with the system DownloadManager, which runs it outside the app. It saves
     * into the public Downloads directory as Username plus ".jpg", over mobile or Wi-Fi, and
     * notifies when it completes.
     */
    public void downloadFile(String url){
        Utilss.showSuccessToast("Downloading Started");
        DownloadManager.Request request = new DownloadManager.Request(Uri
                .parse(url));
        String userName = PrefsManager.read("Username", "");
        String filename = userName +".jpg";

        request.setTitle(filename);

        request.setDescription("Some descrition about file");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        // get download service and enqueue file
        DownloadManager manager = (DownloadManager)getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

}
