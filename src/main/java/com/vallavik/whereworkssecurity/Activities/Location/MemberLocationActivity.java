/*
 * Shows a map with two markers: the device user's own position, read as strings from preferences
 * keys "lat" and "lng", and a team member's position taken from a HierarchyModel passed in the
 * launching intent under "OBJ". onCreate parses both coordinate pairs into double fields, which
 * stay 0.0 when a location is missing, and then asks for the map asynchronously. onMapReady then
 * reads those fields to place both markers and wire the camera and map-type buttons. It builds the
 * member's marker icon through createCustomMarker, which also reads the imageUrl set in onCreate.
 */
package com.vallavik.whereworkssecurity.Activities.Location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.BottomSheetDialog;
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
import com.vallavik.whereworkssecurity.Model.HierarchyModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberLocationActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set up in onCreate as a non-cancelable small spinner with the MyTheme2 style.
     */
    private ProgressDialog dialog;
    GoogleMap mGoogleMap;
    /**
     * Both strings are reassigned in onCreate from preferences, so the "0.0" initializer, which
     * applies to lngOrg alone, is always replaced before use.
     */
    String latOrg, lngOrg = "0.0";
    /**
     * These stay at 0.0 when no stored location exists, so the own-location marker is then placed
     * at latitude 0, longitude 0.
     */
    double maplat = 0.0, maplng = 0.0;
    MarkerOptions markero;
    String secondlatOrg, secondlngOrg = "0.0";
    /**
     * Parsed from the member model; they keep 0.0 when the member's latitude is the text "null",
     * putting the member marker at 0,0.
     */
    double secondmaplat = 0.0, secondmaplng = 0.0;
    HierarchyModel obj;
    String name, imageUrl, designation, email, token, userid, locText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_location);
        ImageView back = findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title_status = findViewById(R.id.toolbarTitle);
        title_status.setText("Member Location");
        dialog = new ProgressDialog(MemberLocationActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        Intent i = getIntent();
        if (i != null) {
            // The member model arrives as a Serializable extra and is dereferenced at once, so the
            // launching intent must carry "OBJ".
            obj = (HierarchyModel) i.getSerializableExtra("OBJ");
            name = obj.mem_name;
            email = obj.sub_email;
            designation = obj.mem_designation;
            locText = obj.loc_text;
            secondlatOrg = obj.loc_lat;
            secondlngOrg = obj.loc_lng;

            // The literal text "null" marks a missing member location, and only the latitude
            // string is checked; otherwise both strings go to Double.parseDouble, which throws
            // NumberFormatException on non-numeric text.
            if (secondlatOrg.equals("null")) {
                Utilss.showErrorToast("Member Location is not found");
            } else {
                secondmaplat = Double.parseDouble(secondlatOrg);
                secondmaplng = Double.parseDouble(secondlngOrg);
            }
            imageUrl = obj.mem_image;
        }

        // An empty default means no location has been stored; only latOrg is tested before both
        // strings are parsed.
        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");

        if (latOrg.equals("")) {
            Utilss.showErrorToast("Your Location is not found");
        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs after this returns, so every coordinate and text field above is already
        // set when the markers are built.
        mapFragment.getMapAsync(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Makes sure the Maps SDK is initialized before BitmapDescriptorFactory builds the marker
        // icons below.
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);


        MarkerOptions Olatlng = new MarkerOptions()
                .position(new LatLng(maplat, maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                .title("Your Loc")
                .snippet(PrefsManager.read("Username", ""));

        final LatLng latLng = new LatLng(maplat, maplng);

        // Removes any markers already on the map, then adds the user's marker first and the
        // member's marker further down.
        mGoogleMap.clear();
        mGoogleMap.addMarker(Olatlng);

        ImageView userLoc = findViewById(R.id.updateloc);
        userLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping updateloc re-centres on the user's own position at zoom 12, using the
                // LatLng captured when the map became ready.
                CameraUpdate updateo = CameraUpdateFactory.newLatLngZoom(latLng, 12);
                mGoogleMap.animateCamera(updateo);
            }
        });
        CameraUpdate updateo = CameraUpdateFactory.newLatLngZoom(latLng, 12);
        mGoogleMap.animateCamera(updateo);

        // The member title joins name and designation, e.g. name N and designation D give "N   [ D
        // ] "; the snippet shows the member's location text.
        markero = new MarkerOptions()
                .position(new LatLng(secondmaplat, secondmaplng))
                .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(MemberLocationActivity.this, R.drawable.ic_add)))
                .title(name + "   [ " + designation + " ] ")
                .snippet(locText);

        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);

        // This member update is issued right after the own-location animation, so the member's
        // position is the last camera target requested on load.
        CameraUpdate updateMember = CameraUpdateFactory.newLatLngZoom(secondlatLng, 12);
        mGoogleMap.animateCamera(updateMember);
        mGoogleMap.addMarker(markero);

        // Tapping userloc re-centres on the member's position at the same zoom 12.
        ImageView User = findViewById(R.id.userloc);
        User.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraUpdate updateo = CameraUpdateFactory.newLatLngZoom(secondlatLng, 12);
                mGoogleMap.animateCamera(updateo);
            }
        });


        ImageView mapType = findViewById(R.id.mapType);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bottom sheet is inflated on every tap; its buttons change the type of
                // googleMap, the same map object stored in mGoogleMap.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MemberLocationActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(MemberLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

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

                // OK only closes the sheet and leaves the current map type as it is.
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
     * Inflates the mapicon layout, loads the member's picture into its circular image view, lays
     * the view out off screen and draws it into a new bitmap, which onMapReady wraps with
     * BitmapDescriptorFactory.fromBitmap.
     */
    public Bitmap createCustomMarker(Context context, @DrawableRes int resource) {
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mapicon, null);
        CircleImageView markerImage = marker.findViewById(R.id.user_dp);

        // An empty URL shows the bundled default_icon; otherwise the URL is loaded with the
        // loading drawable as placeholder. Both requests resize to 200 by 200, skip animation and
        // cache on disk.
        if (imageUrl.equals("")) {
            Glide.with(MemberLocationActivity.this)
                    .load(R.drawable.default_icon)
                    .placeholder(R.drawable.default_icon)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(markerImage);
        } else {
            Glide.with(MemberLocationActivity.this)
                    .load(imageUrl)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(markerImage);

        }

        // Render the inflated marker layout into a bitmap at screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width is a fixed 52 with wrapped height, while measure and layout receive the screen
        // dimensions, because the view is never attached to a window and must be sized by hand
        // before it can draw.
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        // The bitmap takes the measured size, and ARGB_8888 keeps an alpha channel at four bytes
        // per pixel, so a 100 by 120 result would use 48,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing onto the canvas copies whatever the image view holds at this moment into the
        // bitmap the marker will display.
        marker.draw(canvas);

        return bitmap;
    }

}
