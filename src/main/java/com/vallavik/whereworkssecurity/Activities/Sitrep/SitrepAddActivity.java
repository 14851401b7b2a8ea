/*
 * Collects a situation report (required text plus an optional photo) and sends it to the server,
 * or saves it locally when there is no connection. On submit, the code picks one of three paths.
 * With no connection, addReportToDB writes a row to the local database. Online with no photo,
 * addComment posts a form map through NetworkManager, and the reply comes back to onSuccess or
 * onFailure. Online with a photo, uploadImage sends a multipart request on a worker thread. The
 * photo flows share two fields, isImage and file_path: the activity-result handlers set them, the
 * close button clears the flag, and both send paths read file_path only when the flag is "true". A
 * successful send opens MainActivity and finishes this screen.
 */
package com.vallavik.whereworkssecurity.Activities.Sitrep;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.SitrepModelForDB;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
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

/**
 * Implements ResponseListner so that NetworkManager can report the text-only submission back
 * through onSuccess and onFailure.
 */
public class SitrepAddActivity extends AppCompatActivity implements ResponseListner {

    /**
     * Request code passed to requestPermissions for the camera and storage pair. This class
     * handles no permission result, so the camera opens on a later tap of the attach icon once
     * access is granted.
     */
    private static final int CAMERA_REQUEST_CODE = 200;
    /**
     * Request code used by pickCamera. The full-size photo written to image_uri comes back under
     * this code and is then passed to the cropper.
     */
    private static final int IMAGE_PICK_CAMERA_CODE = 1000;

    String[] cameraPermission;
    String[] storagePermission;

    Button btnSubmit;
    ImageView attachImn;

    /**
     * Holds "true" or "false" as a string. It decides whether submit uploads a file and whether
     * the local row stores a file URI. getImageUri, loadImageFromStorage and a successful crop set
     * it to "true"; the close button sets it back to "false".
     */
    String isImage = "false";

    private ProgressDialog dialog;

    EditText messageET;

    /**
     * MediaStore entry that pickCamera creates empty, so the camera app has a place to write the
     * full-size photo.
     */
    Uri image_uri;

    /**
     * The attached image. uploadImage reads it as a filesystem path, the preview dialog loads it
     * with Glide, and addReportToDB stores it as a string.
     */
    Uri file_path;

    /**
     * Read once in onCreate with "" as the default, so missing preferences produce empty form
     * fields rather than an error. token is also sent as the x-access-token header on uploads.
     */
    String userId, token, org_id;

    LinearLayout imageLayout;
    ImageView imageViewDisplay;
    ImageView closeImage;
    DataBaseHelper db;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitrep_add);
        // Asks for both camera and storage access together, matching the two checks in
        // checkCameraPermission.
        cameraPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // ProgressBar
        dialog = new ProgressDialog(SitrepAddActivity.this, R.style.MyTheme2);
        // Not cancelable, so the user cannot close the spinner while a request runs. Each send and
        // reply path dismisses it itself.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        token = PrefsManager.read("UserToken", "");
        org_id = PrefsManager.read("orgid", "");

        db = new DataBaseHelper(this);
        // Image Layout
        imageViewDisplay = findViewById(R.id.imageViewDisplay);
        imageLayout = findViewById(R.id.imageLayout);

        messageET = findViewById(R.id.messageET);
        attachImn = findViewById(R.id.attachImn);
        attachImn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkCameraPermission()) {
                    requestCameraPermission();
                } else {
                    // No EXTRA_OUTPUT is set, so the camera returns only a small thumbnail bitmap
                    // in the "data" extra, which onActivityResult handles under request code 5.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 5);
                }
            }
        });

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty string is rejected; text made only of spaces passes.
                if (messageET.getText().toString().equals("")) {
                    messageET.setError("Comment is required");
                } else {
                    // The offline path saves locally without showing the progress dialog. The
                    // online path branches on whether a photo is attached.
                    if (Utilss.IsInternetAvailable(SitrepAddActivity.this)) {

                        if (isImage.equals("true")) {
                            uploadImage();
                        } else {
                            addComment();
                        }

                    } else {
                        addReportToDB();
                    }
                }
            }
        });

        imageViewDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a new dialog on every tap that shows the attached image.
                View mView = LayoutInflater.from(SitrepAddActivity.this).inflate(R.layout.message_image, null);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(SitrepAddActivity.this);
                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();
                ImageView imageView = (ImageView) mView.findViewById(R.id.messageImageView);

                // override(200, 200) with centerCrop gives a 200 by 200 pixel preview cropped from
                // the centre. The loading drawable stays on screen if the load fails.
                Glide.with(SitrepAddActivity.this)
                        .load(file_path).placeholder(R.drawable.loading).error(R.drawable.loading)
                        .override(200, 200)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                dialog.show();


            }
        });

        closeImage = findViewById(R.id.closeImage);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the preview and clears the flag. file_path keeps its value, but neither
                // send path reads it while isImage is "false".
                imageLayout.setVisibility(View.GONE);
                isImage = "false";

            }
        });

    }

    /**
     * Sends a report without a photo. The "file" field is sent as "", the request carries tag "1",
     * and this activity is the listener. onSuccess treats tag "1" as the reply to this report.
     */
    private void addComment() {
        dialog.show();
        // "HH" is hour 0 to 23. Default locale and time zone apply.
        String format2 = "HH:mm:ss";
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(format2);
        String time = dateFormat2.format(new Date());

        String format = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String date = dateFormat.format(new Date());

        // Gives "yyyy-MM-dd HH:mm:ss". uploadImage and addReportToDB build the same shape.
        String dateTime = date + " " + time;

        Map<Object, Object> map = new HashMap<>();
        map.put("process", "SITUATION_REPORT_ADD");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("orgid", org_id);
        map.put("situation_desc", messageET.getText().toString());
        // Address and coordinates come from preferences, not a fresh location fix, so they are
        // whatever was last stored under those keys, or "".
        map.put("situation_address", PrefsManager.read("address", ""));
        map.put("situation_lat", PrefsManager.read("lat", ""));
        map.put("situation_lng", PrefsManager.read("lng", ""));
        map.put("file", "");
        map.put("report_time", dateTime);

        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, map, token);

    }

    /**
     * For tag "1", rescode "1" counts as success. Any other rescode shows the server's message.
     * For other tags, the message is shown directly. A reply missing "rescode" or "message" throws
     * a JSONException, which is only logged.
     */
    @Override
    public void onSuccess(JSONObject response, String Type) {
        Log.e("SitrepAddRes", response.toString());
        // Dismissed before parsing, so a malformed reply does not leave the spinner stuck on
        // screen.
        dialog.dismiss();
        if (Type.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    String s = response.getString("message");
                    Intent intent = new Intent(this, MainActivity.class);
                    // Starts MainActivity with the clear flags and finishes this screen, so
                    // pressing back does not return to the submitted form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    SitrepAddActivity.this.finish();

                } else {
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Utilss.showErrorDialog(this, response.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String reason, String Type) {
        // Shows the failure text and closes the spinner. The form stays filled in, so the user can
        // submit again.
        Utilss.showErrorDialog(this, reason.toString());
        dialog.dismiss();
    }


    // Pick Camera //////////////////////////////////////////////////////////////////////////////////
    private void pickCamera() {
        // Creates an empty image row in shared external media. The camera then writes the
        // full-size photo into it, and the result comes back under IMAGE_PICK_CAMERA_CODE.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NewPic");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image To Text");
        image_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(cameraIntent, IMAGE_PICK_CAMERA_CODE);

    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermission, CAMERA_REQUEST_CODE);
    }

    /**
     * Both permissions must be granted. If either one is missing, the click handler requests the
     * full pair again.
     */
    private boolean checkCameraPermission() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == (PackageManager.PERMISSION_GRANTED);
        boolean result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == (PackageManager.PERMISSION_GRANTED);

        return result && result1;
    }

    /**
     * Saves the bitmap to the shared media store through insertImage and makes the resulting
     * content URI the current attachment. It also shows the preview.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        file_path = Uri.parse(path);

        isImage = "true";
        imageLayout.setVisibility(View.VISIBLE);
        imageViewDisplay.setImageURI(file_path);

        return Uri.parse(path);
    }

    /**
     * path is the file returned by saveToInternalStorage.
     * If the file is missing, the attachment state stays unchanged.
     */
    private void loadImageFromStorage(String path) {
        try {
            File f = new File(path);
            String path2 = path + "profile.png";

            Uri uri = (Uri.fromFile(f));
            FileInputStream fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Runs only after the file has opened, so a missing file leaves the preview and flag
            // unchanged.
            file_path = uri;
            isImage = "true";
            imageLayout.setVisibility(View.VISIBLE);
            imageViewDisplay.setImageURI(uri);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each capture to a new file name. PNG is
     * lossless, so the quality value 100 has no effect.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        // getDir creates the private folder on first use and returns it on later calls.
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // private app directory "imageDir", created if missing
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile_" + System.currentTimeMillis() + ".jpg");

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
     * The four request-code blocks are independent checks, and each code matches at most one of
     * them. For every camera request, a cancelled capture leaves the screen entirely
     * (onBackPressed, then finish), and any typed text is lost.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {

                // The thumbnail is written to a private file and then reloaded from it, so that
                // file_path becomes a file URI that uploadImage can read as a path.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                String imageSrc = saveToInternalStorage(thumbnail);
                loadImageFromStorage(imageSrc);

            } else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
                finish();
            }
        }

        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // Takes the thumbnail and stores it in the shared media store through getImageUri,
                // which also sets the attachment state.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                Uri uri = getImageUri(this, thumbnail);

            } else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
                finish();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // Called before resultCode is checked; the result is also needed for the error branch
            // below.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                if (data != null) {

                    Uri resultUri = result.getUri();
                    // The cropped image's URI replaces any earlier attachment.
                    file_path = resultUri;

                    isImage = "true";
                    imageLayout.setVisibility(View.VISIBLE);
                    imageViewDisplay.setImageURI(resultUri);


                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Reports the cropper's error in a toast. Any other result code, such as a
                // cancelled crop, leaves the current attachment as it was.
                Toast.makeText(this, "" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }

        // The full-size photo goes to the cropper, whose result returns under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (requestCode == IMAGE_PICK_CAMERA_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    if (!image_uri.equals("")) {


                        // Opens the cropper on the full-size photo with guidelines shown.
                        CropImage.activity(image_uri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
                finish();
            }

        }
    }

    /**
     * Sends the report with its photo as a multipart form on a new thread, using 100-second
     * connect, read and write timeouts. The timestamp is built before the thread starts, so it
     * records the moment of the tap.
     */
    private void uploadImage() {
        dialog.show();

        String format2 = "HH:mm:ss";
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(format2);
        String time = dateFormat2.format(new Date());

        String format = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String date = dateFormat.format(new Date());

        String dateTime = date + " " + time;

        new Thread(new Runnable() {
            @Override
            public void run() {

                File sourceFile = new File(file_path.getPath());
                String path = sourceFile.getAbsolutePath();

                OkHttpClient client = new OkHttpClient();

                OkHttpClient.Builder client1 = new OkHttpClient.Builder();
                client1.connectTimeout(100, TimeUnit.SECONDS);
                client1.readTimeout(100, TimeUnit.SECONDS);
                client1.writeTimeout(100, TimeUnit.SECONDS);
                OkHttpClient client11 = client1.build();


                RequestBody file_body = RequestBody.create(MediaType.parse("multipart/mixed"), sourceFile);//File

                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", path.substring(path.lastIndexOf("/") + 1), file_body)
                        .addFormDataPart("process", "SITUATION_REPORT_ADD")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .addFormDataPart("orgid", org_id)
                        .addFormDataPart("situation_desc", messageET.getText().toString())
                        .addFormDataPart("situation_address", PrefsManager.read("address", ""))
                        .addFormDataPart("situation_lat", PrefsManager.read("lat", ""))
                        .addFormDataPart("situation_lng", PrefsManager.read("lng", ""))
                        .addFormDataPart("report_time", dateTime)


                        .build();

                Request request = new Request.Builder().url(Constant.HomeUrl)
                        .post(requestBody)
                        .header("User-Agent", "OkHttp Headers.java").addHeader("x-access-token", token)
                        .build();


                try {
                    Response response = client11.newCall(request).execute();
                    // A non-2xx status is thrown into the IOException branch below, which logs,
                    // closes the progress dialog and shows an error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Error : " + response);
                    }

                    // Dismissed as soon as a successful HTTP status arrives, before the body is
                    // parsed.
                    dialog.dismiss();

                    Log.e("response", response.message());
                    Log.e("response", response.toString());

                    try {
                        // The body must be JSON containing "rescode" and "message". Anything else
                        // raises a JSONException, which leads to the generic error dialog.
                        JSONObject response2 = new JSONObject(response.body().string());
                        if (response2.getString("rescode").equals("1")) {
                            Log.e("Message", response2.getString("message"));

                            Intent intent = new Intent(SitrepAddActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            SitrepAddActivity.this.finish();

                        } else {
                            final String m = response2.getString("message");
                            Log.e("Message else", m);

                            // The dialog is posted to the main looper because this code runs on
                            // the worker thread. The message is copied into a final local so the
                            // inner Runnable can use it.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Message else", m);
                                    Utilss.showErrorDialog(SitrepAddActivity.this, m);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showUploadError();
                    }

                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();
                    showUploadError();
                }

            }
        }).start();
    }

    /**
     * Shows the fixed failure message on the main thread, so it can be called from the upload
     * thread.
     */
    private void showUploadError() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Utilss.showErrorDialog(SitrepAddActivity.this, "Report could not be sent. Please try again.");
            }
        });
    }

    /**
     * Offline fallback that stores the report in the local database with the same fields and
     * timestamp format as the server request.
     */
    private void addReportToDB() {
        String format2 = "HH:mm:ss";
        SimpleDateFormat dateFormat2 = new SimpleDateFormat(format2);
        String time = dateFormat2.format(new Date());

        String format = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String date = dateFormat.format(new Date());

        String dateTime = date + " " + time;

        String image = "";

        if (isImage.equals("true")) {
            image = String.valueOf(file_path);

        } else {
            image = "";

        }

        SitrepModelForDB modelForDB = new SitrepModelForDB();
        modelForDB.sitrep_userid = userId;
        modelForDB.sitrep_plattype = Constant.plattype;
        modelForDB.sitrep_whichapp = Constant.whichapp;
        modelForDB.sitrep_orgid = org_id;
        modelForDB.situation_desc = messageET.getText().toString();
        modelForDB.situation_address = PrefsManager.read("address", "");
        modelForDB.situation_lat = PrefsManager.read("lat", "");
        modelForDB.situation_lng = PrefsManager.read("lng", "");
        modelForDB.file = image;
        modelForDB.report_time = dateTime;

        // On a successful insert, it shows a toast and leaves the screen. When AddSitrep returns
        // false, no message is shown and the form stays open.
        if (db.AddSitrep(modelForDB)) {
            Utilss.showSuccessToast("Reported");
            onBackPressed();
        }

    }
}
