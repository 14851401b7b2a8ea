/*
 * Lets a dealer enter a new location (a place name, a city chosen from a server-supplied list, an
 * area, an address and a latitude/longitude) and submit it to the server. onCreate reads the
 * stored credentials and requests the city list, and the reply fills the city dropdown. A
 * full-screen map dialog lets the user search for a place or tap the map, which stores a pending
 * selection in selLat, selLng and selAddress. The dialog's add button copies that selection into
 * the form. The add button checks the form and posts it. Every network reply comes back through
 * onSuccess or onFailure, told apart by the call tag string.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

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
 * Serves as its own map-ready callback, network response listener and failure listener for the
 * Places API client, so every async result comes back into this instance's fields.
 */
public class DealerLocationAddActivity extends AppCompatActivity implements OnMapReadyCallback , ResponseListner , GoogleApiClient.OnConnectionFailedListener{

    ImageView locationImageView , searchMap, updateloc , refreshBtn;
    Button  addBtn;
    EditText locationName_RT , area_ET , locationAddress_ET , Lat_TV , Lng_TV;
    AutoCompleteTextView city_ET;
    String userId , userToken , userType ;
    /**
     * Holds "0"; the refresh button and the map dialog's add button both reset it to "0".
     */
    String orgid , existing_loc = "0" ;
    Button addMap ;
    GoogleMap mGoogleMap;
    /**
     * selLat, selLng and selAddress hold the map dialog's latest pick and reach the form only when
     * the dialog's add button is pressed; address is the working value that geoLocate and loc
     * write before copying it to selAddress.
     */
    String selLat , selLng , selAddress , loc_id , address;
    /**
     * Filled by the reverse lookup in loc; city and country form the title of the marker placed
     * where the map is tapped.
     */
    String country, state, city, name;
    double maplat, maplng;
    String f_key , f_type;
    String doctorId;
    DoctorModel obj;
    /**
     * Shown before each request and dismissed in both onSuccess and onFailure, whatever the call
     * tag.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_location_add);
        ImageView toolbarBack = (ImageView) findViewById(R.id.arrow);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the normal back handling and then also finishes the activity.
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Location Add");

        // Not cancelable, so the user cannot dismiss it while a request is running; only the
        // response callbacks close it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Preferences are read with an empty-string default; userId and userToken go with every
        // request this screen sends.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgid = PrefsManager.read("orgid","");

        locationName_RT = (EditText) findViewById(R.id.locationName_RT);
        city_ET = (AutoCompleteTextView) findViewById(R.id.city_ET);
        locationAddress_ET = (EditText) findViewById(R.id.locationAddress_ET);
        area_ET = (EditText) findViewById(R.id.area_ET);
        Lat_TV = (EditText) findViewById(R.id.Lat_TV);
        Lng_TV = (EditText) findViewById(R.id.Lng_TV);
        locationImageView = (ImageView) findViewById(R.id.locationImageView);
        refreshBtn = (ImageView) findViewById(R.id.refreshBtn);
        addBtn = (Button) findViewById(R.id.addBtn);


        // Without a connection the city list is never requested, so allCountriesList stays null
        // and the add button's city check can never pass.
        if (Utilss.IsInternetAvailable(this)) {
            getAllCities();
        } else {
            Utilss.showNoInternetDialog(this);
        }

        // Picking a suggestion sets both the name and the id; the instanceof check ignores
        // dropdown items of any other type.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel pmodel = (AllCitiesModel)item;
                    cityName = pmodel.city_name;
                    cityId = pmodel.city_id;
                }
            }
        });

        // Every edit overwrites cityName with the raw typed text, so cityName always follows the
        // text box and the add button must match it against the list again.
        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cityName = city_ET.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });

        // Not focusable, so the address cannot be typed; a tap opens the map picker instead, the
        // same as the location icon.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });

        // Clears every form field, re-enables the editable fields and resets existing_loc and
        // loc_id to "0", then hides itself.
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

        // Checks run in a fixed order (city in list, place name, city text, lat, lng); only the
        // first failure shows a tooltip, and addLocation runs only when all pass and a connection
        // exists.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Re-check on every click whether the typed city is one of the given cities
                flag = "0";
                // A null list (cities not loaded) gives zero passes, so flag stays "0"; the match
                // is exact and case-sensitive, so typing "pune" does not match "Pune", and the
                // first city with that name supplies cityId.
                int totalAllCountries = allCountriesList == null ? 0 : allCountriesList.size();
                for (int i = 0 ; i<totalAllCountries ; i++){
                    if(allCountriesList.get(i).city_name.equals(cityName)){
                        flag = "1";
                        cityId = allCountriesList.get(i).city_id;
                        break;
                    }
                }

                // An empty city box fails this list match first unless a listed city name is
                // itself empty, so for an empty box the "Select City" tooltip is the one the user
                // sees.
                if(flag.equals("0")) {
                    new Tooltip.Builder(city_ET)
                            .setText("Select City from Given Cities")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();

                } else if (locationName_RT.getText().toString().equals("")) {
                    new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();

                }
                else if (city_ET.getText().toString().equals("")) {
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
                else if (Lat_TV.getText().toString().equals("")) {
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
                else if (Lng_TV.getText().toString().equals("")) {
                    new Tooltip.Builder(Lng_TV)
                            .setText("Lng is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();

                }
                else {
                    // The connection is checked again at submit time, because the one in onCreate
                    // only covered the city request.
                    if (Utilss.IsInternetAvailable(DealerLocationAddActivity.this)) {
                        addLocation();
                    } else {
                        Utilss.showNoInternetDialog(DealerLocationAddActivity.this);
                    }
                }
            }
        });
    }

    /**
     * cityName starts as "0" until the text watcher or a pick overwrites it; cityId stays null
     * until a pick or a successful match sets it.
     */
    String cityName = "0" , cityId ;
    CitiesCustomAdapter countriesCustomAdapter = null;
    ArrayList<AllCitiesModel> allCountriesList;

    /**
     * Sends the request by constructing NetworkManager with this activity as listener; the reply
     * arrives in onSuccess with tag "100", which builds the dropdown adapter.
     */
    void getAllCities(){
        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process","LIST_ALL_CITIES");
        stringMap.put("userid",userId);
        stringMap.put("plattype",Constant.plattype);
        new NetworkManager(DealerLocationAddActivity.this, DealerLocationAddActivity.this, "100", Constant.HomeUrl, stringMap,userToken);

    }

    String loctype = null;

    /**
     * Uses tag "11"; onSuccess has branches only for "100" and "1", so a reply with this tag just
     * dismisses the dialog and is logged.
     */
    void getLocations(){
        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process","LOC_PROC_GET_LOC_BY_ORGID");
        stringMap.put("userid",userId);
        stringMap.put("plattype",Constant.plattype);
        stringMap.put("team_id","0");
        stringMap.put("org_id",orgid);
        new NetworkManager(this, this, "11", Constant.HomeUrl, stringMap,userToken);
    }

    /**
     * Reads lat, lon and the texts from the form fields at submit time, not from selLat/selLng, so
     * hand-edited coordinates are what gets sent; f_type and loctype are fixed values and member
     * and dealer ids are read fresh from preferences.
     */
    void addLocation(){
        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process","DEALER_PROC_SET_LOC");
        stringMap.put("userid",userId);
        stringMap.put("plattype",Constant.plattype);
        stringMap.put("member_id",PrefsManager.read("org_member_id",""));
        stringMap.put("org_id",orgid);
        stringMap.put("lat",Lat_TV.getText().toString());
        stringMap.put("lon",Lng_TV.getText().toString());
        stringMap.put("locdesc",locationAddress_ET.getText().toString());
        stringMap.put("loctext",locationName_RT.getText().toString());
        stringMap.put("loc_area",area_ET.getText().toString());
        stringMap.put("f_type","dealer");
        stringMap.put("loctype","2");
        // cityId is set by a dropdown pick and again by the add button's city check, from the
        // city matching the typed text.
        stringMap.put("loc_city",cityId);
        // Falls back to an empty string when no DealerId is stored.
        stringMap.put("dealer_id",PrefsManager.read("DealerId",""));
        // Tag "1" routes the reply to the success branch that opens the dealer list.
        new NetworkManager(this, this, "1", Constant.HomeUrl, stringMap,userToken);
    }

    AllLocationsCustomAdapter locationsCustomAdapter = null;
    ArrayList<AllLocationsModel> allLocationList;

    /**
     * A string flag: "1" when the typed city matched a listed city on the last add click, "0"
     * otherwise.
     */
    String flag = "0";
    @Override
    public void onSuccess(JSONObject result, String callNo) {
        // Dismissed first for every tag, so each branch below runs with the progress dialog
        // already closed.
        dialog.dismiss();
        Log.e("DocLocAddRes",""+result);
        if (callNo.equals("100")) {

            try {
                // A rescode of "1" means success; any other value shows the server's message as a
                // toast and leaves the dropdown unchanged.
                if (result.getString("rescode").equals("1")) {
                    // A fresh list replaces any earlier one; if an entry lacks a key, the inner
                    // catch stops parsing there but the cities read so far are still put in the
                    // adapter.
                    allCountriesList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = result.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllCitiesModel model = new AllCitiesModel();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            model.city_id = jsonObject.getString("city_id");
                            model.city_name = jsonObject.getString("city_name");
                            allCountriesList.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    countriesCustomAdapter = new CitiesCustomAdapter(this, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                } else {
                    Toast.makeText(this, "" + result.getString("message"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(callNo.equals("1")){
            try {
                if (result.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(result.getString("message"));
                    // On success it opens the dealer list and finishes, so pressing back does not
                    // return to the filled form.
                    startActivity(new Intent(DealerLocationAddActivity.this,DealerListActivity.class));
                    finish();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this,result.getString("message"));
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String callNo) {
        // Handles failures for every tag the same way, with an error dialog showing the given
        // text.
        dialog.dismiss();
        Utilss.showErrorDialog(this, result);
    }

    MapFragment mapFragment;
    AutoCompleteTextView locMap;
    /**
     * Southwest corner (-40, -168) and northeast corner (71, 136), passed to the place
     * autocomplete adapter as its bounds.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(new LatLng(-40, -168), new LatLng(71, 136));
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;

    /**
     * Inflates a new map layout and full-screen dialog on each call; both close paths (back arrow
     * and add) remove the map fragment after dismissing the dialog.
     */
    private void showMap() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.map, null);
        AlertDialog.Builder alertDialogMap = new AlertDialog.Builder(this, R.style.FullScreenDialogStyle);
        alertDialogMap.setView(promptsView);
        final AlertDialog alertDialog = alertDialogMap.create();
        alertDialog.setCancelable(false);

        locMap = (AutoCompleteTextView) promptsView.findViewById(R.id.locMap);
        addMap = (Button) promptsView.findViewById(R.id.addMap);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Both callbacks get the map: the activity's onMapReady wires the tap handler and the
        // recenter icon, while the inline callback animates to the stored "lat"/"lng" position.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(DealerLocationAddActivity.this);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//visible map background
                // Without fine or coarse permission it returns early, so neither the my-location
                // layer nor the move to the stored position happens.
                if (ActivityCompat.checkSelfPermission(DealerLocationAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(DealerLocationAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                if (mGoogleMap != null && !PrefsManager.read("lat","").equals("")) {
                    final LatLng loc = new LatLng(Double.parseDouble(PrefsManager.read("lat","")),
                            Double.parseDouble(PrefsManager.read("lng","")));
                    mGoogleMap.clear();
                    CameraUpdate cl = CameraUpdateFactory.newLatLngZoom(loc, 16.0f);
                    mGoogleMap.animateCamera(cl);
                }
            }
        });

        // Builds a client only when no connected one exists; an earlier client is first released
        // from auto-management, because the Google API client allows just one auto-managed client
        // per activity with the default id.
        if ((!(mGoogleApiClient != null && mGoogleApiClient.isConnected()))) {
            try {
                if (mGoogleApiClient != null) {
                    mGoogleApiClient.stopAutoManage(this);
                }

                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage(this, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient,
                        LAT_LNG_BOUNDS, null);
                locMap.setAdapter(mPlaceAutocompleteAdapter);
            }catch (Exception e){
                // Build errors are only printed; the adapter then stays as before and the check
                // below attaches it if one exists.
                e.printStackTrace();
            }
        }
        // locMap is a new view on each dialog, so an adapter kept from an earlier call still has
        // to be attached to it.
        if (mPlaceAutocompleteAdapter != null) {
            locMap.setAdapter(mPlaceAutocompleteAdapter);
        }

        updateloc = (ImageView) promptsView.findViewById(R.id.updateloc);
        searchMap = (ImageView) promptsView.findViewById(R.id.searchMap);

        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty search box shows an inline error instead of running a lookup.
                if (locMap.getText().toString().equals("")){
                    locMap.setError("Enter Place");
                } else{
                    geoLocate();
                }
            }
        });

        ImageView alertBack = (ImageView) promptsView.findViewById(R.id.arrow);
        alertBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if(mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing has been picked yet, selLat and selLng are null, which shows as empty
                // text, so the add button's lat check then stops the submit.
                Lat_TV.setText(selLat); // Display latitude
                Lng_TV.setText(selLng); // Display lon
                locationAddress_ET.setText(selAddress);
                existing_loc = "0";
                loc_id = "0";
                alertDialog.dismiss();
                if(mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Asks the geocoder for at most one match; on IOException it shows a toast and the empty list
     * skips the update, and when no match is found the earlier selection stays.
     */
    private void geoLocate() {
        String locationSearch = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(this);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(locationSearch, 1);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        float zoom = 16.0f;
        if (list.size() > 0) {
            Address add = list.get(0);
            // Moves to the first match and marks it with its first address line; the same line
            // becomes the pending address.
            moveCamera(new LatLng(add.getLatitude(),add.getLongitude()), zoom, add.getAddressLine(0));

            address = add.getAddressLine(0);

            String lat = String.valueOf(add.getLatitude());
            String lng = String.valueOf(add.getLongitude());

            selLat = lat;
            selLng = lng;
            selAddress = address;
        }
    }

    /**
     * Adds a marker without clearing earlier ones, unlike the tap handler, which clears the map
     * first.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Sets the pending coordinates from the tapped point, such as 12.5 becoming "12.5", before the
     * lookup, so they update even when no address is found.
     */
    private void loc(double latitude, double longitude) {

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this);

       selLat = String.valueOf(latitude);
       selLng = String.valueOf(longitude);
       try {

            // Without a connection the address fields are not refreshed; selAddress is cleared
            // while selLat and selLng take the new point.
            address = "";
            // With a connection the lookup asks for one address; when it returns none, address
            // stays "" and the pending address becomes empty.
            if (Utilss.IsInternetAvailable(this)) {

                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName(); // country
                    city = addresses.get(0).getLocality(); // city
                    name = addresses.get(0).getFeatureName(); // name
                    address = addresses.get(0).getAddressLine(0); // address
                    state = addresses.get(0).getAdminArea(); // state

                    // Shows the found address in the search box so the user sees which place the
                    // tap resolved to.
                    locMap.setText(address); // Set Address text in EditText
                }

            }
            // Selected Lat Lon and Address
            selAddress = address;

        } catch (IOException e1) {
            // An IOException skips the assignment above, so selAddress keeps its earlier value
            // while selLat/selLng already hold the new point.
            e1.printStackTrace();
        }

    }

    /**
     * The my-location layer is enabled only when fine or coarse permission is granted; the
     * built-in location button, toolbar and zoom controls are hidden in every case.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(this);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//visible map background

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // Expects the "lat" and "lng" preferences to be empty or hold numeric strings.
        String lats = PrefsManager.read("lat","");
        String lngs = PrefsManager.read("lng","");

        // Both stored values must be non-empty; only then does the recenter icon get a listener,
        // which animates back to that point at zoom 16.
        if (!lats.equals("") && !lngs.equals("")) {
        Double currentLatitude = Double.valueOf(lats);
        Double currentLongitude = Double.valueOf(lngs);

        MarkerOptions marker = new MarkerOptions().position(
                new LatLng(currentLatitude, currentLongitude)).title("My Loc");

        final LatLng l_lat_lng = new LatLng(currentLatitude, currentLongitude);

        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate cl = CameraUpdateFactory.newLatLngZoom(l_lat_lng, 16.0f);
                mGoogleMap.animateCamera(cl);
            }
        });
        }

        // loc runs first so that city, country and address hold the new lookup before the marker
        // title is built; when nothing is found they keep earlier values, and before any hit city
        // and country are null and the title reads "null , null".
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
        {
            @Override
            public void onMapClick(LatLng point){

                maplat = point.latitude;
                maplng = point.longitude;
                loc(maplat, maplng);
                MarkerOptions markerOptions = new MarkerOptions().position(
                        new LatLng(maplat, maplng)).title(city + " , " + country).snippet(address);
                final LatLng loc = new LatLng(point.latitude,
                        point.longitude);
                CameraUpdate cl = CameraUpdateFactory.newLatLngZoom(loc, 16.0f);
                mGoogleMap.animateCamera(cl);

                if (mGoogleMap != null) {
                    // Removes every earlier marker, including a search marker, so only the tapped
                    // point stays marked.
                    mGoogleMap.clear();
                }

                mGoogleMap.addMarker(markerOptions);
           }

        });

    }

    /**
     * Required because this activity is given to enableAutoManage as the failure listener;
     * failures of the places client are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
