/*
 * Lets a dealer edit its one stored location through a form and a full-screen map picker. On
 * creation it requests the city list and the dealer list together, and replies come back to
 * onSuccess, sorted by the request code given to each NetworkManager. The dealer reply fills the
 * form and sets loc_id and cityId. The map dialog fills selLat, selLng and selAddress by place
 * search (geoLocate) or by a map tap (reverseGeocode), and its add button copies them into the
 * form. The form's add button checks the typed city against the loaded cities, checks the required
 * fields in order, and then sends the update with addLocation. mContext must be set by onAttach
 * before onCreateView runs.
 */
package com.vallavik.whereworkssecurity.Fragments.Dealer.Edit;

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
 * Serves as the map-ready callback, the network reply listener and the Places client's
 * connection-failure listener. The host must be an Activity, because each request casts mContext
 * to one. enableAutoManage also needs it to be a FragmentActivity.
 */
public class DealerLocationEditFrag extends Fragment implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onAttach and used by every later step: dialogs, preferences-based requests, geocoders
     * and map setup.
     */
    private Context mContext;
    DoctorModel obj;

    MapFragment mapFragment;
    GoogleMap mGoogleMap;
    /**
     * Southwest corner (-40, -168), northeast corner (71, 136). Passed to PlaceAutocompleteAdapter
     * as its bounds when the adapter is first built.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(new LatLng(-40, -168), new LatLng(71, 136));

    /**
     * Built lazily by the first showMap call and reused by every later map dialog, together with
     * mPlaceAutocompleteAdapter.
     */
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    Button addBtn,addMap;
    EditText locationName_RT,locationAddress_ET,area_ET,Lat_TV,Lng_TV;
    AutoCompleteTextView city_ET,locMap;
    ImageView locationImageView,refreshBtn,searchMap,updateloc;

    private ProgressDialog dialog;
    String userId,userToken,userType,orgid;
    ArrayList<AllLocationsModel> allLocationList;
    /**
     * Holds the cities parsed from the "100" reply. It stays null until that reply arrives, and
     * the add button then treats it as empty.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    String cityId;
    /**
     * Kept in step with city_ET by the text watcher and by suggestion picks. The add button
     * compares it with each city_name using exact, case-sensitive equals.
     */
    String cityName = "0";

    CitiesCustomAdapter countriesCustomAdapter = null;
    String existing_loc="0";
    AllLocationsCustomAdapter locationsCustomAdapter = null;
    /**
     * loc_id stays null until the dealer reply sets it or refresh sets it to "0". addLocation
     * sends it as loc_id.
     */
    String loc_id,loctype = null;
    /**
     * Set to "1" when cityName matches a loaded city. The add button sets it back to "0" before
     * each check.
     */
    String flag = "0";
    String state,country,city,address;
    String doctorId,dealerId;
    String name,f_type,f_key;
    /**
     * Written by geoLocate or reverseGeocode and read only by the map dialog's add button. They
     * keep their last values across dialogs.
     */
    String selLat,selLng,selAddress;
    /**
     * Coordinates of the last map tap, handed straight to reverseGeocode.
     */
    double maplat,maplng;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dealer_location_edit, container, false);
        // One progress dialog is shared by all requests. Each request shows it and onSuccess or
        // onFailure dismisses it. It can't be cancelled, so the user waits for a reply.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Read once per view creation. userToken goes with every NetworkManager call and userId is
        // sent as "userid".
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

        // Both requests are in flight together, so their replies may come in either order. The
        // first reply to reach onSuccess dismisses the shared progress dialog.
        if (Utilss.IsInternetAvailable(mContext)) {
            getAllCities();
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        // cityId changes on a suggestion pick, on the dealer-list reply, and on the add button's
        // city check, which takes it from the city matching the typed name. addLocation sends it
        // as loc_city.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel cm = (AllCitiesModel) item;

                    cityName = cm.city_name;
                    cityId = cm.city_id;
                }
            }
        });

        // Copies the whole field text on every change, including text set by code. For example,
        // the dealer reply's city_ET.setText("Pune") leaves cityName as "Pune", so the add check
        // can match without a suggestion pick.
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
        // The image and the place-name field both open the same map dialog.
        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });
        // With focus off, the place name can't be typed. It comes only from the map dialog or the
        // dealer reply, while clicks still open the map.
        locationName_RT.setFocusable(false);
        locationName_RT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMap();
            }
        });
        // Clears the form for a fresh entry. Clearing city_ET also empties cityName through the
        // watcher, so the next add press stops at the city tooltip until a city is entered.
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
                // After a refresh the update is sent with loc_id "0" rather than the dealer's
                // stored location id.
                loc_id = "0";
                refreshBtn.setVisibility(View.GONE);
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every press so that a match from an earlier press can't carry over.
                flag = "0";
                int size = allCountriesList == null ? 0 : allCountriesList.size();
                // There is no break, so if two cities share a name the later one's city_id wins.
                // For example, cities [("7","Salem"),("9","Salem")] give cityId "9".
                for (int i = 0; i < size; i++) {
                    if (allCountriesList.get(i).city_name.equals(cityName)) {
                        flag = "1";
                        cityId = allCountriesList.get(i).city_id;
                    }
                }
                // Checks run in order and only the first failure shows a tooltip. An empty city
                // field usually fails here already, because cityName is then empty too.
                if (flag.equals("0")) {
                    new Tooltip.Builder(city_ET)
                            .setText("Select City from Given Cities")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM).show();
                } else if (locationName_RT.getText().toString().equals("")) {
                    new Tooltip.Builder(locationName_RT)
                            .setText("Place is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM).show();
                }
                else if (city_ET.getText().toString().equals("")) {
                    new Tooltip.Builder(city_ET)
                            .setText("City is *mandatory!")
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
                } else {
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
     * Reply code "100". The NetworkManager object is not kept, and its result returns through
     * onSuccess or onFailure.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LIST_ALL_CITIES");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        NetworkManager nm = new NetworkManager((Activity) mContext, DealerLocationEditFrag.this, "100", Constant.HomeUrl, params, userToken);
    }


    /**
     * Reply code "11". It asks for the organisation's locations with team_id fixed at "0".
     */
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        NetworkManager nm = new NetworkManager((Activity) mContext, DealerLocationEditFrag.this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Reply code "10". org_id is read fresh from preferences instead of from the cached orgid.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DEALER_PROC_LIST");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid",""));
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "10", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends the current form text together with cityId chosen by the add button's city check,
     * loc_id from the dealer reply (or "0" after refresh) and dealer_id from preferences. f_type
     * and loctype are fixed values. Reply code "1".
     */
    void addLocation() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DEALER_PROC_UPDATE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id",""));
        params.put("org_id", orgid);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", Lng_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loc_area", area_ET.getText().toString());
        params.put("f_type", "dealer");
        params.put("loctype", "2");
        params.put("loc_city", cityId);
        params.put("dealer_id", PrefsManager.read("DealerId",""));
        params.put("loc_id", loc_id);

        NetworkManager nm = new NetworkManager((Activity) mContext, DealerLocationEditFrag.this, "1", Constant.HomeUrl, params, userToken);
    }


    @Override
    public void onSuccess(JSONObject res, String RequestCode) {
        // Dismissed for every reply code before any parsing, so a later parse error can't leave
        // the dialog up.
        dialog.dismiss();
        Log.e("DocLocAddRes", res.toString());
        try {
            // "10": dealer list, fills the form with the dealer's stored location
            if (RequestCode.equals("10")) {
                if (res.getString("rescode").equals("1")) {
                    JSONArray data = res.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        // Only the entry whose dealer_id string equals the stored "DealerId" is
                        // used. Every other dealer is skipped.
                        if (!jsonObject.getString("dealer_id").equals(PrefsManager.read("DealerId",""))) {
                            continue;
                        }
                        dealerId = jsonObject.getString("dealer_id");
                        JSONArray locations = jsonObject.getJSONArray("locations");
                        // Each location overwrites the form, so the last one wins. With locations
                        // A then B, the form shows B and loc_id is B's, so B is the one updated.
                        for (int j = 0; j < locations.length(); j++) {
                            JSONObject jsonObject1 = (JSONObject) locations.get(j);
                            loc_id = jsonObject1.getString("loc_id");
                            cityId = jsonObject1.getString("loc_city");
                            locationName_RT.setText(jsonObject1.getString("loctext"));
                            locationAddress_ET.setText(jsonObject1.getString("locdesc"));
                            // Fires the city text watcher, which sets cityName to this name for
                            // the add button's lookup. cityId set just above is replaced at submit
                            // time by the id of the matching loaded city.
                            city_ET.setText(jsonObject1.getString("loc_city_name"));
                            area_ET.setText(jsonObject1.getString("loc_area"));
                            Lat_TV.setText(jsonObject1.getString("loclat"));
                            Lng_TV.setText(jsonObject1.getString("loclon"));
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // Only the "10" branch is inside this try. A parse failure there is printed and
            // handling goes on to the code checks below, none of which match "10".
            e.printStackTrace();
        }
        if (RequestCode.equals("100")) {
            try {
                if (res.getString("rescode").equals("1")) {
                    // A new list on each reply, so a repeated request replaces the old cities
                    // instead of adding to them.
                    allCountriesList = new ArrayList<AllCitiesModel>();
                    try {
                        JSONArray data = res.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            AllCitiesModel cm;
                            cm = new AllCitiesModel();
                            JSONObject jsonObject1 = (JSONObject) data.get(i);
                            cm.city_id = jsonObject1.getString("city_id");
                            cm.city_name = jsonObject1.getString("city_name");
                            allCountriesList.add(cm);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The suggestion adapter and the add button's city check use the same list.
                    countriesCustomAdapter = new CitiesCustomAdapter(mContext, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);

                } else {
                    // Any rescode other than "1" shows the server message as a short toast, and
                    // the city list stays as it was.
                    String msg = res.getString("message");
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (RequestCode.equals("1")) {
            try {
                if (res.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(res.getString("message"));
                    // On success the dealer list screen opens and the host activity finishes, so
                    // this fragment goes with it.
                    startActivity(new Intent(mContext, DealerListActivity.class));
                    ((Activity)mContext).finish();
                } else {
                    dialog.dismiss();
                    String msg = res.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String message, String RequestCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, message);
    }

    /**
     * Inflates a new dialog view on each call. locMap, addMap, updateloc and searchMap are rebound
     * to it, so geoLocate and reverseGeocode always act on the latest dialog.
     */
    private void showMap() {
        View locview = LayoutInflater.from(mContext).inflate(R.layout.map, null);
        AlertDialog.Builder locationAddDialogBuilder = new AlertDialog.Builder(mContext, R.style.FullScreenDialogStyle);
        locationAddDialogBuilder.setView(locview);
        final AlertDialog alertDialogMap = locationAddDialogBuilder.create();

        // Back and outside touches don't close it. Only the arrow or the add button does, and both
        // also remove mapFragment.
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) locview.findViewById(R.id.locMap);
        addMap = (Button) locview.findViewById(R.id.addMap);

        // Two callbacks are registered, and both assign mGoogleMap. The anonymous one stops early
        // when neither location permission is granted. This class's onMapReady then only leaves
        // the my-location layer off.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(mContext);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);


                // Needs "lat" and "lng" to hold decimal numbers. The camera centres there at zoom
                // 16 only when "lat" is non-empty.
                if (mGoogleMap != null && !PrefsManager.read("lat", "").equals("")) {
                    double tracingLat = Double.parseDouble(PrefsManager.read("lat", ""));
                    double tracingLng = Double.parseDouble(PrefsManager.read("lng", ""));

                    LatLng newLocation = new LatLng(tracingLat, tracingLng);
                    // Clears markers left from an earlier dialog before centring.
                    mGoogleMap.clear();
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(newLocation, 16);
                    mGoogleMap.animateCamera(center);
                }
            }
        });

        // A client is built only once, and each new locMap gets its autocomplete adapter. Any
        // failure here is printed, and locMap is left without the autocomplete adapter.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) mContext, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient, LAT_LNG_BOUNDS, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The shared adapter is attached to each newly inflated locMap. It is null if building the
        // client failed.
        locMap.setAdapter(mPlaceAutocompleteAdapter);

        updateloc = (ImageView) locview.findViewById(R.id.updateloc);
        searchMap = (ImageView) locview.findViewById(R.id.searchMap);

        // An empty search field only shows an inline error. Otherwise the typed text is geocoded.
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locMap.getText().toString().equals("")) {
                    locMap.setError("Enter Place");
                } else {
                    geoLocate();
                }
            }
        });

        ImageView ivBack = (ImageView) locview.findViewById(R.id.arrow);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without copying the selection, but selLat, selLng and selAddress keep
                // their values for a later dialog's add button.
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the last search or tap result. Before any result these are null, and
                // TextView.setText(null) shows empty text, so the form's lat check then blocks the
                // update.
                Lat_TV.setText(selLat);
                Lng_TV.setText(selLng);
                locationName_RT.setText(selAddress);
                existing_loc = "0";
                // The picked place moves the location being edited, so loc_id stays its id.
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });
        alertDialogMap.show();

    }

    /**
     * Asks the platform Geocoder for at most one match and uses its first address line as both the
     * marker title and selAddress. On IOException a toast is shown, the list stays empty and the
     * previous selection is kept.
     */
    private void geoLocate() {
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> list = new ArrayList<>();
        try {
            list = geocoder.getFromLocationName(searchString, 1);
        } catch (IOException e) {
            Toast.makeText(mContext, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }
        if (list.size() > 0) {
            Address address = list.get(0);
            LatLng LatLngLocatorOne = new LatLng(address.getLatitude(), address.getLongitude());
            moveCamera(LatLngLocatorOne, 16, address.getAddressLine(0));
            // The chained assignment also updates the shared address field, which the tap marker
            // uses as its snippet.
            String ad = this.address = address.getAddressLine(0);
            String lt = String.valueOf(address.getLatitude());
            String ln = String.valueOf(address.getLongitude());

            selLat = lt;
            selLng = ln;
            selAddress = ad;
        }

    }

    /**
     * Jumps to the point without animation, unlike the tap path. It adds a marker without
     * clearing, so repeated searches leave earlier markers until a map tap clears them.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {

        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);

        mGoogleMap.addMarker(options);

    }

    /**
     * Offline, the coordinates change and selAddress is cleared.
     */
    private void reverseGeocode(double latitude, double longitude) {
        // The coordinates are stored before any geocoding, so the tapped point is kept even when
        // no address can be found.
        String lt = String.valueOf(latitude);
        String ln = String.valueOf(longitude);
        selLat = lt;
        selLng = ln;
        try {
            Geocoder geocoder = new Geocoder(mContext);

            // Reset first so a tap with no result doesn't keep an older address. With a result
            // count of zero, selAddress and the marker snippet both become "".
            address = "";
            if (Utilss.IsInternetAvailable(mContext)) {

                // Asks for one result and reads index 0 when there is one.
                List<Address> myList = geocoder.getFromLocation(latitude, longitude, 1);
                if (myList != null && !myList.isEmpty()) {
                    // When no result comes back, city and country keep their earlier values.
                    // Before any result they are null, so the tap marker's title reads "null ,
                    // null".
                    country = myList.get(0).getCountryName();
                    city = myList.get(0).getLocality();
                    name = myList.get(0).getFeatureName();

                    address = myList.get(0).getAddressLine(0);
                    state = myList.get(0).getAdminArea();
                    // Puts the found address in the search box, which shows the user what the tap
                    // resolved to.
                    locMap.setText(address);
                }
            }

            selAddress = address;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map setup from this class's callback. The my-location layer is enabled only when a location
     * permission is granted.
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


        // The device position read from preferences only sets up the recentre button here. The map
        // is centred by the other callback.
        String lat = PrefsManager.read("lat", "");
        String lng = PrefsManager.read("lng", "");
        // When either preference is empty the recentre button is left unset.
        if (!lat.equals("") && !lng.equals("")) {
            double LatDouble = Double.valueOf(lat);
            double LngDouble = Double.valueOf(lng);


            MarkerOptions markerOptions2 = new MarkerOptions()
                    .position(new LatLng(LatDouble, LngDouble))
                    .title("My Loc");

            // Captured by the listener below. updateloc is the recentre image from the current
            // dialog, which showMap binds.
            LatLng latlong = new LatLng(LatDouble, LngDouble);

            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LatLng newLocation = latlong;
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(newLocation, 16);
                    mGoogleMap.animateCamera(center);
                }
            });
        }


        // Order matters: reverseGeocode runs first so that city, country and address are fresh for
        // the marker. clear then drops earlier tap and search markers, so one marker marks the
        // current pick.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                reverseGeocode(maplat, maplng);

                MarkerOptions markerOptions2 = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city + " , " + country)
                        .snippet(address);

                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(center);
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(markerOptions2);

            }
        });


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


}
