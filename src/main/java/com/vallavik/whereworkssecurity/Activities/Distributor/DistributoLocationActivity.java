/*
 * Shows on a map the user's stored position and the single distributor location whose id arrived
 * in the launching intent. onCreate reads that model and the stored coordinates, then requests the
 * full distributor list. onSuccess searches every distributor's locations for the matching loc_id
 * and saves its name, text and coordinates in fields. Only after that does it ask the map fragment
 * for the map, so onMapReady runs only after those fields are set. onMapReady places the markers,
 * moves the camera, and wires the recentre and map-type buttons.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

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
import com.vallavik.whereworkssecurity.Model.DistributorLocationModel;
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

public class DistributoLocationActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {

    ImageView complaintloc;
    GoogleMap mGoogleMap;
    MarkerOptions markero;
    /**
     * Only the last name in each of these declarations gets the initialiser, so secondlatOrg and
     * latOrg start as null; the doubles default to 0.0 either way. latOrg and lngOrg are
     * overwritten in onCreate, and the second pair in onSuccess, before the map reads them.
     */
    String secondlatOrg, secondlngOrg = "0.0";
    double secondmaplat, secondmaplng = 0.0;
    String latOrg, lngOrg = "0.0";
    /**
     * Stays 0.0 when no position is stored, so the user-side camera target is then latitude 0,
     * longitude 0.
     */
    double maplat, maplng = 0.0;
    String name, locText, locid;
    DistributorLocationModel obj;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributo_location);
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        Intent i = getIntent();
        if (i != null) {
            // The launching intent must carry a DistributorLocationModel under "OBJ". Its loc_id
            // is the key that onSuccess matches against.
            obj = (DistributorLocationModel) i.getSerializableExtra("OBJ");
            locid = obj.loc_id;
        }
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Location");
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        complaintloc = findViewById(R.id.complaintloc);
        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");
        // An empty stored latitude means no known user position. The dialog shows, maplat and
        // maplng stay 0.0, and onMapReady leaves out the user marker.
        if (latOrg.equals("")) {
            Utilss.showErrorDialog(this, "Your Location is not found");
        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
        }
        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(this);
        }
    }

    /**
     * Posts DISTRIBUTOR_PROC_LIST with the stored user id, org id and token. The reply goes to
     * onSuccess or onFailure, which dismiss the progress dialog.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> Params = new HashMap<>();
        Params.put("process", "DISTRIBUTOR_PROC_LIST");
        Params.put("userid", PrefsManager.read("UserId", ""));
        Params.put("plattype", Constant.plattype);
        Params.put("whichapp", Constant.whichapp);
        Params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(DistributoLocationActivity.this, this, "1", Constant.HomeUrl, Params, PrefsManager.read("UserToken", ""));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Initialises the Maps API classes, such as BitmapDescriptorFactory used for the marker
        // icons below.
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Enabling the my-location layer needs a location permission. Without either permission,
        // the layer stays off but the marker and camera are still set.
        if (ActivityCompat.checkSelfPermission(DistributoLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(DistributoLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        // The built-in buttons are turned off; the custom updateloc and complaintloc buttons do
        // the recentring instead.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // Orange user marker, titled "Your Loc", with the stored user name as its snippet.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        final LatLng latLng = new LatLng(maplat, maplng);
        // Clearing first removes markers from any earlier onMapReady call, so repeated calls don't
        // stack duplicates.
        mGoogleMap.clear();
        if (!latOrg.equals("")) {
            mGoogleMap.addMarker(markerOptions);
        }

        // Zooms back to the user's position at level 16.
        ImageView updatelocbtn = findViewById(R.id.updateloc);
        updatelocbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(myLocation);
            }
        });
        // Starts a move toward the user at zoom 14. The distributor animation below is issued
        // right after it, so the distributor location is the last camera target requested.
        CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(latLng, 14);
        mGoogleMap.animateCamera(myLocation);

        markero = new MarkerOptions()
                .position(new LatLng(secondmaplat, secondmaplng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.complaint_map_icon))
                .title(name)
                .snippet(locText);
        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);
        // Centres on the distributor location at zoom 15, the view the screen opens with.
        CameraUpdate myLocation12 = CameraUpdateFactory.newLatLngZoom(secondlatLng, 15);
        mGoogleMap.animateCamera(myLocation12);

        // The user's marker (when a position is stored) and the distributor marker are added.
        mGoogleMap.addMarker(markero);

        // Recentres on the distributor at the closer zoom 16.
        complaintloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(secondlatLng, 16);
                mGoogleMap.animateCamera(myLocation);
            }
        });

        //MAP TYPE
        ImageView mapType = findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        // Each tap builds a new bottom sheet. Default, satellite and terrain set the map type on
        // the map passed to onMapReady and close the sheet, while OK only closes it.
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DistributoLocationActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(DistributoLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);
                sheetView.findViewById(R.id.defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        bottomSheetDialog.dismiss();
                    }
                });
                sheetView.findViewById(R.id.satelliteBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        bottomSheetDialog.dismiss();
                    }
                });
                sheetView.findViewById(R.id.terrainBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        bottomSheetDialog.dismiss();
                    }
                });
                sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();
                    }
                });
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Every distributor and every location is scanned with no early exit. If several entries share
     * the loc_id, the last one wins the fields, and getMapAsync is called once per match.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String MethodName) {
        Log.e("DealerDetailRes", jsonObject.toString());
        dialog.dismiss();
        try {
            String rescode = jsonObject.getString("rescode");
            if (rescode.equals("1")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObj = dataArray.getJSONObject(i);
                    JSONArray locArray = dataObj.getJSONArray("locations");
                    for (int j = 0; j < locArray.length(); j++) {
                        JSONObject locObj = (JSONObject) locArray.get(j);
                        // locid comes from the intent model. When nothing matches, the map is
                        // never requested and stays blank.
                        if (locid.equals(locObj.getString("loc_id"))) {
                            name = dataObj.getString("distributor_name");
                            locText = locObj.getString("loctext");
                            secondlatOrg = locObj.getString("loclat");
                            secondlngOrg = locObj.getString("loclon");
                            secondmaplat = Double.parseDouble(secondlatOrg);
                            secondmaplng = Double.parseDouble(secondlngOrg);
                            // getMapAsync calls back onMapReady on this activity, which reads the
                            // fields just set.
                            SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                            map.getMapAsync(this);
                        }
                    }
                }
            } else {
                dialog.dismiss();
                String Message = jsonObject.getString("message");
                if (!Message.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, Message);
                }
            }
        } catch (JSONException e) {
            // Unlike the non-"1" branch, a parse failure is always reported to the user.
            e.printStackTrace();
            Utilss.showErrorDialog(this, "Unable to load distributor location");
        }
    }

    /**
     * Reports the message and stops the progress dialog; the map is not loaded on this path.
     */
    @Override
    public void onFailure(String message, String MethodNae) {
        Utilss.showErrorDialog(DistributoLocationActivity.this, message.toString());
        dialog.dismiss();
    }
}
