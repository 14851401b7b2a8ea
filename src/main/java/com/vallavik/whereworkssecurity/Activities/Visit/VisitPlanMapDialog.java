/*
 * Shows a planned visit's location and the user's last stored location on a Google map, and
 * records the user's arrival at that visit. onCreate copies the visit from the "OBJ" extra and the
 * user's ids, token and coordinates from preferences into fields, parses the coordinates, and only
 * then requests the map, so onMapReady places markers from values already parsed. Tapping the OK
 * area records arrival. With internet it goes through setRepLoc, whose reply comes back to
 * onSuccess or onFailure, all three sharing the progress dialog; without internet it becomes a
 * local database row. Either successful path opens VisitPlanListActivity and finishes this screen.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanMapDialog extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {

    /**
     * Visit coordinates parsed in onCreate; if the visit has no location they keep their default
     * 0.0, and onMapReady places the red marker from them.
     */
    double maplat;
    double maplng;

    /**
     * User coordinates parsed from the "lat" and "lng" preferences; like the visit pair, they stay
     * 0.0 when those preferences are missing.
     */
    double userMaplat;
    double userMaplng;

    LinearLayout okLayout;
    /**
     * Copied from the intent's PlanModel in onCreate; visitDes holds the model's doctor_name and
     * becomes the visit marker's snippet.
     */
    String visitId, visitLat, visitLng, visitDes, visitTitle, memId;
    String userId, userToken;
    /**
     * Raw preference strings, sent unchanged as rep_lat and rep_lng and stored unchanged in the
     * offline row, separate from the parsed userMaplat and userMaplng.
     */
    String userLat, userLng;

    /**
     * Non-cancelable progress dialog shown by setRepLoc and dismissed by onSuccess or onFailure.
     */
    ProgressDialog dialog;
    PlanModel obj;
    DataBaseHelper db;
    GoogleMap mGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan_map_dialog);


        db = new DataBaseHelper(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read as a Serializable PlanModel; its visit id, coordinates, doctor
            // name and title are copied into fields so later steps do not touch obj again.
            obj = (PlanModel) intent.getSerializableExtra("OBJ");

            visitId = obj.visit_id;
            visitLat = obj.loc_Latitude;
            visitLng = obj.loc_Longitude;
            visitDes = obj.doctor_name;
            visitTitle = obj.visit_title;
        }

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        // Member id, sent as mem_id online and stored as the member in the offline arrival row.
        memId = PrefsManager.read("org_member_id", "");

        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        // With setCancelable(false) the user cannot close the dialog while a request is pending,
        // so it closes only through the network callbacks.
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Only the latitude string is checked for "" or "null"; when it passes, the longitude is
        // parsed along with it. Otherwise a toast reports the missing location and the map still
        // opens.
        if (!visitLat.equals("") && !visitLat.equals("null")) {
            maplat = Double.parseDouble(visitLat);
            maplng = Double.parseDouble(visitLng);
        } else {
            String message = "";
            message += "Visit location not available";
            Toast.makeText(VisitPlanMapDialog.this, "" + message, Toast.LENGTH_SHORT).show();
        }

        userLat = PrefsManager.read("lat", "");
        userLng = PrefsManager.read("lng", "");
        // The same check for the user's own position, read from the "lat" and "lng" preferences.
        if (!userLat.equals("") && !userLat.equals("null")) {
            userMaplat = Double.parseDouble(userLat);
            userMaplng = Double.parseDouble(userLng);
        } else {
            String message = "";
            message += "User Location not available";
            Toast.makeText(VisitPlanMapDialog.this, "" + message, Toast.LENGTH_SHORT).show();
        }


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup continues in onMapReady once the map is ready; the coordinate fields above are
        // already set by then.
        mapFragment.getMapAsync(this);

        okLayout = findViewById(R.id.okLayout);

        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity picks the path: online sends to the server and waits for the reply,
                // offline writes the arrival at once.
                if (Utilss.IsInternetAvailable(VisitPlanMapDialog.this)) {
                    setRepLoc();
                } else {
                    // Offline: store the arrival locally
                    String arrTime = "";
                    String arrDate = "";

                    // "HH" is the 0-23 hour field, so midnight formats as 00:00:00. Both
                    // formats use the default locale and time zone.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
                    Date d1 = new Date();
                    arrTime = sdf1.format(d1);
                    sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    d1 = new Date();
                    arrDate = sdf1.format(d1);


                    Boolean isVisit = false;
                    // The offline record keeps date ("yyyy-MM-dd") and time ("HH:mm:ss") as
                    // separate values.
                    isVisit = db.addVisitMeetingArrive(visitId, memId, userLat, userLng, arrDate, arrTime);
                    // When the database insert reports failure nothing follows: no toast, and the
                    // screen stays open.
                    if (isVisit) {
                        // The visit row's status is set to "change" only after the arrival row is
                        // stored.
                        db.updateVisitStatusByVisitId(visitId, "change");
                        Utilss.showSuccessToast("Visit Arrive");

                        Intent intent = new Intent(VisitPlanMapDialog.this, VisitPlanListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });


    }

    /**
     * Sets the map type first. Without fine or coarse location permission the my-location layer
     * stays off; the markers, recentre action and map-type sheet are still set up.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        googleMap.setMapType(1);
        // setMyLocationEnabled requires a location permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // The orange marker is the user, titled "Your Loc" with the stored Username as snippet;
        // the camera animates to it at zoom 12, so the user's position is centred first, not the
        // visit.
        MarkerOptions markerOptions2 = new MarkerOptions().position(new LatLng(userMaplat, userMaplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Your Loc").snippet(PrefsManager.read("Username", ""));
        LatLng mListLatLng2 = new LatLng(userMaplat, userMaplng);
        CameraUpdate update2 = CameraUpdateFactory.newLatLngZoom(mListLatLng2, 12.0f);
        mGoogleMap.animateCamera(update2);
        mGoogleMap.addMarker(markerOptions2);

        // Red marker for the visit, titled with the visit title and carrying the doctor name as
        // snippet.
        MarkerOptions markerOptions1 = new MarkerOptions().position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title(visitTitle).snippet(visitDes);
        LatLng mListLatLng1 = new LatLng(maplat, maplng);
        mGoogleMap.addMarker(markerOptions1);


        ImageView loc = findViewById(R.id.updateloc);

        loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the user's position, closer than the first view: zoom 16 against
                // 12.
                CameraUpdate update2 = CameraUpdateFactory.newLatLngZoom(mListLatLng2, 16.0f);
                mGoogleMap.animateCamera(update2);
            }
        });

        final ImageView mapType = findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is inflated on every tap; each map-type button changes the map
                // passed to onMapReady and closes the sheet, while OK only closes it.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(VisitPlanMapDialog.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater
                        .from(VisitPlanMapDialog.this)
                        .inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                sheetView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        bottomSheetDialog.dismiss();
                    }
                });

                sheetView.findViewById(R.id.satelliteBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        bottomSheetDialog.dismiss();
                    }
                });

                sheetView.findViewById(R.id.terrainBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        bottomSheetDialog.dismiss();
                    }
                });

                sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Sends arrival to the server. Unlike the offline path, date and time travel together in one
     * "datetime" value shaped "yyyy-MM-dd HH:mm:ss". The progress dialog stays up until onSuccess
     * or onFailure dismisses it.
     */
    public void setRepLoc() {
        String arrTime = "";
        String arrDate = "";

        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        Date d1 = new Date();
        arrTime = sdf1.format(d1);
        sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        d1 = new Date();
        // The time string is appended after one space, so a time of "14:05:09" gives a value
        // shaped "yyyy-MM-dd 14:05:09".
        arrDate = sdf1.format(d1) + " " + arrTime;

        dialog.show();
        Map<String, String> params = new HashMap<>();

        // Request body for the SET_REP_LOC process; latitude and longitude go as the raw
        // preference strings, not the parsed doubles.
        params.put("process", "SET_REP_LOC");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("mem_id", memId);
        params.put("rep_lat", userLat);
        params.put("rep_lng", userLng);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("datetime", arrDate);


        // The manager gets this activity as listener and tag "1", the value onSuccess checks
        // before reading the reply.
        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String str) {

        Log.e("PlanMapDialogRes", response.toString());
        // Dismissed before parsing, so the dialog closes whatever the reply holds.
        dialog.dismiss();
        if (str.equals("1")) {
            try {
                String resCode = response.getString("rescode");
                // rescode "1" means success: the server message is toasted and the list screen
                // replaces this one. Any other code shows the server message in an error dialog
                // and keeps the screen open.
                if (resCode.equals("1")) {
                    Utilss.showSuccessToast(response.getString("message"));

                    Intent intent = new Intent(VisitPlanMapDialog.this, VisitPlanListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Utilss.showErrorDialog(VisitPlanMapDialog.this, response.getString("message"));
                }
            } catch (JSONException e) {
                // A reply without rescode or message lands here; it is only printed, and the
                // screen stays open with the dialog already closed.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String str, String str2) {
        // str is shown as the error text, then the dialog closes so the OK area can be tapped
        // again.
        Utilss.showErrorDialog(VisitPlanMapDialog.this, str.toString());
        dialog.dismiss();
    }
}
