/*
 * Shows one route location on a Google Map. onCreate reads the "Lat" and "Lng" strings and the
 * "OBJ" model from the intent, parses the coordinates and sets locationKnown. Then it requests the
 * map asynchronously. onMapReady configures the map, adds a marker and zooms to the point only
 * when the location is known. A re-center button zooms in closer, and a map-type button opens a
 * bottom sheet for normal, satellite or terrain view.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.vallavik.whereworkssecurity.Model.RouteListModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

public class RoutePlanMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Held so the click listeners set up in onMapReady can move the camera.
     */
    GoogleMap mGoogleMap;
    String latOrg, lngOrg;
    /**
     * Stay 0.0 when no location was parsed; locationKnown then stays false and keeps markers and
     * camera moves off.
     */
    double maplat, maplng;
    boolean locationKnown;
    RouteListModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan_map);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the default back handling, then finishes explicitly.
                onBackPressed();
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.toolbarTitle);
        titleTv.setText("Route Location");

        Intent intent = getIntent();
        // getExtras() is assumed non-null; the caller must pass "Lat" and "Lng" as strings.
        latOrg = intent.getExtras().getString("Lat");
        lngOrg = intent.getExtras().getString("Lng");
        obj=(RouteListModel) intent.getSerializableExtra("OBJ");
        // Only the latitude is checked. If it is empty or "null", no marker is drawn and the
        // camera is not moved. A non-numeric value makes parseDouble throw.
        if (!(latOrg.equals("") || (latOrg.equals("null")))) {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
            locationKnown = true;
        } else {
            Toast.makeText(RoutePlanMapActivity.this, "" + ("Location not available"), Toast.LENGTH_SHORT).show();
        }


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on this activity, after the fields above are set.
        mapFragment.getMapAsync(RoutePlanMapActivity.this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the Maps SDK before factory helpers such as BitmapDescriptorFactory are
        // used.
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer needs a location permission; without one it stays off.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        // The built-in location button is off; the updateloc image below serves that role for the
        // route point.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // draw the marker on map
        MarkerOptions options_depo = new MarkerOptions()
                .position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        // Captured by the re-center listener below.
        LatLng lngq = new LatLng(maplat, maplng);
        mGoogleMap.clear();
        mGoogleMap.addMarker(options_depo);

        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(maplat, maplng));
        LatLng lng = new LatLng(maplat, maplng);
        mGoogleMap.clear();
        // The default marker is added only when coordinates were parsed, so no pin appears at 0,0.
        if (locationKnown) mGoogleMap.addMarker(options);

        // Zoom 12 shows the area around the point on first load.
        CameraUpdate cameraposi = CameraUpdateFactory.newLatLngZoom(lng, 12);
        if (locationKnown) mGoogleMap.animateCamera(cameraposi);


        ImageView mylocation = findViewById(R.id.updateloc);
        mylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-centers on the same point at the closer zoom 16; it does nothing when the
                // location is unknown.
                CameraUpdate cameraposi = CameraUpdateFactory.newLatLngZoom(lngq, 16);
                if (locationKnown) mGoogleMap.animateCamera(cameraposi);
            }
        });

        ImageView mapType = findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is inflated on every tap, and each button dismisses it after acting.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(RoutePlanMapActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(RoutePlanMapActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null);
                sheetView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the googleMap parameter captured from onMapReady, which is the same
                        // map as mGoogleMap.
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
                        // OK only closes the sheet and keeps the current map type.
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });
    }
}
