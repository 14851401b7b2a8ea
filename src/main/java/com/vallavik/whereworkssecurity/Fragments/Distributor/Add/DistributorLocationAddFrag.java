/*
 * Adds a location for a distributor through a form and a full-screen map dialog. Creating the view
 * requests the city list, and the server's replies come back through onSuccess, routed by request
 * code. In the map dialog the user taps a point, which is reverse-geocoded, or searches a place
 * name, which is geocoded. Both fill the shared selLat, selLng and selAddress, which the dialog's
 * add button copies into the form. The add button checks the typed city against the loaded list
 * and the required fields in order, then posts the location. On success it opens the distributor
 * list and finishes the host activity.
 */
package com.vallavik.whereworkssecurity.Fragments.Distributor.Add;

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
 * Serves as the map-ready callback for showMap, the network listener for every request made here,
 * and the connection-failure listener that enableAutoManage requires.
 */
public class DistributorLocationAddFrag extends Fragment implements OnMapReadyCallback, ResponseListner,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * The point of the latest map tap, kept only to pass on to loc and to place the marker.
     */
    double maplat, maplng;
    private Context mContext;
    EditText locationName_RT, locationAddress_ET, area_ET, Lat_TV, Lng_TV;
    AutoCompleteTextView city_ET;
    ImageView updateloc, locationImageView, searchMap;

    ArrayList<AllLocationsModel> allLocationList;
    private ProgressDialog dialog;
    /**
     * selLat, selLng and selAddress hold the current map pick and stay null until a tap or search
     * sets them. name, state, city, address and country are written by loc, and address is also
     * written by geoLocate.
     */
    String userId, userToken, orgid, selLat, selLng, selAddress, userType, f_type, doctorId, f_key,name,state,city,address,country;
    String loc_id;
    Button addBtn, addMap;
    ImageView refreshBtn;
    DoctorModel obj;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributor_location_add, container, false);
        // One non-cancelable spinner is shared by all requests: each request method shows it and
        // onSuccess or onFailure dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Every value defaults to an empty string when nothing is stored, and is then sent to the
        // server unchanged.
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


        // The city list is requested only here. If there is no connection at creation,
        // allCountriesList stays null, the add check below counts zero cities, and every add
        // attempt stops at the city tooltip.
        if (Utilss.IsInternetAvailable(mContext)) {
            getAllCities();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        // A picked suggestion is an AllCitiesModel from CitiesCustomAdapter. Any other item type
        // is ignored.
        city_ET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof AllCitiesModel) {
                    AllCitiesModel allCitiesModel = (AllCitiesModel) item;
                    // cityId is set here, by picking a list item, and by the add check, from the
                    // listed city matching the typed name. addLocation sends cityId.
                    cityName = allCitiesModel.city_name;
                    cityId = allCitiesModel.city_id;
                }
            }
        });

        city_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // cityName follows every edit, so text changed after a pick is what the add check
                // compares, not the picked name.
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

        // Making the field non-focusable blocks typing, so the address can only come from the map
        // dialog opened by a click.
        locationAddress_ET.setFocusable(false);
        locationAddress_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });


        // Clears every form field, re-enables the inputs, resets existing_loc and loc_id to "0",
        // and then hides the button itself.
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

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // the typed city must match one of the loaded cities
                    flag = "0";
                    // The comparison is an exact, case-sensitive equals against each loaded name.
                    // For example, with cities Pune and Goa loaded, typing "pune" leaves flag "0",
                    // while "Pune" sets flag "1" and copies Pune's id. The loop does not break, so
                    // if names repeat, the last match's id is used.
                    int len = allCountriesList == null ? 0 : allCountriesList.size();
                    for (int i = 0; i < len; i++) {
                        if (allCountriesList.get(i).city_name.equals(cityName)) {

                            flag = "1";
                            cityId = allCountriesList.get(i).city_id;
                        }
                    }


                // The checks run in this order, and only the first one that fails shows a red
                // tooltip under its field. The request is sent only after all of them pass and a
                // connection is found.
                if (flag.equals("0")){
                    new Tooltip.Builder(city_ET)
                            .setText("Select City from Given Cities").setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                    else if (locationName_RT.getText().toString().equals("")) {
                        new Tooltip.Builder(locationName_RT).setText("Place is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }
                    else if (city_ET.getText().toString().equals("")) {
                        new Tooltip.Builder(city_ET).setText("City is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }
                    else if (Lat_TV.getText().toString().equals("")) {
                        new Tooltip.Builder(Lat_TV).setText("Lat is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }
                    else if (Lng_TV.getText().toString().equals("")) {
                        new Tooltip.Builder(Lng_TV).setText("Lng is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    } else if (Utilss.IsInternetAvailable(mContext)) {
                        addLocation();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
        });

        return view;
    }


    /**
     * The reply comes back to onSuccess with request code "100", which fills the city suggestions.
     */
    void getAllCities() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LIST_ALL_CITIES");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        new NetworkManager((Activity) mContext, DistributorLocationAddFrag.this, "100", Constant.HomeUrl, params, userToken);
    }

    /**
     * Asks for the organisation's locations with team_id "0" under request code "11".
     */
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        new NetworkManager((Activity) mContext, DistributorLocationAddFrag.this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends the form text as typed. The lat and lon strings are not parsed here. loc_city is the
     * cityId that the add check just matched, and f_key is read from the static dealerId of
     * DistributorInfoAddFrag. The reply uses request code "1".
     */
    void addLocation() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LOC_PROC_SET_LOC_BY_MEMID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id", ""));
        params.put("org_id", orgid);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", Lng_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loc_area", area_ET.getText().toString());
        params.put("f_key", DistributorInfoAddFrag.dealerId);
        params.put("f_type", "distributor");
        params.put("loctype", "2");
        params.put("loc_city", cityId);
        new NetworkManager((Activity) mContext, DistributorLocationAddFrag.this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tracks the city field text. It starts as "0", and both the text watcher and list picks
     * overwrite it.
     */
    String cityName = "0";
    CitiesCustomAdapter countriesCustomAdapter = null;
    /**
     * Holds cities despite its name. It is null until a "100" reply with rescode "1" arrives, and
     * that reply replaces it.
     */
    ArrayList<AllCitiesModel> allCountriesList;
    String existing_loc = "0";
    AllLocationsCustomAdapter locationsCustomAdapter = null;
    String loctype = null;
    String cityId;
    /**
     * Set to "1" by the add check only when the typed city matches a loaded one.
     */
    String flag = "0";

    @Override
    public void onSuccess(JSONObject jobj, String reqcode) {
        // The spinner is dismissed before routing, so both success and error replies stop it.
        dialog.dismiss();
        Log.e("DocLocAddRes", jobj.toString());
        if (reqcode.equals("100")) {
            try {
                if (jobj.getString("rescode").equals("1")) {
                    allCountriesList = new ArrayList<>();
                    // The inner catch keeps the entries parsed before a bad one. For example, if
                    // the second of three entries lacks city_name, the list holds only the first,
                    // and the adapter is still set with it.
                    try {
                        JSONArray jsonArray = jobj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllCitiesModel obj = new AllCitiesModel();
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            obj.city_id = jsonObject.getString("city_id");
                            obj.city_name = jsonObject.getString("city_name");
                            allCountriesList.add(obj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    countriesCustomAdapter = new CitiesCustomAdapter(mContext, allCountriesList);
                    city_ET.setAdapter(countriesCustomAdapter);
                } else {
                    // A rescode other than "1" shows the server message. If the message key is
                    // missing, the outer catch only prints the exception.
                    String msg = jobj.getString("message");
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else if (reqcode.equals("1")) {
            try {
                if (jobj.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(jobj.getString("message"));
                    // Finishing the host after starting the list means Back does not return to the
                    // submitted form.
                    startActivity(new Intent(mContext, DistributorListActivity.class));
                    ((Activity) mContext).finish();
                } else {
                    dialog.dismiss();
                    String msg = jobj.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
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
        Utilss.showErrorDialog(mContext, msg);
    }


    /**
     * These fields belong to the map dialog and are reassigned each time showMap runs.
     */
    MapFragment mapFragment;
    GoogleMap mGoogleMap;
    AutoCompleteTextView locMap;
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;

    /**
     * The dialog is not cancelable, so only the arrow, which discards the pick, or addMap, which
     * keeps it, closes it. Both remove the map fragment, so the next showMap starts from a freshly
     * inflated map.
     */
    private void showMap() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.map, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.FullScreenDialogStyle);
        builder.setView(view);
        final AlertDialog alertDialogMap = builder.create();
        alertDialogMap.setCancelable(false);
        locMap = (AutoCompleteTextView) view.findViewById(R.id.locMap);
        addMap = (Button) view.findViewById(R.id.addMap);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Two callbacks are registered. This one, onMapReady, wires the tap handler and the
        // recentre button, and the anonymous one below centres the camera on the stored location.
        mapFragment.getMapAsync(DistributorLocationAddFrag.this);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(mContext);
                mGoogleMap = googleMap;
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // Without either location permission this callback returns early, which skips the
                // UI settings and the centring below. onMapReady still applies its own settings.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                // The stored location is shown at zoom 16 with an animation, after any markers are
                // cleared.
                if (mGoogleMap != null && !PrefsManager.read("lat", "").equals("")) {
                    double lat = Double.parseDouble(PrefsManager.read("lat", ""));
                    double lng = Double.parseDouble(PrefsManager.read("lng", ""));
                    LatLng myLoc = new LatLng(lat, lng);
                    mGoogleMap.clear();
                    CameraUpdate center = CameraUpdateFactory.newLatLngZoom(myLoc, 16.0f);
                    mGoogleMap.animateCamera(center);
                }

            }


        });
        // The client is built only once, and each new locMap gets its autocomplete adapter.
        // enableAutoManage ties it to the host activity, so mContext must be a FragmentActivity.
        // Any exception is swallowed, and locMap is then left without an autocomplete adapter.
        if (mGoogleApiClient == null) {

            try {
                mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) mContext, this)
                        .build();
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient,
                        LAT_LNG_BOUNDS, null);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The adapter is null if building the client failed, and then the field offers no
        // suggestions.
        locMap.setAdapter(mPlaceAutocompleteAdapter);
        updateloc = (ImageView) view.findViewById(R.id.updateloc);
        searchMap = (ImageView) view.findViewById(R.id.searchMap);
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty query only marks the field with an error. Otherwise the text is
                // geocoded.
                if (locMap.getText().toString().equals("")) {
                    locMap.setError("Enter Place");
                } else {
                    geoLocate();
                }
            }
        });


        ImageView iv = (ImageView) view.findViewById(R.id.arrow);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the arrow leaves the form unchanged, although selLat, selLng and
                // selAddress keep whatever the dialog set.
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });


        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was tapped or searched, the sel fields are null, setText shows empty
                // text, and the add check then stops at the Lat tooltip.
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
     * The bounds run from a southwest corner of (-40, -168) to a northeast corner of (71, 136) and
     * are passed to the autocomplete adapter.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));

    /**
     * Only the first geocoder match is used. On an IOException the list stays empty, so after the
     * toast nothing moves and the selection keeps its previous values.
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
            // moveCamera does not clear the map, so markers from earlier searches remain.
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f, address.getAddressLine(0));

            // The chained assignment stores the first address line both in the address field,
            // which the next tap marker's snippet may reuse, and in the local value used for
            // selAddress.
            String ad = this.address = address.getAddressLine(0);
            String lat = String.valueOf(address.getLatitude());
            String lng = String.valueOf(address.getLongitude());
            selLat = lat;
            selLng = lng;
            selAddress = ad;


        }
    }

    /**
     * Jumps the camera without animation and adds a titled marker. mGoogleMap must already be set
     * by a map-ready callback.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Reverse-geocodes a map tap into the selection that addMap copies into the form. With no
     * connection or no address found, selLat and selLng still update and selAddress is cleared. An
     * IOException skips only the address update.
     */
    private void loc(double maplat, double maplng) {
        selLat = String.valueOf(maplat);
        selLng = String.valueOf(maplng);
        try {
            Geocoder geocoder = new Geocoder(mContext);
            // Clearing address before the lookup means a tap with no result leaves selAddress and
            // the marker snippet empty instead of holding the previous address.
            address = "";
            if (Utilss.IsInternetAvailable(mContext)) {
                List<Address> addressList;
                addressList = geocoder.getFromLocation(maplat, maplng, 1);
                if (addressList != null && !addressList.isEmpty()) {
                    // These fields are overwritten only when a result comes back. Otherwise the
                    // tap marker's title reuses the previous tap's city and country, and before
                    // any result it reads "null , null".
                    country = addressList.get(0).getCountryName();
                    city = addressList.get(0).getLocality();
                    name = addressList.get(0).getFeatureName();
                    address = addressList.get(0).getAddressLine(0);
                    state = addressList.get(0).getAdminArea();
                    // Shows the looked-up address in the search box so the user sees what addMap
                    // will copy.
                    locMap.setText(address);
                }
            }
            selAddress = address;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(mContext);
        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        // The map centre comes from the "lat" and "lng" prefs. When either is empty the recentre
        // button is left unset.
        String clat = PrefsManager.read("lat", "");
        String clng = PrefsManager.read("lng", "");

        if (!clat.equals("") && !clng.equals("")) {
            Double lat = Double.valueOf(clat);
            Double lng = Double.valueOf(clng);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(lat, lng))
                    .title("My Loc");
            final LatLng myLatLng = new LatLng(lat, lng);

            // The recentre button animates to the stored location at zoom 16. It is bound only
            // when both prefs are present.
            updateloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CameraUpdate center = CameraUpdateFactory.newLatLngZoom(myLatLng, 16.0f);
                    mGoogleMap.animateCamera(center);
                }
            });
        }

        // Each tap runs loc first, so the marker built next already carries this tap's city,
        // country and address. For example, a tap at (12.97, 77.59) sets selLat to "12.97" and
        // selLng to "77.59". The map is cleared before the new marker is added, so one tap marker
        // shows at a time.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                loc(maplat, maplng);
                MarkerOptions marker = new MarkerOptions().position(new LatLng(maplat, maplng)).title("" + city + " , " + country)
                        .snippet(address);
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 16.0f);
                mGoogleMap.animateCamera(center);
                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(marker);
            }
        });

    }


    /**
     * Connection failures of the Places client are ignored, and autocomplete then just returns
     * nothing.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }



}
