/*
 * Shows two points on a Google map: the device position last saved in preferences, and the
 * position recorded on the order passed in as the "OBJ" extra. onCreate parses both into doubles
 * and requests the map asynchronously. onMapReady runs once the map is available: it places the
 * order marker and moves the camera. It also wires buttons that recenter on either point or switch
 * the map type through a bottom sheet.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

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
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

public class OrderLocationActivity extends AppCompatActivity implements OnMapReadyCallback {
    OderDealerModel obj;
    GoogleMap mGoogleMap;
    /**
     * Options for the order marker, built in onMapReady.
     */
    MarkerOptions markero;
    String lngOrg = "0.0";
    /**
     * Only maplng has an explicit initializer, but Java defaults double fields to 0.0, so both
     * stay 0.0 when no saved location exists.
     */
    double maplat,maplng = 0.0;
    String latOrg,secondlatOrg,secondlngOrg = "0.0";
    double secondmaplat,secondmaplng = 0.0;
    ImageView complaintloc;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_location);

        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null){
            obj = (OderDealerModel) intent.getSerializableExtra("OBJ");
            // Double.parseDouble throws NumberFormatException for text that is not a number,
            // including an empty string, so the order must carry numeric user_lat and user_lng.
            secondlatOrg = obj.user_lat;
            secondlngOrg = obj.user_lng;
            secondmaplat = Double.parseDouble(secondlatOrg);
            secondmaplng = Double.parseDouble(secondlngOrg);
        }
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Location");
        dialog = new ProgressDialog(OrderLocationActivity.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        complaintloc = (ImageView) findViewById(R.id.complaintloc);

        latOrg = PrefsManager.read("lat","");
        lngOrg = PrefsManager.read("lng","");

        // Only the latitude is tested for empty. When it is empty, the error dialog is shown and
        // maplat and maplng stay 0.0, so the own-location button later centers on 0,0.
        if (latOrg.equals("")){
            Utilss.showErrorDialog(this,"Your Location is not found");
        }else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on this activity once the map is ready; all work that needs
        // the map happens there.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Without either location permission the my-location layer stays off. The order marker
        // and the location buttons are still set up.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        // The map's built-in location button, toolbar and zoom controls are hidden; the layout's
        // own buttons handle recentering.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        MarkerOptions marker = new MarkerOptions().position(new LatLng(maplat, maplng)).icon(BitmapDescriptorFactory.defaultMarker(30)).title("Your Loc").snippet(PrefsManager.read("Username",""));

        LatLng latLng = new LatLng(maplat, maplng);

        // Removes any markers, so the map ends up holding only the order marker added below.
        mGoogleMap.clear();

        findViewById(R.id.updateloc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom 16 is two levels closer than the initial zoom of 14 used for the same
                // point.
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(center);
            }
        });

        // Two camera animations start back to back: first to the own location at zoom 14, then to
        // the order location at zoom 15, which is requested last.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 14);
        mGoogleMap.animateCamera(center);

        /// // Order user location ///
        markero = new MarkerOptions().position(new LatLng(secondmaplat, secondmaplng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.complaint_map_icon));
        // Declared final so the recenter click listener below can capture it.
        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);
        CameraUpdate center2 = CameraUpdateFactory.newLatLngZoom(secondlatLng, 15);
        mGoogleMap.animateCamera(center2);
        mGoogleMap.addMarker(markero);

        complaintloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(secondlatLng, 16);
                mGoogleMap.animateCamera(center);
            }
        });
        ImageView mapType = (ImageView) findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is inflated on each tap. Each map-type button sets the type and
                // closes the sheet, while okBtn only closes it.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(OrderLocationActivity.this, R.style.BottomSheetDialogTheme);

                View sheetView = LayoutInflater.from(OrderLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                sheetView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the googleMap parameter, the same object stored in mGoogleMap.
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
}
