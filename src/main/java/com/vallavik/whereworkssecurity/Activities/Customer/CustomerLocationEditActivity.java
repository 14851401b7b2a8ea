/*
 * Edits one customer location, sending the update to the server when online or writing it to the
 * local database when offline. The location arrives as a serialized CustomerLocationModel in the
 * launching intent and fills the form. City options and known locations then load either from the
 * network or from the database; network replies return through onSuccess, keyed by request code.
 * Picking a known location copies its fields and locks them, while a full-screen map popup lets
 * the user search or tap a point that fills lat, lng and, when online, the address. Saving checks
 * city, name, lat and lng in that order, then returns to CustomerListActivity on success.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.CustomFilter.AllLocationsCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.CitiesCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLocationEditActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Southwest corner (-40, -168) and northeast corner (71, 136) of the bounds handed to
     * PlaceAutocompleteAdapter when showMap first builds the places client.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));

    Button addBtn, addMap;
    /**
     * Lat_TV and Lng_TV are editable text fields holding coordinates as strings; addLocation sends
     * that text unchanged as lat and lon.
     */
    EditText Lat_TV, Lng_TV, locationAddress_ET, area_ET ,pocNameET,pocEmailET,pocContactET;
    ImageView locationImageView, updateloc, searchMap, refreshBtn;
    AutoCompleteTextView locationName_RT, locMap;
    /**
     * Searchable city spinner. Its adapter is replaced each time a city list arrives, online or
     * from the database, and its selection sets cityId and cityName.
     */
    SearchableSpinner city_ET;
    DataBaseHelper db;
    /**
     * cityId is the value sent as loc_city. It starts from the intent's model and is overwritten
     * by spinner selection or by picking a known location.
     */
    String userId, userToken, userType, orgid ,cityId;
    ArrayList<AllLocationsModel> allLocationList;
    /**
     * City options for city_ET. When filled online, the list starts with a "Select City" entry, so
     * server city i sits at index i+1. When filled from the database, it has no such entry.
     */
    ArrayList<AllCitiesModel> allCountriesList;

    /**
     * Set by both map-ready callbacks registered in showMap. geoLocate, moveCamera and the tap
     * listener draw on it, so they only work once the map has loaded.
     */
    GoogleMap mGoogleMap;
    MapFragment mapFragment;
    GoogleApiClient mGoogleApiClient;
    /**
     * A single progress dialog shared by every request. Each request shows it, and onSuccess
     * dismisses it on any reply, so with two requests in flight the first reply closes it.
     */
    private ProgressDialog dialog;

    /**
     * Both come from the intent model. entity_id is sent as f_key, and loc_id picks the row to
     * update, online and offline.
     */
    String entity_id,loc_id ;

    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    String address, country, city, name, state;
    /**
     * selLat, selLng and selAddress hold the last point found in the map popup, by search or tap,
     * until addMap copies them into the form. cityName starts as "0" and is replaced by the intent
     * model and by spinner selection.
     */
    String selAddress, selLat, selLng,cityName="0";
    double maplat, maplng;
    CustomerLocationModel obj;
    CitiesCustomAdapter countriesCustomAdapter = null;
    AllLocationsCustomAdapter locationsCustomAdapter = null;

    String flag = "0";
    /**
     * Spinner position chosen after a city list loads. It is set only when a city id matches
     * profileCity, so with no match it keeps its earlier value. profileCity is the city id to
     * preselect; the refresh button empties it so nothing matches.
     */
    int selectedCityIndex = 0;
    String profileCity="0";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location_edit);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Location Update");

        // The user cannot dismiss the dialog, so only onSuccess and onFailure close it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(this);
        // Session values read from preferences. userId and userToken go with every request, and
        // orgid selects which organisation's locations are listed.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgid = PrefsManager.read("orgid", "");

        locationName_RT = (AutoCompleteTextView) findViewById(R.id.locationName_RT);
        city_ET = (SearchableSpinner) findViewById(R.id.city_ET);
        locationAddress_ET = (EditText) findViewById(R.id.locationAddress_ET);
        area_ET = (EditText) findViewById(R.id.area_ET);
        Lat_TV = (EditText) findViewById(R.id.Lat_TV);
        Lng_TV = (EditText) findViewById(R.id.Lng_TV);
        locationImageView = (ImageView) findViewById(R.id.locationImageView);
        refreshBtn = (ImageView) findViewById(R.id.refreshBtn);
        addBtn = (Button) findViewById(R.id.addBtn);
        pocNameET=(EditText) findViewById(R.id.pocNameET);
        pocEmailET=(EditText) findViewById(R.id.pocEmailET);
        pocContactET=(EditText) findViewById(R.id.pocContactET);


        // Selection keeps cityId and cityName in step with allCountriesList. Choosing the online
        // placeholder sets cityName to "Select City", which the add button rejects.
        city_ET.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cityId = allCountriesList.get(i).city_id;
                cityName=allCountriesList.get(i).city_name ;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });

        // Picking a suggested known location copies its fields and locks name, address, lat and
        // lng so they stay as stored; area stays editable. existing_loc becomes "1" and the
        // refresh button appears so the choice can be undone.
        locationName_RT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof AllLocationsModel) {
                    AllLocationsModel areaItem = (AllLocationsModel) item;
                    locationAddress_ET.setText(areaItem.locdesc);
                    area_ET.setText(areaItem.loc_area);
                    Lat_TV.setText(areaItem.loclat);
                    Lng_TV.setText(areaItem.loclon);

                    locationName_RT.setEnabled(false);
                    locationAddress_ET.setEnabled(false);
                    Lat_TV.setEnabled(false);
                    Lng_TV.setEnabled(false);
                    existing_loc = "1";
                    refreshBtn.setVisibility(View.VISIBLE);
                    // The city list is reloaded so its selection lands on this location's city
                    // through profileCity.
                    cityId = areaItem.loc_city;
                    profileCity =cityId;

                    if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)){
                        getAllCities();
                    } else {
                        getAllCitiesFromDB();
                    }

                }
            }
        });

        // Online, the address is not typed but filled from the map popup opened by tapping the
        // field. Offline, the field takes keyboard input and a tap does nothing.
        if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)) {
            locationAddress_ET.setFocusable(false);
        } else {
            locationAddress_ET.setFocusable(true);
        }

        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)) {
                    showMap();
                }
            }
        });

        // Resets the form to a blank new location: fields are emptied and unlocked, existing_loc
        // goes back to "0", and the spinner moves to position 0, which is the placeholder only
        // when the list came from the server.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationAddress_ET.setText("");
                area_ET.setText("");
                Lat_TV.setText("");
                Lng_TV.setText("");
                locationName_RT.setText("");

                locationName_RT.setEnabled(true);
                locationAddress_ET.setEnabled(true);
                Lat_TV.setEnabled(true);
                Lng_TV.setEnabled(true);
                existing_loc = "0";
                refreshBtn.setVisibility(View.GONE);
                profileCity="";
                city_ET.setSelection(0);
            }
        });


        // Checks run in the order city, name, lat, lng, and only the first failing one is
        // reported: by toast for the city, by tooltip for the others.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityName.equals("Select City")) {
                    Utilss.showErrorToast("Select City");
                } else if (locationName_RT.getText().toString().equals("")) {
                    Tooltip tooltip = new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000")) //Background color of tooltip.
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius((float) 8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (Lat_TV.getText().toString().equals("")) {
                    Tooltip tooltip = new Tooltip.Builder(Lat_TV)
                            .setText("Lat is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000")) //Background color of tooltip.
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius((float) 8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (Lng_TV.getText().toString().equals("")) {
                    Tooltip tooltip = new Tooltip.Builder(Lng_TV)
                            .setText("Lng is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000")) //Background color of tooltip.
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius((float) 8)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    // Online, the update goes to the server and its reply is handled in onSuccess
                    // under code "1". Offline, it is written to the local database right here.
                    if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this))
                        addLocation();
                    else {
                        String latitute = Lat_TV.getText().toString();
                        String longitute = Lng_TV.getText().toString();
                        String locationAddress = locationAddress_ET.getText().toString();
                        String locationName = locationName_RT.getText().toString();
                        String area = area_ET.getText().toString();
                        String mainId = entity_id;
                        String CityId = cityId;

                        String pocName=pocNameET.getText().toString();
                        String pocEmail=pocEmailET.getText().toString();
                        String pocContact=pocContactET.getText().toString();
                        if (pocName.equals("")){pocName="";}
                        if (pocEmail.equals("")){pocEmail="";}
                        if (pocContact.equals("")){pocContact="";}

                        // HH gives hours 0 to 23, so half past midnight is written as "00:30:00".
                        // The stored value has the form "yyyy-MM-dd HH:mm:ss".
                        String text = "HH:mm:ss";
                        String currentTime = new SimpleDateFormat(text).format(new Date());
                        String LocationSdt = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + currentTime;
                        // Location type "3" with foreign type "ENTITY" matches what addLocation
                        // sends to the server.
                        String locType = "3";

                        Boolean is_insert = false;
                        // entity_id is passed both as the first argument and as the foreign key. A
                        // false result leaves the screen open with no message.
                        is_insert = db.updateCustomerLocation(mainId ,loc_id,  latitute,  longitute,  locationAddress,  locationName,  area,  mainId,  "ENTITY",  "3",  CityId,pocName,pocEmail,pocContact,LocationSdt);
                        if (is_insert) {
                            // A one-item list mirroring the row is also passed to
                            // updateCustomerLocationList; it carries the city name and an empty
                            // update time.
                            ArrayList<CustomerLocationModel> alist = new ArrayList<>();
                            CustomerLocationModel obj = new CustomerLocationModel();
                            obj.entity_id = mainId;
                            obj.loc_id=loc_id;
                            obj.loc_city = CityId;
                            obj.loc_area = area;
                            obj.loclat = latitute;
                            obj.loclon = longitute;
                            obj.loctext = locationName;
                            obj.locdesc = locationAddress;
                            obj.loctype = locType;
                            obj.locsdt = LocationSdt;
                            obj.locudt = "";
                            obj.loc_city_name = cityName;
                            obj.poc_name=pocName;
                            obj.poc_email=pocEmail;
                            obj.poc_msisdn=pocContact;
                            alist.add(obj);
                            db.updateCustomerLocationList(alist);

                            Utilss.showSuccessToast("Location Update");
                            Intent profileIntent = new Intent(CustomerLocationEditActivity.this, CustomerListActivity.class);
                            startActivity(profileIntent);
                            finish();
                        }
                    }

                }
            }
        });

        // Runs after every listener is set and before the lists load, so profileCity already holds
        // the location's city when the spinner index is computed.
        Intent intent = getIntent();
        if (intent != null) {
            // The model is read from the extra "OBJ". Its loc_id and entity_id identify what every
            // later save updates.
            obj = (CustomerLocationModel) intent.getSerializableExtra("OBJ");
            entity_id = obj.entity_id;
            pocNameET.setText(obj.poc_name);
            pocEmailET.setText(obj.poc_email);
            pocContactET.setText(obj.poc_msisdn);
            cityName = obj.loc_city_name;
            cityId = obj.loc_city;
            locationName_RT.setText(obj.loctext);
            locationAddress_ET.setText(obj.locdesc);
            area_ET.setText(obj.loc_area);
            Lat_TV.setText(obj.loclat);
            Lng_TV.setText(obj.loclon);
            loc_id=obj.loc_id;
            profileCity=obj.loc_city;
        }

        // Online, the two lists are requested under codes "100" and "11". Offline, both are read
        // from the database.
        if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)){
            getAllCities();
            getLocations();
        } else {
            getAllCitiesFromDB();
            getAllLocationFromDB();
        }
}


    /**
     * Requests the city list; the reply is handled in onSuccess under code "100".
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_CITIES");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        new NetworkManager(CustomerLocationEditActivity.this, this, "100", Constant.HomeUrl, params, userToken);
    }

    /**
     * Requests the organisation's locations with team_id "0". The reply arrives under code "11"
     * and feeds the name suggestions.
     */
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        new NetworkManager(CustomerLocationEditActivity.this, this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends every form field as the update for loc_id; the reply arrives under code "1". member_id
     * is read from preferences at send time rather than in onCreate.
     */
    void addLocation() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id", ""));
        params.put("org_id", orgid);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", Lng_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loc_area", area_ET.getText().toString());
        params.put("f_key", entity_id);
        params.put("f_type", "ENTITY");
        params.put("loctype", "3");
        params.put("loc_id", loc_id);
        params.put("loc_city", cityId);
        params.put("poc_name",pocNameET.getText().toString());
        params.put("poc_email",pocEmailET.getText().toString());
        params.put("poc_msisdn",pocContactET.getText().toString());
        new NetworkManager(CustomerLocationEditActivity.this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {

        dialog.dismiss();
        if (requestCode.equals("100")) {
            Log.e("AllCitiesRes",jsonObject.toString());
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    // Each successful reply builds a fresh list, so reloading after picking a
                    // location does not pile up entries.
                    allCountriesList = new ArrayList<>();

                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Placeholder at index 0, which is why a match below stores i+1; for
                        // example, a match at i = 2 selects spinner position 3.
                        AllCitiesModel selectCity = new AllCitiesModel();
                        selectCity.city_name = "Select City";
                        allCountriesList.add(selectCity);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllCitiesModel obj = new AllCitiesModel();
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            obj.city_id = jsonObject1.getString("city_id");
                            obj.city_name = jsonObject1.getString("city_name");
                            allCountriesList.add(obj);

                            // When ids repeat, the last match wins.
                            if (obj.city_id.equals(profileCity)){
                                selectedCityIndex=i+1;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allCountriesList);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    city_ET.setAdapter(spinnerAdapter);

                    city_ET.setSelection(selectedCityIndex);

                } else {
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("11")) {
            Log.e("AllLocationsRes",jsonObject.toString());
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    allLocationList = new ArrayList<>();
                    try {
                        // data is an array of arrays, and every inner array is flattened into one
                        // list of locations.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = (JSONArray) jsonArray.get(i);

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                AllLocationsModel obj = new AllLocationsModel();
                                JSONObject jsonObject1 = (JSONObject) jsonArray1.get(j);
                                obj.loc_id = jsonObject1.getString("loc_id");
                                obj.sub_id = jsonObject1.getString("sub_id");
                                obj.org_id = jsonObject1.getString("org_id");
                                obj.mem_id = jsonObject1.getString("mem_id");
                                obj.team_id = jsonObject1.getString("team_id");
                                obj.loclat = jsonObject1.getString("loclat");
                                obj.loclon = jsonObject1.getString("loclon");
                                obj.loctext = jsonObject1.getString("loctext");
                                obj.locdesc = jsonObject1.getString("locdesc");
                                obj.loctype = jsonObject1.getString("loctype");
                                obj.locsdt = jsonObject1.getString("locsdt");
                                obj.locudt = jsonObject1.getString("locudt");
                                obj.loc_city = jsonObject1.getString("loc_city");
                                obj.loc_area = jsonObject1.getString("loc_area");
                                allLocationList.add(obj);
                            }
                        }
                    } catch (JSONException e) {
                        // As with cities, a malformed entry stops parsing, but the locations read
                        // so far still become suggestions.
                        e.printStackTrace();
                    }
                    locationsCustomAdapter = new AllLocationsCustomAdapter(CustomerLocationEditActivity.this, allLocationList);
                    locationName_RT.setAdapter(locationsCustomAdapter);
                } else {
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode.equals("1")) {
            try {
                // On success the user returns to the customer list and this screen closes; the
                // dialog was already dismissed at the top.
                if (jsonObject.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    Intent intent = new Intent(CustomerLocationEditActivity.this, CustomerListActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(CustomerLocationEditActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String message, String tag) {
        dialog.dismiss();
        Utilss.showErrorDialog(CustomerLocationEditActivity.this, message);
    }

    /**
     * Builds the full-screen map popup anew on each call. Back and outside taps cannot cancel it;
     * only the arrow or addMap closes it.
     */
    private void showMap() {
        View popupView = LayoutInflater.from(CustomerLocationEditActivity.this).inflate(R.layout.map, null);
        AlertDialog.Builder checkIn = new AlertDialog.Builder(CustomerLocationEditActivity.this, R.style.FullScreenDialogStyle)
                .setView(popupView);
        final AlertDialog alertDialogMap = checkIn.create();
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) popupView.findViewById(R.id.locMap);
        addMap = (Button) popupView.findViewById(R.id.addMap);
        // The fragment is looked up through the activity's fragment manager after the popup layout
        // is inflated.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Two callbacks are registered: this activity's onMapReady sets the tap listener and the
        // recenter button, and the anonymous one below recenters on the stored position.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleBaseActivityMap) {

                MapsInitializer.initialize(CustomerLocationEditActivity.this);
                mGoogleMap = googleBaseActivityMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                if (ActivityCompat.checkSelfPermission(CustomerLocationEditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CustomerLocationEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without location permission the map is left as it is
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                // When a stored "lat" exists, the map is cleared and animated to the stored
                // position at zoom 16.
                if (mGoogleMap != null && !PrefsManager.read("lat", "").equals("")) {
                    LatLng latLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")), Double.parseDouble(PrefsManager.read("lng", "")));
                    mGoogleMap.clear();
                    CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(center);
                }
            }
        });


        // A places client and autocomplete adapter are built only once, and each new locMap gets
        // the adapter. Any exception while building is printed, and the popup still opens.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage(this, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, LAT_LNG_BOUNDS, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If building failed, the adapter stays null and locMap gets no place suggestions.
        locMap.setAdapter(mPlaceAutocompleteAdapter);

        updateloc = (ImageView) popupView.findViewById(R.id.updateloc);
        searchMap = (ImageView) popupView.findViewById(R.id.searchMap);
        // An empty search box shows an error on the field instead of geocoding.
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locMap.getText().toString().equals("")) {
                    locMap.setError("Enter Place");
                } else {
                    geoLocate();
                }

            }
        });

        ImageView arrowCheckIn = (ImageView) popupView.findViewById(R.id.arrow);
        // Closing without choosing leaves the form untouched. The map fragment is removed so the
        // next showMap starts with a fresh one.
        arrowCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any search or tap, selLat and selLng are null, which a TextView shows as
                // empty text, so the add button then rejects the form. Offline, the address field
                // keeps what was typed.
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)) {
                    locationAddress_ET.setText(selAddress);
                }
                // The point no longer comes from a known location, so existing_loc goes back to
                // "0".
                existing_loc = "0";
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        alertDialogMap.show();
    }

    /**
     * Forward geocodes the search text to at most one result. On IOException a toast appears and
     * the list stays empty, so nothing moves. Otherwise the camera jumps to the result and it
     * becomes the pending selection; for example, latitude 12.5 is kept as the text "12.5".
     */
    private void geoLocate() {
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }

        if (list.size() > 0) {
            Address address = list.get(0);

            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16, address.getAddressLine(0));

            String add = this.address = address.getAddressLine(0);
            String lat = String.valueOf(address.getLatitude());
            String lng = String.valueOf(address.getLongitude());
            selLat = lat;
            selLng = lng;
            selAddress = add;
        }
    }

    /**
     * Moves the camera without animation and adds a marker; earlier markers are not cleared here.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        mGoogleMap.addMarker(options);
    }


    /**
     * "1" when a known location is picked; set back to "0" by refresh or by a map selection.
     */
    String existing_loc = "0";

    /**
     * Records a tapped point as the pending selection and, online, reverse geocodes it to fill
     * city, country, address and locMap.
     */
    private void loc(double mapLat, double mapLng) {
        selLat = String.valueOf(mapLat);
        selLng = String.valueOf(mapLng);
        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(CustomerLocationEditActivity.this);
            // Reverse geocoding runs only online. Offline, the coordinates of the tap are still
            // taken, and the address is cleared.
            address = "";
            if (Utilss.IsInternetAvailable(CustomerLocationEditActivity.this)) {
                addresses = geocoder.getFromLocation(mapLat, mapLng, 1);
                // With no result, address stays empty, while city, country, name and state keep
                // their earlier values.
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    address = addresses.get(0).getAddressLine(0);
                    name = addresses.get(0).getFeatureName();
                    state = addresses.get(0).getAdminArea();
                    locMap.setText(address);
                }
            }

            // Reached only when geocoding did not throw; after an IOException, selAddress keeps
            // its earlier value.
            selAddress = address;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for this activity's own registration in showMap. It turns on the my-location layer
     * if either permission is granted, hides the built-in buttons, and wires the recenter button
     * and tap selection.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(this);
        this.mGoogleMap = googleMap;
        this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.mGoogleMap.setMyLocationEnabled(true);
        }
        this.mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        this.mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        String lat = PrefsManager.read("lat", "");
        String lng = PrefsManager.read("lng", "");
        // The stored position is parsed only when both "lat" and "lng" hold a value.
        if (!lat.equals("") && !lng.equals("")) {
            Double lat1 = Double.valueOf(lat);
            Double lng1 = Double.valueOf(lng);
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(lat1, lng1))
                    .title("My Loc");

            final LatLng latLng1 = new LatLng(lat1, lng1);
            // updateloc is the button from the current popup, looked up in showMap. It animates
            // back to the stored position at zoom 16.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng1, 16);
                    mGoogleMap.animateCamera(center);
                }
            });
        }

        // loc runs first so the marker uses this tap's geocode; since loc never clears city and
        // country, a tap with no fresh result shows values from an earlier tap, or null before
        // any. The map is cleared before the new marker is added, so only one marker shows.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng1) {
                maplat = latLng1.latitude;
                maplng = latLng1.longitude;
                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city + " , " + country)
                        .snippet(address);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng1, 16);
                mGoogleMap.animateCamera(center);
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(options);
            }
        });

    }

    /**
     * Required because showMap passes this activity to enableAutoManage; a failed places
     * connection is ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Offline counterpart of the "100" reply. The database list has no placeholder, so a match at
     * i selects position i. An empty table leaves the spinner as it was.
     */
    public void getAllCitiesFromDB() {

        ArrayList<AllCitiesModel> allCitiesList = new ArrayList<>();
        allCitiesList = db.getAllCities();
        if (!allCitiesList.isEmpty()) {
            allCountriesList = new ArrayList<>();
            allCountriesList.addAll(allCitiesList);

            for (int i = 0; i < allCountriesList.size(); i++) {
                // A throwaway model is built only to read the id for the comparison below.
                AllCitiesModel allCitiesModel = new AllCitiesModel();

                allCitiesModel.city_id = allCountriesList.get(i).city_id;

                if (allCitiesModel.city_id.equals(profileCity)){
                    selectedCityIndex=i;
                }



            }


            ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allCountriesList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            city_ET.setAdapter(spinnerAdapter);

            city_ET.setSelection(selectedCityIndex);


        }

    }

    /**
     * Offline counterpart of the "11" reply. Suggestions are replaced only when the database
     * returns at least one location.
     */
    public void getAllLocationFromDB() {
        ArrayList<AllLocationsModel> allLocationsList = new ArrayList<>();
        allLocationsList = db.getAllLocationsByOrgId();
        if (!allLocationsList.isEmpty()) {
            allLocationList = new ArrayList<>();
            allLocationList.addAll(allLocationsList);

            locationsCustomAdapter = new AllLocationsCustomAdapter(CustomerLocationEditActivity.this, allLocationList);
            locationName_RT.setAdapter(locationsCustomAdapter);
        }
    }

}
