/*
 * Shows a team's members on a Google map next to the signed-in user's saved position. onCreate
 * reads the team from the "OBJ" extra and reads the user's coordinates, token and id from
 * PrefsManager, then asks for the map. onMapReady places the user's red marker and calls
 * getUserLocation, which posts a VIEW_TEAM_MEMBERS request through NetworkManager with this
 * activity as the listener. onSuccess turns each returned member into a marker whose icon comes
 * from createCustomMarker, which reads the imageUrl field set just before the call. A rescode of
 * "2" instead clears preferences, stops LocationService and opens LoginActivity.
 */
package com.vallavik.whereworkssecurity.Activities.Team;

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
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callbacks, so the same instance receives the map from getMapAsync and the
 * team-member reply from NetworkManager.
 */
public class TeamLocationActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner {

    GoogleMap mGoogleMap;
    /**
     * Holds the options of the latest member marker; onMapReady uses a local of the same name for
     * the user's own marker, so this field is assigned only in onSuccess.
     */
    MarkerOptions markerOptions;
    OrgTeamMembersModel obj;
    /**
     * teamId and teamName come from the OBJ extra, and token and userid come from PrefsManager;
     * imageUrl is rewritten for each member in onSuccess and read by createCustomMarker.
     */
    String teamId,teamName,token,userid,imageUrl;
    /**
     * Shown by getUserLocation and dismissed in both onSuccess and onFailure; it is not
     * cancelable, so it stays up until one of those callbacks runs.
     */
    private ProgressDialog dialog;
    DataBaseHelper db;
    /**
     * Raw coordinate strings: latOrg and lngOrg come from the saved "lat" and "lng" preferences,
     * and secondlatOrg and secondlngOrg from the member currently being parsed in onSuccess.
     */
    String latOrg,lngOrg="0.0", secondlatOrg,secondlngOrg="0.0";
    /**
     * Parsed forms of the strings above; when the "lat" preference is empty, maplat and maplng
     * keep 0.0, so the user's marker sits at 0,0.
     */
    double maplat, maplng=0.0,secondmaplat, secondmaplng=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_location);


        ImageView arrow=findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title=findViewById(R.id.toolbarTitle);
        title.setTextSize(13);
        title.setText("Team Location");
        dialog = new ProgressDialog(TeamLocationActivity.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db=new DataBaseHelper(getApplicationContext());

        Intent intent=getIntent();
        if(intent!=null){
            // Team id and name come from this serialized OrgTeamMembersModel; a team named
            // "Sales", for example, turns the title into "Sales Members Location" in place of
            // "Team Location".
            obj=(OrgTeamMembersModel) intent.getSerializableExtra("OBJ");

            teamId=obj.team_id;
            teamName=obj.team_name;
            title.setText(teamName + " Members Location");
        }
        latOrg=PrefsManager.read("lat","");
        lngOrg=PrefsManager.read("lng","");
        // An empty "lat" only shows a toast and the coordinates are not parsed, because
        // parseDouble("") would throw NumberFormatException.
        if(latOrg.equals("")){
            Toast.makeText(TeamLocationActivity.this,""+"Your Location not found",Toast.LENGTH_SHORT).show();
        }else{
            maplat=Double.parseDouble(latOrg);
            maplng=Double.parseDouble(lngOrg);
        }
        token=PrefsManager.read("UserToken","");
        userid=PrefsManager.read("UserId","");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later to onMapReady, and all map work starts there.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initializes the Maps SDK so that BitmapDescriptorFactory can build the marker icons used
        // here and in onSuccess.
        MapsInitializer.initialize(getApplicationContext());
        mGoogleMap=googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(maplat,maplng))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .title("Your Loc").snippet(PrefsManager.read("Username",""));
        final LatLng latLng = new LatLng(maplat, maplng);
        // The map is cleared before the user's marker goes on; member markers from onSuccess are
        // added later, on top of it.
        mGoogleMap.clear();
        mGoogleMap.addMarker(markerOptions);
        // Sent only after mGoogleMap is assigned, because onSuccess adds markers to it and moves
        // its camera.
        getUserLocation();

        ImageView updateloc = (ImageView) findViewById(R.id.updateloc);
        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate cameraUpdate=null;
                // Recenters on the user's own position at zoom 15, wherever the member markers
                // have moved the camera.
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,15);

                mGoogleMap.animateCamera(cameraUpdate);

            }
        });
        ImageView mapType = (ImageView) findViewById(R.id.mapType);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new bottom sheet; the three type buttons set the map type and
                // close the sheet, while OK only closes it and keeps the current type.
                final BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(TeamLocationActivity.this,R.style.BottomSheetDialogTheme);
                final View sheetView = LayoutInflater.from(TeamLocationActivity.this).inflate(R.layout.layout_maptype_bottom_sheet,null,false);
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
     * Renders the mapicon layout into a bitmap for a member marker. Glide loads imageUrl into the
     * CircleImageView, or the default_icon drawable when imageUrl is empty, at 200x200 with the
     * loading image as placeholder and error image. imageUrl must be set before the call, as
     * onSuccess does, and context must be an Activity because of the cast below.
     */
    public Bitmap createCustomMarker(Context context, @DrawableRes int resource) {
        LayoutInflater marker = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = marker.inflate(R.layout.mapicon, null);
        CircleImageView user_dp = (CircleImageView) markerView.findViewById(R.id.user_dp);
        if(imageUrl.equals("")){
            Glide.with(TeamLocationActivity.this).load(R.drawable.default_icon).placeholder(R.drawable.loading).error(R.drawable.loading).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(user_dp);
        }else{
            Glide.with(TeamLocationActivity.this).load(imageUrl).placeholder(R.drawable.loading).error(R.drawable.loading).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(user_dp);
        }



        // The view is never attached to a window, so it is measured and laid out by hand against
        // the screen size, then drawn onto an ARGB_8888 bitmap of its measured size. Glide loads
        // asynchronously, so the bitmap holds whatever user_dp shows at the moment of drawing.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(),
                markerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return bitmap;
    }

    /**
     * Builds the team-member query from the stored user id, team id and app constants;
     * NetworkManager receives it with the token and reports back through onSuccess or onFailure.
     */
    private void getUserLocation() {
        dialog.show();
        Map hashMap = new HashMap();
        hashMap.put("process", "VIEW_TEAM_MEMBERS");
        hashMap.put("userid",userid);
        hashMap.put("teamid", teamId);
        hashMap.put("plattype", Constant.plattype);
        hashMap.put("whichapp", Constant.whichapp);
        new NetworkManager(this,this,"1",Constant.HomeUrl,hashMap,token);

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String result) {
        Log.e("teamResponse",jsonObject.toString());
        dialog.dismiss();
        // A missing key throws JSONException, which is caught at the end, so one incomplete member
        // ends the loop and the members after it get no marker.
        try {
            if(jsonObject.getString("rescode").equals("1")){
                JSONArray jsonArray =jsonObject.getJSONArray("data");
                for(int i=0;i<jsonArray.length();i++) {

                    JSONObject jsonObject2=jsonArray.getJSONObject(i);
                    String mem_image = jsonObject2.getString("mem_image");
                    String mem_name = jsonObject2.getString("mem_name");
                    String sub_email = jsonObject2.getString("sub_email");
                    String loc_lat = jsonObject2.getString("loc_lat");
                    String loc_lng = jsonObject2.getString("loc_lng");
                    String loc_text = jsonObject2.getString("loc_text");
                    jsonObject2.getString("loc_dtm");

                    secondlatOrg=loc_lat;
                    secondlngOrg=loc_lng;
                    // Coordinates that don't parse skip only this member through continue; for
                    // example, loc_lat "12.97" with loc_lng "null" adds no marker.
                    try {
                        secondmaplat=Double.parseDouble(secondlatOrg);
                        secondmaplng=Double.parseDouble(secondlngOrg);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    // Must be assigned before createCustomMarker runs, because that method reads
                    // this field rather than a parameter.
                    imageUrl=mem_image;

                    markerOptions = new MarkerOptions().position(new LatLng(secondmaplat,secondmaplng))
                            .icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(TeamLocationActivity.this,R.drawable.ic_add))).title(mem_name+" [ "+sub_email+" ]").snippet(loc_text);
                    // The camera animates to each member in turn at zoom 11, and each new
                    // animation interrupts the previous one, so the view ends on the last member
                    // with valid coordinates.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(secondmaplat,secondmaplng),11);
                    mGoogleMap.animateCamera(cameraUpdate);

                    mGoogleMap.addMarker(markerOptions);


                }

            }
            else if(jsonObject.getString("rescode").equals("2")){
                // Logs out: preferences are cleared, LocationService is stopped, LoginActivity is
                // opened and this activity is finished.
                PrefsManager.write("islogin","false");
                PrefsManager.clear();
                stopService(new Intent(this, LocationService.class));
                finish();
                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                finish();
            }
            else{
                // Any other rescode shows the server's "message" text in an error dialog.
                Utilss.showErrorDialog(this,jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String jsonObject, String result) {
        // The failure text from NetworkManager is shown as given, then the progress dialog is
        // closed.
        Utilss.showErrorDialog(this,jsonObject.toString());
        dialog.dismiss();
    }
}
