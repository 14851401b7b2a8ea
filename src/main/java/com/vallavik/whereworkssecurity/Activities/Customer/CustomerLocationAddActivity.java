/*
 * Lets a user attach a location to the entity whose id arrives as the "entity_id" intent extra,
 * then saves it to the server when online or to the local database when offline. The user either
 * picks an existing organisation location from the name autocomplete, or picks a point in a
 * full-screen map dialog by search or by tapping. The user also chooses a city and may enter
 * point-of-contact details. Online, city and location lists come from NetworkManager requests
 * whose replies return to onSuccess or onFailure, told apart by a process tag ("100", "11", "1").
 * Offline, the same lists come from DataBaseHelper. The form, the map dialog and the network
 * replies talk through shared fields: existing_loc, loc_id and profileCity record an existing
 * pick, and selLat, selLng and selAddress carry the map choice until "add" copies it into the
 * form.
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

public class CustomerLocationAddActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {

    ImageView locationImageView, refreshBtn;
    Button addBtn;
    /**
     * Despite the TV suffix, Lat_TV and Lng_TV are editable text fields; their text is sent or
     * stored as the latitude and longitude strings.
     */
    EditText Lat_TV,Lng_TV,locationAddress_ET,area_ET,pocNameET,pocEmailET,pocContactET;
    AutoCompleteTextView locationName_RT;

    DataBaseHelper db;
    private ProgressDialog dialog;
    /**
     * Read from PrefsManager in onCreate with "" as the default, then sent as request headers;
     * entity_id comes from the intent instead.
     */
    String userId,userToken,userType,orgid,entity_id;
    SearchableSpinner city_ET;

    /**
     * Coordinates of the last map tap, handed to loc() for reverse geocoding.
     */
    double maplat,maplng;
    /**
     * Filled by loc() from the first reverse-geocoding result; address is also written by
     * geoLocate(). All of them feed the marker title and snippet on a tap.
     */
    String country,city,name,address,state;
    /**
     * cityId and cityName are set only by the city spinner's listener. cityName starts as "0",
     * which is not the "Select City" placeholder label, so the add button's city check passes
     * until a spinner selection happens.
     */
    String cityName = "0",cityId;

    /**
     * Holds cities despite the name. When loaded from the server, index 0 is a "Select City"
     * placeholder with no city_id; the list read from the database gets no placeholder here.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    CitiesCustomAdapter countriesCustomAdapter = null;

    /**
     * existing_loc becomes "1" when a stored location is picked from the autocomplete, and "0"
     * after refresh or a map pick; loc_id follows the same rules and goes into the offline
     * CustomerLocationModel.
     */
    String existing_loc = "0",loc_id;

    ArrayList<AllLocationsModel> allLocationList;
    AllLocationsCustomAdapter locationsCustomAdapter = null;

    String flag = "0";
    /**
     * Spinner position to restore after the city list is rebuilt; it is reassigned only when a
     * city id matches profileCity.
     */
    int selectedCityIndex = 0;

    /**
     * City id to preselect when the city list reloads: set from an existing location's loc_city,
     * and emptied by the refresh button.
     */
    String profileCity = "0";

    CustomerLocationModel obj;

    /**
     * Wires the form. It reads the required "entity_id" extra and the session values, loads cities
     * and locations from the network or the database depending on connectivity, and installs the
     * listeners for city choice, location pick, map opening, reset and save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location_add);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow runs the normal back handling and then also finishes the
                // activity.
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Location Add");

        db = new DataBaseHelper(CustomerLocationAddActivity.this);
        // One non-cancelable progress dialog is shared by every request in this screen; onSuccess
        // and onFailure dismiss it.
        dialog = new ProgressDialog(CustomerLocationAddActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // The launching intent must carry extras with "entity_id"; if getExtras() returned null,
        // this line would throw.
        Bundle b = getIntent().getExtras();
        entity_id = b.getString("entity_id");

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgid = PrefsManager.read("orgid", "");

        locationName_RT = findViewById(R.id.locationName_RT);
        city_ET = findViewById(R.id.city_ET);
        locationAddress_ET = findViewById(R.id.locationAddress_ET);
        area_ET = findViewById(R.id.area_ET);
        Lat_TV = findViewById(R.id.Lat_TV);
        Lng_TV = findViewById(R.id.Lng_TV);
        locationImageView = findViewById(R.id.locationImageView);
        refreshBtn = findViewById(R.id.refreshBtn);
        addBtn = findViewById(R.id.addBtn);
        pocNameET = findViewById(R.id.pocNameET);
        pocEmailET = findViewById(R.id.pocEmailET);
        pocContactET = findViewById(R.id.pocContactET);

        // Connectivity is checked once here. Online, both lists are requested from the server;
        // offline, they are filled from the local database.
        if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
            getAllCities();
            getLocations();
        }else {
            getAllCitiesFromDB();
            getAllLocationFromDB();
        }

        // The spinner's adapter is built on allCountriesList, so position i indexes that list
        // directly. With the server list, position 0 gives cityName "Select City" and a null
        // cityId.
        city_ET.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cityId = allCountriesList.get(i).city_id;
                cityName = allCountriesList.get(i).city_name;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The map icon opens the map dialog whether or not the device is online.
        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });

        // Picking a stored location copies its address, area and coordinates into the form and
        // locks those fields. It then marks the form as an existing location and shows the refresh
        // button. Finally it reloads the city list so profileCity gets preselected. Example: with
        // loc_city "7", and "7" at index 2 of the server's data array, onSuccess sets
        // selectedCityIndex to 3, one past the placeholder.
        locationName_RT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Only AllLocationsModel items fill the form; a click on any other item type does
                // nothing.
                if(item instanceof AllLocationsModel) {
                    AllLocationsModel locationObj = (AllLocationsModel) item;
                    locationAddress_ET.setText(locationObj.locdesc);
                    area_ET.setText(locationObj.loc_area);
                    Lat_TV.setText(locationObj.loclat);
                    Lng_TV.setText(locationObj.loclon);
                    locationName_RT.setEnabled(false);
                    locationAddress_ET.setEnabled(false);
                    Lat_TV.setEnabled(false);
                    Lng_TV.setEnabled(false);
                    existing_loc = "1";
                    loc_id = locationObj.loc_id;
                    refreshBtn.setVisibility(View.VISIBLE);
                    cityId = locationObj.loc_city;
                    profileCity = cityId;
                    if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this))
                        getAllCities();
                    else
                        getAllCitiesFromDB();
                }
            }
        });

        // Online, the address field cannot take focus, so it cannot be typed into; a tap on it
        // opens the map instead. Offline, the address is typed by hand and the tap does nothing.
        if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
            locationAddress_ET.setFocusable(false);
        } else {
            locationAddress_ET.setFocusable(true);
        }
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
                    showMap();
                }
            }
        });

        // Undoes an existing-location pick. It empties and unlocks the fields, sets existing_loc
        // and loc_id to "0" and hides the button. It empties profileCity so a later reload
        // preselects nothing, and moves the spinner to position 0, which is the placeholder when
        // the list came from the server.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                loc_id = "0";
                refreshBtn.setVisibility(View.GONE);
                profileCity = "";
                city_ET.setSelection(0);
            }
        });

        // Checks run in this order, and the first failing one shows its message and stops: city,
        // then place name, latitude, longitude. Address, area and contact fields are not required.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the placeholder's label blocks saving; a null cityId with any other
                // cityName passes.
                if (cityName.equals("Select City")) {
                    Utilss.showErrorToast("Select City");
                } else if (locationName_RT.getText().toString().equals("")) {

                    new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM).show();
                } else if (Lat_TV.getText().toString().equals("")) {

                    new Tooltip.Builder(Lat_TV)
                            .setText("Lat is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM).show();
                } else if (Lng_TV.getText().toString().equals("")) {

                    new Tooltip.Builder(Lng_TV)
                            .setText("Lng is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM).show();
                } else if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
                    // The online save sends the form values as headers; the outcome arrives in
                    // onSuccess under tag "1" or in onFailure.
                    addLocation();
                } else {
                    // The offline save writes the form to the local database with the same loctype
                    // "3" and f_type "ENTITY" as the online request.
                    String locLat = Lat_TV.getText().toString();
                    String locLng = Lng_TV.getText().toString();
                    String locAddress = locationAddress_ET.getText().toString();
                    String locName = locationName_RT.getText().toString();
                    String locArea = area_ET.getText().toString();
                    String locForeignKey = entity_id;
                    String city_ID = cityId;
                    String poc_name = pocNameET.getText().toString();
                    String poc_email = pocEmailET.getText().toString();
                    String poc_contact = pocContactET.getText().toString();
                    if (poc_name.equals("")) poc_name = "";
                    if (poc_email.equals("")) poc_email = "";
                    if (poc_contact.equals("")) poc_contact = "";
                    String locationLoctype = "3";
                    // "HH" is the hour of day counted 0–23, so a save at five past midnight is
                    // stamped "00:05:10". The date part uses "yyyy-MM-dd".
                    String format = "HH:mm:ss";
                    String onlyTime = new SimpleDateFormat(format).format(new Date());
                    format = "yyyy-MM-dd";
                    String onlyDate = new SimpleDateFormat(format).format(new Date());
                    String dateTime = onlyDate + " " + onlyTime;
                    Boolean insertData = false;
                    // If addCustomerLocation returns false, nothing else happens: no message is
                    // shown and the screen stays open.
                    insertData = db.addCustomerLocation(entity_id, locLat, locLng, locAddress, locName, locArea, locForeignKey, "ENTITY", locationLoctype, city_ID, poc_name, poc_email, poc_contact,dateTime);
                    if (insertData) {

                        // After a successful insert, a second write stores a CustomerLocationModel
                        // built from the same values. It also carries loc_id, the spinner's city
                        // label as loc_city_name, the save time as locsdt and an empty locudt.
                        ArrayList<CustomerLocationModel> customerLocationList = new ArrayList<>();
                        CustomerLocationModel customerLocation = new CustomerLocationModel();
                        customerLocation.entity_id = entity_id;
                        customerLocation.loc_id = loc_id;
                        customerLocation.loc_city = city_ID;
                        customerLocation.loc_area = locArea;
                        customerLocation.loclat = locLat;
                        customerLocation.loclon = locLng;
                        customerLocation.loctext = locName;
                        customerLocation.locdesc = locAddress;
                        customerLocation.loctype = locationLoctype;
                        customerLocation.locsdt = dateTime;
                        customerLocation.locudt = "";
                        customerLocation.loc_city_name = cityName;
                        customerLocation.poc_name = poc_name;
                        customerLocation.poc_email = poc_email;
                        customerLocation.poc_msisdn = poc_contact;
                        customerLocationList.add(customerLocation);
                        db.addCustomerLocationList(customerLocationList);

                        // Both save paths end the same way: a success toast, then
                        // CustomerListActivity is opened and this activity finishes.
                        Utilss.showSuccessToast("Location Added");
                        Intent i = new Intent(CustomerLocationAddActivity.this, CustomerListActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Shows the progress dialog and starts the city-list request. This activity is the listener,
     * and "100" is the tag onSuccess matches to parse the reply.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LIST_ALL_CITIES");
        headers.put("userid", userId);
        headers.put("plattype", Constant.plattype);
        NetworkManager networkManager = new NetworkManager(CustomerLocationAddActivity.this, this, "100", Constant.HomeUrl, headers, userToken);
    }

    /**
     * Requests the organisation's locations with team_id "0", tagged "11". In onCreate this runs
     * right after getAllCities, so both requests share one dialog, and the first reply to arrive
     * dismisses it.
     */
    void getLocations() {
        dialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        headers.put("userid", userId);
        headers.put("plattype", Constant.plattype);
        headers.put("team_id", "0");
        headers.put("org_id", orgid);
        NetworkManager networkManager = new NetworkManager(CustomerLocationAddActivity.this, this, "11", Constant.HomeUrl, headers, userToken);
    }

    /**
     * Sends the whole form as request headers under tag "1". member_id comes from the
     * "org_member_id" preference, and loc_city is cityId as the spinner last set it.
     */
    void addLocation() {
        dialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LOC_PROC_SET_LOC_BY_MEMID");
        headers.put("userid", userId);
        headers.put("plattype", Constant.plattype);
        headers.put("member_id", PrefsManager.read("org_member_id", ""));
        headers.put("org_id", orgid);
        headers.put("lat", Lat_TV.getText().toString());
        headers.put("lon", Lng_TV.getText().toString());
        headers.put("locdesc", locationAddress_ET.getText().toString());
        headers.put("loctext", locationName_RT.getText().toString());
        headers.put("loc_area", area_ET.getText().toString());
        headers.put("f_key", entity_id);
        headers.put("f_type","ENTITY");
        headers.put("loctype", "3");
        headers.put("loc_city", cityId);
        headers.put("poc_name", pocNameET.getText().toString());
        headers.put("poc_email", pocEmailET.getText().toString());
        headers.put("poc_msisdn", pocContactET.getText().toString());
        NetworkManager networkManager = new NetworkManager(CustomerLocationAddActivity.this, this, "1", Constant.HomeUrl, headers, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String process) {
        dialog.dismiss();
        if (process.equals("100")) {
            Log.e("AllCitiesRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    // Each successful city reply replaces the list, so a reload after picking a
                    // location rebuilds the spinner from scratch.
                    allCountriesList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // The placeholder is inserted before the parsed cities, which shifts every
                        // server city by one spinner position.
                        AllCitiesModel country1 = new AllCitiesModel();
                        country1.city_name = "Select City";
                        allCountriesList.add(country1);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllCitiesModel allCitiesModel = new AllCitiesModel();
                            JSONObject countryObj = (JSONObject) jsonArray.get(i);
                            allCitiesModel.city_id = countryObj.getString("city_id");
                            allCitiesModel.city_name = countryObj.getString("city_name");
                            allCountriesList.add(allCitiesModel);
                            if (allCitiesModel.city_id.equals(profileCity)) {
                                // With data [{"city_id":"4"},{"city_id":"7"}] and profileCity "7",
                                // the match is at i = 1, so the spinner position is 2. If nothing
                                // matches, selectedCityIndex keeps its previous value, 0 at first.
                                selectedCityIndex = i + 1;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // ArrayAdapter shows each AllCitiesModel through its toString().
                    ArrayAdapter<AllCitiesModel> cityAdapter = new ArrayAdapter<AllCitiesModel>(CustomerLocationAddActivity.this, android.R.layout.simple_spinner_item, allCountriesList);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    city_ET.setAdapter(cityAdapter);
                    // Setting the selection makes the spinner report it to the listener, which
                    // then updates cityId and cityName.
                    city_ET.setSelection(selectedCityIndex);

                } else {
                    String message = response.getString("message");
                    Toast.makeText(CustomerLocationAddActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (process.equals("11")) {
            Log.e("AllLocationsRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    allLocationList = new ArrayList<>();
                    try {
                        // "data" is an array of arrays of location objects; both levels are
                        // flattened into one list for the autocomplete.
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray locArray = (JSONArray) jsonArray.get(i);
                            for (int j = 0; j < locArray.length(); j++) {
                                AllLocationsModel allLocationsModel = new AllLocationsModel();
                                JSONObject locObj = (JSONObject) locArray.get(j);
                                allLocationsModel.loc_id = locObj.getString("loc_id");
                                allLocationsModel.sub_id = locObj.getString("sub_id");
                                allLocationsModel.org_id = locObj.getString("org_id");
                                allLocationsModel.mem_id = locObj.getString("mem_id");
                                allLocationsModel.team_id = locObj.getString("team_id");
                                allLocationsModel.loclat = locObj.getString("loclat");
                                allLocationsModel.loclon = locObj.getString("loclon");
                                allLocationsModel.loctext = locObj.getString("loctext");
                                allLocationsModel.locdesc = locObj.getString("locdesc");
                                allLocationsModel.loctype = locObj.getString("loctype");
                                allLocationsModel.locsdt = locObj.getString("locsdt");
                                allLocationsModel.locudt = locObj.getString("locudt");
                                allLocationsModel.loc_city = locObj.getString("loc_city");
                                allLocationsModel.loc_area = locObj.getString("loc_area");

                                allLocationList.add(allLocationsModel);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The adapter is replaced only on a successful reply; on failure the
                    // autocomplete keeps any earlier adapter.
                    locationsCustomAdapter = new AllLocationsCustomAdapter(CustomerLocationAddActivity.this, allLocationList);
                    locationName_RT.setAdapter(locationsCustomAdapter);

                } else {
                    String message = response.getString("message");
                    Toast.makeText(CustomerLocationAddActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (process.equals("1")) {
            try {
                // On a successful save, the list screen opens and this activity finishes.
                // Otherwise the message is shown in an error dialog and the form stays for another
                // try.
                if (response.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(response.getString("message"));
                    startActivity(new Intent(CustomerLocationAddActivity.this, CustomerListActivity.class));
                    finish();
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(CustomerLocationAddActivity.this, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String message, String process) {
        dialog.dismiss();
        Utilss.showErrorDialog(CustomerLocationAddActivity.this, message);
    }

    // location search code
    GoogleMap mGoogleMap;
    /**
     * Looked up again on every showMap call, and removed from the activity's fragment manager
     * whenever the map dialog closes.
     */
    MapFragment mapFragment;

    /**
     * South-west corner (-40, -168) and north-east corner (71, 136), passed to the place
     * autocomplete adapter as its bounds.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(new LatLng(-40, -168), new LatLng(71, 136));

    AutoCompleteTextView locMap;
    ImageView updateloc, searchMap;

    Button addMap;
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;

    /**
     * The pending map choice. geoLocate() and loc() write it, and the dialog's add button copies
     * it into the form. It keeps its values across dialog openings until the next search or tap
     * replaces them.
     */
    String selAddress, selLat, selLng;

    /**
     * Builds a full-screen, non-cancelable dialog from a newly inflated map layout. The map
     * fragment is requested twice. The request with this activity reaches onMapReady, which
     * installs the tap and recenter handlers. The anonymous request centres the camera on the
     * saved "lat"/"lng" preference at zoom 16. Both store the map in mGoogleMap.
     */
    private void showMap() {
        View layout = LayoutInflater.from(CustomerLocationAddActivity.this).inflate(R.layout.map, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CustomerLocationAddActivity.this,R.style.FullScreenDialogStyle);
        alertDialog.setView(layout);

        final AlertDialog alertDialogMap = alertDialog.create();
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) layout.findViewById(R.id.locMap);
        addMap = (Button) layout.findViewById(R.id.addMap);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(CustomerLocationAddActivity.this);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // This callback stops here when neither location permission is granted, so the
                // camera is not centred. The activity's onMapReady still installs the tap handler.
                if (ActivityCompat.checkSelfPermission(CustomerLocationAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CustomerLocationAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                if (mGoogleMap != null) {
                    // Centring needs a non-empty "lat" preference; "lng" is parsed too, and either
                    // value would throw if it were not a number.
                    if (!PrefsManager.read("lat", "").equals("")) {
                        LatLng myLatLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")),Double.parseDouble(PrefsManager.read("lng", "")));
                        mGoogleMap.clear();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(myLatLng, 16);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                }
            }
        });

        // enableAutoManage binds the client to this activity's lifecycle, so the client is built
        // once and reused. The autocomplete adapter is attached to each newly inflated locMap.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(CustomerLocationAddActivity.this).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).enableAutoManage(CustomerLocationAddActivity.this, this).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mGoogleApiClient != null) {
            mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(CustomerLocationAddActivity.this, mGoogleApiClient, LAT_LNG_BOUNDS, null);
            locMap.setAdapter(mPlaceAutocompleteAdapter);
        }

        updateloc = (ImageView) layout.findViewById(R.id.updateloc);
        searchMap = (ImageView) layout.findViewById(R.id.searchMap);
        // The search icon needs non-empty text; otherwise it marks the field with an error and
        // does not geocode.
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

        // Closing with the arrow discards any pending choice, leaving the form unchanged.
        ImageView arrow = (ImageView) layout.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        // Copies the pending coordinates into the form. The address is copied only when online,
        // since offline the address is typed by hand. existing_loc and loc_id are set to "0"
        // because a map point counts as a new location, but the name, address and coordinate
        // fields stay in whatever enabled state they had.
        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
                    locationAddress_ET.setText(selAddress);
                }
                existing_loc = "0";
                loc_id = "0";
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });
        alertDialogMap.show();
    }

    /**
     * Forward-geocodes the search text, keeping only the first match. That match moves the camera
     * to zoom 16, gets a marker titled with its first address line, and becomes the pending
     * choice. With no match, nothing changes.
     */
    private void geoLocate() {
        String location = locMap.getText().toString();

        Geocoder geocoder = new Geocoder(CustomerLocationAddActivity.this);
        List<Address> list = new ArrayList<>();
        try {
            // Asks for at most one match. On IOException a toast says so, the list stays empty and
            // the search does nothing else.
            list = geocoder.getFromLocationName(location, 1);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f, address.getAddressLine(0));
            this.address = address.getAddressLine(0);
            String selLat1 = String.valueOf(address.getLatitude());
            String selLng1 = String.valueOf(address.getLongitude());
            selAddress = this.address;
            selLat = selLat1;
            selLng = selLng1;
        }
    }

    /**
     * Moves the camera at once, without animation. The new marker is added beside any existing
     * ones, since nothing is cleared here.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        //Use below function to move the map.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Reverse-geocodes the tapped point into the shared country, city, name, address and state
     * fields, only when online. The picked coordinates are stored either way; offline, selAddress
     * is cleared.
     */
    private void loc(double lat, double longi) {
        selLat = String.valueOf(lat);
        selLng = String.valueOf(longi);
        try {
            Geocoder geocoder = new Geocoder(CustomerLocationAddActivity.this);
            address = "";
            if (Utilss.IsInternetAvailable(CustomerLocationAddActivity.this)) {
                List<Address> list = geocoder.getFromLocation(lat, longi, 1);
                // When the lookup returns nothing, country, city, name and state keep the values
                // from an earlier tap, while address stays "".
                if (list != null && !list.isEmpty()) {
                    country = list.get(0).getCountryName();
                    city = list.get(0).getLocality();
                    name = list.get(0).getFeatureName();
                    address = list.get(0).getAddressLine(0);
                    state = list.get(0).getAdminArea();
                    // The resolved address is also written into the dialog's search box.
                    locMap.setText(address);
                }
            }

            selAddress = address;

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sets up the map shown in the dialog. updateloc comes from the layout inflated in showMap, so
     * showMap must have run before this callback. The recenter button gets a handler only when
     * both the "lat" and "lng" preferences are non-empty.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        MapsInitializer.initialize(CustomerLocationAddActivity.this);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(CustomerLocationAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(CustomerLocationAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        String latitude = PrefsManager.read("lat","");
        String longitude = PrefsManager.read("lng","");
        if (!latitude.equals("") && !longitude.equals("")) {
            Double lat = Double.valueOf(latitude);
            Double lng = Double.valueOf(longitude);

            MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lng)).title("My Loc");
            final LatLng currentLatLng = new LatLng(lat, lng);

            // The recenter button animates back to the saved position at zoom 16. It has no
            // handler when either saved coordinate is missing.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, 16);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            });
        }

        // Each tap stores the point, reverse-geocodes it, recentres the camera at zoom 16, clears
        // the map and adds one marker. loc() runs before the marker is built, so the title "city ,
        // country" uses this tap's result. Where those fields were never filled, string
        // concatenation shows them as "null".
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city + " , " + country).snippet(address);
                latLng = new LatLng(maplat, maplng);
                //Moving the Camera to the given coordinates
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(cameraUpdate);

                // Clearing first removes earlier markers, including one from a search, so only the
                // tapped point stays marked.
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }

                // Adding Marker
                mGoogleMap.addMarker(options);
            }
        });

    }

    /**
     * Connection failures of the Places client are reported here and ignored; the autocomplete
     * adapter stays attached.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The offline city source. No placeholder is added, so a matching city's index is used without
     * the +1 offset used for server data. Example: profileCity "7" at database index 2 selects
     * position 2. An empty table leaves the spinner and allCountriesList untouched.
     */
    public void getAllCitiesFromDB() {
        ArrayList<AllCitiesModel> cities = new ArrayList<>();
        cities = db.getAllCities();
        if (!cities.isEmpty()) {
            allCountriesList = new ArrayList<>();
            allCountriesList.addAll(cities);
            for (int i = 0; i < allCountriesList.size(); i++) {
                AllCitiesModel allCitiesModel = new AllCitiesModel();
                allCitiesModel.city_id = allCountriesList.get(i).city_id;
                if (allCitiesModel.city_id.equals(profileCity)) {
                    selectedCityIndex = i;
                }
            }
            ArrayAdapter<AllCitiesModel> cityAdapter = new ArrayAdapter<AllCitiesModel>(CustomerLocationAddActivity.this, android.R.layout.simple_spinner_item, allCountriesList);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            city_ET.setAdapter(cityAdapter);
            city_ET.setSelection(selectedCityIndex);
        }
    }

    /**
     * The offline location source: takes the database's locations as they are. An empty result
     * leaves the autocomplete without a new adapter.
     */
    public void getAllLocationFromDB() {
        ArrayList<AllLocationsModel> locations = new ArrayList<>();
        locations = db.getAllLocationsByOrgId();
        if (!locations.isEmpty()) {
            allLocationList = new ArrayList<>();
            allLocationList.addAll(locations);
            locationsCustomAdapter = new AllLocationsCustomAdapter(CustomerLocationAddActivity.this, allLocationList);
            locationName_RT.setAdapter(locationsCustomAdapter);
        }
    }

}
