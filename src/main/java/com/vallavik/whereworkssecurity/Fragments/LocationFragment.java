/*
 * Lets the user attach one or more locations to a doctor, either by picking an organisation
 * location, typing a new one with coordinates chosen on a map, or editing the doctor's existing
 * locations. onCreateView reads the session values from PrefsManager, wires every control and
 * starts the requests. Each request goes through NetworkManager with a tag ("1" organisation list,
 * "2" add, "3" doctor's list, "4" update), and onSuccess branches on that tag to fill adapters or
 * reset the form. The shared fields existing_loc and Loc_id carry the chosen location into the
 * next add or update. The preference flags Location_previous (edit mode) and location_added
 * (continue allowed) decide which request a save sends and whether the step can move on to
 * TimingFragment.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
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
import com.vallavik.whereworkssecurity.Adapter.AddedLocationAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.LocationCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own map-ready callback for the picker dialog, as the listener that NetworkManager
 * reports results to, and as the connection-failure listener that enableAutoManage requires.
 */
public class LocationFragment extends Fragment implements OnMapReadyCallback,ResponseListner,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onAttach. It is used as the Context for dialogs, adapters and the geocoder, and is
     * cast to Activity for every NetworkManager call.
     */
    private Context mContext;
    MapFragment mapFragment;
    GoogleMap mGoogleMap;
    /**
     * Last tapped map latitude, paired with maplng. Both start at 0.0, so the first onMapReady
     * centres on 0,0 until a tap in onMapClick replaces them.
     */
    double maplat;
    GoogleApiClient mGoogleApiClient;
    /**
     * locationList holds the organisation's locations from tag "1" and backs the name
     * autocomplete. list holds the rows shown in the added-locations RecyclerView. locationList2
     * holds the doctor's locations from tag "3" and is indexed by spinner position.
     */
    ArrayList<LocationModel> locationList,list,locationList2;
    ImageView addBtn,searchMap,locationBtn,doctorBtn,timingBtn;
    AutoCompleteTextView locationName_RT,locMap;
    EditText area_ET,city_ET,locationAddress_ET;
    Button refreshBtn,saveBtn,nextBtnOriginal,addMap,previousBtn;
    RadioGroup radiogroup;
    RecyclerView locations;
    ExpandableRelativeLayout expandable;
    TextView down,Lat_TV,selectLng_TV,doctorIconTextView,locationIconTextView,timingIconTextView;
    LinearLayoutManager llm;
    AddedLocationAdapter addedLocationAdapter;
    LocationCustomAdapter locationCustomAdapter;
    RadioButton sharedRB,personalRB;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    private ProgressDialog dialog;
    /**
     * Loc_id is "" for a brand-new location. An autocomplete pick or a spinner selection sets it
     * to that entry's loc_id, and it is sent as loc_id by both addLocation and updateLocation. Tag
     * "4" also uses it to find the row to rewrite.
     */
    String token,userid,orgid,clinic_id,Loc_id,clinic_address,clinic_title;
    SearchableSpinner clinics;
    /**
     * f_key, f_type and loctype are derived from the radio buttons just before each request.
     * existing_loc is "1" only after an autocomplete pick. selLat and selLng hold the last map
     * tap. country, state, address, city and name come from the last reverse geocode.
     */
    String f_key,f_type,existing_loc,loctype,selLat,selLng,country,state,address,city,name;
    LinearLayout radioBtnLayout,doctorLayoutBtn,locationLayoutBtn,timingLayoutBtn;
    double maplng;
    int a = 0;
    /**
     * Bias rectangle handed to the place autocomplete adapter, from the south-west corner (-40,
     * -168) to the north-east corner (71, 136).
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(new LatLng(-40, -168), new LatLng(71, 136));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment lifecycle runs onAttach before onCreateView, so mContext is ready when the
        // progress dialog below is built from it.
        mContext = context;
    }

    @Override
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_location, viewGroup, false);

        // One non-cancelable progress dialog shared by all requests. It is shown before tag "1",
        // "2" and "4" requests and by the map search. onSuccess and onFailure dismiss it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Read once per view creation, with an empty default when absent. The token goes to every
        // NetworkManager call and userid and orgid into the request maps.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");

        expandable = (ExpandableRelativeLayout)view.findViewById(R.id.expandable);

        // "0" and "" together mean "new location". The same pair is restored by refresh, by a map
        // pick and after each successful add or update, so a later save never reuses an earlier
        // selection by accident.
        existing_loc = "0";
        Loc_id = "";

        locations = (RecyclerView)view.findViewById(R.id.locations);
        llm = new LinearLayoutManager(mContext);
        // Starts empty on each view creation. It grows with every successful add, and in edit mode
        // with each doctor location from tag "3".
        list = new ArrayList<>();

        locationAddress_ET = (EditText)view.findViewById(R.id.locationAddress_ET);
        city_ET = (EditText)view.findViewById(R.id.city_ET);
        area_ET = (EditText)view.findViewById(R.id.area_ET);

        locationName_RT = (AutoCompleteTextView) view.findViewById(R.id.locationName_RT);
        personalRB = (RadioButton) view.findViewById(R.id.personalRB);
        sharedRB = (RadioButton) view.findViewById(R.id.sharedRB);
        radiogroup = (RadioGroup)view.findViewById(R.id.radiogroup);
        Lat_TV = (TextView)view.findViewById(R.id.Lat_TV);
        selectLng_TV = (TextView)view.findViewById(R.id.selectLng_TV);
        addBtn = (ImageView)view.findViewById(R.id.addBtn);
        nextBtnOriginal = (Button)view.findViewById(R.id.nextBtnOriginal);

        radioBtnLayout = (LinearLayout)view.findViewById(R.id.radioBtnLayout);

        refreshBtn = (Button)view.findViewById(R.id.refreshBtn);

        clinics = (SearchableSpinner)view.findViewById(R.id.clinics);

        down = (TextView)view.findViewById(R.id.down);

        // The save action is on the view with id nextBtn. The button that continues to the timing
        // step is nextBtnOriginal.
        saveBtn = (Button)view.findViewById(R.id.nextBtn);
        previousBtn = (Button)view.findViewById(R.id.previousBtn);

        // These step-bar views are looked up in the hosting activity, not in this fragment's
        // layout. A null from any lookup fails at the setEnabled calls below.
        doctorLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.doctorLayoutBtn);
        locationLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.locationLayoutBtn);
        timingLayoutBtn = (LinearLayout)getActivity().findViewById(R.id.timingLayoutBtn);

        doctorBtn = (ImageView) getActivity().findViewById(R.id.doctorBtn);
        locationBtn = (ImageView) getActivity().findViewById(R.id.locationBtn);
        timingBtn = (ImageView) getActivity().findViewById(R.id.timingBtn);

        doctorIconTextView = (TextView) getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView = (TextView) getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView = (TextView) getActivity().findViewById(R.id.timingIconTextView);

        // The location step is disabled while this step is shown, and a successful add or update
        // enables it again. The doctor and timing steps stay clickable.
        locationLayoutBtn.setEnabled(false);
        timingLayoutBtn.setEnabled(true);
        doctorLayoutBtn.setEnabled(true);

        // Without a connection neither list is requested, but the add-or-edit dialog below still
        // appears in edit mode.
        if (Utilss.IsInternetAvailable(mContext)) {
            // A "True" Location_previous means the user returned here to edit. The doctor's
            // locations are then requested with tag "3" besides the organisation list with tag
            // "1", and the two responses are handled independently in onSuccess.
            if (PrefsManager.read("Location_previous", "").equals("True")) {
                getDoctorLocations();
            }
            getLocations();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        // Edit mode asks first whether to add or edit. That choice swaps the name field for the
        // spinner and sets Location_previous again.
        if (PrefsManager.read("Location_previous", "").equals("True")) {
            AddEditDialog();
        }

        // The spinner adapter is built from locationList2 in the same order, so position indexes
        // straight into locationList2 to fill every form field from the chosen doctor location.
        clinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView selectedText = (TextView) clinics.getSelectedView();
                // The selected view comes from android.R.layout.simple_spinner_dropdown_item,
                // whose root is a TextView, so the cast holds.
                selectedText.setTextColor(getResources().getColor(R.color.greyColor));

                // clinic_id and Loc_id both take the same loc_id. Loc_id is the one that
                // updateLocation sends and that tag "4" matches on.
                clinic_id = locationList2.get(position).loc_id;
                clinic_address = locationList2.get(position).locdesc;
                clinic_title = locationList2.get(position).loctext;

                locationAddress_ET.setText(clinic_address);
                locationName_RT.setText(clinic_title);
                city_ET.setText(locationList2.get(position).loc_city);
                area_ET.setText(locationList2.get(position).loc_area);
                Lat_TV.setText(locationList2.get(position).loclat);
                selectLng_TV.setText(locationList2.get(position).loclon);
                Loc_id = locationList2.get(position).loc_id;

                // Mirrors the mapping in addLocation and updateLocation, where personal sends
                // loctype "2" and shared "1". Any other value therefore shows as shared.
                if (locationList2.get(position).loctype.equals("2")){
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                }
                else {
                    sharedRB.setChecked(true);
                    personalRB.setChecked(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returns the form to the new-location state. It re-enables the fields that an
        // autocomplete pick locks, clears all six inputs, shows personalRB again, leaves both
        // radios unchecked and resets existing_loc and Loc_id.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationName_RT.setEnabled(true);
                locationAddress_ET.setEnabled(true);
                Lat_TV.setEnabled(true);
                selectLng_TV.setEnabled(true);
                city_ET.setEnabled(true);
                sharedRB.setChecked(false);
                personalRB.setChecked(false);

                locationName_RT.setText("");
                locationAddress_ET.setText("");
                Lat_TV.setText("");
                selectLng_TV.setText("");
                city_ET.setText("");
                area_ET.setText("");

                personalRB.setVisibility(View.VISIBLE);
                sharedRB.setVisibility(View.VISIBLE);
                personalRB.setChecked(true);
                personalRB.setChecked(false);

                refreshBtn.setVisibility(View.INVISIBLE);

                existing_loc = "0";
                Loc_id = "";
            }
        });

        // Continuing requires an empty latitude, meaning no unsaved coordinates. For example,
        // after a successful add the form is cleared and location_added is "true", so the timing
        // step opens. With an empty latitude but no saved location, only the preference is written
        // and the screen stays.
        nextBtnOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Lat_TV.getText().toString().equals("")){
                    PrefsManager.write("Location_previous","False");
                    if (PrefsManager.read("location_added","").equals("true")) {
                        // Swaps the shared container to the timing step and repaints the step bar
                        // so that only the timing icon and label are highlighted.
                        TimingFragment timingFragment = new TimingFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.doctor_fragment_place, timingFragment);
                        fragmentTransaction.commit();

                        doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                        doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                        locationBtn.setImageResource(R.drawable.location);
                        locationIconTextView.setTextColor(Color.parseColor("#93979a"));
                        timingBtn.setImageResource(R.drawable.clock_hover);
                        timingIconTextView.setTextColor(Color.parseColor("#0C3999"));

                        PrefsManager.write("Location_previous","False");
                    }
                } else {
                    // Filled coordinates mean the form holds data that was never saved, so the
                    // refresh button is shown to let the user clear it.
                    refreshBtn.setVisibility(View.VISIBLE);
                    Utilss.showErrorDialog(mContext, "Kindly save the data or refresh the form to continue");
                }
            }
        });

        // Once a location has been saved, an enabled add button opens the form and disables
        // itself. It is enabled again only after the next successful add or update. In every other
        // case the message depends on whether all five main fields are empty.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addBtn.isEnabled()){
                    if (PrefsManager.read("location_added", "").equals("true")) {
                        expandable.toggle();
                        addBtn.setEnabled(false);
                    } else if (locationName_RT.getText().toString().equals("") && locationAddress_ET.getText().toString().equals("") && city_ET.getText().toString().equals("") && Lat_TV.getText().toString().equals("") && selectLng_TV.getText().toString().equals("")){
                        Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's location");
                    } else {
                        Utilss.showErrorDialog(mContext, "Kindly first complete adding current location then add another");
                    }
                } else {
                    if (locationName_RT.getText().toString().equals("") && locationAddress_ET.getText().toString().equals("") && city_ET.getText().toString().equals("") && Lat_TV.getText().toString().equals("") && selectLng_TV.getText().toString().equals("")){
                        Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's location");
                    } else {
                        Utilss.showErrorDialog(mContext, "Kindly first complete adding current location then add another");
                    }
                }
            }
        });

        // The map picker is opened only with a connection, because both the map and the place
        // lookups need the network.
        ImageView locationImageView = (ImageView) view.findViewById(R.id.locationImageView);
        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    showMap();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Suggestions come from LocationCustomAdapter over locationList. A LocationModel pick
        // copies its address, city, area and coordinates into the form and locks the fields,
        // leaving area editable. It forces the shared type and hides the personal option, and
        // marks the save as reusing that location through existing_loc "1" and its loc_id.
        locationName_RT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object item = adapterView.getItemAtPosition(position);
                if (item instanceof LocationModel) {
                    LocationModel spinnerItems = (LocationModel) item;
                    locationAddress_ET.setText(spinnerItems.locdesc);
                    city_ET.setText(spinnerItems.loc_city);
                    area_ET.setText(spinnerItems.loc_area);
                    Lat_TV.setText(spinnerItems.loclat);
                    selectLng_TV.setText(spinnerItems.loclon);
                    city_ET.setText(spinnerItems.loc_city);
                    area_ET.setText(spinnerItems.loc_area);

                    locationName_RT.setEnabled(false);
                    locationAddress_ET.setEnabled(false);
                    Lat_TV.setEnabled(false);
                    selectLng_TV.setEnabled(false);
                    city_ET.setEnabled(false);

                    sharedRB.setChecked(true);
                    personalRB.setVisibility(View.GONE);

                    refreshBtn.setVisibility(View.VISIBLE);

                    existing_loc = "1";
                    Loc_id = spinnerItems.loc_id;
                }
            }
        });

        // Toggles the inline form, sets the arrow icon from isExpanded and hides the keyboard
        // whichever way it went.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandable.toggle();

                if (expandable.isExpanded()) {
                    down.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    Utilss.hideKeyboard(getActivity());
                } else {
                    down.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0);
                    Utilss.hideKeyboard(getActivity());
                }
            }
        });

        // A location name is always required. In edit mode the save becomes an update with no
        // radio check. Otherwise an add is sent only once the shared or personal type is chosen.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    if (locationName_RT.getText().toString().equals("")) {
                        locationName_RT.setError("Enter location name");
                    } else if (PrefsManager.read("Location_previous", "").equals("True")) {
                        updateLocation();
                    } else {
                        if (sharedRB.isChecked() || personalRB.isChecked()) {
                            addLocation();
                        } else {
                            sharedRB.setError("Choose clinic type");
                        }
                    }
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Goes back to the doctor step, highlights only its icon and label, and records
        // Doctor_previous "True" in preferences.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoctorFragment doctorFragment = new DoctorFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.doctor_fragment_place, doctorFragment);
                fragmentTransaction.commit();

                doctorBtn.setImageResource(R.drawable.doctor_for_fragment_orange);
                doctorIconTextView.setTextColor(Color.parseColor("#0C3999"));
                locationBtn.setImageResource(R.drawable.location);
                locationIconTextView.setTextColor(Color.parseColor("#93979a"));
                timingBtn.setImageResource(R.drawable.clock_doc);
                timingIconTextView.setTextColor(Color.parseColor("#93979a"));

                PrefsManager.write("Doctor_previous","True");
            }
        });

        return view;
    }

    /**
     * Asks for all locations of the organisation, with team_id fixed at "0". The response arrives
     * in onSuccess under tag "1" and feeds the name autocomplete.
     */
    void getLocations() {
        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        stringMap.put("userid", userid);
        stringMap.put("plattype", Constant.plattype);
        stringMap.put("team_id", "0");
        stringMap.put("org_id", orgid);

        // The tag passed here is what onSuccess branches on, and the token comes from the
        // preferences read in onCreateView.
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, stringMap, token);
    }

    /**
     * Fetches the locations already linked to the doctor id saved under doctor_id_after_adding. No
     * progress dialog is shown for this request, although the tag "3" handler dismisses it.
     */
    void getDoctorLocations() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process", "DOC_PROC_GET_LOC");
        stringMap.put("userid", userid);
        stringMap.put("plattype", Constant.plattype);
        stringMap.put("whichapp", Constant.whichapp);
        stringMap.put("org_id", orgid);
        stringMap.put("doctor_id", PrefsManager.read("doctor_id_after_adding", ""));

        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, stringMap, token);
    }

    /**
     * Personal sends f_key "1", f_type "doctor" and loctype "2", while shared sends "0", "" and
     * "1". The save handler calls this only when one radio is checked, so one branch always runs.
     */
    void addLocation(){
        if (personalRB.isChecked()){
            f_key = "1";
            f_type = "doctor";
            loctype = "2";
        } else if (sharedRB.isChecked()){
            f_key = "0";
            f_type = "";
            loctype = "1";
        }

        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process", "DOC_PROC_SET_LOC");
        stringMap.put("userid", userid);
        stringMap.put("plattype", Constant.plattype);
        stringMap.put("lat", Lat_TV.getText().toString());
        stringMap.put("locdesc", locationAddress_ET.getText().toString());
        stringMap.put("loctext", locationName_RT.getText().toString());
        stringMap.put("loctype", loctype);
        stringMap.put("lon", selectLng_TV.getText().toString());
        stringMap.put("member_id", PrefsManager.read("org_member_id", ""));
        stringMap.put("f_type", f_type);
        stringMap.put("f_key", f_key);
        stringMap.put("loc_area", area_ET.getText().toString());
        stringMap.put("org_id", orgid);
        stringMap.put("loc_city", city_ET.getText().toString());
        stringMap.put("doctor_id", PrefsManager.read("doctor_id_after_adding", ""));
        // For a new location these are "0" and "". After an autocomplete pick they are "1" and the
        // picked loc_id, which marks the request as linking an existing location.
        stringMap.put("existing_loc", existing_loc);
        stringMap.put("loc_id", Loc_id);

        new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, stringMap, token);
    }

    /**
     * Same radio mapping as addLocation, except that personal sends the doctor id as f_key instead
     * of "1". The save handler does not check the radios before calling this, so with neither
     * checked the three fields keep values from any earlier call.
     */
    void updateLocation(){
        if (personalRB.isChecked()){
            f_key = PrefsManager.read("doctor_id_after_adding", "");
            f_type = "doctor";
            loctype = "2";
        } else if (sharedRB.isChecked()){
            f_key = "0";
            f_type = "";
            loctype = "1";
        }

        dialog.show();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        stringMap.put("userid", userid);
        stringMap.put("plattype", Constant.plattype);
        stringMap.put("loctype", loctype);
        stringMap.put("lat", Lat_TV.getText().toString());
        stringMap.put("lon", selectLng_TV.getText().toString());
        // The row to update is chosen by Loc_id, which a spinner selection sets in edit mode.
        stringMap.put("loc_id", Loc_id);
        stringMap.put("locdesc", locationAddress_ET.getText().toString());
        stringMap.put("loctext", locationName_RT.getText().toString());
        stringMap.put("f_type", f_type);
        stringMap.put("f_key", f_key);
        stringMap.put("loc_area", area_ET.getText().toString());
        stringMap.put("loc_city", city_ET.getText().toString());

        new NetworkManager((Activity) mContext, this, "4", Constant.HomeUrl, stringMap, token);
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        dialog.dismiss();
        Log.e("DoctorFragment", "" + response.toString());
        if (tag.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // The tag "1" data is an array of arrays that is flattened in order. For
                    // example [[A, B], [C]] yields three models in the order A, B, C. Every key is
                    // read with getString, so one missing key throws and no adapter is set.
                    locationList = new ArrayList<>();
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jsonArray2 = (JSONArray) jsonArray.get(i);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            LocationModel locationModel = new LocationModel();
                            JSONObject jsonObject = (JSONObject) jsonArray2.get(j);
                            locationModel.loc_id = jsonObject.getString("loc_id");
                            locationModel.sub_id = jsonObject.getString("sub_id");
                            locationModel.org_id = jsonObject.getString("org_id");
                            locationModel.mem_id = jsonObject.getString("mem_id");
                            locationModel.team_id = jsonObject.getString("team_id");
                            locationModel.loclat = jsonObject.getString("loclat");
                            locationModel.loclon = jsonObject.getString("loclon");
                            locationModel.loctext = jsonObject.getString("loctext");
                            locationModel.locdesc = jsonObject.getString("locdesc");
                            locationModel.loctype = jsonObject.getString("loctype");
                            locationModel.locsdt = jsonObject.getString("locsdt");
                            locationModel.locudt = jsonObject.getString("locudt");
                            locationModel.loc_city = jsonObject.getString("loc_city");
                            locationModel.loc_area = jsonObject.getString("loc_area");
                            locationList.add(locationModel);
                        }
                    }
                    // A new adapter replaces the old one, so the suggestions always match the
                    // latest response.
                    locationCustomAdapter = new LocationCustomAdapter(mContext, locationList);
                    locationName_RT.setAdapter(locationCustomAdapter);
                } else {
                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (tag.equals("2")) {    //Add location
            try {
                if (response.getString("rescode").equals("1")) {
                    String success = response.getString("message");
                    Toasty.success(mContext, success, Toast.LENGTH_SHORT).show();

                    // The row is built from the form before the form is cleared below. Only
                    // locdesc and loctext are set, so it has no loc_id for a later update to
                    // match.
                    LocationModel locationModel = new LocationModel();
                    locationModel.locdesc = locationAddress_ET.getText().toString();
                    locationModel.loctext = locationName_RT.getText().toString();
                    list.add(locationModel);
                    // The adapter is recreated over the whole list, which also holds any rows from
                    // earlier adds and from tag "3".
                    addedLocationAdapter = new AddedLocationAdapter(mContext, list);
                    locations.setLayoutManager(llm);
                    locations.setAdapter(addedLocationAdapter);
                    addedLocationAdapter.notifyDataSetChanged();

                    nextBtnOriginal.setVisibility(View.VISIBLE);

                    Utilss.hideKeyboard(getActivity());

                    // Same reset as the refresh button: fields unlocked, radios unchecked, inputs
                    // emptied, radio row visible and the new-location markers restored.
                    locationName_RT.setEnabled(true);
                    locationAddress_ET.setEnabled(true);
                    Lat_TV.setEnabled(true);
                    selectLng_TV.setEnabled(true);
                    city_ET.setEnabled(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);

                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");

                    radioBtnLayout.setVisibility(View.VISIBLE);

                    existing_loc = "0";
                    Loc_id = "";

                    // Collapses the form after the save and re-enables the add button, so the user
                    // can start another location.
                    expandable.toggle();
                    addBtn.setEnabled(true);

                    // From here on the continue button can move to the timing step and the add
                    // button opens the form directly.
                    PrefsManager.write("location_added", "true");

                    locationLayoutBtn.setEnabled(true);
                } else {
                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
        else if (tag.equals("3")) {
            // Unlike tag "1", the doctor's data is a flat array of location objects, each read
            // with the same required keys.
            try {
                if (response.getString("rescode").equals("1")) {
                    locationList2 = new ArrayList<>();
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LocationModel locationModel = new LocationModel();
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        locationModel.loc_id = jsonObject.getString("loc_id");
                        locationModel.loclat = jsonObject.getString("loclat");
                        locationModel.loclon = jsonObject.getString("loclon");
                        locationModel.loctext = jsonObject.getString("loctext");
                        locationModel.locdesc = jsonObject.getString("locdesc");
                        locationModel.loctype = jsonObject.getString("loctype");
                        locationModel.locsdt = jsonObject.getString("locsdt");
                        locationModel.locudt = jsonObject.getString("locudt");
                        locationModel.loc_city = jsonObject.getString("loc_city");
                        locationModel.loc_area = jsonObject.getString("loc_area");
                        locationList2.add(locationModel);
                        // Each doctor location goes into locationList2 and also into list, so
                        // later adds appear after them in the added-locations view, and an update
                        // changes its row in place.
                        list.add(locationModel);
                    }

                    // Names are collected in locationList2 order so that spinner positions line up
                    // with the list the selection listener indexes.
                    List<String> onlyLocTextList = new ArrayList<String>();
                    Iterator itr = locationList2.iterator();
                    while (itr.hasNext()) // this becomes true until list is traversed
                    {
                        LocationModel locationModel = (LocationModel) itr.next();
                        onlyLocTextList.add(locationModel.loctext);
                    }

                    // Setting a new adapter replaces any earlier one. The searchable spinner's
                    // title is set to a fixed sample name.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, onlyLocTextList);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerArrayAdapter.notifyDataSetChanged();
                    clinics.setAdapter(spinnerArrayAdapter);
                    clinics.setTitle("Example: D. Watson");

                    // The RecyclerView here shows locationList2, while tags "2" and "4" rebuild it
                    // from list. Both hold the same models after this loop.
                    addedLocationAdapter = new AddedLocationAdapter(mContext, locationList2);
                    locations.setLayoutManager(llm);
                    locations.setAdapter(addedLocationAdapter);
                    addedLocationAdapter.notifyDataSetChanged();

                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
        else if (tag.equals("4")) {    //Update location
            // Looks for the row whose loc_id equals Loc_id, and the last match wins. With no match
            // a blank row is appended. For example, with Loc_id "17" from a spinner selection, the
            // tag "3" model with loc_id "17" has its name and address rewritten in place.
            try {
                if (response.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(response.getString("message"));
                    LocationModel locationModel = null;
                    for (LocationModel item : list) {
                        if (Loc_id.equals(item.loc_id)) {
                            locationModel = item;
                        }
                    }
                    if (locationModel == null) {
                        locationModel = new LocationModel();
                        list.add(locationModel);
                    }
                    locationModel.locdesc = locationAddress_ET.getText().toString();
                    locationModel.loctext = locationName_RT.getText().toString();
                    addedLocationAdapter = new AddedLocationAdapter(mContext, list);
                    locations.setLayoutManager(llm);
                    locations.setAdapter(addedLocationAdapter);
                    addedLocationAdapter.notifyDataSetChanged();

                    nextBtnOriginal.setVisibility(View.VISIBLE);

                    Utilss.hideKeyboard(getActivity());

                    locationName_RT.setEnabled(true);
                    locationAddress_ET.setEnabled(true);
                    Lat_TV.setEnabled(true);
                    selectLng_TV.setEnabled(true);
                    city_ET.setEnabled(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);

                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");

                    radioBtnLayout.setVisibility(View.VISIBLE);

                    existing_loc = "0";
                    Loc_id = "";

                    expandable.toggle();
                    addBtn.setEnabled(true);

                    // The add-or-edit prompt is shown again. Location_previous is then written
                    // "False", so the next save sends an add unless the user taps Edit, which
                    // writes "True".
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");
                    PrefsManager.write("Location_previous","False");

                    locationLayoutBtn.setEnabled(true);
                } else {
                    dialog.dismiss();
                    String error = response.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Any transport or server failure only dismisses the progress dialog and shows the error. The
     * form and lists are left unchanged.
     */
    @Override
    public void onFailure(String error, String tag) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, error);
    }

    /**
     * Builds a full-screen, non-cancelable picker dialog from the map layout. The map fragment is
     * registered with two ready callbacks: this class's onMapReady installs the tap-to-pick
     * listener, and the anonymous one centres on the saved lat/lng preferences.
     */
    private void showMap(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.map, null);
        final AlertDialog.Builder mBuilder= new AlertDialog.Builder(mContext, R.style.FullScreenDialogStyle);
        mBuilder.setView(view);
        final AlertDialog alertDialogMap = mBuilder.create();
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) view.findViewById(R.id.locMap);
        addMap = (Button)view.findViewById(R.id.addMap);

        // The map fragment is found through the fragment manager by id, and it is removed again
        // when the dialog closes through the arrow or addMap.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(mContext);
                mGoogleMap = googleMap;

                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // Without either location permission this callback returns early, skipping the
                // my-location layer, the UI settings and the move to the saved position.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                if (mGoogleMap != null) {
                    // A non-empty lat preference is taken to mean lng is set too. Both are parsed
                    // with Double.parseDouble, which throws NumberFormatException on text that is
                    // not a number.
                    if (!PrefsManager.read("lat","").equals("")){
                        double doctorlat61 = Double.parseDouble(PrefsManager.read("lat", ""));
                        double doctorlng61 = Double.parseDouble(PrefsManager.read("lng", ""));
                        LatLng type = new LatLng(doctorlat61, doctorlng61);

                        mGoogleMap.clear();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(type, 16);
                        mGoogleMap.animateCamera(cameraUpdate);
                    }
                }
            }
        });

        // A client is built only once. Each freshly inflated locMap gets its autocomplete adapter.
        if (mGoogleApiClient == null) {
            try{
                mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) getActivity(), this)
                        .build();

                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient,
                        LAT_LNG_BOUNDS, null);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // Set on each opening because locMap comes from a freshly inflated layout. If building the
        // client threw, the adapter is still null here.
        locMap.setAdapter(mPlaceAutocompleteAdapter);

        searchMap = (ImageView)view.findViewById(R.id.searchMap);

        // An empty query only shows an error on the field. Otherwise the progress dialog is shown,
        // and geoLocate dismisses it before its lookup.
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locMap.getText().toString().equals("")){
                    locMap.setError("Enter Place");
                }
                else {
                    Utilss.hideKeyboard(getActivity());
                    dialog.show();
                    geoLocate();
                }
            }
        });

        ImageView arrow = (ImageView)view.findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the arrow leaves the form untouched, including any coordinates
                // picked by tapping.
                alertDialogMap.dismiss();
                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a map tap sets selLat and selLng, through reverseGeocode. A search moves
                // the camera and adds a marker but leaves these two unchanged.
                Lat_TV.setText(selLat);
                selectLng_TV.setText(selLng);

                // Picked coordinates describe a new location, so any earlier autocomplete or
                // spinner link is dropped.
                existing_loc = "0";
                Loc_id = "";

                alertDialogMap.dismiss();

                if (mapFragment != null) {
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
                }
            }
        });

        ImageView updateloc = (ImageView)view.findViewById(R.id.updateloc);

        updateloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recentres on the saved lat/lng preferences at zoom 18, closer than the zoom 16
                // used on opening. With no saved latitude it does nothing.
                if (PrefsManager.read("lat", "").equals("")) {
                    return;
                }
                double doctorlat61 = Double.parseDouble(PrefsManager.read("lat", ""));
                double doctorlng61 = Double.parseDouble(PrefsManager.read("lng", ""));
                LatLng type = new LatLng(doctorlat61, doctorlng61);

                mGoogleMap.clear();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(type, 18);
                mGoogleMap.animateCamera(cameraUpdate);
            }
        });

        // Opens a bottom sheet whose buttons switch the map to normal, satellite or terrain and
        // close it. The OK button only closes the sheet.
        ImageView mapType = (ImageView)view.findViewById(R.id.mapType);
        mapType.setVisibility(View.VISIBLE);
        mapType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);

                View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_maptype_bottom_sheet, null, false);

                View defaultBtn = sheetView.findViewById(R.id.defaultBtn);
                defaultBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        bottomSheetDialog.dismiss();
                    }
                });

                View satelliteBtn = sheetView.findViewById(R.id.satelliteBtn);
                satelliteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        bottomSheetDialog.dismiss();
                    }
                });

                View terrainBtn = sheetView.findViewById(R.id.terrainBtn);
                terrainBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        bottomSheetDialog.dismiss();
                    }
                });

                View okBtn = sheetView.findViewById(R.id.okBtn);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(sheetView);

                bottomSheetDialog.show();
            }
        });
        alertDialogMap.show();
    }

    /**
     * Looks up the typed place and, on a match, jumps the camera there at zoom 16 with a marker
     * and toasts the address line.
     */
    private void geoLocate(){
        Utilss.hideKeyboard(getActivity());
        String searchString = locMap.getText().toString();
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> list = new ArrayList<>();

        dialog.dismiss();
        try{
            // Asks for at most one match, and the call blocks the calling thread. An IOException
            // shows a toast and leaves the list empty, so the search then does nothing else.
            list = geocoder.getFromLocationName(searchString, 1);
        }catch (IOException e){
            Toast.makeText(mContext, "Unable to search this place", Toast.LENGTH_SHORT).show();
        }


        if (list.size() > 0){
            Address address = list.get(0);
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f,
                    address.getAddressLine(0));
            String locAddress = address.getAddressLine(0);
            Toasty.success(mContext, locAddress + "", Toast.LENGTH_SHORT).show();
            // The local Address named address shadows the field, hence the explicit this.address,
            // which reverseGeocode also writes.
            this.address = locAddress;
        }

    }

    /**
     * Moves the camera at once, without animation, and adds a marker titled with the given text.
     * Markers from earlier searches stay, because nothing is cleared here.
     */
    private void moveCamera(LatLng latLng,float zoom, String title){

        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Fills country, city, name, address and state from the first match, if any, shows the
     * address in the search box and records the point that addMap will use. On IOException all of
     * these keep their previous values.
     */
    private void reverseGeocode(double lat, double longg) {
        try {
            Geocoder geocoder = new Geocoder(mContext);
            List<Address> addresses = geocoder.getFromLocation(lat, longg, 1);

            if (addresses != null && !addresses.isEmpty()) {
                country = addresses.get(0).getCountryName();
                city = addresses.get(0).getLocality();
                name = addresses.get(0).getFeatureName();
                address = addresses.get(0).getAddressLine(0);
                state = addresses.get(0).getAdminArea();

                locMap.setText(address);
            }
            // These are recorded even when no address is found, so addMap still receives the
            // tapped point.
            selLat = String.valueOf(lat);
            selLng = String.valueOf(longg);

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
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

        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(maplat, maplng))
                .title("My Loc");
        LatLng type = new LatLng(maplat, maplng);

        mGoogleMap.clear();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(type, 16);
        mGoogleMap.animateCamera(cameraUpdate);

        // On each tap the point is stored and reverse geocoded before the marker is built, so its
        // title and snippet use the new city, country and address. On an IOException they keep the
        // earlier values. Old markers are cleared before the new one is added, so only one marker
        // remains.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                maplat = latLng.latitude;
                maplng = latLng.longitude;

                reverseGeocode(maplat, maplng);

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city+" , "+country)
                        .snippet(address);
                LatLng type = new LatLng(maplat, maplng);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(type, 16);
                mGoogleMap.animateCamera(cameraUpdate);

                if (mGoogleMap != null) {
                    mGoogleMap.clear();
                }
                mGoogleMap.addMarker(markerOptions);
            }
        });
    }

    /**
     * Makes the continue button visible, then offers three choices. Close goes straight to the
     * timing step. Add shows the name field and sets Location_previous to "False", so the next
     * save adds. Edit shows the doctor-location spinner and sets it to "True", so the next save
     * updates.
     */
    void AddEditDialog(){
        nextBtnOriginal.setVisibility(View.VISIBLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.confirmation, null);
        AlertDialog.Builder mBuilder= new AlertDialog.Builder(mContext);
        mBuilder.setView(view);
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.setCancelable(false);

        TextView dialogTextView = (TextView) view.findViewById(R.id.dialogTextView);
        TextView close = (TextView)view.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                PrefsManager.write("Location_previous","False");

                // Same move to the timing step as the continue button, but with no check of the
                // form or of location_added.
                TimingFragment timingFragment = new TimingFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.doctor_fragment_place, timingFragment);
                fragmentTransaction.commit();

                doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                locationBtn.setImageResource(R.drawable.location);
                locationIconTextView.setTextColor(Color.parseColor("#93979a"));
                timingBtn.setImageResource(R.drawable.clock_hover);
                timingIconTextView.setTextColor(Color.parseColor("#0C3999"));

                PrefsManager.write("Location_previous","False");
            }
        });

        dialogTextView.setText("Do you want to add or edit a location?");

        TextView titleTextView = (TextView)view.findViewById(R.id.titleTextView);
        titleTextView.setVisibility(View.GONE);

        Button yesBtn = (Button) view.findViewById(R.id.yesBtn);
        yesBtn.setText("Add");
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsManager.write("Location_previous","False");

                // Adding uses the free-text name field with organisation suggestions, so the
                // doctor-location spinner is hidden.
                clinics.setVisibility(View.GONE);
                locationName_RT.setVisibility(View.VISIBLE);

                alertDialog.dismiss();
            }
        });

        Button noBtn = (Button) view.findViewById(R.id.noBtn);
        noBtn.setText("Edit");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsManager.write("Location_previous","True");

                // Editing picks an existing doctor location from the spinner, whose selection
                // fills the form and sets Loc_id for updateLocation.
                clinics.setVisibility(View.VISIBLE);
                locationName_RT.setVisibility(View.GONE);

                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Required by enableAutoManage in showMap. A failed connection is not acted on here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
