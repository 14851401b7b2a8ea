/*
 * Edits one saved distributor location. It loads all cities and the distributor list with their
 * locations, fills the form from the location whose id came with the launching intent, and posts
 * the edited fields back to the server. Every request goes through NetworkManager with a request
 * code ("100" for cities, "10" for distributors, "1" for the update), and onSuccess branches on
 * that code. One shared ProgressDialog is shown before each request and dismissed at the start of
 * every reply. A full-screen map dialog lets the user search a place or tap the map; both paths
 * store selLat, selLng and selAddress, which the dialog's add button copies into the form. The
 * save button checks the typed city against the loaded city list before posting, so the cities
 * reply must have arrived for a save to go through.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.CustomFilter.AllLocationsCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.CitiesCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.DistributorLocationModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map-ready callback for the map fragment, the response listener for every server
 * call, and the connection-failure listener that enableAutoManage on the Places client needs.
 */
public class DistributorLocationEditActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {
    EditText locationName_RT,Lat_TV,Lng_TV;
    AutoCompleteTextView city_ET;
    EditText locationAddress_ET;
    EditText area_ET;
    AutoCompleteTextView locMap;
    /**
     * City id sent as loc_city. It is set from the server record, from a picked suggestion, or
     * from the name match at save time.
     */
    String cityId;
    ImageView locationImageView,refreshBtn,searchMap,updateloc;
    /**
     * Cities parsed from the "100" reply. It stays null until that reply arrives, and the save
     * check treats null as an empty list.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    /**
     * Text last typed or picked in the city box, compared by exact equals against each listed city
     * name when saving.
     */
    String cityName = "0";
    CitiesCustomAdapter countriesCustomAdapter = null;
    String existing_loc = "0";
    Button addBtn;
    DoctorModel obj;
    /**
     * Holds "1" when the last save attempt matched the city text to a listed city, otherwise "0".
     */
    String flag = "0";

    private ProgressDialog dialog;
    String userId;
    String userToken;
    String userType;

    /**
     * Id of the location being edited. It is sent as loc_id and used to find this location inside
     * the distributor reply.
     */
    String locid;
    /**
     * Owner of this location, found in the "10" reply and sent as f_key. It stays null if no
     * listed location has the id locid.
     */
    String distributorId;
    DistributorLocationModel obj1;
    ArrayList<AllLocationsModel> allLocationList;
    AllLocationsCustomAdapter locationsCustomAdapter = null;
    String loc_id;
    String f_key;
    String f_type;
    String orgid;
    String loctype = null;
    String doctorId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_location_edit);
        ((ImageView)findViewById(R.id.arrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); finish();
            }
        });
        TextView toolbarTitle = ((TextView)findViewById(R.id.toolbarTitle));
        toolbarTitle.setText("Location Edit");
        // This one dialog covers all requests. It is not cancelable, so the screen is blocked
        // until a reply dismisses it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Session values read from preferences. Each one falls back to an empty string when
        // absent.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgid = PrefsManager.read("orgid","");

        Intent intent = getIntent();
        if (intent != null) {
            // The caller passes the location as a serialized DistributorLocationModel under "OBJ".
            // Only its loc_id is used here; the form fields are filled later from the server
            // reply.
            obj1 = (DistributorLocationModel) intent.getSerializableExtra("OBJ");
            locid = obj1.loc_id;
        }

        locationName_RT = (EditText)findViewById(R.id.locationName_RT);
        city_ET = (AutoCompleteTextView)findViewById(R.id.city_ET);
        locationAddress_ET = (EditText)findViewById(R.id.locationAddress_ET);
        area_ET = (EditText)findViewById(R.id.area_ET);
        Lat_TV = (EditText)findViewById(R.id.Lat_TV);
        Lng_TV = (EditText)findViewById(R.id.Lng_TV);
        locationImageView = (ImageView)findViewById(R.id.locationImageView);
        refreshBtn = (ImageView)findViewById(R.id.refreshBtn);
        addBtn = (Button)findViewById(R.id.addBtn);
        // Both lookups run only when online. Without them the form stays empty, and no city list
        // exists for the save check to match.
        if (Utilss.IsInternetAvailable(this)){
            getAllCities();
            getDealerList();
        }
        else {
            Utilss.showNoInternetDialog(this);
        }
        // Picking a suggestion sets cityId at once; a city name typed by hand updates cityName,
        // and its cityId is taken from the matching listed city when saving.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object oitem = parent.getItemAtPosition(position);
                if (oitem instanceof AllCitiesModel) {
                    AllCitiesModel obj = (AllCitiesModel) oitem;
                    cityName = obj.city_name;
                    cityId = obj.city_id;
                }
            }
        });
        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cityName follows every edit. A picked name that is then changed by hand only
                // matches again if it equals a listed name exactly.
                cityName = city_ET.getText().toString();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });

        // Not focusable, so no keyboard opens. Tapping it opens the map picker, the same as the
        // pin icon.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });
        // Clears every field, re-enables the inputs and hides itself. After this, the city check
        // fails until a listed city name is entered again.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationAddress_ET.setText("");
                city_ET.setText("");
                area_ET.setText("");
                Lat_TV.setText("");
                Lng_TV.setText("");
                locationName_RT.setText("");
            locationName_RT.setEnabled(true);
                locationAddress_ET.setEnabled(true);
                Lat_TV.setEnabled(true);
                Lng_TV.setEnabled(true);
                existing_loc = "0";
                loc_id = "0";
                refreshBtn.setVisibility(View.GONE);
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the city text to each loaded city by exact, case-sensitive name, and
                // the last match sets cityId. For example, "Pune" matches a listed "Pune" and
                // takes its id, but "pune" matches nothing and the city tooltip appears.
                int citiesSize = allCountriesList == null ? 0 : allCountriesList.size();
                flag = "0";
                for (int i=0;i<citiesSize;i++){
                    if (allCountriesList.get(i).city_name.equals(cityName)){
                        flag = "1";
                        cityId = allCountriesList.get(i).city_id;
                    }
                }
                // The checks run in this order, and only the first failing one shows a red tooltip
                // under its field. An empty city box already fails here, unless a listed city has
                // an empty name.
                if (flag.equals("0")){
                    Tooltip tip = new Tooltip.Builder(city_ET)
                            .setText("Select City from Given Cities")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if (locationName_RT.getText().toString().equals("")){
                    Tooltip tip = new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if (city_ET.getText().toString().equals("")){
                    Tooltip tip = new Tooltip.Builder(city_ET)
                            .setText("City is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if (Lat_TV.getText().toString().equals("")){
                    Tooltip tip = new Tooltip.Builder(Lat_TV)
                            .setText("Lat is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if (Lng_TV.getText().toString().equals("")){
                    Tooltip tip = new Tooltip.Builder(Lng_TV)
                            .setText("Lng is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else {
                    // Connectivity is checked again at tap time, because it may have changed since
                    // the screen opened.
                    if (Utilss.IsInternetAvailable(DistributorLocationEditActivity.this)){
                        addLocation();
                    }
                    else {
                        Utilss.showNoInternetDialog(DistributorLocationEditActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Building the NetworkManager is the only call made here. The reply is handled in onSuccess
     * under code "100", which fills both the suggestion adapter and the list the save check uses.
     */
    void getAllCities(){
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "LIST_ALL_CITIES");
        param.put("userid",userId);
        param.put("plattype",Constant.plattype);
        NetworkManager networkManager = new NetworkManager(this,this,"100",Constant.HomeUrl,param,userToken);
    }

    /**
     * Asks for the organisation's locations with team_id "0", under request code "11".
     */
    void getLocations(){
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        param.put("userid",userId);
        param.put("plattype",Constant.plattype);
        param.put("team_id","0");
        param.put("org_id",orgid);
        NetworkManager networkManager = new NetworkManager(this,this,"11",Constant.HomeUrl,param,userToken);
    }

    /**
     * Asks for the organisation's distributors under code "10". Each entry carries a "locations"
     * array, which onSuccess searches for locid.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "DISTRIBUTOR_PROC_LIST");
        param.put("userid",userId);
        param.put("plattype",Constant.plattype);
        param.put("whichapp",Constant.whichapp);
        param.put("org_id",PrefsManager.read("orgid",""));
        NetworkManager networkManager = new NetworkManager(this,this,"10",Constant.HomeUrl,param,userToken);
    }

    /**
     * Posts the edit under code "1". loctype "2" and f_type "distributor" are fixed values, f_key
     * is the owner found in the "10" reply, loc_city is the id chosen by the save check, and
     * lat/lon are sent exactly as typed.
     */
    void addLocation(){
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        param.put("userid",userId);
        param.put("plattype",Constant.plattype);
        param.put("member_id",PrefsManager.read("org_member_id",""));
        param.put("org_id",orgid);
        param.put("lat",Lat_TV.getText().toString());
        param.put("lon",Lng_TV.getText().toString());
        param.put("locdesc",locationAddress_ET.getText().toString());
        param.put("loctext",locationName_RT.getText().toString());
        param.put("loc_area",area_ET.getText().toString());
        param.put("f_key",distributorId);
        param.put("f_type","distributor");
        param.put("loctype","2");
        param.put("loc_city",cityId);
        param.put("loc_id",locid);
        NetworkManager networkManager = new NetworkManager(this,this,"1",Constant.HomeUrl,param,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        // Dismissed first for every code. The cities and distributor requests start together, so
        // the dialog closes on whichever reply comes first.
        dialog.dismiss();
        Log.e("DocLocAddRes", response.toString());
        try {
            // Scans each distributor's locations for one whose loc_id equals locid, and that
            // location fills the form and sets distributorId. If more than one matches, the last
            // match wins.
            if (requestCode.equals("10")){
                String rescode = response.getString("rescode");
                if(rescode.equals("1")){
                    JSONArray dataarr = response.getJSONArray("data");
                        for (int i = 0; i < dataarr.length(); i++) {
                            JSONObject obj = dataarr.getJSONObject(i);
                            JSONArray locarr = obj.getJSONArray("locations");
                            for (int j = 0; j < locarr.length(); j++) {
                                JSONObject json = (JSONObject) locarr.get(j);
                                if (locid.equals(json.getString("loc_id"))) {
                                    // The distributor that owns this location.
                                    distributorId = obj.getString("distributor_id");
                                    cityId = json.getString("loc_city");
                                    locationName_RT.setText(json.getString("loctext"));
                                    locationAddress_ET.setText(json.getString("locdesc"));
                                    city_ET.setText(json.getString("loc_city_name"));
                                    area_ET.setText(json.getString("loc_area"));
                                    Lat_TV.setText(json.getString("loclat"));
                                    Lng_TV.setText(json.getString("loclon"));

                                }
                            }
                        }
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds a fresh city list on each reply. If a JSON error stops parsing midway, the cities
        // read so far are kept and the adapter is still set.
        if (requestCode.equals("100")){
            try {
                String rescode = response.getString("rescode");
                if(rescode.equals("1")){
                    allCountriesList = new ArrayList<AllCitiesModel>();
                    try{
                        JSONArray dataArray = response.getJSONArray("data");
                        for (int j = 0; j < dataArray.length(); j++) {

                            AllCitiesModel m = new AllCitiesModel();
                            JSONObject tcp = (JSONObject) dataArray.get(j);
                            m.city_id = tcp.getString("city_id");
                            m.city_name = tcp.getString("city_name");
                            allCountriesList.add(m);
                        }
                    }catch(JSONException jarr){
                        jarr.printStackTrace();
                    }
                    countriesCustomAdapter = new CitiesCustomAdapter(this, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                }else{
                    // On a failure rescode, the server's message is shown as a short toast.
                    Toast.makeText(this, ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode.equals("1")){
            try {
                String rescode = response.getString("rescode");
                // On success, shows the message, opens DistributorListActivity and finishes this
                // screen. On failure the user stays here and sees the server message in an error
                // dialog.
                if(rescode.equals("1")){
                    Utilss.showSuccessToast(response.getString("message"));
                    Intent intent = new Intent(DistributorLocationEditActivity.this, DistributorListActivity.class);
                    startActivity(intent);
                    finish();

                }else{
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String message, String requestCode) {
        // Shared by every request code: the same error dialog shows the failure message.
        dialog.dismiss();
        Utilss.showErrorDialog(this, message);
    }


    /**
     * Builds a full-screen, non-cancelable dialog around the map layout. The map fragment is
     * looked up by id in the activity's fragment manager and removed when the dialog closes, by
     * either the add button or the back arrow.
     */
    private void showMap() {
        View mView = LayoutInflater.from(this).inflate(R.layout.map, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.FullScreenDialogStyle);
        builder.setView(mView);
        final AlertDialog alertDialogMap = builder.create();
        alertDialogMap.setCancelable(false);

        //All variables Define
        locMap = (AutoCompleteTextView) mView.findViewById(R.id.locMap);
        addMap = (Button) mView.findViewById(R.id.addMap);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Registers two ready callbacks. The activity's onMapReady sets the tap listener and the
        // recentre button; the inline one below zooms to the saved position. Both assign
        // mGoogleMap.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {

                MapsInitializer.initialize(DistributorLocationEditActivity.this);

                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without either location permission, this callback returns before enabling
                // my-location and before moving to the saved position.
                if (ActivityCompat.checkSelfPermission(DistributorLocationEditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(DistributorLocationEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;}
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                // When a saved latitude exists in preferences, clears any markers and animates to
                // the saved point at zoom 16.
                if (mGoogleMap != null && !PrefsManager.read("lat", "").equals("")) {
                    LatLng zoom = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")),Double.parseDouble(PrefsManager.read("lng", "")));
                    mGoogleMap.clear();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(zoom, 16);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            }
        });

        // A client is built only once; each new search box gets the same suggestion adapter. Any
        // exception while building is printed.
        if (mGoogleApiClient == null) {
            try { mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).enableAutoManage(this, this).build(); mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, LAT_LNG_BOUNDS, null);
            } catch (Exception e) { e.printStackTrace();} }
        // Every search box gets the adapter made from the single client. If building the client
        // threw, the adapter is null.
        locMap.setAdapter(mPlaceAutocompleteAdapter);
        // Copies the last search or tap into the form. The sel* values are activity fields, so a
        // selection from an earlier opening of the dialog carries over if nothing new was chosen.
        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationAddress_ET.setText(selAddress);
                existing_loc = "0";
                loc_id = "0";
                alertDialogMap.dismiss();
                if (mapFragment != null) getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        // Recentre icon. Its click listener is attached in onMapReady, and only when a saved
        // position exists.
        updateloc = (ImageView) mView.findViewById(R.id.updateloc);

// Search address or POI by text


        searchMap = (ImageView) mView.findViewById(R.id.searchMap);

        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty search box only gets an error hint. Any other text is geocoded.
                if (locMap.getText().toString().equals("")) locMap.setError("Enter Place");
                else geoLocate();
            }
        });

        ImageView arrow = (ImageView) mView.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogMap.dismiss();
                if (mapFragment != null) getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });
        alertDialogMap.show();
    }

    /**
     * Looks up the typed text with the platform Geocoder, asking for at most one result, on the
     * calling thread. On IOException a toast appears and the empty list skips the rest. On a hit,
     * the camera moves to zoom 16, a marker titled with the first address line is added, and the
     * selection fields take the result.
     */
    private void geoLocate(){
        String SearchedString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(this);
        List<Address> addressList = new ArrayList<>();
        try {
            addressList = geocoder.getFromLocationName(SearchedString, 1);
        } catch (IOException e){
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (addressList.size() > 0){
            Address searchedaddress = addressList.get(0);
            LatLng latLng = new LatLng(searchedaddress.getLatitude(),searchedaddress.getLongitude());
            moveCamera(latLng, 16f, searchedaddress.getAddressLine(0));
            this.address = searchedaddress.getAddressLine(0);
            String Lat = String.valueOf(searchedaddress.getLatitude());
            String Lng = String.valueOf(searchedaddress.getLongitude());
            this.selLat = Lat;
            this.selLng = Lng;
            this.selAddress = this.address;
        }
    }
    /**
     * Moves without animation and adds a marker without clearing earlier ones, so repeated
     * searches leave several markers on the map.
     */
    private void moveCamera(LatLng latLng, float zoom, String title){
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        Marker marker = mGoogleMap.addMarker(options);
    }

    //search nd click
    String country;
    String city;
    String state;
    String name;
    /**
     * Coordinates of the last map tap.
     */
    double maplat;
    double maplng;

    /**
     * Stores the tapped coordinates as strings first, then reverse-geocodes one address while
     * online. That fills country, city, name, address and state and writes the address into the
     * search box. For example, a tap at 18.52, 73.85 gives selLat "18.52" and selLng "73.85".
     */
    private void loc (double d, double d2) {
        this.selLat = String.valueOf(d);
        this.selLng = String.valueOf(d2);
        try {
            Geocoder gc = new Geocoder(this);
            // Offline, no lookup runs; the address is cleared and the other fields keep the values
            // from the previous tap.
            this.address = "";
            if (Utilss.IsInternetAvailable(this)) {
                List<Address> addresses= gc.getFromLocation(d, d2,1); // get the found Address Objects
                if (addresses != null && !addresses.isEmpty()) {

                this.country = addresses.get(0).getCountryName();
                this.city = addresses.get(0).getLocality();
                this.name = addresses.get(0).getFeatureName();
                this.address = addresses.get(0).getAddressLine(0);
                state = addresses.get(0).getAdminArea();
                locMap.setText(this.address);
                }
            }
            this.selAddress = this.address;
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            return;
        }
    }
    /**
     * Reads "lat"/"lng" from prefs; when either is empty the recentre button is left unset.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs for the map in each opened dialog. Unlike the inline callback, it enables
        // my-location when either permission is granted, and it always installs the tap listener.
        MapsInitializer.initialize(this);

        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        String lat = PrefsManager.read("lat", "");
        String lng = PrefsManager.read("lng", "");
        if (!lat.equals("") && !lng.equals("")) {
            Double mylat = Double.valueOf(lat);
            Double mylng = Double.valueOf(lng);
            MarkerOptions op = new MarkerOptions()
                    .position(new LatLng(mylat, mylng))
                    .title("My Loc");
            LatLng latLng1 = new LatLng(mylat, mylng);
            // The listener captures the position read from preferences now. A later change to the
            // saved position is only picked up the next time the map becomes ready.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng1, 16);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            });
        }
        // On each tap, the reverse geocode runs first so the marker title uses fresh city and
        // country. The camera then animates to zoom 16, all markers are cleared, and one new
        // marker is added, so only the last tap stays marked.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(maplat,maplng))
                        .title(city + " , " + country)
                        .snippet(address);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(cameraUpdate);
                if (mGoogleMap != null)
                    mGoogleMap.clear();
                mGoogleMap.addMarker(options);
            }
        });
    }

    MapFragment mapFragment;


    GoogleMap mGoogleMap;
    /**
     * Bounds handed to PlaceAutocompleteAdapter. LatLngBounds takes the southwest corner first,
     * then the northeast.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    /**
     * address holds the result of the last forward or reverse lookup. mGoogleApiClient is built
     * once per activity and reused by every map dialog.
     */
    String address; GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    /**
     * The selected point from the last search or tap, stored as String.valueOf of the doubles
     * until the add button copies it into the form.
     */
    String selLat;
    String selLng;
    String selAddress;
    Button addMap;

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
