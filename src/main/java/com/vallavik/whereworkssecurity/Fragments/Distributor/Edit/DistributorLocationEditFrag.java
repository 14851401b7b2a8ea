/*
 * Edits one distributor's saved location in a Fragment form. When the view is created it requests
 * the city list (tag "100") and the distributor list (tag "10") through NetworkManager, and
 * onSuccess fills the fields from the matching distributor. Tapping the place field or its image
 * opens a full-screen map dialog. There a search (geoLocate) or a map tap (reverseGeocode) sets
 * the pending selLat, selLng and selAddress, which the dialog's add button copies into the form.
 * The add button then checks the city and the required fields and calls addLocation (tag "1").
 * Fields such as cityId, dealerId, loc_id and the sel values carry state between these callbacks,
 * so what gets posted is whatever the latest reply or pick left in them.
 */
package com.vallavik.whereworkssecurity.Fragments.Distributor.Edit;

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
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorListActivity;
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
 * This form edits a distributor's location. It loads cities and distributor data, lets the user pick a place
 * in a map dialog, and posts the result with addLocation. Replies arrive through onSuccess and
 * onFailure, keyed by request tag.
 */
public class DistributorLocationEditFrag extends Fragment implements OnMapReadyCallback,ResponseListner,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Form fields that addLocation reads as text at submit time. They are filled by the "10" reply
     * or the map dialog, and cleared by the reset button.
     */
    EditText locationName_RT,locationAddress_ET,area_ET,Lat_TV,Lng_TV;
    AutoCompleteTextView city_ET;
    ImageView locationImageView, refreshBtn;

    /**
     * Cities from the "100" reply. The field stays null until that reply succeeds, which is why
     * the add check treats null as an empty list and then always shows the city tooltip.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    /**
     * cityName starts as "0" and afterwards follows the city text. cityId is the value sent as
     * loc_city.
     */
    String cityName="0",cityId;
    CitiesCustomAdapter countriesCustomAdapter=null;
    /**
     * Read from preferences in onCreateView with "" as the default. userToken goes with every
     * NetworkManager request.
     */
    String userToken,userId,userType,orgid;
    /**
     * Shown by each request method and dismissed at the start of onSuccess and in onFailure.
     * Because it is not cancelable, it blocks the form while a request is pending.
     */
    private ProgressDialog dialog;
    /**
     * Assigned by both map-ready callbacks. moveCamera and the tap listener draw on it.
     */
    GoogleMap mGoogleMap;
    MapFragment mapFragment;
    AutoCompleteTextView locMap;
    ImageView updateloc,searchMap;
    ArrayList<AllLocationsModel> allLocationList;
    /**
     * loc_id is sent as loc_id. It is set from the "10" reply and set to "0" by the reset button.
     */
    String loc_id,existing_loc="0";
    AllLocationsCustomAdapter locationsCustomAdapter=null;
    String loctype=null;
    String flag="0";
    GoogleApiClient mGoogleApiClient;
    /**
     * Bounds passed to PlaceAutocompleteAdapter, from south-west (-40, -168) to north-east (71,
     * 136).
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(new LatLng(-40, -168), new LatLng(71, 136));
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    Button addMap, addBtn;
    /**
     * Coordinates of the last map tap, handed to reverseGeocode.
     */
    double maplat,maplng;
    /**
     * selLat, selLng and selAddress hold the pick that addMap copies into the form. city and
     * country come from reverse geocoding and make the tapped marker's title.
     */
    String city,country,address,state,selAddress,selLat,selLng;
    /**
     * Set in onAttach. It is cast to Activity for every request and to FragmentActivity when the
     * Places client is built.
     */
    private Context mContext;
    /**
     * dealerId is set only when the "10" reply contains the distributor being edited, and it is
     * sent as f_key.
     */
    String f_type,f_key,name,doctorId,dealerId;
    DoctorModel obj;

    /**
     * Stores the context before onCreateView, which needs it right away for the progress dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_distributor_location_edit, container,false);
        // Uses the stored context, so onAttach must already have run.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // An empty preference yields "", and that value is sent unchanged as userid, org_id or
        // token.
        userId = PrefsManager.read("UserId","");
        userToken=PrefsManager.read("UserToken","");
        userType=PrefsManager.read("UserType","");
        orgid=PrefsManager.read("orgid","");

        locationName_RT=view.findViewById(R.id.locationName_RT);
        city_ET=view.findViewById(R.id.city_ET);
        locationAddress_ET=view.findViewById(R.id.locationAddress_ET);
        area_ET=view.findViewById(R.id.area_ET);
        Lat_TV=view.findViewById(R.id.Lat_TV);
        Lng_TV=view.findViewById(R.id.Lng_TV);
        locationImageView=view.findViewById(R.id.locationImageView);
        refreshBtn=view.findViewById(R.id.refreshBtn);
        addBtn=view.findViewById(R.id.addBtn);
        // Cities and distributor data are requested once, when the view is created. When offline, only
        // the no-internet dialog appears and nothing is loaded.
        if (Utilss.IsInternetAvailable(mContext)) {
            // Both requests share one dialog, and each reply's onSuccess dismisses it, so the
            // first reply to arrive hides it.
            getAllCities();
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        // cityId changes when an item is picked from the dropdown, and on the add check, which
        // takes it from the listed city matching the typed name.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Checks the item type before casting, so an item that is not a city leaves
                // cityName and cityId unchanged.
                Object obj = adapterView.getItemAtPosition(i);
                if (obj instanceof AllCitiesModel) {
                    AllCitiesModel dataModel = (AllCitiesModel) obj;
                    cityName = dataModel.city_name;
                    cityId = dataModel.city_id;
                }
            }
        });

        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This reads the whole field on every change, so cityName always equals the
                // current text. That includes text set from a distributor response or by the reset
                // button.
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
        // Not focusable, so the place name can't be typed; a tap opens the map dialog instead. Its
        // text comes only from the map pick or the "10" reply.
        locationName_RT.setFocusable(false);
        locationName_RT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });


        // Reset clears every field and sets loc_id to "0". A later submit therefore sends loc_id
        // "0" instead of the loaded location's id. The button then hides itself.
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
                existing_loc="0";
                loc_id="0";
                refreshBtn.setVisibility(View.GONE);
            }
        });

        // The checks run in a fixed order: city match, place, city text, lat, lng. Only the first
        // failing check shows its tooltip, and the request goes out only if all of them pass.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the typed city must match one of the loaded cities
                flag="0";
                int len = allCountriesList == null ? 0 : allCountriesList.size();
                // The loop does not break. If two entries are both named "Pune", with ids 4 and 9,
                // the later one wins and cityId becomes "9".
                for(int j=0;j<len;j++){
                    // Exact, case-sensitive match: typing "pune" does not match "Pune".
                    if(allCountriesList.get(j).city_name.equals(cityName)) {
                        flag="1";
                        cityId=allCountriesList.get(j).city_id;
                    }
                }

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
                    new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if(city_ET.getText().toString().equals("")){
                    new Tooltip.Builder(city_ET)
                            .setText("City is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if(Lat_TV.getText().toString().equals("")){
                    new Tooltip.Builder(Lat_TV)
                            .setText("Lat is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if(Lng_TV.getText().toString().equals("")){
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
                    // Connectivity is checked again at submit time, since it may have changed
                    // since the view was created.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        addLocation();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }

            }
        });
        return view;
    }

    /**
     * Asks for every city. The "100" branch of onSuccess rebuilds the city dropdown from the
     * reply.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_CITIES");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        new NetworkManager((Activity)mContext, this, "100", Constant.HomeUrl, params, userToken);
    }

    /**
     * Asks for the organization's locations with team_id "0", under tag "11".
     */
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        new NetworkManager((Activity)mContext, this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Reads org_id from the "orgid" preference at call time, the same key that fills the orgid
     * field.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DISTRIBUTOR_PROC_LIST");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid",""));
        // Tag "10" keeps this reply apart from the city list's "100".
        new NetworkManager ((Activity)mContext, this, "10", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends the current form values as an update for loc_id. The reply arrives in onSuccess under
     * tag "1".
     */
    void addLocation() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        // "LOC_PROC_UPDATE_LOC_BY_LOCID" tells the server to update the existing location
        // identified by loc_id.
        params.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id",""));
        params.put("org_id", orgid);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", Lng_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loc_area", area_ET.getText().toString());
        params.put("f_type", "distributor");
        // These fixed values mark this as a distributor location of type "2". lat and lon are sent
        // as the text in the fields, unparsed.
        params.put("loctype", "2");
        // cityId here is the value the add check just took from the matching listed city, not
        // necessarily the one from the "10" reply.
        params.put("loc_city", cityId);
        // dealerId and loc_id are the distributor and location the "10" response filled the form
        // from.
        params.put("f_key", dealerId);
        params.put("loc_id", loc_id);
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Every reply first dismisses the dialog and logs the raw JSON. The tag then picks the branch;
     * a tag with no branch does nothing more.
     */
    @Override
    public void onSuccess(JSONObject response, String urlType) {
        dialog.dismiss();
        Log.e("DocLocAddRes",response.toString());
        // "10": the distributor list, which fills the form with the edited distributor's location.
        if (urlType.equals("10")) {
            try {
                // A rescode other than "1" on the "10" reply is ignored without any message.
                if (response.getString("rescode").equals("1")) {

                    JSONArray a = response.getJSONArray("data");
                    for (int i = 0; i < a.length(); i++) {
                        JSONObject c = a.getJSONObject(i);
                        // Only the distributor being edited (pref DistributorId) fills the form.
                        if (!c.getString("distributor_id").equals(PrefsManager.read("DistributorId",""))) {
                            continue;
                        }
                        // If no entry matches, dealerId keeps its earlier value, null on a fresh
                        // fragment.
                        dealerId = c.getString("distributor_id");

                        JSONArray b = c.getJSONArray("locations");
                        // Every location overwrites the same fields, so the form ends up showing
                        // this distributor's last location.
                        for(int j=0; j<b.length(); j++)
                        {
                            JSONObject locations = (JSONObject) b.get(j);
                            loc_id = locations.getString("loc_id");
                            // cityId is taken directly from loc_city, so it holds a value even
                            // before the user picks a city.
                            cityId = locations.getString("loc_city");
                            locationName_RT.setText( locations.getString("loctext"));
                            locationAddress_ET.setText(locations.getString("locdesc"));
                            // Setting this text fires the watcher, so cityName becomes the loaded
                            // city name as well.
                            city_ET.setText(locations.getString("loc_city_name"));
                            area_ET.setText(locations.getString("loc_area"));
                            Lat_TV.setText(locations.getString("loclat"));
                            Lng_TV.setText(locations.getString("loclon"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The "100" response rebuilds the city list from "data". Entries are added until one lacks
        // city_id or city_name. The inner catch then stops the loop, and the adapter still gets the
        // entries read so far.
        if (urlType.equals("100")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // A successful reply replaces any earlier list instead of adding to it.
                    allCountriesList = new ArrayList<>();
                    try {
                        JSONArray a = response.getJSONArray("data");
                        for (int i = 0; i < a.length(); i++) {
                            AllCitiesModel sp = new AllCitiesModel();
                            JSONObject c = (JSONObject) a.get(i);
                            sp.city_id = c.getString("city_id");
                            sp.city_name = c.getString("city_name");
                            allCountriesList.add(sp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is built from whatever entries were read, so a partial list
                    // still populates the dropdown.
                    countriesCustomAdapter = new CitiesCustomAdapter(mContext, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                } else {
                    // A failed city request shows the server's message as a toast, and the
                    // previous list and adapter stay in place.
                    String message = response.getString("message");
                    Toast.makeText(mContext,""+message,Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (urlType.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // The success toast uses the message text from the server reply.
                    Utilss.showSuccessToast(response.getString("message"));
                    // On success the host activity is finished after starting the distributor list,
                    // so going back does not return to this form.
                    startActivity(new Intent(mContext,DistributorListActivity.class));
                    ((Activity)mContext).finish();
                }
                else {
                    // On a failed update the user stays on the form with all fields intact and
                    // sees the server's message.
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext,message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }

    }

    /**
     * Handles every tag the same way: dismiss the dialog and show the message. urlTyp is not read.
     */
    @Override
    public void onFailure(String message, String urlTyp) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext,message);
    }

    /**
     * Builds a new dialog on each call. It looks up the map fragment by R.id.map through the
     * fragment manager and requests the map twice. This fragment's onMapReady wires the tap
     * handling and the location button. The anonymous callback centres the map on the stored
     * position.
     */
    private void showMap() {
        LayoutInflater inflater =  LayoutInflater.from(mContext);
        View alertLayout = inflater.inflate(R.layout.map, null);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext,R.style.FullScreenDialogStyle);
        alert.setView(alertLayout);

        android.app.AlertDialog alertDialogMap = alert.create();
        alertDialogMap.setCancelable(false);
        locMap=alertLayout.findViewById(R.id.locMap);
        addMap=alertLayout.findViewById(R.id.addMap);

        // Found through getFragmentManager, not in alertLayout, so the map fragment must already
        // be registered with the fragment manager when this runs.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                MapsInitializer.initialize(mContext);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // Without either location permission this callback returns here, so the map is not
                // centred on the stored position.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                if (mGoogleMap != null) {
                    if(!PrefsManager.read("lat","").equals("")){
                        // Centres on the stored "lat" and "lng" preferences at zoom 16, clearing
                        // any markers first.
                        LatLng lngLat = new LatLng(Double.parseDouble(PrefsManager.read("lat","")),Double.parseDouble(PrefsManager.read("lng","")));
                        mGoogleMap.clear();
                        CameraUpdate zoom= CameraUpdateFactory.newLatLngZoom(lngLat, 16);
                        mGoogleMap.animateCamera(zoom);
                    }
                }
            }
        });

        // A client is built only once, and each new locMap gets its autocomplete adapter.
        // enableAutoManage ties its connection to the host activity, which must therefore be a
        // FragmentActivity. Any failure while building is only logged and leaves the autocomplete
        // adapter unset.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) mContext, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient,LAT_LNG_BOUNDS, null);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // A new locMap is inflated for each dialog, so the adapter is attached again every time.
        locMap.setAdapter(mPlaceAutocompleteAdapter);
        updateloc=alertLayout.findViewById(R.id.updateloc);

        searchMap=alertLayout.findViewById(R.id.searchMap);
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty search field shows an error on the field instead of calling the
                // geocoder.
                if(locMap.getText().toString().equals("")){  locMap.setError("Enter Place");
                }else{
                    geoLocate();
                }
            }
        });

        ImageView arrow=alertLayout.findViewById(R.id.arrow);
        // The back arrow closes the dialog without copying the pick into the form.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogMap.dismiss();
                // Both ways of closing the dialog remove the map fragment.
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the pending pick into the form. If nothing was searched or tapped, these
                // hold whatever the last pick left, or null on a fresh fragment.
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationName_RT.setText(selAddress);
                // The picked place moves the location being edited, so loc_id stays its id.
                existing_loc="0";
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        alertDialogMap.show();
    }

    /**
     * Geocodes the search text. On a match it moves the camera, adds a marker, and stores the
     * coordinates and first address line as the pending pick.
     */
    private void geoLocate() {
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> list = new ArrayList<>();
        try {
            // Only the first match is asked for. On IOException a toast says so, the list stays
            // empty and nothing below runs, so the previous pick stays in place.
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            Toast.makeText(mContext, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            LatLng location = new LatLng(address.getLatitude(), address.getLongitude());
            moveCamera(location, 16, address.getAddressLine(0));
            // The chained assignment stores the address line both in the address field and in a
            // local.
            String addrs = this.address = address.getAddressLine(0);
            String lat = String.valueOf(address.getLatitude());
            String lng = String.valueOf(address.getLongitude());
            selLat = lat;
            selLng = lng;
            selAddress = addrs;
        }
    }

    /**
     * Jumps without animation and adds a marker, but does not clear earlier markers.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions().position(latLng).title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Stores the tapped coordinates first, so selLat and selLng follow the tap even if geocoding
     * fails. address is reset to "" so no earlier address carries over.
     */
    private void reverseGeocode(double lati,double longi){
        selLat = String.valueOf(lati);
        selLng = String.valueOf(longi);
        try {
            List<Address> addresses;
            Geocoder geocoder = new Geocoder(mContext);
            address = "";
            if(Utilss.IsInternetAvailable(mContext)){
                // Only the first result is used. When offline this branch is skipped, so
                // selAddress is cleared, while selLat and selLng take the tapped point.
                addresses = geocoder.getFromLocation(lati, longi, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    name = addresses.get(0).getFeatureName();
                    address = addresses.get(0).getAddressLine(0);
                    state = addresses.get(0).getAdminArea();
                    // Puts the found address into the search box, so the user can see what the tap
                    // resolved to.
                    locMap.setText(address);
                }
            }
            selAddress = address;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This wires the my-location button and map taps. The button's target is fixed from the "lat"
     * and "lng" read here and is not refreshed later; when either is empty the button is left
     * unset.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(mContext);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }

        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // Both preferences must be non-empty before the values are parsed as doubles.
        String lati = PrefsManager.read("lat","");
        String longi = PrefsManager.read("lng","");

        if (!lati.equals("") && !longi.equals("")) {
            Double latitu = Double.valueOf(lati);
            Double longitu = Double.valueOf(longi);

            MarkerOptions options = new MarkerOptions().position(new LatLng(latitu, longitu)).title("My Loc");
            final LatLng latLng = new LatLng(latitu, longitu);

            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Animates back to the stored position at zoom 16, with the LatLng captured
                    // when this callback ran.
                    CameraUpdate zoom= CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    mGoogleMap.animateCamera(zoom);
                }
            });
        }

        // Each tap first reverse-geocodes, so the marker's title and snippet can use the tapped
        // point's locality, country and address. It then animates to the point at zoom 16.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                maplat = point.latitude;
                maplng = point.longitude;
                reverseGeocode(maplat,maplng);
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city+" , "+country)
                        .snippet(address);
                CameraUpdate zoom= CameraUpdateFactory.newLatLngZoom(point, 16);
                mGoogleMap.animateCamera(zoom);
                if (mGoogleMap != null) {
                    // Clearing first leaves only the new marker, which also removes the marker
                    // from an earlier search.
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(options);
            }
        });
    }

    /**
     * Left empty, so Places connection failures from the auto-managed client cause no visible
     * reaction here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
