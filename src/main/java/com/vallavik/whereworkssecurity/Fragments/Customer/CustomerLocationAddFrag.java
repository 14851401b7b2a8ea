/*
 * Collects a customer location through a form and submits it to the backend. The location comes
 * either from an existing organisation location picked in an autocomplete list, or from a point
 * chosen in a full-screen map dialog. On view creation it loads the city list and the
 * organisation's locations through NetworkManager, and each reply returns to onSuccess or
 * onFailure tagged with the request code the call passed. The map dialog stores its choice in
 * selLat, selLng and selAddress, set from a map tap through loc or from a text search through
 * geoLocate, and its add button copies them into the form. Submitting checks city, name, latitude
 * and longitude in that order, posts the form, and on success opens CustomerListActivity and
 * finishes the host activity.
 */
package com.vallavik.whereworkssecurity.Fragments.Customer;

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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.AllLocationsCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.CitiesCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerLocationAddFrag extends Fragment implements
        OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener{
    /**
     * Set in onAttach and later cast to Activity for every NetworkManager call and to
     * FragmentActivity for the Places client, so the host must be a FragmentActivity.
     */
    private Context mContext;
    /**
     * One progress dialog is shared by all requests: each request shows it and the first reply of
     * any kind dismisses it, so with two requests in flight it can close before the second reply
     * arrives.
     */
    private ProgressDialog dialog;
    /**
     * Session values read from PrefsManager in onCreateView and sent with each request.
     */
    String userId, userToken, userType,orgid;


    AutoCompleteTextView locationName_RT;
    SearchableSpinner city_ET;
    EditText locationAddress_ET,area_ET,Lat_TV,Lng_TV;
    ImageView locationImageView,refreshBtn;
    Button addBtn;
    Button addMap;
    EditText pocNameET,pocEmailET,pocContactET;

    /**
     * Spinner backing list rebuilt on each city reply; position 0 always holds a "Select City"
     * placeholder whose city_id is never set.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    String cityId;
    /**
     * cityName only feeds the placeholder check in the add button; it starts as "0", so that check
     * passes until the spinner reports a selection.
     */
    String cityName="0";
    CitiesCustomAdapter countriesCustomAdapter = null;
    String existing_loc="0";

    ArrayList<AllLocationsModel> allLocationList;
    AllLocationsCustomAdapter locationsCustomAdapter=null;

    String loc_id,flag="0";
    /**
     * Spinner position applied after each city load; it is not reset between loads, so a reply
     * with no matching city_id reuses the previous position (0 at start).
     */
    int selectedCityIndex=0;
    /**
     * city_id the next city load should preselect; a picked location sets it and the refresh
     * button clears it.
     */
    String profileCity="0";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_location_add, container, false);
        // Not cancelable, so the user cannot dismiss it while a request is pending.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgid=PrefsManager.read("orgid","");

        locationName_RT=(AutoCompleteTextView)view.findViewById(R.id.locationName_RT);
        city_ET=(SearchableSpinner)view.findViewById(R.id.city_ET);
        locationAddress_ET=(EditText)view.findViewById(R.id.locationAddress_ET);
        area_ET=(EditText)view.findViewById(R.id.area_ET);
        Lat_TV=(EditText)view.findViewById(R.id.Lat_TV);
        Lng_TV=(EditText)view.findViewById(R.id.Lng_TV);
        locationImageView=(ImageView)view.findViewById(R.id.locationImageView);
        refreshBtn=(ImageView)view.findViewById(R.id.refreshBtn);

        addBtn=(Button)view.findViewById(R.id.addBtn);

        pocNameET=(EditText)view.findViewById(R.id.pocNameET);
        pocEmailET=(EditText)view.findViewById(R.id.pocEmailET);
        pocContactET=(EditText)view.findViewById(R.id.pocContactET);


        // Both startup loads need a connection; without one neither runs and the spinner and
        // autocomplete field get no adapters.
        if(Utilss.IsInternetAvailable(mContext))
        {
            getAllCities();
            getLocations();
        }else
        {

            Utilss.showNoInternetDialog(mContext);
        }





        city_ET.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes allCountriesList directly because the adapter is
                // built from that list; position 0 yields the placeholder, leaving cityId null and
                // cityName "Select City".
                cityId= allCountriesList.get(i).city_id;
                cityName=allCountriesList.get(i).city_name;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showMap();
            }
        });

        locationName_RT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only AllLocationsModel items are handled; any other item type leaves the form
                // unchanged.
                Object o = adapterView.getItemAtPosition(i);
                if (o instanceof AllLocationsModel) {
                    AllLocationsModel location = (AllLocationsModel) o;

                    locationAddress_ET.setText(location.locdesc);
                    area_ET.setText(location.loc_area);
                    Lat_TV.setText(location.loclat);
                    Lng_TV.setText(location.loclon);
                    // Locking the name, address and coordinate fields keeps a picked location's
                    // values from being edited until the refresh button unlocks them.
                    locationName_RT.setEnabled(false);
                    locationAddress_ET.setEnabled(false);
                    Lat_TV.setEnabled(false);
                    Lng_TV.setEnabled(false);
                    existing_loc="1";
                    loc_id=location.loc_id;
                    refreshBtn.setVisibility(View.VISIBLE);

                    // Reloading cities after setting profileCity lets the reply's loop find this
                    // location's city and select it, e.g. loc_city "7" found at data index 2
                    // selects spinner position 3.
                    cityId=location.loc_city;
                    profileCity=cityId;
                    Log.e("adad",profileCity);

                    getAllCities();



                }
            }
        });

        // Not focusable, so no keyboard opens; a tap opens the map dialog instead, the same as the
        // location image.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showMap();
            }
        });

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes everything a picked location set, returning the form to a new, editable
                // location.
                locationAddress_ET.setText("");
                area_ET.setText("");
                Lat_TV.setText("");
                Lng_TV.setText("");
                locationName_RT.setText("");
                locationName_RT.setEnabled(true);
                locationAddress_ET.setEnabled(true);
                Lat_TV.setEnabled(true);
                Lng_TV.setEnabled(true);
                existing_loc="0";
                loc_id="0";
                refreshBtn.setVisibility(View.GONE);
                profileCity="";

                // Returning to position 0 makes the listener report the placeholder when the
                // selection changes, so a city must be chosen again before submitting.
                city_ET.setSelection(0);

            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Checks run in order and only the first failing field gets feedback; address, area
             // and contact fields are not checked.
             if(cityName.equals("Select City")){
                 Utilss.showErrorToast("Select City");
             }
            else  if (locationName_RT.getText().toString().equals("")) {
                    new Tooltip.Builder(locationName_RT).setText("Place is *mandatory!").setBackgroundColor(Color.parseColor("#D50000")).setTextColor(Color.parseColor("#FFFFFF")).setCornerRadius(8f)
                            .setDismissOnClick(true).setCancelable(true).setGravity(Gravity.BOTTOM).show();

                }
                else  if (Lat_TV.getText().toString().equals("")) {
                    new Tooltip.Builder(Lat_TV).setText("Lat is *mandatory!").setBackgroundColor(Color.parseColor("#D50000")).setTextColor(Color.parseColor("#FFFFFF")).setCornerRadius(8f)
                            .setDismissOnClick(true).setCancelable(true).setGravity(Gravity.BOTTOM).show();

                }
                else  if (Lng_TV.getText().toString().equals("")) {
                    new Tooltip.Builder(Lng_TV).setText("Lng is *mandatory!").setBackgroundColor(Color.parseColor("#D50000")).setTextColor(Color.parseColor("#FFFFFF")).setCornerRadius(8f)
                            .setDismissOnClick(true).setCancelable(true).setGravity(Gravity.BOTTOM).show();

                }
                else
                {
                    // Connectivity is checked again at submit time, since it may have changed
                    // since the startup loads.
                    if(Utilss.IsInternetAvailable(mContext))
                    {
                        addLocation();
                    }else{

                        Utilss.showNoInternetDialog(mContext);
                    }
                }

            }
        });
        return view;
    }

    /**
     * Request code "100" routes the reply to the city branch of onSuccess, which builds the
     * spinner with the placeholder.
     */
    void getAllCities()
    {
        dialog.show();
        Map<String, String> locParams = new HashMap<>();
        locParams.put("process", "LIST_ALL_CITIES");
        locParams.put("userid", userId);
        locParams.put("plattype", Constant.plattype);

        new NetworkManager((Activity) mContext, this, "100", Constant.HomeUrl, locParams, userToken);

    }
    /**
     * Request code "11" routes the reply to the location branch, which fills the autocomplete
     * adapter for locationName_RT.
     */
    void getLocations()
    {
        dialog.show();
        Map<String, String> locParams = new HashMap<>();
        locParams.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        locParams.put("userid", userId);
        locParams.put("plattype", Constant.plattype);
        locParams.put("team_id", "0");
        locParams.put("org_id", orgid);
        new NetworkManager((Activity) mContext, this, "11", Constant.HomeUrl, locParams, userToken);

    }
    /**
     * Reads every form field at call time and posts them under request code "1"; f_key links the
     * new location to the record whose id CustomerInfoAddFrag.LastInsertID holds.
     */
    void addLocation(){

        dialog.show();
        Map<String, String> locParams = new HashMap<>();
        locParams.put("process", "LOC_PROC_SET_LOC_BY_MEMID");
        locParams.put("userid", userId);
        locParams.put("plattype", Constant.plattype);
        locParams.put("member_id", PrefsManager.read("org_member_id",""));
        locParams.put("org_id", orgid);
        locParams.put("lat",Lat_TV.getText().toString());
        locParams.put("lon", Lng_TV.getText().toString());
        locParams.put("locdesc", locationAddress_ET.getText().toString());
        locParams.put("loctext", locationName_RT.getText().toString());
        locParams.put("loc_area", area_ET.getText().toString());
        locParams.put("f_key", CustomerInfoAddFrag.LastInsertID);
        locParams.put("f_type", "ENTITY");
        locParams.put("loctype","3");
        // cityId comes from the last spinner selection or from a picked location's loc_city.
        locParams.put("loc_city",cityId);
        locParams.put("poc_name",pocNameET.getText().toString());
        locParams.put("poc_email",pocEmailET.getText().toString());
        locParams.put("poc_msisdn",pocContactET.getText().toString());



        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, locParams, userToken);



    }
    @Override
    public void onSuccess(JSONObject object, String requestCode) {
        // Dismissed before dispatching, for every request code, so a reply to either startup load
        // closes the shared dialog.
        dialog.dismiss();

        if (requestCode.equals("100")) {
            String res, message;
            Log.e("AllCitiesRes", object.toString());
            try {
                res = object.getString("rescode");
                if (res.equals("1")) {
                    // Each reply replaces the previous list; the placeholder goes in first so real
                    // cities start at position 1.
                    allCountriesList = new ArrayList<>();
                    JSONArray array = null;
                    try {
                        array = object.getJSONArray("data");
                        AllCitiesModel model1 = new AllCitiesModel();
                        model1.city_name = "Select City";

                        allCountriesList.add(model1);
                        for (int i = 0; i < array.length(); i++) {
                            AllCitiesModel model = new AllCitiesModel();
                            JSONObject obj = (JSONObject) array.get(i);


                            model.city_id = obj.getString("city_id");
                            model.city_name = obj.getString("city_name");



                            allCountriesList.add(model);

                            if(model.city_id.equals(profileCity))
                            {
                                selectedCityIndex=i+1;// offset for the "Select City" entry
                            }

                        }




                    } catch (JSONException e) {
                        // On a parse error the list keeps the entries parsed so far, and the
                        // spinner is still built from them below.
                        e.printStackTrace();
                    }
                    // A plain ArrayAdapter shows each item through its toString, including the
                    // placeholder.
                    ArrayAdapter aa = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, allCountriesList);
                    //Set layout to use when the list of choices appear
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //Set Adapter to Spinner
                    city_ET.setAdapter(aa);
                    // Applies the index found in the loop, or the leftover index when nothing
                    // matched.
                    city_ET.setSelection(selectedCityIndex);
                } else {
                    message = object.getString("message");
                    Toast.makeText(mContext, message + "", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode.equals("1002")) {
            String res, message;
            Log.e("AllCitiesRes", object.toString());
            try {
                res = object.getString("rescode");
                if (res.equals("1")) {
                    allCountriesList = new ArrayList<>();
                    JSONArray array = null;
                    try {
                        array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            AllCitiesModel model = new AllCitiesModel();
                            JSONObject obj = (JSONObject) array.get(i);


                            model.city_id = obj.getString("city_id");
                            model.city_name = obj.getString("city_name");



                            allCountriesList.add(model);

                            if(model.city_id.equals(profileCity))
                            {
                                selectedCityIndex=i+1;
                            }



                        }




                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    countriesCustomAdapter=new CitiesCustomAdapter(mContext,allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                    city_ET.setSelection(selectedCityIndex);


                } else {
                message = object.getString("message");
                Toast.makeText(mContext, message + "", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            }
        else if (requestCode.equals("11")) {
            String res, message;
            Log.e("AllLocationsRes", object.toString());
            try {
                res = object.getString("rescode");
                if (res.equals("1")) {
                    allLocationList = new ArrayList<>();
                    JSONArray array = null;
                    try {
                        // data is an array of arrays that is flattened in order; for example
                        // [[a,b],[c]] gives three locations a, b, c.
                        array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray array1 = (JSONArray) array.get(i);

                            for (int j = 0; j < array1.length(); j++) {
                            AllLocationsModel model = new AllLocationsModel();
                            JSONObject obj = (JSONObject) array1.get(j);


                            model.loc_id = obj.getString("loc_id");
                            model.sub_id = obj.getString("sub_id");
                            model.org_id = obj.getString("org_id");
                            model.mem_id = obj.getString("mem_id");
                            model.team_id = obj.getString("team_id");
                            model.loclat = obj.getString("loclat");
                            model.loclon = obj.getString("loclon");
                            model.loctext = obj.getString("loctext");
                            model.locdesc = obj.getString("locdesc");
                            model.loctype = obj.getString("loctype");
                            model.locsdt = obj.getString("locsdt");
                            model.locudt = obj.getString("locudt");
                            model.loc_city = obj.getString("loc_city");
                            model.loc_area = obj.getString("loc_area");


                            allLocationList.add(model);
                            }


                        }




                    } catch (JSONException e) {
                        // A parse error keeps the locations read so far, and the adapter below is
                        // still built from them.
                        e.printStackTrace();
                    }

                    // A new adapter per reply replaces the previous suggestions entirely.
                    locationsCustomAdapter=new AllLocationsCustomAdapter(mContext,allLocationList);
                    locationName_RT.setAdapter(locationsCustomAdapter);

                } else {
                    message = object.getString("message");
                    Toast.makeText(mContext, message + "", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode.equals("1")) {
            try {
                String res = object.getString("rescode");
                if (res.equals("1")) {

                    // On success the list screen opens and the host activity finishes, so back
                    // navigation does not return to this form.
                    Utilss.showSuccessToast(object.getString("message"));


                    startActivity(new Intent(mContext, CustomerListActivity.class));
                    ((Activity) mContext).finish();

                } else {
                    dialog.dismiss();
                    String msg = object.getString("message");
                    // The dialog was already dismissed at the top of onSuccess; the server message
                    // is shown as an error dialog.
                    Utilss.showErrorDialog(mContext, msg);

                }
            } catch (JSONException e) {

                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onFailure(String message, String requestCode) {
        // Any failed request, including a startup load, closes the shared dialog and shows the
        // message.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, message);
    }

    MapFragment mapFragment;
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    AutoCompleteTextView locMap;
    ImageView updateloc, searchMap;
    /**
     * Fixed bounds handed to PlaceAutocompleteAdapter together with the Places client.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    /**
     * Each call inflates a new dialog layout and reassigns locMap, addMap, updateloc and searchMap
     * to its views, so handlers always act on the dialog currently shown.
     */
    private void showMap() {

        View alertLayout = LayoutInflater.from(mContext).inflate(R.layout.map, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.FullScreenDialogStyle);
        alert.setView(alertLayout);
        final AlertDialog alertDialogMap = alert.create();
        alertDialogMap.setCancelable(false);
        locMap = (AutoCompleteTextView) alertLayout.findViewById(R.id.locMap);
        addMap = (Button) alertLayout.findViewById(R.id.addMap);
        // The map fragment is looked up by id in the fragment manager after the dialog layout has
        // been inflated.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Two callbacks are registered: the class onMapReady sets up tap handling and the
        // updateloc button, and the anonymous one below centres the camera on the saved position.
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(mContext);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without either location permission this callback returns here, so the camera is
                // not centred on the saved position; the class onMapReady still does its own
                // setup.
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                if (mGoogleMap != null) {
                    // Only the saved latitude is checked before both saved values are parsed.
                    if (!PrefsManager.read("lat", "").equals("")) {
                        LatLng latLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")), Double.parseDouble(PrefsManager.read("lng", "")));
                        mGoogleMap.clear();

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                }
            }
        });
        // A client is built only once, and each new locMap gets its autocomplete adapter.
        // enableAutoManage ties it to the host activity's lifecycle, and this requires mContext
        // to be a FragmentActivity.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext).addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).enableAutoManage((FragmentActivity) mContext /* FragmentActivity */, this /* OnConnectionFailedListener */).build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient, LAT_LNG_BOUNDS, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter built once above is reused by every dialog's search field.
        locMap.setAdapter(mPlaceAutocompleteAdapter);

        updateloc = (ImageView) alertLayout.findViewById(R.id.updateloc);
        searchMap = (ImageView) alertLayout.findViewById(R.id.searchMap);
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search shows a field error instead of calling the geocoder.
                if (locMap.getText().toString().equals("")) {
                    locMap.setError("Enter Place");
                } else {
                    geoLocate();
                }
            }
        });
        ImageView arrow = (ImageView) alertLayout.findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both close paths dismiss the dialog and then remove the map fragment from the
                // fragment manager.
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the latest values from loc or geoLocate; these fields outlive the dialog,
                // so adding without a new choice reuses the previous session's point, or empty
                // text if none was chosen yet.
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationAddress_ET.setText(selAddress);
                existing_loc="0";
                loc_id="0";


                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });
        alertDialogMap.show();
    }
    /**
     * Shared results of loc and geoLocate, read by the add button and by the marker built for a
     * map tap.
     */
    String country, city, name, address, selLat, selLng, selAddress,state;

    private void geoLocate() {

        String searchString = locMap.getText().toString();

        Geocoder geocoder = new Geocoder(mContext);
        List<Address> list = new ArrayList<>();
        try {
            // Asks for at most one match; an IOException shows a toast and leaves the list empty,
            // so the camera and selection stay as they were.
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            Toast.makeText(mContext, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }

        if (list.size() > 0) {
            Address address = list.get(0);
            // The search marker is added without clearing the map, so repeated searches leave
            // earlier markers until a map tap clears them.
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f, address.getAddressLine(0));
            String addr = this.address = address.getAddressLine(0);
            String lat = String.valueOf(address.getLatitude());
            String lng = String.valueOf(address.getLongitude());

            this.selLat = lat;
            this.selLng = lng;
            this.selAddress = addr;
        }
    }
    /**
     * Jumps without animation and needs mGoogleMap, which is assigned only once a map callback has
     * run.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {

        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(options);
    }
    /**
     * Coordinates of the most recent map tap, passed on to loc.
     */
    double maplat, maplng;
    GoogleMap mGoogleMap;
    /**
     * Reverse geocoding happens only with a connection. Without one, selLat and selLng still take
     * the tapped point, and selAddress is cleared. For example, a tap at 12.5,
     * 77.25 gives selLat "12.5" and selLng "77.25".
     */
    private void loc(final double maplati, final double maplongi) {
        String lat = String.valueOf(maplati);
        String lng = String.valueOf(maplongi);
        this.selLat = lat;
        this.selLng = lng;
        try {
            Geocoder geocoder = new Geocoder(mContext);
            address = "";
            if (Utilss.IsInternetAvailable(mContext)) {
                List<Address> list = geocoder.getFromLocation(maplati, maplongi, 1);
                if (list != null && !list.isEmpty()) {
                    country = list.get(0).getCountryName();
                    city = list.get(0).getLocality();
                    name = list.get(0).getFeatureName();
                    address = list.get(0).getAddressLine(0);
                    state = list.get(0).getAdminArea();
                    // The found address is also written into the dialog's search field.
                    locMap.setText(address);
                }

            }
            this.selAddress = address;


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        // setMyLocationEnabled is called only with a location permission granted, which is why the
        // lint check is suppressed.
        MapsInitializer.initialize(mContext);


        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        String latStr = PrefsManager.read("lat", "");
        String lngStr = PrefsManager.read("lng", "");
        // Both saved coordinates must be present; then the updateloc button recentres the camera
        // on that point at zoom 16, otherwise this call gives it no listener.
        if (!latStr.equals("") && !lngStr.equals("")) {
            Double lati = Double.valueOf(latStr);
            Double longi = Double.valueOf(lngStr);
            MarkerOptions options = new MarkerOptions().position(new LatLng(lati, longi)).title("My Loc");
            LatLng latLng1 = new LatLng(lati, longi);
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng1, 16);
                    mGoogleMap.animateCamera(cameraUpdate);
                }
            });
        }
        // Each tap replaces the chosen point with the tapped coordinates.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {

                maplat = point.latitude;
                maplng = point.longitude;
                // loc runs first so city, country and address already describe the tapped point
                // when the marker title is built; if the lookup finds nothing, city and country
                // keep earlier values.
                loc(maplat, maplng);
                MarkerOptions options = new MarkerOptions().position(new LatLng(maplat, maplng)).title(city + " , " + country).snippet(address);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 16);
                mGoogleMap.animateCamera(cameraUpdate);
                if (mGoogleMap != null) {
                    // Clearing before adding leaves only the latest tap's marker, and also removes
                    // markers left by searches.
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
