/*
 * Shows on a map the viewer's own stored position and the last reported position of a contact
 * passed in through the Intent. onCreate reads the contact from the "OBJ" extra and the viewer's
 * coordinates from preferences. It then sends a session check tagged "-1" and a last-location
 * query tagged "1", and asks for the map asynchronously. Both replies reach onSuccess. The
 * location reply builds a photo marker into markero and draws it if the map already exists, and
 * onMapReady draws markero if the reply came first, so the contact's marker is drawn whichever of
 * the two finishes first. A rescode of "2" clears the session, stops LocationService and opens the
 * login screen.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.maps.model.Polyline;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUserActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner  {
    private ProgressDialog dialog;

    /**
     * Session values, the viewer's stored coordinates as text, and the contact's sub id, photo
     * URL, name and last report time.
     */
    String token, userid, latOrg, lngOrg = "0.0",  check, subid, imageUrl, name, date;
    GoogleMap mGoogleMap;
    /**
     * Contact marker built from the last location reply. It is null until that reply arrives, and
     * onMapReady re-adds it after clearing the map.
     */
    MarkerOptions markero;
    private static DecimalFormat df2 = new DecimalFormat("#.#");
    ContactModel obj;
    ImageView searchtoolbar;
    Polyline currentPolyline;
    /**
     * Numeric forms of the viewer's (maplat, maplng) and the contact's (secondmaplat,
     * secondmaplng) positions. As double fields they start at 0.0.
     */
    double  maplng = 0.0, maplat, secondmaplng = 0.0, secondmaplat, distance;
    String secondlatOrg, secondlngOrg = "0.0";
    TextView distanceTextView;
    /**
     * View fields for the map screen layout.
     */
    LinearLayout modeLayout, AllToolbar, drivingDirection, searchLayout, walkingDirection;

    DataBaseHelper db;
    /**
     * Boolean flag, false by default.
     */
    Boolean isFABOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_user);
        ImageView backBtn = findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LocationUserActivity.this.onBackPressed();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("User Location");
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        db = new DataBaseHelper(getApplicationContext());

        //share a item between activites
        Intent in = getIntent();
        if (in != null) {
            // The caller must put a ContactModel under "OBJ". Its sub id keys the location
            // request, and its name and photo URL decorate the contact marker.
            obj = (ContactModel) in.getSerializableExtra("OBJ");
            subid = obj.contact_sub_id;
            name = obj.contact_name;
            imageUrl = obj.sub_image;
        }
        latOrg = PrefsManager.read("lat", "");
        lngOrg = PrefsManager.read("lng", "");

        // With no stored latitude, maplat and maplng stay 0.0, so the "Your Loc" marker sits at
        // latitude 0, longitude 0.
        if (latOrg.equals("")) {
            Toast.makeText(this, "" + "Your Location not found", Toast.LENGTH_SHORT).show();

        } else {
            maplat = Double.parseDouble(latOrg);
            maplng = Double.parseDouble(lngOrg);

        }

        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");

        // Both requests are asynchronous and may answer in either order, and each reply is told
        // apart only by its request code.
        checkSession();
        getUserLocation();

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on this activity, possibly after the location reply has
        // already arrived.
        mapFragment.getMapAsync(this);
    }


    @Override
    protected void onDestroy() {
        // Closes the dialog if the activity ends while a request is still pending, so the dialog
        // is not left attached to a destroyed window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();

    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Initialises the Maps SDK so that BitmapDescriptorFactory can build the marker icons that
        // follow.
        MapsInitializer.initialize(this.getApplicationContext());
        mGoogleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        // Orange default marker for the viewer, with the "Username" preference as its snippet.
        MarkerOptions myMarker = new MarkerOptions().position(new LatLng(maplat, maplng)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Your Loc").snippet(PrefsManager.read("Username", ""));
        final LatLng latlng = new LatLng(maplat, maplng);
        // Clearing comes before any marker is added, and the contact's marker is put back just
        // below when the location reply has already set markero.
        mGoogleMap.clear();

        mGoogleMap.addMarker(myMarker);
        ImageView userLoc = (ImageView) findViewById(R.id.updateloc);
        // Recentres on the viewer's own position at zoom 12, the same zoom used for every camera
        // move on this screen.
        userLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latlng, 12.0f);

                mGoogleMap.animateCamera(center);
            }
        });
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latlng, 12.0f);
        mGoogleMap.animateCamera(center);
        if (markero != null) {
            mGoogleMap.addMarker(markero);
            // When the contact's marker exists, the camera ends on the contact rather than on the
            // viewer, because this animation replaces the earlier one.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markero.getPosition(), 12.0f));
        }
//get map type
        ImageView maptype = (ImageView) findViewById(R.id.mapType);
        // Each tap builds a new bottom sheet. The three type buttons change the map at once and
        // close the sheet, while the OK button only closes it.
        maptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Launch the layout and captuere the selected option
// accordingly
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LocationUserActivity.this, R.style.BottomSheetDialogTheme);
                View sheetView = LayoutInflater.from(LocationUserActivity.this).inflate(R.layout.layout_maptype_bottom_sheet, null, false);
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

    private void checkSession() {
        Map<String, String> map = new HashMap<>();
        map.put("process", "CHECK_SESSION_STATUS");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);

        // Request code "-1" marks the session check. No dialog is shown for it, which is why
        // onSuccess skips the dismiss for this code.
        new NetworkManager(LocationUserActivity.this, LocationUserActivity.this, "-1", Constant.HomeUrl, map, token);
    }


    /**
     * Draws the contact's round photo into a bitmap for use as a marker icon. The context must be
     * an Activity because of the cast below, and an empty photo URL falls back to the default
     * icon.
     */
    public Bitmap createCustomMarker(Context context, @DrawableRes int resource) {
        View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mapicon, null);
        CircleImageView markerImage = (CircleImageView) marker.findViewById(R.id.user_dp);
        if (imageUrl.equals("")) {
            Glide.with(this).load(R.drawable.default_icon).placeholder(R.drawable.loading).error(R.drawable.loading).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(markerImage);

        } else {
            Glide.with(this).load(imageUrl).placeholder(R.drawable.loading).error(R.drawable.loading).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(markerImage);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width 52 with wrap-content height, then measured and laid out against the screen size
        // before drawing.
        marker.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        marker.buildDrawingCache();
        // The bitmap takes the measured size of the inflated view, and the view is drawn into it
        // through a Canvas.
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
    }

    private void getUserLocation() {

        // Dismissed in onSuccess for any code other than "-1", or in onFailure.
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "UL_PROC_GET_LAST_LOC_BY_SUBID");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("sub_id", subid);
        map.put("whichapp", Constant.whichapp);

        new NetworkManager(LocationUserActivity.this, LocationUserActivity.this, "1", Constant.HomeUrl, map, token);
    }


    @Override
    public void onSuccess(JSONObject response, String RequestCode) {
        Log.e("LocationUserResponse", response.toString());
        // Only the location request showed the dialog, so a session-check reply leaves it alone.
        if (!RequestCode.equals("-1")) {
            dialog.dismiss();
        }
        try {
            if (RequestCode.equals("-1")) {
                try {
                    String result = response.getString("rescode");
                    // A session rescode of "2" logs the user out. The login flag is written and
                    // the preferences are cleared, then the local database is deleted, the
                    // location service is stopped and the login screen is opened.
                    if (result.equals("2")) {
                        Toast.makeText(this, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                        PrefsManager.write("islogin", "false");
                        PrefsManager.clear();
                        db.deleteDatabase(getApplicationContext());
                        stopService(new Intent(this, LocationService.class));
                        finish();
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (response.getString("rescode").equals("1")) {
                // "data" is an array of arrays, and each inner object is one location report. For
                // data [[a, b]], both a and b are drawn when the map exists, but markero, the
                // camera and the userloc button all end on b.
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray item = jsonArray.getJSONArray(i);
                    for (int k = 0; k < item.length(); k++) {
                        JSONObject jsonobject = item.getJSONObject(k);
                        String sub_id = jsonobject.getString("sub_id");
                        String org_id = jsonobject.getString("org_id");
                        String mem_id = jsonobject.getString("mem_id");
                        String loclat = jsonobject.getString("loclat");
                        String loclon = jsonobject.getString("loclon");
                        String loctext = jsonobject.getString("loctext");
                        String locextra = jsonobject.getString("locextra");
                        String loctype = jsonobject.getString("loctype");
                        String locdtm = jsonobject.getString("locdtm");

                        secondlatOrg = loclat;
                        secondlngOrg = loclon;
                        // A coordinate string that is not numeric throws NumberFormatException
                        // here, which the JSONException catch does not handle.
                        secondmaplat = Double.parseDouble(secondlatOrg);
                        secondmaplng = Double.parseDouble(secondlngOrg);

                        date = locdtm;

                        // The title joins the contact's name and the report time as name, two
                        // spaces, then the time in parentheses, and the location text becomes the
                        // snippet.
                        markero = new MarkerOptions().position(new LatLng(secondmaplat, secondmaplng)).icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(this, R.drawable.ic_add))).title(name + "  (" + date + ")").snippet(loctext);

                        final LatLng secondlatLng = new LatLng(secondmaplat, secondmaplng);

                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(secondlatLng, 12.0f);
                        // The map may not be ready yet. In that case onMapReady adds markero
                        // later, after it clears the map.
                        if (mGoogleMap != null) {
                            mGoogleMap.animateCamera(center);
                            mGoogleMap.addMarker(markero);
                        }

                        ImageView userLoc = (ImageView) findViewById(R.id.userloc);
                        // Re-bound for every report, so the button centres on the last one parsed.
                        userLoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(secondlatLng, 12.0f);

                                mGoogleMap.animateCamera(center);
                            }
                        });
                    }
                }

            } else if (response.getString("rescode").equals("2")) {

                PrefsManager.write("islogin", "false");
                PrefsManager.clear();
                stopService(new Intent(this, LocationService.class));
                finish();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            } else {
                // Any other rescode shows the server's message. A JSON error from this reply also
                // shows a dialog, unlike the session branch, which only prints it.
                Utilss.showErrorDialog(this, response.getString("message"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utilss.showErrorDialog(this, e.getMessage());
        }

    }

    @Override
    public void onFailure(String message, String RequestCode) {
        // Dismissing here covers both request codes, even though only the location request opened
        // the dialog.
        Utilss.showErrorDialog(this, message.toString());
        dialog.dismiss();
    }
}
