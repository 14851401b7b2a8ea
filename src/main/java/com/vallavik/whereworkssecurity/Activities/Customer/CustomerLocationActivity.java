/*
 * Shows a customer location on a map next to the user's last stored position. onCreate reads the
 * customer's coordinates from the CustomerLocationModel in the "OBJ" extra and the user's from the
 * "lat" and "lng" preferences. It parses both into double fields before calling getMapAsync, and
 * onMapReady reads only these fields. onMapReady places up to two markers and moves the camera. It
 * also wires buttons that zoom to either point or switch the map type through a bottom sheet.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.Manifest;
import android.app.ProgressDialog;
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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

public class CustomerLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private ProgressDialog dialog;
    ImageView complaintloc;
    GoogleMap mGoogleMap;
    String locid, locText;
    MarkerOptions markero;
    String latOrg, name;
    /**
     * Overwritten in onCreate by the stored "lng" preference, so this "0.0" never reaches
     * onMapReady.
     */
    String lngOrg = "0.0";
    /**
     * Only maplng has an explicit 0.0, but maplat also starts at 0.0 as a double field default;
     * both stay 0.0 when no user latitude is stored.
     */
    double maplat, maplng = 0.0;

    /**
     * Customer coordinates, as text and as parsed doubles, filled from the intent extra in
     * onCreate when an intent is present.
     */
    String secondlatOrg, secondlngOrg = "0.0";
    double secondmaplat, secondmaplng = 0.0;

    CustomerLocationModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location);
        ImageView back = (ImageView) findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // bundle
        Intent intent = getIntent();
        if (intent != null) {
            obj = (CustomerLocationModel) intent.getSerializableExtra("OBJ");
            locid = obj.loc_id;
            locText = obj.loctext;
            secondlatOrg = obj.loclat;
            secondlngOrg = obj.loclon;

            // These two values position the customer marker and are the target of the complaint
            // button.
            secondmaplat = Double.parseDouble(secondlatOrg);
            secondmaplng = Double.parseDouble(secondlngOrg);

        }
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        textView.setText("Location");

        // Dialog
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        complaintloc = (ImageView) findViewById(R.id.complaintloc);

        // location logic

        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");

        // Only the latitude text is tested. When it is empty, an error dialog is shown and maplat
        // and maplng keep 0.0, which onMapReady then uses as the user's position.
        if (latOrg.equals("")) {
            Utilss.showErrorDialog(CustomerLocationActivity.this, "Your Location is not found");

        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);

        }

        SupportMapFragment mapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady, after the fields above have been set.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // With neither location permission, the my-location layer stays off. The customer marker
        // and the update-location, complaint and map-type buttons are still set up.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        // The map's own location button, toolbar and zoom controls are turned off; the activity's
        // updateloc and complaintloc buttons move the camera instead.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        // The user's marker is an orange default pin titled "Your Loc" with the stored Username as
        // its snippet; it is only built here and is added below.
        MarkerOptions dealer = new MarkerOptions().position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory
                        .HUE_ORANGE)).title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        // Target of the updateloc button; with no stored position this is latitude 0, longitude 0.
        final LatLng latLng = new LatLng(maplat, maplng);

        // Clears the map before the markers are added: the user's (when a position is stored)
        // and the customer's.
        mGoogleMap.clear();
        // The user's marker is skipped when no latitude is stored, but the camera calls below
        // still use latLng.
        if (!latOrg.equals("")) {
            mGoogleMap.addMarker(dealer);
        }
        ImageView updateloc = (ImageView) findViewById(R.id.updateloc);
        updateloc.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(cameraUpdate);
            }
        });
        // Two camera animations are requested back to back, first to the user at zoom 14 and then
        // to the customer at zoom 15; the customer is the later target.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14);
        mGoogleMap.animateCamera(cameraUpdate);

        // Customer marker with the complaint icon and the location text as its title; it is added
        // after the clear above, so it is always on the map.
        markero = new MarkerOptions().position(new LatLng(secondmaplat, secondmaplng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.complaint_map_icon)).title(locText);

        final LatLng latLng2 = new LatLng(secondmaplat, secondmaplng);


        CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(latLng2, 15);

        mGoogleMap.animateCamera(cameraUpdate2);
        mGoogleMap.addMarker(markero);


        complaintloc.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Zooms to the customer at 16, closer than the 15 of the initial move.
                CameraUpdate cameraUpdate3 = CameraUpdateFactory.newLatLngZoom(latLng2, 16);
                mGoogleMap.animateCamera(cameraUpdate3);

            }
        });
        ImageView mapTyleImage = (ImageView) findViewById(R.id.mapType);
        // Set visible only here, after the map exists, so its sheet always has a map to act on.
        mapTyleImage.setVisibility(View.VISIBLE);
        mapTyleImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A new sheet is built on each tap. Its buttons set the type on googleMap, the
                // same map stored in mGoogleMap, and then close the sheet.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CustomerLocationActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(CustomerLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                // Buttons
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
                // OK only closes the sheet, keeping the current map type.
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
}
