/*
 * Shows a list of locations from the launching intent as markers on a map and lets the user report
 * their own stored position to the server. onCreate reads the list, the saved user coordinates and
 * credentials from preferences, then asks for the map asynchronously. onMapReady adds the markers
 * and wires the camera and map-type buttons. The OK button calls setRepLoc, which sends a request
 * tagged "1" through NetworkManager; onSuccess or onFailure then closes the progress dialog that
 * setRepLoc opened.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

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
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorVisitMapDialog extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {

    /**
     * Shown by setRepLoc and dismissed in both network callbacks; it cannot be cancelled by the
     * user, so only a callback closes it.
     */
    ProgressDialog dialog;
    ImageView close;
    LinearLayout okLayout;
    /**
     * userLat and userLng keep the raw preference text; setRepLoc sends these strings, not the
     * parsed doubles below.
     */
    String userId, userToken, visitId, memId, visitTitle, visitDes, userLat, userLng, visitLat, visitLng;
    GoogleMap mGoogleMap;
    /**
     * userMaplat and userMaplng stay at 0.0 when no stored position exists, so the user's point
     * falls back to 0,0.
     */
    double userMaplat, userMaplng, maplat, maplng;
    BitmapDescriptor bitmapDescriptor;
    ImageView doctorLoc;
    /**
     * Locations to mark; each entry's loclat and loclon text is parsed in onMapReady.
     */
    ArrayList<LocationModel> obj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_visit_map_dialog);

        Intent intent = getIntent();
        if (intent != null) {
            obj = new ArrayList<>();
            // The cast takes whatever list the caller stored under "OBJ", replacing the empty list
            // created on the line above.
            obj = (ArrayList<LocationModel>) intent.getSerializableExtra("OBJ");
        }

        ((TextView)findViewById(R.id.hraddaad)).setText(PrefsManager.read("nameaeDoc", "") + " Location");
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        memId = PrefsManager.read("org_member_id", "");

        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        dialog = new ProgressDialog(DoctorVisitMapDialog.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        doctorLoc = (ImageView) findViewById(R.id.doctorLoc);

        userLat = PrefsManager.read("lat", "");
        userLng = PrefsManager.read("lng", "");
        // Text is parsed only when it is neither empty nor the literal "null"; for example "12.97"
        // becomes 12.97.
        if (!userLat.equals("") && !userLat.equals("null")) {
            userMaplat = Double.parseDouble(userLat);
            userMaplng = Double.parseDouble(userLng);
        } else {
            Utilss.showErrorToast("User Location not available");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, once the map is available, so markers and map buttons are set up
        // there rather than here.
        mapFragment.getMapAsync(this);

        okLayout = (LinearLayout) findViewById(R.id.okLayout);
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms arrival by posting the stored user position.
                setRepLoc();
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        MapsInitializer.initialize(getApplicationContext());

        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer is turned on only when fine or coarse location permission is
        // already granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);


        MarkerOptions userMarkerOptions = new MarkerOptions()
                .position(new LatLng(userMaplat, userMaplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        // Kept final so the locType click handler can capture the user's coordinates.
        final LatLng latLng1 = new LatLng(userMaplat, userMaplng);

        // For each location, a marker is added and the camera is animated to zoom 15; with several
        // entries, each new animation replaces the one before, so the view settles on the last
        // entry.
        for(int ii=0;ii<obj.size();ii++){
            // Double.valueOf throws NumberFormatException if loclat or loclon is not numeric text.
            Double maplat = Double.valueOf(obj.get(ii).loclat);
            Double maplng = Double.valueOf(obj.get(ii).loclon);
            visitTitle = obj.get(ii).loctext;
            visitDes = obj.get(ii).locdesc;

            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.doctor_map_icon);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(maplat, maplng))
                    .icon(bitmapDescriptor)
                    .title(visitTitle)
                    .snippet(visitDes);

            final LatLng latLng = new LatLng(maplat, maplng);

            mGoogleMap.addMarker(markerOptions);
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            mGoogleMap.animateCamera(cameraUpdate);

            // The listener is replaced on every pass, so the button zooms to level 16 on the last
            // location in the list.
            doctorLoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            });
        }

        // Zooms to the user's stored position at level 16, which is 0,0 if no position was parsed.
        ImageView locType = (ImageView) findViewById(R.id.locType);
        locType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng1, 16);
                mGoogleMap.animateCamera(cameraUpdate);
            }
        });


        ImageView mapType = (ImageView) findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet is built on each click, so no sheet state is kept between
                // openings.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DoctorVisitMapDialog.this,R.style.BottomSheetDialogTheme);
                View builderView = LayoutInflater.from(DoctorVisitMapDialog.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                builderView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // googleMap is the onMapReady argument, the same map held in mGoogleMap.
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        bottomSheetDialog.dismiss();
                    }
                });
                builderView.findViewById(R.id.satelliteBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        bottomSheetDialog.dismiss();
                    }
                });
                builderView.findViewById(R.id.terrainBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        bottomSheetDialog.dismiss();
                    }
                });
                // OK only closes the sheet and keeps whichever map type is current.
                builderView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(builderView);
                bottomSheetDialog.show();
            }
        });

    }


    /**
     * Sends the SET_REP_LOC request with the stored coordinates and user ids; the reply arrives in
     * onSuccess or onFailure.
     */
    public void setRepLoc() {
        // Uses the same check as onCreate, so nothing is sent and no dialog opens without a stored
        // position.
        if (userLat.equals("") || userLat.equals("null")) {
            Utilss.showErrorToast("User Location not available");
            return;
        }
        dialog.show();
        Map params = new HashMap<>();

        // "process" selects the server operation, and note_desc is always "Reached".
        params.put("process", "SET_REP_LOC");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("mem_id", memId);
        params.put("rep_lat", userLat);
        params.put("rep_lng", userLng);
        params.put("note_desc", "Reached");
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        // Building the NetworkManager starts the request; tag "1" is matched in onSuccess, and
        // this activity receives both callbacks.
        new NetworkManager(DoctorVisitMapDialog.this, DoctorVisitMapDialog.this, "1", Constant.HomeUrl, params, userToken);
    }


    @Override
    public void onSuccess(JSONObject response, String TAG) {
        Log.e("PlanMapDialogRes", response.toString());
        dialog.dismiss();
        // Only replies tagged "1" are handled; the dialog is dismissed for any tag.
        if (TAG.equals("1")) {
            try {
                // rescode "1" shows the server message, opens the visit plan list and closes this
                // screen; any other code shows the message in an error dialog.
                if (response.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(response.getString("message"));
                    startActivity(new Intent(DoctorVisitMapDialog.this, VisitPlanListActivity.class));
                    finish();
                } else {
                    Utilss.showErrorDialog(DoctorVisitMapDialog.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String response, String TAG) {
        // Shows the failure text first, then closes the progress dialog.
        Utilss.showErrorDialog(DoctorVisitMapDialog.this, response.toString());
        dialog.dismiss();
    }
}
