/*
 * Collects one dealer location (place name, city, area, address and coordinates) and submits it to
 * the server. When the view is created it loads the city list from the server into the city
 * autocomplete. The add button checks the typed city against that list and checks the other
 * mandatory fields, then sends the save request. Tapping the address field or image opens a
 * full-screen map dialog; a place search or a map tap stages selLat, selLng and selAddress, and
 * the dialog's add button copies them into the form. Replies reach onSuccess keyed by request
 * code: "100" for cities and "1" for the save.
 */
package com.vallavik.whereworkssecurity.Fragments.Dealer.Add;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerListActivity;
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
 * Serves as its own map-ready callback, network response listener and Places connection-failure
 * listener, so every request and map setup here reports back into this instance.
 */
public class DealerLocationAddFrag extends Fragment implements OnMapReadyCallback,ResponseListner,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Captured in onAttach and used everywhere else. It is cast to Activity for NetworkManager and
     * to FragmentActivity for the Places client, so the host must be a FragmentActivity or those
     * casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * One non-cancelable progress dialog is shared by all requests. Each request method shows it,
     * and onSuccess and onFailure dismiss it first thing.
     */
    private ProgressDialog dialog;
    EditText locationName_RT,locationAddress_ET,area_ET,Lat_TV,Lng_TV;
    AutoCompleteTextView city_ET;
    /**
     * The session values are read from preferences in onCreateView, with an empty string when a
     * key is missing, and are sent with every request.
     */
    String userId,userToken,userType,orgid,doctorId,loc_id;
    DoctorModel obj;
    ImageView locationImageView;
    Button addBtn;
    /**
     * Filled by the "100" reply and null until then. The add button counts a null list as zero
     * cities, so the form cannot be submitted before the list arrives.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    /**
     * cityName follows the full text of the city box on every change and starts as "0". cityId
     * stays null until a dropdown pick or the add button's match sets it.
     */
    String cityName = "0",cityId;
    CitiesCustomAdapter countriesCustomAdapter= null;
    /**
     * Reset to "0" by the refresh button and by accepting a point in the map dialog.
     */
    String existing_loc = "0";
    ImageView refreshBtn;
    ArrayList<AllLocationsModel> allLocationList;
    AllLocationsCustomAdapter locationsCustomAdapter = null;
    String loctype = null;
    /**
     * Set to "1" by the add button only when the typed city exactly matches a loaded city name.
     */
    String flag = "0";
    String f_type,f_key;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, which needs this context to build the progress dialog
        // and read widgets.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer_location_add, container, false);
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgid = PrefsManager.read("orgid", "");
        locationName_RT = (EditText) view.findViewById(R.id.locationName_RT);
        city_ET = (AutoCompleteTextView) view.findViewById(R.id.city_ET);
        locationAddress_ET = (EditText) view.findViewById(R.id.locationAddress_ET);
        area_ET = (EditText) view.findViewById(R.id.area_ET);
        Lat_TV = (EditText) view.findViewById(R.id.Lat_TV);
        Lng_TV = (EditText) view.findViewById(R.id.Lng_TV);
        locationImageView = (ImageView) view.findViewById(R.id.locationImageView);
        refreshBtn = (ImageView) view.findViewById(R.id.refreshBtn);
        addBtn = (Button) view.findViewById(R.id.addBtn);
        // Cities are requested only when online. Offline, the list stays null and every add
        // attempt stops at the "Select City" tooltip.
        if(Utilss.IsInternetAvailable(mContext)) {
            getAllCities();
        }
        else {
            Utilss.showNoInternetDialog(mContext);
        }
        // cityId is set here, by picking a city from the dropdown, and again by the add button's
        // city check, from the city matching the typed text.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object item = adapterView.getItemAtPosition(i);
                // The check guards the cast, so a dropdown row that is not an AllCitiesModel
                // leaves cityName and cityId unchanged.
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel objAss = (AllCitiesModel) item;
                    cityName = objAss.city_name;
                    cityId = objAss.city_id;
                }
            }
        });
        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit overwrites cityName with the whole box text, and the add button
                // compares it with String.equals. The match is therefore case- and
                // space-sensitive: typing "pune" does not match a loaded "Pune".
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
        // Because the field is not focusable, the keyboard never opens for it. Its text can only
        // arrive from the map dialog's add button.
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
                // Clears and re-enables the form, then hides itself. Clearing city_ET also fires
                // the text watcher, so cityName becomes "".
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
            public void onClick(View view) {
                // the typed city must be one of the loaded cities
                flag = "0";
                int arrayCount = allCountriesList == null ? 0 : allCountriesList.size();
                for(int i=0;i<arrayCount;i++){
                    if(allCountriesList.get(i).city_name.equals(cityName)){
                        flag = "1";
                        cityId = allCountriesList.get(i).city_id;
                    }
                }
                // Checks run in a fixed order: city match, place name, city text, latitude,
                // longitude. Only the first failure gets a tooltip, and nothing is sent until all
                // pass.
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
                }
                else if(locationName_RT.getText().toString().equals("")){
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
                else if(city_ET.getText().toString().equals("")){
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
                }
                else{
                    // Connectivity is checked again at submit time, because it can change after
                    // the city list loaded.
                    if(Utilss.IsInternetAvailable(mContext)) {
                        addLocation();
                    }
                    else{
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });
        return view;
    }
    /**
     * Request code "100" routes the reply to the city-list branch of onSuccess.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("process", "LIST_ALL_CITIES");
        parmas.put("userid", userId);
        parmas.put("plattype", Constant.plattype);
        new NetworkManager((Activity) mContext, this, "100", Constant.HomeUrl, parmas, userToken);
    }
    /**
     * Sent under request code "11". onSuccess branches only on "100" and "1", so for this reply it
     * only dismisses the dialog and logs it.
     */
    void getLocations() {
        dialog.show();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        parmas.put("userid", userId);
        parmas.put("plattype", Constant.plattype);
        parmas.put("team_id", "0");
        parmas.put("org_id", orgid);
        new NetworkManager((Activity) mContext, this, "11", Constant.HomeUrl, parmas, userToken);
    }
    /**
     * Builds the save request from the current field texts. Latitude and longitude go as the
     * strings typed or copied from the map, and f_type and loctype are fixed values. cityId comes
     * from the add button's match, and dealer_id is read from the static field
     * DealerInfoAddFrag.dealerId. Request code "1" routes the reply to the save branch.
     */
    void addLocation(){
        dialog.show();
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("process","DEALER_PROC_SET_LOC");
        parmas.put("userid",userId);
        parmas.put("plattype",Constant.plattype);
        parmas.put("member_id", PrefsManager.read("org_member_id",""));
        parmas.put("org_id",orgid);
        parmas.put("lat",Lat_TV.getText().toString());
        parmas.put("lon",Lng_TV.getText().toString());
        parmas.put("locdesc",locationAddress_ET.getText().toString());
        parmas.put("loctext",locationName_RT.getText().toString());
        parmas.put("loc_area",area_ET.getText().toString());
        parmas.put("f_type","dealer");
        parmas.put("loctype","2");
        parmas.put("loc_city",cityId);
        parmas.put("dealer_id",DealerInfoAddFrag.dealerId);
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, parmas, userToken);
    }
    @Override
    public void onSuccess(JSONObject mainObject, String code) {
        // The dialog is dismissed before the code is inspected, so any request's reply, including
        // an unknown code, clears the spinner.
        dialog.dismiss();
        Log.e("DocLocAddRes", mainObject.toString());
        if (code.equals("100")) {
            try {
                // A "rescode" of "1" means success. Any other value shows the server's "message"
                // text instead.
                boolean resCode = mainObject.getString("rescode").equals("1");
                if (resCode == true) {
                    // Each "100" reply replaces the list. If parsing throws partway, the cities
                    // read so far are kept and still bound to the adapter, because the adapter is
                    // built outside the inner try.
                    allCountriesList = new ArrayList<>();
                    try {
                        JSONArray getArray = mainObject.getJSONArray("data");
                        for (int i = 0; i < getArray.length(); i++) {
                            AllCitiesModel allClientListItem = new AllCitiesModel();
                            JSONObject jsonData = (JSONObject) getArray.get(i);
                            allClientListItem.city_id = jsonData.getString("city_id");
                            allClientListItem.city_name = jsonData.getString("city_name");
                            allCountriesList.add(allClientListItem);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    countriesCustomAdapter
                            = new CitiesCustomAdapter(mContext, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                }
                else {
                    String message = mainObject.getString("message");
                    Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (code.equals("1")) {
            try {
                String resp = mainObject.getString("rescode");
                if (resp.equals("1")) {
                    Utilss.showSuccessToast(mainObject.getString("message"));
                    // After a successful save the dealer list opens and the host activity
                    // finishes, so this form cannot be resubmitted from the back stack.
                    startActivity(new Intent(mContext, DealerListActivity.class));
                    ((Activity)mContext).finish();
                }
                else{
                    dialog.dismiss();
                    String msg = mainObject.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String code, String response) {
        dialog.dismiss();
        // The error dialog shows the code argument; the response text is not displayed.
        Utilss.showErrorDialog(mContext, code);
    }

    /**
     * Map-dialog state shared by showMap, geoLocate, loc and onMapReady. The views are reassigned
     * each time the dialog is inflated.
     */
    GoogleMap mGoogleMap;
    ImageView updateloc,searchMap;
    GoogleApiClient mGoogleApiClient;
    /**
     * Passed to the autocomplete adapter as its bounds, with southwest corner (-40, -168) and
     * northeast corner (71, 136).
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    MapFragment mapFragment;
    AutoCompleteTextView locMap;
    Button addMap;
    /**
     * Staged by geoLocate or by a map tap, then copied into the form by the dialog's add button.
     * The last search or tap wins.
     */
    String selLat,selLng,selAddress;

    /**
     * Inflates the map layout into a new non-cancelable full-screen dialog on every call.
     */
    private void showMap() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.map, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( mContext, R.style.FullScreenDialogStyle);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialogMap = dialogBuilder.create();
        alertDialogMap.setCancelable(false);
        locMap = (AutoCompleteTextView) dialogView.findViewById(R.id.locMap);
        addMap = (Button) dialogView.findViewById(R.id.addMap);
        // The map fragment comes from the just-inflated layout. Both getMapAsync registrations
        // fire when the map is ready: this class's onMapReady wires taps and the recentre button,
        // and the anonymous callback centres on the saved position.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(DealerLocationAddFrag.this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize( mContext);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without either location permission this callback returns here, so it skips both
                // the my-location layer and the centring. The class's onMapReady still runs.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                    // here to request the missing permissions, and then overriding
                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                    //                                          int[] grantResults)
                    // to handle the case where the user grants the permission. See the documentation
                    // for ActivityCompat#requestPermissions for more details.
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                if (mGoogleMap != null) {
                    // A non-empty saved "lat" moves the camera to the saved "lat"/"lng" pair at
                    // zoom 16 and clears any markers.
                    String ly = PrefsManager.read("lat", "");
                    if (ly.equals("")) {
                    }
                    else {
                        LatLng latLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")), Double.parseDouble(PrefsManager.read("lng", "")));
                        mGoogleMap.clear();
                        CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                        mGoogleMap.animateCamera(location);
                    }

                }
            }
        });
        // A client, and with it the autocomplete adapter, is built only once. Each newly inflated
        // search box gets that adapter.
        if( mGoogleApiClient == null ) {
            try{
                mGoogleApiClient = new GoogleApiClient.Builder( mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) mContext, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter( mContext, mGoogleApiClient,
                        LAT_LNG_BOUNDS, null);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // The adapter was created with the first client and is reused by each new search box. It
        // is null if building the client threw.
        locMap.setAdapter(mPlaceAutocompleteAdapter);
        updateloc = (ImageView) dialogView.findViewById(R.id.updateloc);
        searchMap = (ImageView) dialogView.findViewById(R.id.searchMap);
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search box shows an inline error instead of geocoding.
                if(locMap.getText().toString().equals("")){
                    locMap.setError("Enter Place");
                }
                else{
                    geoLocate();
                }
            }
        });
        ImageView backBtn = (ImageView) dialogView.findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the back arrow discards any staged point. Both close paths
                // remove the map fragment from the fragment manager.
                alertDialogMap.dismiss();
                if(mapFragment!=null)
                {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }

            }
        });
        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever is staged, which is null if no search or tap happened since the
                // fragment was created. The existing-location markers are reset to "0".
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationAddress_ET.setText(selAddress);
                existing_loc = "0";
                loc_id = "0";
                alertDialogMap.dismiss();
                if(mapFragment!=null)
                {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });
        alertDialogMap.show();
    }
    /**
     * Asks the Geocoder for at most one match. On IOException a toast is shown and the list stays
     * empty, so the map and the staged values are left unchanged.
     */
    private void geoLocate() {
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder( mContext);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            Toast.makeText(mContext, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            // Moves the camera instantly and adds a titled marker without clearing earlier ones,
            // unlike a map tap, which clears first.
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16,
                    address.getAddressLine(0));
            // Stores the address line both in the shared address field and in the local copy that
            // becomes selAddress.
            String address1 = this.address = address.getAddressLine(0);
            String latString = String.valueOf(address.getLatitude());
            String lngString = String.valueOf(address.getLongitude());
            selLat = latString;
            selLng = lngString;
            selAddress = address1;
        }
    }
    /**
     * Jumps the camera straight to the position (no animation) and adds a marker. Existing markers
     * are left in place.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(options);
    }
    String country ;
    String city ;
    String name ;
    String address ;
    String state ;
    double maplat ;
    double maplng ;
    /**
     * Stages the tapped coordinates as strings, then reverse-geocodes them to one address.
     * Example: a tap at (12.5, 77.25) stages selLat "12.5" and selLng "77.25" before the lookup
     * runs.
     */
    private void loc(double msg1,double msg2){
        selLat = String.valueOf(msg1);
        selLng = String.valueOf(msg2);
        try {
            Geocoder gc = new Geocoder( mContext);
            List<Address> addresses;
            // Offline, the lookup is skipped. selLat and selLng still take the tapped point, and
            // selAddress is cleared.
            address = "";
            if (Utilss.IsInternetAvailable( mContext))
            {
                // A lookup with no result leaves address as "", so selAddress becomes empty. An
                // IOException skips the selAddress assignment, so the previous selAddress stays.
                addresses = gc.getFromLocation(msg1,msg2, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    name=addresses.get(0).getFeatureName();
                    address=addresses.get(0).getAddressLine(0);
                    state=addresses.get(0).getAdminArea();
                    // Mirrors the found address into the search box so the user sees the tapped
                    // place named.
                    locMap.setText(address);
                }
            }
            selAddress = address;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads "lat" and "lng" from preferences; when either is empty the recentre button is left
     * unset.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize( mContext);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Either location permission is enough to turn on the my-location layer. The built-in
        // button is still hidden below, and the custom updateloc button takes its place.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        String ly = PrefsManager.read("lat", "");
        String lxn = PrefsManager.read("lng", "");
        // Both coordinates must be saved for the recentre button to work. The marker options built
        // here are not added to the map.
        if (!ly.equals("") && !lxn.equals("")) {
            Double latitude=Double.valueOf(ly);
            Double longitude=Double.valueOf(lxn);
            MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude)).title("My Loc");
            final LatLng latLng = new LatLng(latitude, longitude);
            // The listener goes on the updateloc view of the dialog inflated last. It animates
            // back to the saved position at zoom 16.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(location);
                }
            });
        }
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap stages the point through loc before the marker is built. The title uses
                // city and country from the last successful lookup, and the snippet uses the
                // address loc just set.
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                loc(maplat,maplng);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city+" , "+country)
                        .snippet(address);
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(location);
                if (mGoogleMap != null) {
                    // The map is cleared first, so only the newest tapped marker remains.
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(markerOptions);
            }
        });
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
