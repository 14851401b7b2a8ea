/*
 * Shows one visit location on a Google map. onCreate reads the "Lat" and "Lng" string extras and
 * parses them; when Lat is "" or "null" it keeps 0.0 and shows a toast. onMapReady enables the
 * device location layer if permission allows, places a marker at that point and zooms to it. It
 * also wires a recenter button and a map-type bottom sheet.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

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
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

public class VisitPlanMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * latOrg and lngOrg hold the extras as given; maplat and maplng are their parsed values, and
     * they stay 0.0 when the location is unavailable, which puts the marker at 0,0.
     */
    GoogleMap mGoogleMap;
    String latOrg,lngOrg;
    double maplat, maplng;
    PlanModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan_map);
        ImageView arrow=(ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView title=(TextView)findViewById(R.id.toolbarTitle);
        title.setText("Visit Location");
        Intent intent=getIntent();
        latOrg=intent.getExtras().getString("Lat");
        lngOrg=intent.getExtras().getString("Lng");
        obj=(PlanModel) intent.getSerializableExtra("OBJ");

        // Both "" and the literal text "null" count as missing; only Lat is tested, and Lng is
        // parsed whenever Lat passes.
        if(latOrg.equals("") || latOrg.equals("null")){
            Toast.makeText(VisitPlanMapActivity.this,""+"Location not available",Toast.LENGTH_SHORT).show();
        }else{
            maplat=Double.parseDouble(latOrg);
            maplng=Double.parseDouble(lngOrg);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs after onCreate has set maplat and maplng, so it sees either the parsed
        // values or the 0.0 defaults.
        mapFragment.getMapAsync(this);



    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the Maps SDK so that BitmapDescriptorFactory can build the marker icon
        // below.
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap=googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Shows the device's location dot, only when a location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // Current Location Button
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // This orange "Your Loc" marker is removed by the clear() a few lines down, so the map
        // ends with only the plain default marker at the same point.
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc").snippet(PrefsManager.read("Username",""));
        final LatLng latLng = new LatLng(maplat, maplng);
        mGoogleMap.clear();
        mGoogleMap.addMarker(markerOptions);


        // The marker that remains has no title or snippet, so tapping it opens no info window.
        MarkerOptions markerOptionsLoc = new MarkerOptions().position(new LatLng(maplat, maplng));
        final LatLng latLngLoc = new LatLng(maplat, maplng);
        mGoogleMap.clear();
        mGoogleMap.addMarker(markerOptionsLoc);

        // Opens at zoom 12; the updateloc button below recenters on the same point at the closer
        // zoom 16.
        CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLngLoc,12);
        mGoogleMap.animateCamera(cameraUpdate);

        ImageView updateloc = (ImageView) findViewById(R.id.updateloc);
        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,16);
                mGoogleMap.animateCamera(cameraUpdate);
            }
        });

        ImageView mapType=(ImageView) findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        // Each tap builds a new bottom sheet; the type buttons switch the map and close the sheet,
        // and OK just closes it.
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(VisitPlanMapActivity.this,R.style.BottomSheetDialogTheme);
                final View sheetView = LayoutInflater.from(VisitPlanMapActivity.this).inflate(R.layout.layout_maptype_bottom_sheet,null,false);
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

}
