/*
 * Shows one dealer location on a map beside the user's own stored position. onCreate takes the
 * location id from the DealerLocationModel passed as "OBJ", reads the user's coordinates from
 * preferences and, if online, requests the full dealer list. onSuccess scans every dealer's
 * "locations" array for that loc_id, stores the match's name, text and coordinates in fields, and
 * only then asks the map fragment for the map. onMapReady reads those fields to place both
 * markers, so the order request, match, then getMapAsync is what puts the dealer marker on the
 * map. If no location matches, this code never calls getMapAsync and no markers are added.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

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
import com.vallavik.whereworkssecurity.Model.DealerLocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerLocationActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {

    ImageView complaintloc;
    GoogleMap mGoogleMap;
    /**
     * Coordinates as strings, from preferences and from the response; the "0.0" initial values are
     * overwritten before they are read.
     */
    String latOrg,lngOrg="0.0",name,locid, locText, secondlatOrg,secondlngOrg="0.0";
    /**
     * Parsed coordinates. maplat and maplng stay 0 when no user position is stored.
     */
    double maplat,maplng =0d,secondmaplat,secondmaplng =0d;
    MarkerOptions markero;
    private ProgressDialog dialog;
    DealerLocationModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_location);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        Intent intent = getIntent();
        if(intent != null){
            obj = (DealerLocationModel)intent.getSerializableExtra("OBJ");
            // Only the id is used here; the coordinates come from the server response, not from
            // the passed model.
            locid = obj.loc_id;
        }

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealer Location");

        dialog = new ProgressDialog(this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle (android.R.style.Widget_ProgressBar_Small);

        complaintloc=(ImageView)findViewById(R.id.complaintloc);

        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");
        // With no stored position, maplat and maplng stay 0 and onMapReady skips the user marker.
        if (latOrg.equals("")) {
            Utilss.showErrorDialog(this, "Your Location is not found");
        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
        }

        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        }else{
            Utilss.showNoInternetDialog(this);
        }

    }

    /**
     * Sends the same DEALER_PROC_LIST request as the dealer list screen; onSuccess picks the
     * wanted location out of the full response.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> params= new HashMap<>();
        params.put("process", "DEALER_PROC_LIST");
        params.put("userid", PrefsManager.read("UserId",""));
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid",""));
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, PrefsManager.read("UserToken",""));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        // Starting map type; the mapType sheet below can switch it later.
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // setMyLocationEnabled throws a SecurityException without location permission. Without
        // either permission, the my-location layer is skipped and the markers are still added.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // The user marker uses the stored Username as its snippet.
        MarkerOptions marker=new MarkerOptions().position(new LatLng(maplat,maplng)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Your Loc").snippet(PrefsManager.read("Username",""));
        final LatLng latLng=new LatLng(maplat,maplng);
        // Clears the map before the markers are added.
        mGoogleMap.clear();
        // The coordinates were parsed only when latOrg was non-empty, so this check keeps a marker
        // off position 0,0.
        if (!latOrg.equals("")) {
            mGoogleMap.addMarker(marker);
        }
        ImageView updateloc = (ImageView) findViewById(R.id.updateloc);
        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recenters on the user's position, closer in than the initial view.
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(center);
            }
        });

        // This animation is cut short by the one below, so the camera ends on the dealer location
        // at zoom 15. The user's position is reached only through updateloc.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 14);
        mGoogleMap.animateCamera(center);

        // The name and locText come from the location matched in onSuccess.
        markero = new MarkerOptions().position(new LatLng(secondmaplat, secondmaplng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.complaint_map_icon)).title(name).snippet(locText);

        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);
        CameraUpdate center1 = CameraUpdateFactory.newLatLngZoom(secondlatLng, 15);
        mGoogleMap.animateCamera(center1);
        // Added after the clear above, so repeated onMapReady calls do not stack dealer markers.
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
                // A new sheet is built on each tap. The three type buttons set the map type and
                // close it; okBtn only closes it.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DealerLocationActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(DealerLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                sheetView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts on the onMapReady parameter, the same map object stored in
                        // mGoogleMap.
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

    @Override
    public void onSuccess(JSONObject response, String requestTag) {
        Log.e("DealerDetailRes", response.toString());
        dialog.dismiss();
        try {
            String rescode = response.getString("rescode");
            if (rescode.equals("1")) {

                JSONArray dataArray = response.getJSONArray("data");
                // Every dealer and every location is checked without stopping early. Each entry
                // whose loc_id matches overwrites the fields and calls getMapAsync again.
                for (int i=0; i < dataArray.length(); i++){
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    String dealerName = dataObject.getString("dealer_name");
                    JSONArray locationArray = dataObject.getJSONArray("locations");
                    for (int j=0; j < locationArray.length(); j++){
                        JSONObject locationObject = (JSONObject) locationArray.get(j);
                        // locid must be set from the intent before this runs; onCreate sets it
                        // before the request is sent.
                        if (locid.equals(locationObject.getString("loc_id"))){
                            name = dealerName;
                            locText = locationObject.getString("loctext");
                            secondlatOrg = locationObject.getString("loclat");
                            secondlngOrg = locationObject.getString("loclon");
                            secondmaplat = Double.parseDouble(secondlatOrg);
                            secondmaplng = Double.parseDouble(secondlngOrg);

                            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                            mapFragment.getMapAsync(this);
                        }
                    }
                }


            }else{
                dialog.dismiss();
                String message = response.getString("message");
                // A no-record reply shows nothing else: no error dialog and no map request.
                if (!message.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, message);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            Utilss.showErrorDialog(this, "Unable to load dealer location");
        }
    }

    @Override
    public void onFailure(String jsonRes, String requestTag) {
        // Shows the failure text; the map is not requested.
        Utilss.showErrorDialog(DealerLocationActivity.this,jsonRes.toString());
        dialog.dismiss();
    }
}
