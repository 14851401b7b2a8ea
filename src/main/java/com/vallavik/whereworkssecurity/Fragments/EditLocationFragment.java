/*
 * Lets the user add a location to the doctor being edited, or edit one of that doctor's own
 * locations, as one step between EditDoctorFragment and EditTimingFragment in the activity's
 * doctor_fragment_place container. Each time the view is created, a blocking Add/Edit dialog runs
 * first: Add fills the name autocomplete with the organisation's locations, and Edit fills the
 * searchable spinner with the doctor's own locations. Online, reads and saves go through
 * NetworkManager with request codes "1" to "4", which onSuccess uses to pick the matching branch;
 * offline, the same reads and saves go through DataBaseHelper. The addLocation flag, existing_loc,
 * Loc_id, x and the "location_added" preference tie the dialog, the save button and the response
 * handlers together. A full-screen map dialog turns a map tap into selLat/selLng, and these are
 * copied into the form only when the user confirms.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.ListView;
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
import com.vallavik.whereworkssecurity.Adapter.LocationDeleteAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.LocationCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.PlaceAutocompleteAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the map callback for showMap, as the listener NetworkManager calls back with the request
 * code of each call, and as the connection-failure listener that enableAutoManage needs when the
 * Places client is built.
 */
public class EditLocationFragment extends Fragment implements OnMapReadyCallback, ResponseListner, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set in onAttach and used for every dialog, adapter, database and network call, so
     * onCreateView relies on onAttach having run first. Network calls cast it to Activity, so the
     * host context must be an Activity.
     */
    private Context mContext;
    RecyclerView locations;
    LinearLayoutManager llm;
    /**
     * Locations saved during this visit, whether added or updated, online or offline. After each
     * successful save one entry holding only the name and address text is appended, and the
     * RecyclerView adapter is rebuilt over the whole list; nothing here removes entries.
     */
    ArrayList<LocationModel> list;
    AddedLocationAdapter addedLocationAdapter;
    ImageView addBtn, searchMap;
    public AutoCompleteTextView locationName_RT;
    EditText locationAddress_ET, city_ET, area_ET;
    TextView Lat_TV, selectLng_TV, down, delete_down;
    AutoCompleteTextView locMap;
    RadioGroup radiogroup;
    RadioButton sharedRB, personalRB;
    Button saveBtn, previousBtn, nextBtnOriginal, addMap, refreshBtn;
    private ProgressDialog dialog;
    /**
     * existing_loc is "1" only after a location is picked from the organisation autocomplete and
     * "0" otherwise, and Loc_id holds that location's id or "" for a new one. f_key, f_type and
     * loctype are rebuilt from the radio buttons before each request. selLat and selLng hold the
     * last map tap, and name, city, country, state and address hold the last reverse-geocoding
     * result.
     */
    String token, userid, orgid, name, address, city, country, existing_loc, f_key, f_type, loctype, selLat, selLng, state, Loc_id;

    ExpandableRelativeLayout expandable, delete_expandable;
    TextView doctorIconTextView,locationIconTextView,timingIconTextView;
    /**
     * Organisation-wide locations that back the name autocomplete, filled either from response "1"
     * or from the local table in getLocationsFromDB.
     */
    ArrayList<LocationModel> locationList;
    ListView locationListview;
    LocationCustomAdapter locationCustomAdapter;
    DataBaseHelper db;
    /**
     * True after the user picks Add and false after Edit. The save button reads it to choose
     * between the add path (addLocation or addLocationToDB) and the update path (updateLocation or
     * addUpdatedLocationToDB).
     */
    boolean addLocation;
    ImageView doctorBtn, locationBtn, timingBtn;
    LinearLayout doctorLayoutBtn,locationLayoutBtn,timingLayoutBtn;
    GoogleApiClient mGoogleApiClient;
    PlaceAutocompleteAdapter mPlaceAutocompleteAdapter;
    MapFragment mapFragment;

    /**
     * Set to 1 when Edit is chosen and 0 when Add is chosen. An empty list of the doctor's
     * locations switches to add mode only while x is 1; that fallback sets x to 0 and then
     * increments it, so it ends at 1 again.
     */
    int x;
    int counter = 0;
    /**
     * Last tapped map point. Both start at 0.0, so the first onMapReady in a fragment instance
     * aims the camera at latitude 0, longitude 0 until a tap updates them.
     */
    double maplat, maplng;
    GoogleMap mGoogleMap;
    /**
     * Bias rectangle handed to PlaceAutocompleteAdapter, with the south-west corner at (-40, -168)
     * and the north-east corner at (71, 136).
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    LinearLayout radioBtnLayout;

    LocationDeleteAdapter locationDeleteAdapter;
    /**
     * The doctor's own locations, built from response "3" or from the local table. The spinner
     * labels are built from this list in the same order, so a spinner position i selects
     * locationlistforDelete.get(i).
     */
    ArrayList<LocationModel> locationlistforDelete;
    /**
     * Shown in Edit mode in place of the name autocomplete. Choosing an entry loads that location
     * into the form.
     */
    SearchableSpinner clinics;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit_location, container, false);
        // The progress dialog cannot be cancelled by the user, so after a request shows it, only
        // onSuccess or onFailure closes it.
        dialog = new ProgressDialog(mContext,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Read once per view creation. The token is passed to every NetworkManager call, and
        // userid and orgid become request parameters.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");

        db = new DataBaseHelper(mContext);
        // Start in the blank new-location state: not linked to an existing location and with no
        // location id.
        existing_loc = "0";
        Loc_id="";
        locations = (RecyclerView) view.findViewById(R.id.locations);
        llm = new LinearLayoutManager(mContext);
        list = new ArrayList<>();
        locationAddress_ET = (EditText) view.findViewById(R.id.locationAddress_ET);
        city_ET = (EditText) view.findViewById(R.id.city_ET);
        area_ET = (EditText) view.findViewById(R.id.area_ET);
        refreshBtn = (Button) view.findViewById(R.id.refreshBtn);

        locationName_RT = (AutoCompleteTextView) view.findViewById(R.id.locationName_RT);
        personalRB = (RadioButton) view.findViewById(R.id.personalRB);
        sharedRB = (RadioButton) view.findViewById(R.id.sharedRB);
        radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        Lat_TV = (TextView) view.findViewById(R.id.Lat_TV);
        selectLng_TV = (TextView) view.findViewById(R.id.selectLng_TV);
        addBtn = view.findViewById(R.id.addBtn);
        nextBtnOriginal = view.findViewById(R.id.nextBtnOriginal);
        locationListview = view.findViewById(R.id.locationDeleteListview);
        radioBtnLayout = view.findViewById(R.id.radioBtnLayout);

        clinics=(SearchableSpinner)view.findViewById(R.id.clinics);

        // These tab icons and labels live in the hosting activity's layout, not in this fragment's
        // view, so that layout must contain these ids. The navigation handlers recolour them to
        // mark the current step.
        doctorBtn=(ImageView)getActivity().findViewById(R.id.doctorBtn);
        locationBtn=(ImageView)getActivity().findViewById(R.id.locationBtn);
        timingBtn=(ImageView)getActivity().findViewById(R.id.timingBtn);

        doctorIconTextView=(TextView) getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView=(TextView) getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView=(TextView) getActivity().findViewById(R.id.timingIconTextView);

        doctorLayoutBtn=(LinearLayout)getActivity().findViewById(R.id.editdoctorLayoutBtn);
        locationLayoutBtn=(LinearLayout)getActivity().findViewById(R.id.editlocationLayoutBtn);
        timingLayoutBtn=(LinearLayout)getActivity().findViewById(R.id.edittimingLayoutBtn);

        nextBtnOriginal.setVisibility(View.VISIBLE);
        // Asks Add or Edit straight away. The dialog cannot be cancelled, so the user must choose
        // Add, Edit or close before using the form.
        AddEditDialog();
        nextBtnOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty latitude field means the form holds no unsaved location, since a
                // successful save or a reset clears it. Only then may the user move on to the
                // timing step; otherwise the reset button appears with a prompt.
                if(Lat_TV.getText().toString().equals("")){
                    EditTimingFragment editTimingFragment = new EditTimingFragment();
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Replaces this fragment with the timing step, then greys the doctor and
                    // location tabs and highlights the timing tab.
                    transaction.replace(R.id.doctor_fragment_place, editTimingFragment).commit();

                    doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                    doctorIconTextView.setTextColor(Color.parseColor("#93979a"));

                    locationBtn.setImageResource(R.drawable.location);
                    locationIconTextView.setTextColor(Color.parseColor("#93979a"));

                    timingBtn.setImageResource(R.drawable.clock_hover);
                    timingIconTextView.setTextColor(Color.parseColor("#0C3999"));

                }else {
                    refreshBtn.setVisibility(View.VISIBLE);
                    Utilss.showErrorDialog(mContext, "Kindly save data or reset the form to continue");
                }
            }
        });


        // Reset: returns the form to a blank, editable new-location state with both type radio
        // buttons visible and neither checked, and clears the link to any existing location.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                existing_loc ="0";
                Loc_id = "";
            }
        });


        // Once any save has written "location_added" as "true", an enabled add button toggles the
        // form panel and disables itself; each successful save re-enables it. In every other case
        // it shows a prompt, chosen by whether all five of name, address, city, latitude and
        // longitude are empty.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addBtn.isEnabled()){

                    String locationaddedBool = PrefsManager.read("location_added", "");

                    if (locationaddedBool.equals("true")) {
                        expandable.toggle();
                        addBtn.setEnabled(false);

                    } else  if (locationName_RT.getText().toString().equals("") && locationAddress_ET.getText().toString().equals("") && city_ET.getText().toString().equals("") && Lat_TV.getText().toString().equals("") && selectLng_TV.getText().toString().equals("")) {
                        Utilss.showErrorDialog(mContext,"Kindly fill the details to add a doctor's location");
                    }else{
                        Utilss.showErrorDialog(mContext,"Kindly first complete adding current location then add another");
                    }
                } else if (locationName_RT.getText().toString().equals("") && locationAddress_ET.getText().toString().equals("") && city_ET.getText().toString().equals("") && Lat_TV.getText().toString().equals("") && selectLng_TV.getText().toString().equals("")) {
                    Utilss.showErrorDialog(mContext,"Kindly fill the details to add a doctor's location");
                }else{
                    Utilss.showErrorDialog(mContext,"Kindly first complete adding current location then add another");
                }
            }
        });

        // Loads the chosen doctor location into the form. Only a location whose type is "PRIVATE"
        // or "2" stays editable with the save button visible. Any other type is shown read-only
        // with save hidden and the shared option forced. Both cases store the location's id in
        // Loc_id.
        clinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                ((TextView) clinics.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));

                // An empty list skips the lookup, so get(i) is only reached when there are
                // entries.
                if(!locationlistforDelete.isEmpty()) {
                    // Only private (doctor's own) locations may be edited
                    if (locationlistforDelete.get(i).loctype.equals("PRIVATE")||
                            locationlistforDelete.get(i).loctype.equals("2")) {
                        saveBtn.setVisibility(View.VISIBLE);
                        personalRB.setVisibility(View.VISIBLE);
                        locationName_RT.setEnabled(true);
                        locationAddress_ET.setEnabled(true);
                        city_ET.setEnabled(true);
                        area_ET.setEnabled(true);
                        Lat_TV.setEnabled(true);
                        selectLng_TV.setEnabled(true);
                        locationName_RT.setText(locationlistforDelete.get(i).loctext);
                        locationAddress_ET.setText(locationlistforDelete.get(i).locdesc);
                        city_ET.setText(locationlistforDelete.get(i).loc_city);
                        area_ET.setText(locationlistforDelete.get(i).loc_area);
                        Lat_TV.setText(locationlistforDelete.get(i).loclat);
                        selectLng_TV.setText(locationlistforDelete.get(i).loclon);
                        area_ET.setText(locationlistforDelete.get(i).loc_area);
                        // updateLocation and the offline update both send this id to say which
                        // location changes.
                        Loc_id = locationlistforDelete.get(i).loc_id;
                        personalRB.setChecked(true);
                        sharedRB.setChecked(false);
                    } else {
                        saveBtn.setVisibility(View.GONE);
                        locationName_RT.setText(locationlistforDelete.get(i).loctext);
                        locationAddress_ET.setText(locationlistforDelete.get(i).locdesc);
                        city_ET.setText(locationlistforDelete.get(i).loc_city);
                        area_ET.setText(locationlistforDelete.get(i).loc_area);
                        Lat_TV.setText(locationlistforDelete.get(i).loclat);
                        selectLng_TV.setText(locationlistforDelete.get(i).loclon);
                        locationName_RT.setEnabled(false);
                        locationAddress_ET.setEnabled(false);
                        city_ET.setEnabled(false);
                        area_ET.setEnabled(false);
                        Lat_TV.setEnabled(false);
                        selectLng_TV.setEnabled(false);
                        city_ET.setEnabled(false);
                        Loc_id = locationlistforDelete.get(i).loc_id;
                        sharedRB.setChecked(true);
                        personalRB.setVisibility(View.GONE);
                        // Loc_id is still set here, but with save hidden the user cannot send an
                        // update for this selection and must choose another entry.
                        Utilss.showErrorDialog(mContext, "You cannot update this location. Kindly choose another one");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The save button is bound to R.id.nextBtn in this layout.
        saveBtn = (Button) view.findViewById(R.id.nextBtn);
        previousBtn = (Button) view.findViewById(R.id.previousBtn);

        ImageView locationImageView = (ImageView) view.findViewById(R.id.locationImageView);
        // Tapping the location icon opens the full-screen map picker.
        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMap();
            }
        });

        // The autocomplete rows are LocationModel objects from LocationCustomAdapter. Picking one
        // copies that existing location into the form, locks name, address and coordinates, forces
        // the shared type, and marks existing_loc "1" with its loc_id so the add request links
        // that location. The reset button appears so the choice can be undone.
        locationName_RT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof LocationModel) {
                    LocationModel locationModel = (LocationModel) item;
                    locationAddress_ET.setText(locationModel.locdesc);
                    city_ET.setText(locationModel.loc_city);
                    area_ET.setText(locationModel.loc_area);
                    Lat_TV.setText(locationModel.loclat);
                    selectLng_TV.setText(locationModel.loclon);
                    locationName_RT.setEnabled(false);
                    locationAddress_ET.setEnabled(false);
                    Lat_TV.setEnabled(false);
                    selectLng_TV.setEnabled(false);
                    sharedRB.setChecked(true);
                    personalRB.setVisibility(View.GONE);
                    existing_loc = "1";
                    Loc_id = locationModel.loc_id;
                    refreshBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Two collapsible panels, one for the form and one for the doctor's location list, each
        // with a header TextView whose end arrow shows its state.
        down = (TextView) view.findViewById(R.id.down);
        delete_down = view.findViewById(R.id.delete_down);
        expandable = (ExpandableRelativeLayout) view.findViewById(R.id.expandable);
        delete_expandable = view.findViewById(R.id.delete_expandable);

        // Toggles the form panel and swaps the arrow by the state read right after the toggle. The
        // keyboard is hidden in both cases.
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // When the doctor has no loaded locations, the Add/Edit question is asked again. Each
        // click toggles both panels, so when they start in opposite states one opens as the other
        // closes.
        delete_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(locationlistforDelete.isEmpty()) {
                    AddEditDialog();
                }
                delete_expandable.toggle();
                expandable.toggle();
                if (delete_expandable.isExpanded()) {
                    delete_down.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    delete_down.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0);
                }
            }
        });

        // Checks run in order: name required, then a location type, then the request is routed by
        // connectivity and by addLocation. Online saves go to the server; offline saves go to the
        // local tables.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (locationName_RT.getText().toString().equals("")) {
                    locationName_RT.setError("Enter location name");
                } else {

                    // Network availability is checked at click time, so one session can mix server
                    // and local saves.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        if (!sharedRB.isChecked() && !personalRB.isChecked()) {
                            sharedRB.setError("Choose clinic type");
                        } else {
                            // addLocation reflects the most recent Add or Edit choice in
                            // AddEditDialog.
                            if (addLocation == true) {
                                addLocation();
                            } else {
                                updateLocation();
                            }
                        }
                    }else {
                        // Offline: changes are stored locally
                        if (!sharedRB.isChecked() && !personalRB.isChecked()) {
                            sharedRB.setError("Choose clinic type");
                        } else{
                            if(addLocation == true){
                                // Offline, only an existing organisation location can be attached.
                                // Loc_id is empty (or holds the text "null") unless one was picked
                                // from the autocomplete or the spinner.
                                if(Loc_id.equals("") || Loc_id.equals("null") || Loc_id.equals(null)){
                                    Utilss.showErrorDialog(mContext,"Cannot add new locations in offline mode. Choose from existing locations");
                                }else{
                                    // These field values match the parameters addLocation() sends
                                    // online. Personal gives f_key "1", f_type "doctor" and
                                    // loctype "2"; shared gives "0", "" and "1".
                                    LocationModel addLoc = new LocationModel();
                                    if(personalRB.isChecked()){
                                        addLoc.f_key = "1";
                                        addLoc.f_type = "doctor";
                                        addLoc.loctype = "2";
                                    }else if(sharedRB.isChecked()){
                                        addLoc.f_key = "0";
                                        addLoc.f_type = "";
                                        addLoc.loctype = "1";
                                    }

                                    addLoc.loclat = Lat_TV.getText().toString();
                                    addLoc.locdesc = locationAddress_ET.getText().toString();
                                    addLoc.loctext = locationName_RT.getText().toString();
                                    addLoc.loclon = selectLng_TV.getText().toString();
                                    addLoc.mem_id = PrefsManager.read("org_member_id","");
                                    addLoc.loc_area = area_ET.getText().toString();
                                    addLoc.org_id = orgid;
                                    addLoc.loc_city = city_ET.getText().toString();
                                    // The doctor being edited is identified by the
                                    // "Edit_Doctor_id" preference in every path, online and
                                    // offline.
                                    addLoc.doc_id = PrefsManager.read("Edit_Doctor_id","");
                                    addLoc.existing_loc = existing_loc;
                                    addLoc.loc_id = Loc_id;

                                    addLocationToDB(addLoc);
                                }

                            }else{
                                // Matches updateLocation(). For an update, the personal type sets
                                // f_key to the doctor's id, not the "1" used when adding.
                                LocationModel updateLoc = new LocationModel();
                                if(personalRB.isChecked()){
                                    updateLoc.f_key = PrefsManager.read("Edit_Doctor_id","");
                                    updateLoc.f_type = "doctor";
                                    updateLoc.loctype =  "2";
                                }else if(sharedRB.isChecked()){
                                    updateLoc.f_key = "";
                                    updateLoc.f_type = "";
                                    updateLoc.loctype = "1";
                                }

                                updateLoc.loclat = Lat_TV.getText().toString();
                                updateLoc.loclon = selectLng_TV.getText().toString();
                                updateLoc.loc_id = Loc_id;
                                updateLoc.locdesc = locationAddress_ET.getText().toString();
                                updateLoc.loctext = locationName_RT.getText().toString();
                                updateLoc.loc_area = area_ET.getText().toString();
                                updateLoc.loc_city = city_ET.getText().toString();

                                // Writes the update to the local tables and, on success, resets
                                // the form just as response "2" does.
                                addUpdatedLocationToDB(updateLoc);
                            }
                        }
                    }

                }
            }
        });

        // Goes back to the doctor-details step and highlights the doctor tab while greying the
        // other two.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditDoctorFragment editDoctorFragment = new EditDoctorFragment();
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.doctor_fragment_place, editDoctorFragment).commit();

                doctorBtn.setImageResource(R.drawable.doctor_for_fragment_orange);
                doctorIconTextView.setTextColor(Color.parseColor("#0C3999"));

                locationBtn.setImageResource(R.drawable.location);
                locationIconTextView.setTextColor(Color.parseColor("#93979a"));

                timingBtn.setImageResource(R.drawable.clock_doc);
                timingIconTextView.setTextColor(Color.parseColor("#93979a"));

            }
        });
        return view;
    }

    /**
     * Requests the organisation's locations with request code "1". The reply fills the name
     * autocomplete in onSuccess.
     */
    void getLocations(){

        // Shown before the request and closed in onSuccess or onFailure.
        dialog.show();
        Map<String, String> params = new HashMap<>();

        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);

        // The request code is the only link between this call and its branch in onSuccess.
        new NetworkManager((Activity)mContext, this, "1", Constant.HomeUrl, params, token);
    }

    /**
     * Requests the doctor's own locations with request code "3". Unlike the other requests it does
     * not show the progress dialog, and it takes the context from getContext().
     */
    void getDoctorLocations(){
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_GET_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        // The doctor's id is read from the preference the doctor step stores under
        // "Edit_Doctor_id".
        params.put("doctor_id", PrefsManager.read("Edit_Doctor_id",""));

        new NetworkManager((Activity)getContext(), this, "3", Constant.HomeUrl, params, token);
    }

    /**
     * Sends the edited fields for the location in Loc_id with request code "2". If neither radio
     * button were checked, f_key, f_type and loctype would keep their previous values, but the
     * save handler only calls this with one checked.
     */
    void updateLocation(){
        if(personalRB.isChecked()){
            f_key = PrefsManager.read("Edit_Doctor_id","");
            f_type = "doctor";
            loctype = "2";
        }else if(sharedRB.isChecked()){
            f_key = "";
            f_type = "";
            loctype = "1";
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("loctype", loctype);
        params.put("lat", Lat_TV.getText().toString());
        params.put("lon", selectLng_TV.getText().toString());
        params.put("loc_id", Loc_id);
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("f_type", f_type);
        params.put("f_key", f_key);

        params.put("loc_area", area_ET.getText().toString());
        params.put("loc_city", city_ET.getText().toString());

        new NetworkManager((Activity)mContext, this, "2", Constant.HomeUrl, params, token);
    }

    /**
     * Offline update. First the change is recorded through addUpdateDoctorsLocation, then it is
     * applied to the doctor's local location through updateDoctorLocation. Only when both return
     * true do the toast, list append and form reset run.
     */
    void addUpdatedLocationToDB(LocationModel location){
        ArrayList<LocationModel> updatedLocations = new ArrayList<>();
        boolean isAddOfflineAdded;
        // The stored updates are read only to choose a branch, and both branches run the same
        // steps.
        updatedLocations = db.getAllUpdatedDoctorsLocations();
        if (updatedLocations.isEmpty()) {
            isAddOfflineAdded = db.addUpdateDoctorsLocation(location);
            if (isAddOfflineAdded) {
                boolean isLocationUpdated = db.updateDoctorLocation(location);
                if (isLocationUpdated) {
                    Toasty.success(mContext, "Doctor Updated", Toast.LENGTH_SHORT).show();

                    LocationModel locati = new LocationModel();
                    locati.locdesc = locationAddress_ET.getText().toString();
                    locati.loctext = locationName_RT.getText().toString();
                    list.add(locati);
                    // The adapter is rebuilt over the whole list each time, not updated with the
                    // one new entry.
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    existing_loc ="0";
                    Loc_id = "";
                    // The reset steps match the success branch of response "2". Toggling the panel
                    // and re-enabling the add button let the next location start from a clean
                    // form.
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    // The Add/Edit question is asked again after every successful save.
                    AddEditDialog();

                    // This flag is what lets the add button open the form on its next click.
                    PrefsManager.write("location_added", "true");


                } else {
                    Utilss.showErrorDialog(mContext, "Couldn't update doctor's location in local storage");

                }
            }
        } else {
            isAddOfflineAdded = db.addUpdateDoctorsLocation(location);
            if (isAddOfflineAdded) {
                boolean isLocationUpdated = db.updateDoctorLocation(location);
                if (isLocationUpdated) {
                    Toasty.success(mContext, "Doctor Updated", Toast.LENGTH_SHORT).show();
                    LocationModel locati = new LocationModel();
                    locati.locdesc = locationAddress_ET.getText().toString();
                    locati.loctext = locationName_RT.getText().toString();
                    list.add(locati);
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    existing_loc ="0";
                    Loc_id = "";
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");

                }else {
                    Utilss.showErrorDialog(mContext, "Couldn't update doctor's location in local storage");
                }
            }
        }
    }

    /**
     * Adds a location to the doctor with request code "4". existing_loc "1" with a loc_id links an
     * organisation location picked from the autocomplete; "0" with an empty loc_id sends the typed
     * fields as a new location.
     */
    void addLocation(){

        if(personalRB.isChecked()){
            f_key = "1";
            f_type = "doctor";
            loctype = "2";
        }else if(sharedRB.isChecked()){
            f_key = "0";
            f_type = "";
            loctype = "1";
        }

        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_SET_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("lat", Lat_TV.getText().toString());
        params.put("locdesc", locationAddress_ET.getText().toString());
        params.put("loctext", locationName_RT.getText().toString());
        params.put("loctype", loctype);
        params.put("lon", selectLng_TV.getText().toString());
        // The member id and the doctor id come from preferences, while org_id comes from the value
        // read in onCreateView.
        params.put("member_id", PrefsManager.read("org_member_id", ""));
        params.put("f_type", f_type);
        params.put("f_key", f_key);

        params.put("loc_area", area_ET.getText().toString());
        params.put("org_id", orgid);
        params.put("loc_city", city_ET.getText().toString());
        params.put("doctor_id", PrefsManager.read("Edit_Doctor_id",""));
        params.put("existing_loc",existing_loc);
        params.put("loc_id",Loc_id);

        new NetworkManager((Activity)mContext, this, "4", Constant.HomeUrl, params, token);
    }

    /**
     * Offline add. The location is first recorded through addAddDoctorsOfflineLocation, then added
     * to the doctor's local locations through addDoctorsLocation. Only when both succeed does the
     * form reset run, matching the success branch of response "4".
     */
    void addLocationToDB(LocationModel location){

        boolean isLoCAdded;
        ArrayList<LocationModel> addedLocations = new ArrayList<>();
        // As in the offline update, the read only selects between two identical branches.
        addedLocations = db.getAllAddedDoctorsLocations();
        if (addedLocations.isEmpty()) {
            isLoCAdded = db.addAddDoctorsOfflineLocation(location);
            if (isLoCAdded) {
                boolean isDoctorAdded = db.addDoctorsLocation(location);
                if (isDoctorAdded) {
                    Toasty.success(mContext, "Location Added", Toast.LENGTH_SHORT).show();

                    LocationModel locati = new LocationModel();
                    locati.locdesc = locationAddress_ET.getText().toString();
                    locati.loctext = locationName_RT.getText().toString();

                    list.add(locati);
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    // The add paths also make the type radio group visible again, which the update
                    // paths do not.
                    radioBtnLayout.setVisibility(View.VISIBLE);
                    existing_loc ="0";
                    Loc_id = "";
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");
                    // Only the add paths write "Location_previous" and re-enable the activity's
                    // location tab.
                    PrefsManager.write("Location_previous","False");

                    locationLayoutBtn.setEnabled(true);

                } else {
                    Utilss.showErrorDialog(mContext, "Couldn't add new location in local storage");

                }
            }
        } else {
            isLoCAdded = db.addAddDoctorsOfflineLocation(location);
            if (isLoCAdded) {
                boolean isDoctorAdded = db.addDoctorsLocation(location);
                if (isDoctorAdded) {
                    Toasty.success(mContext, "Location Added", Toast.LENGTH_SHORT).show();
                    LocationModel locati = new LocationModel();
                    locati.locdesc = locationAddress_ET.getText().toString();
                    locati.loctext = locationName_RT.getText().toString();
                    list.add(locati);
                    addedLocationAdapter = new AddedLocationAdapter( mContext, list);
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    radioBtnLayout.setVisibility(View.VISIBLE);
                    existing_loc ="0";
                    Loc_id = "";
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");
                    PrefsManager.write("Location_previous","False");

                    locationLayoutBtn.setEnabled(true);

                } else {
                    Utilss.showErrorDialog(mContext, "Couldn't add new location in local storage");

                }
            }
        }
    }

/**
 * Offline counterpart of getDoctorLocations and response "3". It keeps only the rows whose doc_id
 * matches "Edit_Doctor_id". The add-mode fallback runs only when the whole table is empty; rows
 * that all belong to other doctors give an empty spinner and no fallback.
 */
void getDoctorLocationFromDB(){
    ArrayList<LocationModel> locations = new ArrayList<>();
    locations = db.getAllDoctorsLocations();
    if (locations.isEmpty()) {
        delete_down.setVisibility(View.GONE);
        // Only in Edit mode does an empty table switch the screen to add mode, loading
        // organisation locations from the local table for the autocomplete.
        if(x==1) {
            dialog.dismiss();
            Toasty.warning(mContext, "No location found to edit or delete", Toast.LENGTH_SHORT).show();
            Utilss.showErrorDialog(mContext, "No location found to edit, kindly add a location");
            getLocationsFromDB();
            addLocation = true;
            x = 0;
            clinics.setVisibility(View.GONE);
            locationName_RT.setVisibility(View.VISIBLE);
            x++;
        }
    } else{
        // A new list replaces the previous one, so the spinner positions always match this build.
        locationlistforDelete = new ArrayList<>();
        for (int k = 0; k<locations.size(); k++){
            if(locations.get(k).doc_id.equals(PrefsManager.read("Edit_Doctor_id",""))){
                LocationModel locationModel = new LocationModel();
                locationModel.loc_id = locations.get(k).loc_id;
                locationModel.loclat = locations.get(k).loclat;
                locationModel.loclon = locations.get(k).loclon;
                locationModel.loctext = locations.get(k).loctext;
                locationModel.locdesc = locations.get(k).locdesc;
                locationModel.loctype = locations.get(k).loctype;
                locationModel.locsdt = locations.get(k).locsdt;
                locationModel.locudt = locations.get(k).locudt;
                locationModel.loc_city = locations.get(k).loc_city;
                locationModel.loc_area = locations.get(k).loc_area;
                locationlistforDelete.add(locationModel);}
        }
                // The same list backs the delete list view.
                locationDeleteAdapter = new LocationDeleteAdapter(mContext, locationlistforDelete, EditDoctorFragment.class);
                locationListview.setAdapter(locationDeleteAdapter);
                locationDeleteAdapter.notifyDataSetChanged();


            // Spinner labels are the location names in list order, which is what lets a spinner
            // position index locationlistforDelete.
            List<String> categories = new ArrayList<String>();

            for (LocationModel location:locationlistforDelete) {
                categories.add(location.loctext);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, categories);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            dataAdapter.notifyDataSetChanged();
            // attaching data adapter to spinner
            clinics.setAdapter(dataAdapter);
            // Sets the title shown at the top of the spinner's search dialog.
            clinics.setTitle("Example: D. Watson");

    }
}

    /**
     * Offline counterpart of response "1". It copies the organisation's stored locations into
     * LocationModel objects for the name autocomplete. An empty table leaves the previous adapter
     * and locationList untouched.
     */
    void getLocationsFromDB(){
        ArrayList<AllLocationsModel> doctors = new ArrayList<>();
        doctors = db.getAllLocationsByOrgId();
        if (!doctors.isEmpty()) {

            locationList = new ArrayList<>();

            for (int k = 0; k < doctors.size(); k++) {

                LocationModel locationModel = new LocationModel();
                locationModel.loc_id = doctors.get(k).loc_id;
                locationModel.loclat = doctors.get(k).loclat;
                locationModel.loclon = doctors.get(k).loclon;
                locationModel.loctext = doctors.get(k).loctext;
                locationModel.locdesc = doctors.get(k).locdesc;
                locationModel.loctype = doctors.get(k).loctype;
                locationModel.locsdt = doctors.get(k).locsdt;
                locationModel.locudt = doctors.get(k).locudt;
                locationModel.loc_city = doctors.get(k).loc_city;
                locationModel.loc_area = doctors.get(k).loc_area;

                locationList.add(locationModel);
            }

            locationCustomAdapter = new LocationCustomAdapter(mContext, locationList);
            locationName_RT.setAdapter(locationCustomAdapter);

        }
    }


    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        dialog.dismiss();
        // The full response is logged at error level under the tag "DoctorFragment".
        Log.e("DoctorFragment", response.toString());

        // Code "1": "data" holds arrays of location objects, and the loops flatten them. For
        // example, data [[a, b], [c]] yields three entries a, b, c in that order.
        if (requestCode.equals("1")) {
            try {
                String responseCode = response.getString("rescode");
                if (responseCode.equals("1")) {
                    locationList = new ArrayList<>();

                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each element of "data" must itself be an array of location objects.
                        JSONArray singleDataArray = (JSONArray) dataArray.get(i);
                        for (int j = 0; j < singleDataArray.length(); j++) {

                            LocationModel locationModel = new LocationModel();

                            JSONObject locationObj = (JSONObject) singleDataArray.get(j);

                            locationModel.loc_id = locationObj.getString("loc_id");
                            locationModel.sub_id = locationObj.getString("sub_id");
                            locationModel.org_id = locationObj.getString("org_id");
                            locationModel.mem_id = locationObj.getString("mem_id");
                            locationModel.team_id = locationObj.getString("team_id");
                            locationModel.loclat = locationObj.getString("loclat");
                            locationModel.loclon = locationObj.getString("loclon");
                            locationModel.loctext = locationObj.getString("loctext");
                            locationModel.locdesc = locationObj.getString("locdesc");
                            locationModel.loctype = locationObj.getString("loctype");
                            locationModel.locsdt = locationObj.getString("locsdt");
                            locationModel.locudt = locationObj.getString("locudt");
                            locationModel.loc_city = locationObj.getString("loc_city");
                            locationModel.loc_area = locationObj.getString("loc_area");


                            locationList.add(locationModel);
                        }
                    }

                    // The autocomplete adapter is replaced only after every object parsed. A
                    // missing key throws before this point and keeps the old adapter.
                    locationCustomAdapter = new LocationCustomAdapter(mContext, locationList);
                    locationName_RT.setAdapter(locationCustomAdapter);

                } else {
                    dialog.dismiss();
                    String errorMessage = response.getString("message");
                    Utilss.showErrorDialog(mContext, errorMessage);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();

            }

        }else if (requestCode.equals("2")) {

            try {
                String responseCode = response.getString("rescode");
                if (responseCode.equals("1")) {
                    String errorMessage = response.getString("message");
                    Toasty.success(mContext,errorMessage,Toast.LENGTH_SHORT).show();

                    LocationModel locationModel = new LocationModel();
                    locationModel.locdesc = locationAddress_ET.getText().toString();
                    locationModel.loctext = locationName_RT.getText().toString();
                    list.add(locationModel);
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    existing_loc ="0";
                    Loc_id ="";
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");

                } else {

                    dialog.dismiss();
                    String errorMessage = response.getString("message");
                    Utilss.showErrorDialog(mContext, errorMessage);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();

            }
        }else if(requestCode.equals("3")){

            try {
                String responseCode = response.getString("rescode");
                if (responseCode.equals("1")) {

                    delete_down.setVisibility(View.VISIBLE);

                    locationlistforDelete = new ArrayList<>();

                    JSONArray dataArray = response.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++){

                        LocationModel locationListItem = new LocationModel();
                        JSONObject locationListObj = (JSONObject) dataArray.get(i);

                        locationListItem.loc_id  = locationListObj.getString("loc_id");
                        locationListItem.loclat  = locationListObj.getString("loclat");
                        locationListItem.loclon  = locationListObj.getString("loclon");
                        locationListItem.loctext  = locationListObj.getString("loctext");
                        locationListItem.locdesc  = locationListObj.getString("locdesc");
                        locationListItem.loctype  = locationListObj.getString("loctype");
                        locationListItem.locsdt  = locationListObj.getString("locsdt");
                        locationListItem.locudt  = locationListObj.getString("locudt");
                        locationListItem.loc_city  = locationListObj.getString("loc_city");
                        locationListItem.loc_area  = locationListObj.getString("loc_area");

                        locationlistforDelete.add(locationListItem);
                    }

                     locationDeleteAdapter = new LocationDeleteAdapter(mContext, locationlistforDelete, EditDoctorFragment.class);
                    locationListview.setAdapter(locationDeleteAdapter);
                    locationDeleteAdapter.notifyDataSetChanged();


                    List<String> categories = new ArrayList<String>();

                    for (LocationModel location:locationlistforDelete) {
                        categories.add(location.loctext);
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, categories);

                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    dataAdapter.notifyDataSetChanged();
                    // attaching data adapter to spinner
                    clinics.setAdapter(dataAdapter);
                    clinics.setTitle("Example: D. Watson");

                }else if(response.getString("rescode").equals("0")){
                    delete_down.setVisibility(View.GONE);
                    if(x==1) {
                        dialog.dismiss();
                        Toast.makeText(mContext, "No location found to edit or delete", Toast.LENGTH_SHORT).show();
                        Utilss.showErrorDialog(mContext, "No location found to edit, kindly add a location");

                        // The online fallback requests the organisation's locations, where the
                        // offline one reads them from the local table.
                        getLocations();
                        addLocation = true;
                        x=0;
                        clinics.setVisibility(View.GONE);
                        locationName_RT.setVisibility(View.VISIBLE);
                        x++;
                    }
                }

                else{
                    String errorMessage = response.getString("message");
                    Utilss.showErrorDialog(mContext, errorMessage);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();

            }
        }else if (requestCode.equals("4")) {
            try {
                String responseCode = response.getString("rescode");
                if (responseCode.equals("1")) {
                    String errorMessage = response.getString("message");
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show();

                    LocationModel locationModel = new LocationModel();
                    locationModel.locdesc = locationAddress_ET.getText().toString();
                    locationModel.loctext = locationName_RT.getText().toString();
                    list.add(locationModel);
                    addedLocationAdapter = new AddedLocationAdapter( mContext, list);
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
                    personalRB.setChecked(true);
                    sharedRB.setChecked(false);
                    personalRB.setChecked(false);
                    locationName_RT.setText("");
                    locationAddress_ET.setText("");
                    Lat_TV.setText("");
                    selectLng_TV.setText("");
                    city_ET.setText("");
                    area_ET.setText("");
                    radioBtnLayout.setVisibility(View.VISIBLE);
                    existing_loc ="0";
                    Loc_id ="";
                    expandable.toggle();
                    addBtn.setEnabled(true);
                    AddEditDialog();

                    PrefsManager.write("location_added", "true");


                    PrefsManager.write("Location_previous","False");

                    locationLayoutBtn.setEnabled(true);
                } else {

                    dialog.dismiss();
                    String errorMessage = response.getString("message");
                    Utilss.showErrorDialog(mContext, errorMessage);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();

            }
        }

    }

    @Override
    public void onFailure(String errorCode, String requestCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, errorCode);
    }

    /**
     * Opens the map picker as a full-screen dialog that cannot be cancelled. It looks up the
     * MapFragment with id map and registers two ready callbacks, builds the Places client at most
     * once, and wires search, back and confirm. Back and confirm both dismiss the dialog and then
     * remove that MapFragment from the fragment manager.
     */
    private void showMap(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.map, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext, R.style.FullScreenDialogStyle);
        builder.setView(view);

        final android.app.AlertDialog alertDialogMap = builder.create();
        alertDialogMap.setCancelable(false);

        locMap = (AutoCompleteTextView) view.findViewById(R.id.locMap);
        addMap = (Button) view.findViewById(R.id.addMap);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Registers this fragment's onMapReady, which sets the tap-to-pick listener and aims at
        // maplat/maplng. A second callback follows that aims at the saved device position, so both
        // run on the same map.
        mapFragment.getMapAsync(this);


        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(mContext);

                mGoogleMap = googleMap;

                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Without either location permission this callback returns early and skips the UI
                // settings and the saved-position camera. The class's onMapReady only skips
                // enabling my-location.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);

                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

                if (mGoogleMap != null) {

                    // The "lat" and "lng" preferences are decimal strings. A non-empty "lat"
                    // requires "lng" to hold a number too, or parseDouble throws.
                    if (!PrefsManager.read("lat", "").equals("")) {


                        LatLng latLng = new LatLng(Double.parseDouble(PrefsManager.read("lat", "")), Double.parseDouble(PrefsManager.read("lng", "")));
                        mGoogleMap.clear();
                        // Zoom level 16 is used for every camera move in this picker.
                        CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                        mGoogleMap.animateCamera(myLocation);

                    }
                }
            }

        });



        // The API client is built only once, and each new locMap gets its autocomplete adapter.
        // enableAutoManage ties its lifecycle to the hosting activity, which this cast requires
        // to be a FragmentActivity.
        if (mGoogleApiClient == null) {
            try {
                mGoogleApiClient = new GoogleApiClient
                        .Builder(mContext)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(Places.PLACE_DETECTION_API)
                        .enableAutoManage((FragmentActivity) getActivity(), this)
                        .build();


                // The adapter is created together with the client. If building throws, both stay
                // null and the client is built again on the next showMap.
                mPlaceAutocompleteAdapter = new PlaceAutocompleteAdapter(mContext, mGoogleApiClient,
                        LAT_LNG_BOUNDS, null);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        locMap.setAdapter(mPlaceAutocompleteAdapter);


        searchMap = (ImageView) view.findViewById(R.id.searchMap);
        // An empty search box is flagged on the field; otherwise the text is forward-geocoded.
        searchMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(locMap.getText().toString().equals("")){
                    locMap.setError("Enter Place");
                }else {
                    Utilss.hideKeyboard(getActivity());
                    geoLocate();
                }
            }
        });

        ImageView backImg = (ImageView) view.findViewById(R.id.arrow);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });

        // Confirm copies the last tapped coordinates into the form. It also clears existing_loc
        // and Loc_id, so a changed position always counts as a new location even if an
        // organisation location was picked earlier. With no tap yet, selLat and selLng are null,
        // and the fields show empty text.
        addMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lat_TV.setText(selLat);
                selectLng_TV.setText(selLng);
                existing_loc = "0";
                Loc_id = "";
                alertDialogMap.dismiss();
                if (mapFragment != null)
                    getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        });
        alertDialogMap.show();
    }

    /**
     * Forward-geocodes the search text to at most one result, moves the camera there with a
     * marker, and keeps its first address line in address. A search does not change selLat or
     * selLng, so confirming after a search alone keeps the last tapped point. On IOException the
     * list stays empty, so only the toast appears.
     */
    private void geoLocate(){
        Utilss.hideKeyboard(getActivity());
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
            moveCamera(new LatLng(address.getLatitude(), address.getLongitude()), 16f, address.getAddressLine(0));
            String add = address.getAddressLine(0);
            Toast.makeText(mContext, "" + add, Toast.LENGTH_SHORT).show();
            this.address = add;
        }
    }

    /**
     * Moves the camera at once, without animation, and adds a titled marker. Earlier markers are
     * not cleared here.
     */
    private void moveCamera(LatLng latLng, float zoom, String title) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title);
        mGoogleMap.addMarker(options);
    }

    /**
     * Reverse-geocodes one result, and only when online. It fills country, city, name, address and
     * state and shows the address in the search box. The coordinates are stored as strings either
     * way, so 12.5 becomes "12.5". An IOException skips only the reverse geocoding, and the new
     * coordinates are still stored.
     */
    private void loc(double latitude, double longitude) {
        selLat = String.valueOf(latitude);
        selLng = String.valueOf(longitude);
        try {
            Geocoder geocoder = new Geocoder(mContext);
            if (Utilss.IsInternetAvailable(mContext)) {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                // When the lookup is skipped (offline) or returns nothing, country, city, name,
                // address and state keep the values from the previous tap.
                if (addresses != null && !addresses.isEmpty()) {
                    country = addresses.get(0).getCountryName();
                    city = addresses.get(0).getLocality();
                    name = addresses.get(0).getFeatureName();
                    address = addresses.get(0).getAddressLine(0);
                    state = addresses.get(0).getAdminArea();

                    locMap.setText(address);
                }

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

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

        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(maplat, maplng)).title("My Loc");
        LatLng latLng = new LatLng(maplat, maplng);
        mGoogleMap.clear();
        CameraUpdate myLocationnn = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        mGoogleMap.animateCamera(myLocationnn);

        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // The tapped point is stored and then reverse-geocoded by loc(), which sets
                // selLat, selLng and the address fields before the marker is built.
                maplat = latLng.latitude;
                maplng = latLng.longitude;
                loc(maplat, maplng);

                // The marker title is built as city + " , " + country from whatever loc() left in
                // those fields, for example "Pune , India".
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(maplat, maplng))
                        .title(city + " , " + country)
                        .snippet(address);

                CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                mGoogleMap.animateCamera(myLocation);
                // Clearing before adding keeps exactly one marker, at the latest tap.
                if (mGoogleMap != null)
                    mGoogleMap.clear();
                mGoogleMap.addMarker(markerOptions);
            }
        });
    }

    /**
     * Asks whether to add or edit. Close jumps to the timing step; Add and Edit set the mode
     * flags, show the matching name control and load data online or from the local tables.
     * Offline, x is set before the local read in Edit, because getDoctorLocationFromDB reads it
     * right away, while online the reply arrives later.
     */
    void AddEditDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.confirmation, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        final AlertDialog alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        TextView interest = (TextView) dialogView.findViewById(R.id.dialogTextView);
        interest.setText("Do you want to add or edit a location?");
        TextView title = (TextView) dialogView.findViewById(R.id.titleTextView);
        title.setVisibility(View.GONE);
        TextView close = dialogView.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close skips straight to the timing step with the same tab recolouring as the
                // next button, but without its empty-form check.
                alertDialog2.dismiss();

                EditTimingFragment editTimingFragment = new EditTimingFragment();
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.doctor_fragment_place, editTimingFragment).commit();

                doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                doctorIconTextView.setTextColor(Color.parseColor("#93979a"));

                locationBtn.setImageResource(R.drawable.location);
                locationIconTextView.setTextColor(Color.parseColor("#93979a"));

                timingBtn.setImageResource(R.drawable.clock_hover);
                timingIconTextView.setTextColor(Color.parseColor("#0C3999"));
            }
        });
        Button applyYes = (Button) dialogView.findViewById(R.id.yesBtn);
        applyYes.setText("Add");
        applyYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online Add loads both the organisation's locations (code "1") for the
                // autocomplete and the doctor's own (code "3") for the delete list. With x at 0 a
                // reply of "0" only hides the delete toggle.
                if (Utilss.IsInternetAvailable(mContext)) {
                getLocations();
                getDoctorLocations();
                addLocation = true;
                x = 0;
                clinics.setVisibility(View.GONE);
                locationName_RT.setVisibility(View.VISIBLE);
                alertDialog2.dismiss();
                }else{
                    // Offline Add calls getDoctorLocationFromDB before resetting x to 0, so that
                    // call sees the x left by the previous choice.
                    getLocationsFromDB();
                    getDoctorLocationFromDB();
                    addLocation = true;
                    x = 0;
                    clinics.setVisibility(View.GONE);
                    locationName_RT.setVisibility(View.VISIBLE);
                    alertDialog2.dismiss();
                }

            }
        });
        Button applyNo = (Button) dialogView.findViewById(R.id.noBtn);
        applyNo.setText("Edit");
        applyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit shows the spinner, hides the name autocomplete and sets x to 1, so an empty
                // result falls back to add mode.
                if (Utilss.IsInternetAvailable(mContext)) {
                getDoctorLocations();
                clinics.setVisibility(View.VISIBLE);
                locationName_RT.setVisibility(View.GONE);
                addLocation =false;
                x=1;
                }else{
                    clinics.setVisibility(View.VISIBLE);
                    locationName_RT.setVisibility(View.GONE);
                    addLocation =false;
                    x=1;
                    getDoctorLocationFromDB();
                }
                alertDialog2.dismiss();
            }
        });

        // The dialog is built again and shown each time this method runs, that is on view
        // creation, after every successful save and from the delete toggle when the list is empty.
        alertDialog2.show();
    }

}
