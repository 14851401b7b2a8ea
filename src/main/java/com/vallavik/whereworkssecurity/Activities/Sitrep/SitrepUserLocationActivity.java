/*
 * Shows on a Google map where a situation report was filed, next to the device's last stored
 * position. onCreate reads the report passed as the serializable "OBJ" extra and the saved
 * "lat"/"lng" preferences, then asks for the map. onMapReady does all map work once the map
 * arrives. It points the camera at the stored position, then moves to the report's position, adds
 * the report marker, and sets up buttons that zoom to either point or change the map type from a
 * bottom sheet. createCustomMarker draws the mapicon layout with the member's photo into a bitmap.
 */
package com.vallavik.whereworkssecurity.Activities.Sitrep;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.Model.SitrepModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

public class SitrepUserLocationActivity extends AppCompatActivity implements OnMapReadyCallback {


    ImageView complaintloc;

    /**
     * The report received from the calling screen; its fields fill the report marker and the
     * camera target.
     */
    SitrepModel obj;
    String token, userid;

    GoogleMap mGoogleMap;
    MarkerOptions markero;

    /**
     * In each declaration the initializer applies only to the last name, so latOrg starts as null.
     * The double fields default to 0.0 either way, which is where the own-position point sits if
     * no stored location is found.
     */
    String latOrg, lngOrg = "0.0";
    double maplat, maplng = 0.0;

    String secondlatOrg, secondlngOrg = "0.0";
    double secondmaplat, secondmaplng = 0.0;

    /**
     * name becomes the marker title, and locText and date form its snippet. imageUrl is read only
     * by createCustomMarker.
     */
    String name, date;
    String locText, imageUrl;

    private ProgressDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitrep_user_location);

        ImageView arrow=findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView title=findViewById(R.id.toolbarTitle);
        title.setText("Complaint Location");

        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        complaintloc = (ImageView) findViewById(R.id.complaintloc);

        Intent intentFromDetailsAct = getIntent();
        if (intentFromDetailsAct != null) {
            // Double.parseDouble throws on a null or non-numeric string, so the report must carry
            // numeric user_loc_lat and user_loc_lng values.
            obj = (SitrepModel) intentFromDetailsAct.getSerializableExtra("OBJ");

            name = obj.mem_name;
            locText = obj.user_loc_text;
            secondlatOrg = obj.user_loc_lat;
            secondlngOrg = obj.user_loc_lng;
            secondmaplat = Double.parseDouble(secondlatOrg);
            secondmaplng = Double.parseDouble(secondlngOrg);
            imageUrl = obj.mem_image;
            date = obj.sit_udt;

        }

        // The device position is stored as strings in preferences; the default is an empty string
        // when nothing was saved.
        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");

        // Only the latitude string is checked. When it is empty, an error dialog is shown and
        // maplat and maplng stay 0.0, so the "own location" camera target becomes 0,0.
        if (latOrg.equals("")) {
            Utilss.showErrorDialog(this, "Your Location is not found");
        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
        }

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later with the map, so every field it reads has been set by this point.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // Initializing the maps library makes BitmapDescriptorFactory usable for the marker icons
        // built below.
        MapsInitializer.initialize(getApplicationContext());

        mGoogleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The my-location layer needs a location permission; without one it stays off.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        // The built-in location button, toolbar and zoom controls are turned off; the layout's own
        // buttons move the camera instead.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // markero is assigned again with the report marker's options before addMarker runs, so the
        // map receives the report marker.
        markero = new MarkerOptions()
                .position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        final LatLng latLng = new LatLng(maplat, maplng);
        // Removes any markers left on the map so that only the marker added below is shown.
        mGoogleMap.clear();

        ImageView updateMap = (ImageView) findViewById(R.id.updateloc);
        updateMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom 16 frames the stored own position more closely than the opening zoom of 14.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(cu);
            }
        });

        // This animation starts toward the own position, and the report animation below takes over
        // right after it. The camera therefore ends on the report at zoom 15.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 14);
        mGoogleMap.animateCamera(cu);

        markero = new MarkerOptions()
                .position(new LatLng(secondmaplat, secondmaplng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.complaint_map_icon))
                .title(name)
                .snippet(locText
                        + " [ " + date + " ] ");

        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);
        CameraUpdate cu2 = CameraUpdateFactory.newLatLngZoom(secondlatLng,
                15);
        mGoogleMap.animateCamera(cu2);

        mGoogleMap.addMarker(markero);

        complaintloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooms back to the report position at 16, the same level the own-position button
                // uses.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(secondlatLng, 16);
                mGoogleMap.animateCamera(cu);
            }
        });

        ImageView mapTypeIV = (ImageView) findViewById(R.id.mapType);
        mapTypeIV.setVisibility(View.VISIBLE);
        mapTypeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap. Each type button sets the map type on the map
                // passed to onMapReady and closes the sheet.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(SitrepUserLocationActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(SitrepUserLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);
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
     * Inflates the mapicon layout, loads the member photo into its round image (or the default
     * icon when imageUrl is empty), then measures and lays out the view so it has a real size. It
     * then draws the view into a bitmap of that size. The context must be an Activity because of
     * the window manager cast.
     */
    public Bitmap createCustomMarker(Context context, @DrawableRes int resource) {

        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mapicon, null);

        CircleImageView user_dp = marker.findViewById(R.id.user_dp);

        if(imageUrl.equals("")) {
            Glide.with(this)
                    .load(R.drawable.default_icon)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(user_dp);
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(user_dp);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The view is measured and laid out against the screen's pixel size so that
        // getMeasuredWidth and getMeasuredHeight are non-zero before the bitmap is created.
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels);
        marker.buildDrawingCache();
        // ARGB_8888 keeps an alpha channel, so the area around the round photo stays transparent
        // on the map.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        return bitmap;
    }

}
