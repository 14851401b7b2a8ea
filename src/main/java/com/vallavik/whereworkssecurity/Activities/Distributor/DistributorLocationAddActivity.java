/*
 * Lets the user register a new location with the server. A city autocomplete is filled from a city
 * list fetched at startup, an address and coordinates are picked on a full-screen map dialog, and
 * the add button checks the fields before posting them. Requests go through NetworkManager, and
 * replies come back to onSuccess or onFailure tagged "100" for the city list and "1" for the add
 * request. The map dialog and the geocoding helpers share selLat, selLng and selAddress, and only
 * the dialog's add button copies them into the form.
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.CustomFilter.AllLocationsCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.CitiesCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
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
 * Acts as its own map-ready callback, as the listener for every NetworkManager reply, and as the
 * failure listener for the Places client built in showMap.
 */
public class DistributorLocationAddActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The form fields. Lat_TV and Lng_TV are editable text fields, filled from the map selection
     * and sent as lat and lon.
     */
    EditText locationName_RT,locationAddress_ET,area_ET,Lat_TV,Lng_TV;
    Button addBtn;
    ImageView updateloc,searchMap;
    /**
     * Shown before each request and dismissed in onSuccess or onFailure. It is not cancelable, so
     * the screen stays blocked while a request is in flight.
     */
    private ProgressDialog dialog;
    MapFragment mapFragment;
    GoogleMap mGoogleMap;
    Button addMap;
    String f_key, f_type, doctorId, orgid;
    String address, city, state, country,name;
    /**
     * The last point tapped on the map, passed to loc for reverse geocoding.
     */
    double maplat, maplng;
    String userType, userId, userToken;
    ImageView locationImageView;
    ImageView refreshBtn;
    /**
     * Holds the city list despite its name. It stays null until the tag "100" reply arrives, and
     * the add check treats null as an empty list.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    /**
     * Starts as "0" and is overwritten by every text change and by picking a suggestion. The add
     * check compares it case-sensitively against the listed city names.
     */
    String cityName = "0";
    String cityId;
    CitiesCustomAdapter  countriesCustomAdapter = null;
    ArrayList<AllLocationsModel> allLocationList;
    /**
     * Both are reset to "0" by the refresh button and by the map dialog's add button.
     */
    String existing_loc = "0", loc_id;
    AllLocationsCustomAdapter locationsCustomAdapter = null;

    /**
     * The pending map selection. geoLocate and loc set it, and it reaches the form only when the
     * map dialog's add button is pressed.
     */
    String loctype = null, selAddress, selLat, selLng;

    //AutoComplete
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    AutoCompleteTextView city_ET;
    AutoCompleteTextView locMap;
    /**
     * Created together with mGoogleApiClient in showMap. If building the client throws, it stays
     * null and the search box gets no suggestion adapter.
     */
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    GoogleApiClient mGoogleApiClient;
    /**
     * Set to "1" by the add check when cityName matches a listed city, and "0" otherwise.
     */
    String flag="0";
    DoctorModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_location_add);
        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText("Location Add");
        // Built once and reused for every request this screen makes.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Each value falls back to "" when missing. userToken goes to every NetworkManager call.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        // Sent as org_id with both the add request and the location query.
        orgid = PrefsManager.read("orgid", "");


        locationName_RT=findViewById(R.id.locationName_RT);
        city_ET =findViewById(R.id.city_ET);
        locationAddress_ET=findViewById(R.id.locationAddress_ET);
        area_ET=findViewById(R.id.area_ET);
        Lat_TV=findViewById(R.id.Lat_TV);
        Lng_TV=findViewById(R.id.Lng_TV);
        locationImageView=findViewById(R.id.locationImageView);
        refreshBtn=findViewById(R.id.refreshBtn);
        addBtn=findViewById(R.id.addBtn);

        // The city list is requested only here. If it never arrives, allCountriesList stays null
        // and every add attempt stops at the city tooltip.
        if (Utilss.IsInternetAvailable(this)) {
            // Call API
            getAllCities();

        } else {
            Utilss.showNoInternetDialog(this);
        }

        // Picking a suggestion stores its name and id. The add check also sets cityId, which is
        // sent as loc_city, from the listed city matching the name.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Items of any other type leave cityName and cityId unchanged.
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel obj = (AllCitiesModel) item;
                    cityName = obj.city_name;
                    cityId=obj.city_id;

                }
            }

        });

        // Every keystroke overwrites cityName with the raw text. Editing after picking a
        // suggestion can therefore break the match, while typing a city name exactly as listed
        // passes the add check without picking it.
        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cityName = city_ET.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });
        // Not focusable, so no keyboard opens and a tap reaches the click listener. The address
        // can then only be set through the map dialog.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });

        // Clears every field, re-enables the ones that may have been locked, and hides itself.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // The checks run in a fixed order. The first one that fails shows a red tooltip under its
        // field and stops, so only one message appears per tap.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the list is null or empty, size is 0, the loop is skipped and flag stays
                // "0".
                int size=allCountriesList == null ? 0 : allCountriesList.size();
                // Reset on every tap so a match from an earlier tap does not carry over.
                flag="0";
                for(int i=0;i<size;i++)
                {
                    // Example: with the list [{city_id "5", city_name "Pune"}], cityName "Pune"
                    // gives flag "1" and cityId "5", while "pune" gives no match. The loop does
                    // not break, so with duplicate names the last match wins.
                    if(allCountriesList.get(i).city_name.equals(cityName)){
                        flag="1";
                        cityId=allCountriesList.get(i).city_id;
                    }
                }

                // This check runs first. An empty city box can only pass it if some listed city
                // has an empty name.
                if(flag.equals("0")){
                    new Tooltip.Builder(city_ET)
                            .setText("Select City from Given Cities")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if(locationName_RT.getText().toString().equals("")){
                    // The place name is sent as loctext.
                    new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if(city_ET.getText().toString().equals("")){
                    new Tooltip.Builder(city_ET)
                            .setText("City is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if(Lat_TV.getText().toString().equals("")){
                    // Only emptiness is checked here, so any non-empty text is sent as lat.
                    new Tooltip.Builder(Lat_TV)
                            .setText("Lat is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if(Lng_TV.getText().toString().equals("")){
                    new Tooltip.Builder(Lng_TV)
                            .setText("Lng is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {

                    // Connectivity is checked just before sending. Without it a dialog is shown
                    // and nothing is posted.
                    if (Utilss.IsInternetAvailable(DistributorLocationAddActivity.this)) {
                        // Call API
                        addLocation();

                    } else {
                        Utilss.showNoInternetDialog(DistributorLocationAddActivity.this);
                    }
                }

            }
        });
    }

    /**
     * The reply arrives in onSuccess with tag "100", which builds the autocomplete adapter.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_CITIES");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        NetworkManager networkManager = new NetworkManager(this, this, "100", Constant.HomeUrl, params, userToken);
    }

                     //Get Existing Location List
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        NetworkManager networkManager = new NetworkManager(this, this, "11", Constant.HomeUrl, params, userToken);
    }

                    //Add Location
    void addLocation() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_SET_LOC_BY_MEMID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        // Read from preferences at send time rather than in onCreate.
        params.put("member_id", PrefsManager.read("org_member_id", ""));
        params.put("org_id", orgid);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", Lng_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loc_area", area_ET.getText().toString());
        params.put("f_key",  PrefsManager.read("DistributorId", ""));
        params.put("f_type",  "distributor");
        params.put("loctype","2");
        // cityId is set by the add check just before this method runs, so it matches the city name
        // currently typed.
        params.put("loc_city",cityId);

        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject obj, String tag) {

        dialog.dismiss();
        Log.e("DocLocAddRes", obj.toString());
        if (tag.equals("100")) {
            try {
                // A rescode of "1" means success. Any other value shows the server's message as a
                // toast and leaves the list as it was.
                if (obj.getString("rescode").equals("1")) {
                    JSONArray jsonArray;
                    // A fresh list replaces the old one. If parsing fails partway, the cities read
                    // so far are kept and the adapter is still installed.
                    allCountriesList = new ArrayList<>();
                    try {

                        jsonArray = obj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllCitiesModel allCitiesModel = new AllCitiesModel();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            allCitiesModel.city_id = jsonObject.getString("city_id");
                            allCitiesModel.city_name = jsonObject.getString("city_name");
                            allCountriesList.add(allCitiesModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Installing the adapter is what lets city_ET offer suggestions and lets the
                    // add check find matches.
                    countriesCustomAdapter = new CitiesCustomAdapter(this, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                } else {
                    Toast.makeText(this, "" + obj.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals("1")) {
            try {
                if (obj.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(obj.getString("message"));

                  startActivity(new Intent(DistributorLocationAddActivity.this,DistributorListActivity.class));
                 finish();

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, obj.getString("message"));
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String errorMessage, String tag) {

        dialog.dismiss();
        Utilss.showErrorDialog(this, errorMessage);
    }
    /**
     * Opens the map in a full-screen dialog that can't be cancelled. It closes only through the
     * arrow or the add button, and both remove the map fragment from the activity's fragment
     * manager before the layout is inflated again on the next call.
     */
    private void showMap() {

        View v = LayoutInflater.from(this).inflate(R.layout.map, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullScreenDialogStyle);
        builder.setView(v);
        final AlertDialog alertDialogMap = builder.create();
        alertDialogMap.setCancelable(false);

        locMap = v.findViewById(R.id.locMap);
        addMap = v.findViewById(R.id.addMap);
        // The map fragment from the inflated layout is found through the activity's fragment
        // manager, not through the view v.
        mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // The activity's onMapReady adds the tap-to-pick listener and the recenter button. The
        // second callback below also moves the camera to the saved position.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(DistributorLocationAddActivity.this);
                mGoogleMap = googleMap;

                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without either location permission it returns early, skipping the my-location
                // layer and the move to the saved position.
                if (ActivityCompat.checkSelfPermission(DistributorLocationAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(DistributorLocationAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                // Needs a saved "lat". The stored "lng" is then parsed as well, and the camera
                // animates there at zoom 16.
                if (mGoogleMap != null && !PrefsManager.read("lat", "").equals("")) {
                    LatLng latLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")), Double.parseDouble(PrefsManager.read("lng", "")));
                    // Removes markers left from an earlier opening of the dialog.
                    mGoogleMap.clear();
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(cu);
                }
            }
        });

        // Builds the Places client only when there is none.
        // enableAutoManage ties the client to this activity's lifecycle and reports failures to
        // onConnectionFailed.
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
        // Attached on each opening because locMap is a new view every time the layout is inflated.
        if (mPlaceAutocompleteAdapter != null) {
            locMap.setAdapter(mPlaceAutocompleteAdapter);
        }

        updateloc = v.findViewById(R.id.updateloc);
        searchMap = v.findViewById(R.id.searchMap);
        // An empty search box gets an error hint. Otherwise geoLocate looks up the typed text.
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

        // Closes without copying anything into the form, though selLat, selLng and selAddress keep
        // what was chosen.
        v.findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        // Copies the pending selection into the form. If nothing was searched or tapped since the
        // screen opened, the values are null and the fields become empty, so the lat check stops
        // the add. Otherwise the fields get the last selection, which may come from an earlier
        // opening of the dialog.
        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationAddress_ET.setText(selAddress);
                existing_loc = "0";
                loc_id = "0";
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });
        alertDialogMap.show();
    }

    /**
     * Forward-geocodes the search text to at most one match. On IOException a toast is shown and
     * the list stays empty, so the map and the selection are left unchanged.
     */
    private void geoLocate() {
        String location = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(location, 1);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            // Drops a marker titled with the first address line and centres on it at zoom 16.
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16, address.getAddressLine(0));
            // Also stored in the field address, which a later map tap uses as its marker snippet
            // until loc overwrites it.
            String addressText = this.address = address.getAddressLine(0);
            String addressLat = String.valueOf(address.getLatitude());
            String addressLng = String.valueOf(address.getLongitude());
            selLat = addressLat;
            selLng = addressLng;
            selAddress = addressText;
        }
    }

    /**
     * Jumps without animation and adds a marker without clearing earlier ones, so repeated
     * searches stack markers until a map tap clears them.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Reverse-geocodes a tapped point into the address fields and the search box. Without internet
     * only the coordinates are updated, and selAddress is cleared.
     */
    private void loc(double lat, double lng) {
        // The coordinates are stored before geocoding, so they stay even if the lookup fails.
        selLat = String.valueOf(lat);
        selLng = String.valueOf(lng);
        try {
            Geocoder geocoder = new Geocoder(this);
            // Reset so a failed or empty lookup does not reuse the previous tap's address. On
            // IOException, though, selAddress keeps its older value because the assignment below
            // is skipped.
            address = "";
            if (Utilss.IsInternetAvailable(this)) {
                List<Address> addresses = geocoder
                        .getFromLocation(lat, lng, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    name= addresses.get(0).getFeatureName();
                    address = addresses.get(0).getAddressLine(0);
                    state=addresses.get(0).getAdminArea();
                    // Puts the resolved address in the search box so the user can see what was
                    // picked.
                    locMap.setText(address);
                }
            }
            selAddress = address;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the map shown in the dialog. The my-location layer is enabled only with permission,
     * the recenter button is wired to the saved position, and taps choose the location.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(this);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        String ll = PrefsManager.read("lat", "");
        String nn = PrefsManager.read("lng", "");
        // The recenter listener is set only when both saved coordinates are present. Otherwise
        // updateloc gets no listener from here.
        if (!ll.equals("") && !nn.equals("")) {
            Double latitude = Double.valueOf(ll);
            Double longitude = Double.valueOf(nn);
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title("My Loc");
            final LatLng latLng = new LatLng(latitude, longitude);
            // updateloc was looked up in showMap from the dialog view before the map became ready.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(cu);
                }
            });
        }

        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // loc runs before the marker is built, so the title and snippet use the city,
                // country and address from this tap. Example: a tap that resolves to a locality
                // and country gets the title "<city> , <country>". Without internet, city and
                // country keep their previous values.
                maplat = point.latitude;
                maplng = point.longitude;
                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city + " , " + country)
                        .snippet(address);
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(point, 16);
                mGoogleMap.animateCamera(cu);
                if (mGoogleMap != null) {
                    // Clears every earlier marker, including any from a search, so only the tapped
                    // point stays marked.
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(options);
            }
        });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
