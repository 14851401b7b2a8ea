/*
 * Lets a dealer edit one saved location. It loads the city list and the dealer list, fills the
 * form from the location whose id came in the intent, lets the user pick a point on a full-screen
 * map dialog, and posts the update. Each server call passes this activity as the listener, and
 * onSuccess tells replies apart by request code: "100" fills the city dropdown, "10" fills the
 * form, and "1" is the update. A map pick is held in selLat, selLng and selAddress until the
 * dialog's add button copies it into the form. On save, the typed city name must match a loaded
 * city, and that match also sets the cityId that is sent.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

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
import com.vallavik.whereworkssecurity.Model.DealerLocationModel;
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
 * Serves as its own map-ready callback, network reply listener and Places connection-failure
 * listener, so the callbacks below share the fields declared here.
 */
public class DealerLocationEditActivity extends AppCompatActivity implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {
    EditText locationAddress_ET, locationName_RT, area_ET,Lat_TV,Lng_TV;
    AutoCompleteTextView locMap;
    AutoCompleteTextView city_ET;
    Button addMap,addBtn;
    ImageView searchMap,updateloc,refreshBtn,locationImageView;
    GoogleMap mGoogleMap;
    double maplat,maplng;
    String userId,userToken,userType;
    DoctorModel doctorModel;
    private ProgressDialog dialog;
    ArrayList<AllLocationsModel> allLocationList;
    ArrayList<AllCitiesModel> allCountriesList;
    String doctorId,dealerId,orgid;
    String f_key,f_type;
    String address,country,city,state,name;
    String selAddress,selLat,selLng;
    /**
     * Starts at "0" and then follows the city field's text through the watcher; the save handler
     * compares it with the loaded city names.
     */
    String cityName="0";
    CitiesCustomAdapter countriesCustomAdapter=null;
    /**
     * cityId is sent as loc_city. It is set from the loaded location, from a dropdown pick, and
     * again on save from the matching city name.
     */
    String cityId,existing_loc="0";
    /**
     * The id sent with the update. It is set only when the dealer-list reply contains the location
     * being edited, and it becomes "0" after the refresh button clears the form.
     */
    String loc_id;
    AllLocationsCustomAdapter locationsCustomAdapter=null;
    String loctype=null;
    GoogleApiClient mGoogleApiClient;
    MapFragment mapFragment;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    /**
     * Southwest corner (-40, -168) and northeast corner (71, 136). It is handed to
     * PlaceAutocompleteAdapter together with the Places client.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    /**
     * Reset to "0" on each save tap and set to "1" once the typed city name matches a loaded city.
     */
    String flag="0";
    DealerLocationModel dealerLocationModel;
    /**
     * The id of the location passed in the intent. The dealer-list reply is searched for a
     * location with this id.
     */
    String locId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_location_edit);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView Title = (TextView) findViewById(R.id.toolbarTitle);
        Title.setText("Location Edit");

        // A single ProgressDialog is shared by every request. It is not cancelable, so the user
        // waits until onSuccess or onFailure dismisses it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgid = PrefsManager.read("orgid", "");

        //Get the location being edited
        Intent intent = getIntent();
        if (intent != null) {
            // The "OBJ" extra must hold a DealerLocationModel; only its loc_id is read here, and
            // the form is filled later from the server reply.
            dealerLocationModel = (DealerLocationModel) intent.getSerializableExtra("OBJ");
            locId=dealerLocationModel.loc_id;
        }

        locationName_RT = (EditText) findViewById(R.id.locationName_RT);
        city_ET = (AutoCompleteTextView) findViewById(R.id.city_ET);
        locationAddress_ET = (EditText) findViewById(R.id.locationAddress_ET);
        area_ET = (EditText) findViewById(R.id.area_ET);
        Lat_TV = (EditText) findViewById(R.id.Lat_TV);
        Lng_TV = (EditText) findViewById(R.id.Lng_TV);
        locationImageView = (ImageView) findViewById(R.id.locationImageView);
        refreshBtn = (ImageView) findViewById(R.id.refreshBtn);
        addBtn = (Button) findViewById(R.id.addBtn);


        // Both requests start together and both show the same dialog, so the first reply to arrive
        // dismisses it while the other may still be pending.
        if (Utilss.IsInternetAvailable(DealerLocationEditActivity.this)) {
            getAllCities();
            getDealerList();

        } else {
            Utilss.showNoInternetDialog(DealerLocationEditActivity.this);
        }

        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A dropdown pick sets both cityName and cityId directly from the chosen
                // AllCitiesModel. Items of any other type are ignored.
                Object item = adapterView.getItemAtPosition(i);
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel allCitiesModel = (AllCitiesModel) item;
                    cityName = allCitiesModel.city_name;
                    cityId = allCitiesModel.city_id;
                }
            }
        });
        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // cityName follows every edit, while cityId changes on a list pick, when a location
                // is loaded, or on save when the typed name matches a city.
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
        // The address field cannot take focus, so a tap opens the map dialog instead of the
        // keyboard, and its text changes only through the map or the refresh button.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties every form field and re-enables the inputs, so the user can enter a
                // location from scratch.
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
                // Unlike picking a point, which keeps loc_id, the clear drops it: after a clear,
                // addLocation sends loc_id "0".
                loc_id="0";
                refreshBtn.setVisibility(View.GONE);


            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {

                    // the entered city must match one of the loaded cities
                    flag = "0";
                    // If the cities reply has not arrived or failed, len is 0. The flag then stays
                    // "0" and the select-city tooltip is shown.
                    int len=allCountriesList == null ? 0 : allCountriesList.size();
                    for(int j=0;j<len;j++){
                        AllCitiesModel listData = allCountriesList.get(j);
                        // Exact, case-sensitive match. For example, cityName "Pune" matching an
                        // entry with city_id "7" sets cityId to "7". With duplicate names, the
                        // last match's id wins.
                        if(listData.city_name.equals( cityName )){
                            flag = "1";
                            cityId = listData.city_id;
                        }
                    }
                    // The checks run in this order, and only the first one that fails shows a
                    // tooltip. Nothing is sent unless every check passes.
                    if(flag.equals("0")){
                        new Tooltip.Builder(city_ET)
                                .setText("Select City from Given Cities")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(
                                        Gravity.BOTTOM
                                )
                                .show();

                    } else if(locationName_RT.getText().toString().equals(""))
                    {
                        new Tooltip.Builder(locationName_RT)
                                .setText("Place is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(
                                        Gravity.BOTTOM
                                )
                                .show();

                    } else if(city_ET.getText().toString().equals(""))
                    {
                        new Tooltip.Builder(city_ET)
                                .setText("City is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(
                                        Gravity.BOTTOM
                                )
                                .show();

                    }  else if(Lat_TV.getText().toString().equals(""))
                    {
                        new Tooltip.Builder(Lat_TV)
                                .setText("Lat is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(
                                        Gravity.BOTTOM
                                )
                                .show();

                    } else if(Lng_TV.getText().toString().equals(""))
                    {
                        new Tooltip.Builder(Lng_TV)
                                .setText("Lng is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(
                                        Gravity.BOTTOM
                                )
                                .show();

                    } else {
                        // Connectivity is checked again at save time, because it may have changed
                        // since the screen opened.
                        if (Utilss.IsInternetAvailable  (DealerLocationEditActivity.this)) {
                            addLocation();


                        } else {
                            Utilss.showNoInternetDialog(DealerLocationEditActivity.this);
                        }

                    }
                }
            }
        });
    }

    /**
     * Requests all cities under code "100". The reply rebuilds allCountriesList and the city
     * dropdown adapter.
     */
    void getAllCities()
    {
        dialog.show();

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "LIST_ALL_CITIES");
        postParam.put("userid", userId);
        postParam.put("plattype", Constant.plattype);
        NetworkManager networkManager = new NetworkManager(DealerLocationEditActivity.this, this, "100", Constant.HomeUrl, postParam, userToken);
    }
    /**
     * Requests the organisation's locations under code "11", with team_id fixed to "0" and org_id
     * taken from prefs.
     */
    void getLocations()
    {
        dialog.show();

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        postParam.put("userid", userId);
        postParam.put("plattype", Constant.plattype);
        postParam.put("team_id","0");
        postParam.put("org_id", orgid);
        NetworkManager networkManager = new NetworkManager(DealerLocationEditActivity.this, this, "11", Constant.HomeUrl, postParam, userToken);
    }

    /**
     * Requests the dealer list under code "10". Each dealer row in the reply carries a locations
     * array, which onSuccess searches for locId.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "DEALER_PROC_LIST");
        postParam.put("userid", userId);
        postParam.put("plattype", Constant.plattype);
        postParam.put("whichapp", Constant.whichapp);
        postParam.put("org_id", PrefsManager.read("orgid",""));
        NetworkManager networkManager = new NetworkManager(this, this, "10", Constant.HomeUrl, postParam, userToken);

    }

    /**
     * Sends the update under code "1". The form values are read at call time, and cityId is the id
     * that the save handler has just matched.
     */
    void addLocation()
    {


        //show progress dialog

        dialog.show();

       Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("process", "DEALER_PROC_UPDATE_LOC_BY_LOCID");
       postParam.put("userid", userId);
       postParam.put("plattype",  Constant.plattype);
       // member_id and dealer_id come from prefs, not from the dealerId field that the dealer-list
       // reply fills.
       postParam.put("member_id", PrefsManager.read("org_member_id",""));
        postParam.put("org_id", orgid);
       postParam.put("lat", Lat_TV.getText().toString());
       postParam.put("lon", Lng_TV.getText().toString());
       postParam.put("locdesc", locationAddress_ET.getText().toString());
       postParam.put("loctext", locationName_RT.getText().toString());
       postParam.put("loc_area", area_ET.getText().toString());
        // f_type and loctype are fixed values for every update sent from this screen.
        postParam.put("f_type", "dealer");
        postParam.put("loctype", "2");
       postParam.put("loc_city", cityId);
        postParam.put("dealer_id", PrefsManager.read("DealerId",""));
       // loc_id is the loaded location's id, or "0" after a refresh.
       postParam.put("loc_id", loc_id);
        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, postParam, userToken);
    }

    @Override
    public void onSuccess(JSONObject responce, String reqCode) {
        dialog.dismiss();

        Log.e("DocLocAddRes", responce.toString());
        try {

            // The dealer-list branch runs only when rescode is "1". A JSONException anywhere in it
            // stops the search, but the code checks below still run.
            if(reqCode.equals("10") && responce.getString("rescode").equals("1"))
            {
                JSONArray resArray = responce.getJSONArray("data");
                for(int i=0; i<resArray.length(); i++)
                {
                    JSONObject row = resArray.getJSONObject(i);
                    // Overwritten for each dealer row, so after the loop it holds the last row's
                    // dealer_id.
                    dealerId = row.getString("dealer_id");

                    JSONArray locationsArray = row.getJSONArray("locations");
                    for(int j=0; j<locationsArray.length(); j++)
                    {
                        JSONObject locRow = (JSONObject) locationsArray.get(j);

                        // Every location of every dealer is compared with the intent's id. Each
                        // match refills the form and sets loc_id and cityId.
                        if(locId.equals( locRow.getString("loc_id")))
                        {
                            loc_id=locRow.getString("loc_id");
                            cityId=locRow.getString("loc_city");

                            locationName_RT.setText(locRow.getString("loctext"));
                            locationAddress_ET.setText(locRow.getString("locdesc"));
                            // Setting this text fires the city watcher, so cityName becomes the
                            // loaded city name. An unchanged city then passes the save check as
                            // long as that name is in the city list.
                            city_ET.setText(locRow.getString("loc_city_name"));
                            area_ET.setText(locRow.getString("loc_area"));
                            Lat_TV.setText(locRow.getString("loclat"));
                            Lng_TV.setText(locRow.getString("loclon"));


                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each successful cities reply replaces the list. If a row fails to parse, the rows read
        // before it are kept and the adapter is still set.
        if (reqCode.equals("100")) {
            try {
                if (responce.getString("rescode").equals("1")) {
                    allCountriesList = new ArrayList<>();
                    try {
                        JSONArray resArray = responce.getJSONArray("data");

                        for (int i = 0; i < resArray.length(); i++) {
                            AllCitiesModel allCountriesModel = new AllCitiesModel();
                            JSONObject row = (JSONObject) resArray.get(i);
                            allCountriesModel.city_id  = row.getString("city_id");
                            allCountriesModel.city_name  = row.getString("city_name");

                            allCountriesList.add(allCountriesModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    countriesCustomAdapter = new CitiesCustomAdapter(DealerLocationEditActivity.this, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);



                } else {
                    // Any rescode other than "1" shows the server's message as a toast, and the
                    // list stays as it was.
                    Toast.makeText(DealerLocationEditActivity.this, "" + responce.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (reqCode.equals("1")) {
            try {
                if (responce.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(responce.getString("message"));

                    Intent intent = new Intent(DealerLocationEditActivity.this, DealerListActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    // On a rejected update, the server's message is shown in an error dialog and
                    // the form stays filled, so the user can correct it and save again.
                    dialog.dismiss();

                    Utilss.showErrorDialog(DealerLocationEditActivity.this, responce.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, String reqCode) {
        dialog.dismiss();

        Utilss.showErrorDialog(DealerLocationEditActivity.this, msg);
    }

    /**
     * Builds a non-cancelable full-screen dialog from the map layout and wires search, back, and
     * add. The point the user picks is kept in selLat, selLng and selAddress until add copies it
     * to the form.
     */
    private void showMap() {

        //Add Map Start
        View view = LayoutInflater.from(this).inflate(R.layout.map, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(DealerLocationEditActivity.this, R.style.FullScreenDialogStyle);
        builder.setView(view);
        final AlertDialog alertDialogMap = builder.create();
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) view.findViewById(R.id.locMap);
        addMap = (Button) view.findViewById(R.id.addMap);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Two callbacks are registered. The activity's onMapReady installs the tap and re-center
        // handlers, and the anonymous one below centers the camera on the saved position.
        mapFragment.getMapAsync(this);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(DealerLocationEditActivity.this);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without fine or coarse location permission this callback returns early, skipping
                // the UI settings and the centering.
                if (ActivityCompat.checkSelfPermission(DealerLocationEditActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(DealerLocationEditActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                if (mGoogleMap != null) {
                    String lCurrentLatitude = PrefsManager.read("lat", "");
                    // The saved position from prefs "lat" and "lng" is used only when "lat" is
                    // non-empty. The camera animates there at zoom 16.
                    if (!lCurrentLatitude.equals("")) {
                        String lCurrentLongitude = PrefsManager.read("lng", "");
                        LatLng latLng = new LatLng(Double.parseDouble(lCurrentLatitude), Double.parseDouble(lCurrentLongitude));
                        //my loc Code
                        mGoogleMap.clear();
                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 16f);
                        mGoogleMap.animateCamera(center);
                    }
                }

            }
        });

        // The client is built only once. enableAutoManage ties it to this
        // activity and routes failures to onConnectionFailed.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(DealerLocationEditActivity.this)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage(DealerLocationEditActivity.this, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, LAT_LNG_BOUNDS,
                        null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Every time the dialog opens, the new search field is given the same autocomplete adapter
        // that was built with the first client.
        locMap.setAdapter(mPlaceAutocompleteAdapter);

        updateloc = (ImageView) view.findViewById(R.id.updateloc);
        searchMap = (ImageView) view.findViewById(R.id.searchMap);

        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search sets an error on the field instead of calling the geocoder.
                if (locMap.getText().toString().equals("")) {
                    locMap.setError("Enter Place");
                } else {
                    geoLocate();
                }

            }
        });


        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the back arrow discards any pick: the form fields keep their
                // previous values.
                alertDialogMap.dismiss();
                if (mapFragment != null) {

                    // Both close paths remove the map fragment from the activity's fragment
                    // manager after dismissing the dialog.
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();

                }
            }
        });



        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the last search or tap result into the form. If nothing has been picked
                // yet, these values are null.
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationAddress_ET.setText(selAddress);
                // The picked point moves the location being edited, so loc_id stays its id.
                existing_loc = "0";

                alertDialogMap.dismiss();
                if (mapFragment != null) {

                    getFragmentManager().beginTransaction().remove(mapFragment).commit();

                }
            }
        });
        //Add Map End
        alertDialogMap.show();
    }

    /**
     * Forward-geocodes the search text to at most one result, moves the camera there with a
     * marker, and stores that result as the current pick.
     */
    private void geoLocate() {
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(DealerLocationEditActivity.this);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            // When the geocoder throws, list stays the empty list created above, so the size check
            // below skips the update.
            Toast.makeText(this, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f, address.getAddressLine(0));
            // The first address line is stored in both the address field and selAddress.
            String myaddress = this.address = address.getAddressLine(0);
            String lat = String.valueOf(address.getLatitude());
            String lng = String.valueOf(address.getLongitude());

            selLat = lat;
            selLng = lng;

            selAddress = myaddress;
        }
    }

    /**
     * Adds a marker without clearing the map, so markers from repeated searches stay until a map
     * tap clears the map.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        //add a marker on the map
        MarkerOptions options = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Reverse-geocodes a tapped point. It sets the pick's coordinates first, then the address and
     * the cached country, city, name, and state from the first result.
     */
    private void loc(double latitude, double longitude) {
        selLat = String.valueOf(latitude);
        selLng = String.valueOf(longitude);
        try {
            Geocoder geocoder = new Geocoder(this);
            // Without connectivity only the coordinates change, and selAddress is cleared.
            address = "";
            if (Utilss.IsInternetAvailable(this)) {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 = max number of results
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    name = addresses.get(0).getFeatureName();
                    address = addresses.get(0).getAddressLine(0);
                    state = addresses.get(0).getAdminArea();
                    // The resolved address is also shown in the dialog's search field.
                    locMap.setText(address);
                }
            }
            selAddress = address;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity's own map callback. Unlike the anonymous one in showMap, it applies the UI
     * settings and the tap handler whether or not location permission is granted, and it only
     * enables the my-location layer when permission is granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(DealerLocationEditActivity.this);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(DealerLocationEditActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(DealerLocationEditActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        String lCurrentLatitude = PrefsManager.read("lat", "");
        String lCurrentLongitude = PrefsManager.read("lng", "");

        // The re-center button gets a handler only when a saved position exists. It then animates
        // the camera to that point at zoom 16.
        if (!lCurrentLatitude.equals("")) {
        Double Selectedlatitude = Double.valueOf(lCurrentLatitude);
        Double Selectedlongitude = Double.valueOf(lCurrentLongitude);
        MarkerOptions options = new MarkerOptions().position(new LatLng(Selectedlatitude, Selectedlongitude)).title("My Loc");

        final LatLng myLatLng = new LatLng(Selectedlatitude, Selectedlongitude);
        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(myLatLng, 16f);
                mGoogleMap.animateCamera(center);
            }
        });
        }

        //On map click
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // The tap point is reverse-geocoded before the marker is built, so the title and
                // snippet use the city, country, and address that loc set.
                maplat = point.latitude;
                maplng = point.longitude;

                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions().position(new LatLng(maplat, maplng)).title(city + " , " + country).snippet(address);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(point, 16f);
                mGoogleMap.animateCamera(center);
                if (mGoogleMap != null) {
                    // The map is cleared before the new marker is added, so only the latest tapped
                    // point is marked, and search markers are removed as well.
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
