/*
 * Shows a map with the visit's location and the user's last stored position, and starts the visit
 * when okLayout is tapped. onCreate reads the RouteModel from the "OBJ" extra and the user's
 * "lat"/"lng" preferences, parses them into doubles, then requests the map; onMapReady later
 * places the marker and camera from those doubles. Online, the start goes to the server through
 * setRepLoc, and onSuccess finishes the flow; offline, it is written to the local database
 * instead. Both success paths set "isVisitStarted" to "true" and return to RoutePlanListActivity.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.Manifest;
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
import com.vallavik.whereworkssecurity.Model.RouteModel;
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

public class RoutePlanMapDialog extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {
    GoogleMap mGoogleMap;
    String visitLat, visitLng, visitId, visitTitle, visitDes;
    String userLat, userLng;
    /**
     * These hold 0.0 unless the matching latitude string parsed in onCreate, so an unknown
     * location is a point at (0, 0).
     */
    double maplat, maplng, userMaplat, userMaplng;
    /**
     * True only when the visit latitude parsed; onMapReady adds the red visit marker only when
     * this is set, so no marker is drawn at (0, 0).
     */
    boolean visitKnown;
    RouteModel obj;
    DataBaseHelper db;
    String userId, userToken, memId;
    LinearLayout okLayout;
    /**
     * Shown by setRepLoc while the start request is pending and dismissed in onSuccess or
     * onFailure; it is not cancelable, so the user waits for one of them.
     */
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan_map_dialog);

        db = new DataBaseHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The "OBJ" extra must hold a RouteModel, since the cast and the field reads below
            // depend on it.
            obj = (RouteModel) intent.getSerializableExtra("OBJ");
            visitId = obj.sub_visit_id;
            visitLat = obj.loc_Latitude;
            visitLng = obj.loc_Longitude;
            visitTitle = obj.visit_title;
        }
        // Each value falls back to "" when the preference is missing; they are sent as-is in
        // setRepLoc and in the offline database row.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        memId = PrefsManager.read("org_member_id", "");
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Only the latitude string is tested for "" and "null". When it passes, both strings must
        // parse as doubles, or Double.parseDouble throws NumberFormatException. When it fails,
        // maplat and maplng stay 0.0 and the map draws no visit marker.
        if (!visitLat.equals("") && !visitLat.equals("null")) {
            maplat = Double.parseDouble(visitLat);
            maplng = Double.parseDouble(visitLng);
            visitKnown = true;
        } else {
            Toast.makeText(this, "" + "Visit location not available", Toast.LENGTH_SHORT).show();
        }

        // The user's position comes from preferences rather than a live fix. As with the visit,
        // only the latitude string is tested before both strings are parsed.
        userLat = PrefsManager.read("lat", "");
        userLng = PrefsManager.read("lng", "");

        if (!userLat.equals("") && !userLat.equals("null")) {
            userMaplat = Double.parseDouble(userLat);
            userMaplng = Double.parseDouble(userLng);
        } else {
            Toast.makeText(this, "" + "User Location not available", Toast.LENGTH_SHORT).show();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs after onCreate returns, so the doubles parsed above are already set when
        // the markers and camera use them.
        mapFragment.getMapAsync(this);
        okLayout = findViewById(R.id.okLayout);
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a connection, the start is reported to the server and this screen closes
                // only after onSuccess sees rescode "1". Without one, it is stored locally.
                if (Utilss.IsInternetAvailable(RoutePlanMapDialog.this)) {
                    setRepLoc();
                } else {
                    // "HH" is the 0-23 hour field, so a start just after midnight is written as
                    // "00:05:30".
                    String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                    Boolean isUpdating = false;
                    // The result tells whether the start row was stored. On false nothing else
                    // happens, and the user stays on this screen with no message.
                    isUpdating = db.addRouteMeetingStart(visitId, memId, userLat, userLng, currentDate, currentTime);
                    if (isUpdating) {
                        // Sets the visit's route detail row to "12", so the list screen reads the
                        // locally stored state while offline.
                        db.updateRouteDetailByVisitId(visitId, "12");
                        Utilss.showSuccessToast("Started");
                        PrefsManager.write("isVisitStarted", "true");
                        Intent intent = new Intent(RoutePlanMapDialog.this, RoutePlanListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Enable MyLocation Layer of Google Map
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        MarkerOptions loc = new MarkerOptions().position(new LatLng(userMaplat, userMaplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        final LatLng userLatLng = (new LatLng(userMaplat, userMaplng));
        // Opens at zoom 12 around the stored user position. If that position was not available,
        // the camera goes to (0, 0).
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(userLatLng, 12);
        mGoogleMap.animateCamera(update);


        MarkerOptions MeetingManageLoc = new MarkerOptions().position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .title(visitTitle)
                .snippet(visitDes);

        final LatLng latlangdom = (new LatLng(maplat, maplng));

        if (visitKnown) mGoogleMap.addMarker(MeetingManageLoc);

        final ImageView updateloc = findViewById(R.id.updateloc);
        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the same stored position at the closer zoom 16. It does not take a
                // new location reading.
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(userLatLng, 16);
                mGoogleMap.animateCamera(update);
            }
        });

        final ImageView mapType = findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap. The three type buttons set the map type and
                // close the sheet, and okBtn only closes it.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(RoutePlanMapDialog.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(RoutePlanMapDialog.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);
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
     * Times are formatted as "HH:mm:ss" and "yyyy-MM-dd" in the device's default time zone, the
     * same formats the offline path in onCreate stores.
     */
    public void setRepLoc() {
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // The dialog is shown before the request is built, so every exit path through onSuccess or
        // onFailure must dismiss it.
        dialog.show();

        Map<String, String> param = new HashMap<>();
        param.put("process", "ARRIVE_ROUTEPLAN");
        param.put("userid", userId);
        param.put("visit_id", visitId);
        param.put("mem_id", memId);
        // These are the raw preference strings, so "" or "null" is sent when the user location was
        // not available.
        param.put("rep_lat", userLat);
        param.put("rep_lng", userLng);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("meeting_time", currentTime);
        param.put("meeting_date", currentDate);
        // The request is tagged "1". onSuccess acts only on that id, and onFailure reports
        // failures.
        NetworkManager manager = new NetworkManager(this, this, "1", Constant.HomeUrl, param, userToken);

    }


    @Override
    public void onSuccess(JSONObject result, String requestId) {
        Log.e("PlanMapDialogRes", result.toString());
        // The dialog is dismissed before the id check, so a reply with any id clears it.
        dialog.dismiss();
        if (requestId.equals("1")) {
            try {
                // rescode "1" means the server accepted the start. Any other value shows the
                // server's message and leaves the user here to retry.
                if (result.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(result.getString("message"));
                    PrefsManager.write("isVisitStarted", "true");
                    startActivity(new Intent(this, RoutePlanListActivity.class));
                    finish();
                } else {
                    Utilss.showErrorDialog(this, result.getString("message"));
                }
            } catch (JSONException e) {
                // A reply missing "rescode" or "message" is only logged; the user stays on this
                // screen with the dialog already closed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String requestId, String errorCode) {
        Utilss.showErrorDialog(this, requestId.toString());
        dialog.dismiss();
    }
}
