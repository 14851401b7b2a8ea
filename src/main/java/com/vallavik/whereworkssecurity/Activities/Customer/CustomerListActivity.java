/*
 * Shows the organisation's customers in a list with a category filter spinner, a search box and a
 * count, and keeps a local database in step with the server. When the device is online, onCreate
 * first replays changes queued in the local database, one stage after another: customer deletes,
 * location deletes, extra-info deletes, customer updates, added locations, then updated locations.
 * Each stage sends one record per request, and the reply removes that local row and reads the same
 * queue again until it is empty. Alongside the replay it requests categories, customers,
 * per-customer details, extra heads, discounts, cities and locations, and onSuccess routes each
 * reply by its tag and caches it in the database. Offline, categories and customers come from the
 * database instead, and the isApiLoaded flag keeps the spinner filter idle until customerList is
 * filled.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.Customer.CustomerRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.CustomerAddedLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllDiscountModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdateModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdatedLocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request passes this activity as its listener together with a tag string, and onSuccess
 * branches on that tag. The tag is the only thing that tells one reply from another, so a new
 * request needs both a new tag and a matching branch in onSuccess.
 */
public class CustomerListActivity extends AppCompatActivity implements ResponseListner {
    LinearLayout recyclerLayout, emptyLayout, searchLayout;
    Spinner filterSpinner;
    DataBaseHelper db;
    private RecyclerView customerRV;
    private LinearLayoutManager llm;
    private CustomerRecViewAdapter mAdapter;
    SearchView sv;
    /**
     * Holds the category subset built by the spinner listener. Each selection reassigns it to a
     * fresh list, so the adapter created for an earlier selection keeps its own list.
     */
    ArrayList<CustomerModel> displayList = new ArrayList<>();
    private ProgressDialog dialog;
    TextView errorMsgTV;
    String userToken, userId;
    ArrayList<CustomerModel> customerList;
    /**
     * Toggle for the search bar: 0 while it is hidden, 1 while it is shown. Every toolbar
     * search-icon listener in this class reads and flips this one field, so replacing a listener
     * keeps the current state.
     */
    int st = 0;
    /**
     * Size of the list most recently given to a new adapter, shown in the counter text view.
     * Typing in the search box does not change it.
     */
    int counter = 0;
    ArrayList<CustomerAllEntityModel> allEntityList;
    ArrayList<CustomerAllExtraHeadModel> allExtraHeadList;
    ArrayList<CustomerAllDiscountModel> allDiscountList;
    ArrayList<CustomerExtraInfoModel> infoAddDetailList;
    ArrayList<CustomerLocationModel> customerLocationList;
    /**
     * isApiLoaded holds the text "true" or "false", not a boolean. It becomes "true" only once
     * customerList has been filled from the server reply or from the database, and the spinner
     * listener ignores selections until then.
     */
    String selectedFilterTitle,selectedFilterId,isApiLoaded="false";
    /**
     * These hold the key of the queued record whose request is in flight. Each is set just before
     * its request is sent, and the matching reply branch uses it to remove that local row.
     * entity_delete_date holds an entity_id, and the two date_time fields hold the queued row's
     * datetime value.
     */
    String entity_delete_date,delete_loc_id,delete_customer_extra_id,update_customer_entity_id,
            add_customer_location_date_time,add_customer_location_loc_id,update_customer_location_date_time;
    /**
     * Filled by the location and city reply branches and handed to the database. The city list
     * starts with a "Select City" placeholder row.
     */
    ArrayList<AllLocationsModel> allLocationList;
    ArrayList<AllCitiesModel> allCountriesList;

    /**
     * Builds views and listeners before any request or database load starts, because the reply
     * handlers and loaders write into these views and the spinner. The online or offline load is
     * the last step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);

        ImageView arrowIV = findViewById(R.id.arrow);
        arrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(CustomerListActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the clear-top flag closes the activities
                // above it. The finish() call removes this screen either way.
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
            }
        });

        TextView toolbarTitle= findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Customers");
        // A single progress dialog is shared by every request in this class. Because it is not
        // cancelable, the user cannot close it with back or an outside tap, so only code paths
        // that call dismiss remove it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        db=new DataBaseHelper(this);
        errorMsgTV = findViewById(R.id.errorMsgTV);
        // The token and user id are read once, with empty-string defaults, and reused by every
        // request. Missing preferences therefore give empty strings rather than null.
        userToken = PrefsManager.read("UserToken","");
        userId = PrefsManager.read("UserId","");

        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);

        customerRV = findViewById(R.id.customerRV);
        llm = new LinearLayoutManager(this);
        customerRV.setItemAnimator(new DefaultItemAnimator());
        customerRV.setLayoutManager(llm);

        sv = findViewById(R.id.mSearch);
        // With iconifiedByDefault off, the search field stays expanded. clearFocus keeps it from
        // taking focus when the screen first appears.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke passes the text to the filter of the adapter currently attached.
                // Searching therefore works within whatever category subset the spinner last
                // produced. Returning false leaves the default handling in place.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });

        ImageView addBtn = findViewById(R.id.addBtn);
        // The add button is hidden here, so its listener only runs if something shows the button
        // again.
        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCustomer = new Intent(CustomerListActivity.this, CustomerAddActivity.class);
                startActivity(addCustomer);
            }
        });

        filterSpinner = findViewById(R.id.filterSpinner);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                  // Both the spinner's adapter and this lookup use allEntityList, so position
                  // indexes straight into it. Once the category reply arrives, position 0 is the
                  // synthetic "All" row. Selections made before customers are loaded fall through
                  // this check and do nothing.
                  if (isApiLoaded.equals("true")){
                      selectedFilterId=allEntityList.get(position).cat_id;
                      selectedFilterTitle=allEntityList.get(position).cat_name;
                      // "All" shows a fresh copy of the whole customerList rather than the list
                      // itself. This keeps customerList intact for later category selections.
                      if (selectedFilterTitle.equals("All")){
                          displayList=new ArrayList<>();
                          displayList.addAll(customerList);
                          TextView textOther = findViewById(R.id.textOther);
                          textOther.setVisibility(View.GONE);
                          ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                          searchLayoutToolbar.setVisibility(View.VISIBLE);
                          searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  if (st == 0) {
                                      searchLayout.setVisibility(View.VISIBLE);
                                      st = 1;
                                  } else {
                                      searchLayout.setVisibility(View.GONE);
                                      st = 0;
                                  }
                              }
                          });
                          counter = displayList.size();
                          TextView counterTV = findViewById(R.id.counterTV);
                          counterTV.setText(String.valueOf(counter));
                          dialog.dismiss();
                          mAdapter = new CustomerRecViewAdapter(CustomerListActivity.this, displayList);
                          customerRV.setAdapter(mAdapter);
                          emptyLayout.setVisibility(View.GONE);
                          recyclerLayout.setVisibility(View.VISIBLE);
                      }
                      else {
                          // For any other category, displayList is rebuilt from customers whose
                          // cat_name exactly equals the selected title. Each match rebinds the
                          // adapter and the counter straight away, so after the loop they reflect
                          // the full subset. count tracks only the non-matching rows.
                          String matchFoundstatus="false";
                          int size=customerList.size();
                          int count=0;
                          displayList=new ArrayList<>();
                          for (int i=0;i<customerList.size();i++){
                              if (customerList.get(i).cat_name.equals(selectedFilterTitle)){
                                  // Each match is copied field by field into a new model instead
                                  // of adding the same object to displayList.
                                  CustomerModel customerModel=new CustomerModel();
                                  customerModel.entity_id=customerList.get(i).entity_id;
                                  customerModel.entity_name=customerList.get(i).entity_name;
                                  customerModel.entity_email=customerList.get(i).entity_email;
                                  customerModel.entity_contact=customerList.get(i).entity_contact;
                                  customerModel.entity_fax=customerList.get(i).entity_fax;
                                  customerModel.org_id=customerList.get(i).org_id;
                                  customerModel.sub_id=customerList.get(i).sub_id;
                                  customerModel.cat_id=customerList.get(i).cat_id;
                                  customerModel.discount_id=customerList.get(i).discount_id;
                                  customerModel.unique_id=customerList.get(i).unique_id;
                                  customerModel.cat_name=customerList.get(i).cat_name;
                                  displayList.add(customerModel);
                                  matchFoundstatus="true";
                                  TextView textOther = findViewById(R.id.textOther);
                                  textOther.setVisibility(View.GONE);
                                  ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                                  searchLayoutToolbar.setVisibility(View.VISIBLE);
                                  searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (st == 0) {
                                              searchLayout.setVisibility(View.VISIBLE);
                                              st = 1;
                                          } else {
                                              searchLayout.setVisibility(View.GONE);
                                              st = 0;
                                          }
                                      }
                                  });
                                  counter = displayList.size();
                                  TextView counterTV = findViewById(R.id.counterTV);
                                  counterTV.setText(String.valueOf(counter));
                                  dialog.dismiss();
                                  mAdapter = new CustomerRecViewAdapter(CustomerListActivity.this, displayList);
                                  customerRV.setAdapter(mAdapter);
                                  emptyLayout.setVisibility(View.GONE);
                                  recyclerLayout.setVisibility(View.VISIBLE);
                                  Log.e("ava","true");
                              }else {
                                  count++;
                              }
                              // The empty state appears only when every customer failed to match.
                              // count can reach size only on the last pass, and only if no row
                              // matched. Example: with 4 customers and no match, count goes 1, 2,
                              // 3, 4 and the check fires on the fourth pass; with one match it
                              // stops at 3 and never fires. If customerList is empty the loop does
                              // not run, and the screen stays as it was.
                              if (size==count){
                                  if (matchFoundstatus.equals("false")){
                                      TextView textOther = findViewById(R.id.textOther);
                                      textOther.setVisibility(View.VISIBLE);
                                      ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                                      searchLayoutToolbar.setVisibility(View.GONE);
                                      emptyLayout.setVisibility(View.VISIBLE);
                                      recyclerLayout.setVisibility(View.GONE);
                                      // The empty message is built from the selected category
                                      // title, so it names the category the user picked.
                                      errorMsgTV.setText("No " + selectedFilterTitle + " Found\nOnce " + selectedFilterTitle +
                                              " an added\nYou'll see it listed here");
                                  }
                              }
                          }
                      }
                  }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Online, the replay of queued offline changes is started before the fetches. Each call
        // below issues its own request, and the replay continues stage by stage from onSuccess.
        if (Utilss.IsInternetAvailable(this)) {
            getAllDeletedCustomerFromDB();
            getEntityList();
            getCustomerList();
            getDealerDetail();
            allExtraHead();
            allDiscount();
            getAllCities();
            getLocations();
        }else {
            // Offline, categories load before customers. Both loaders set the empty or list
            // layout, so the customer load decides what is finally shown.
            getAllEntityListFromDB();
            getAllCustomerListFromDB();
        }

    }
    /**
     * Back does the same as the toolbar arrow: it goes to MainActivity with clear-top and finishes
     * this screen.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(CustomerListActivity.this, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }

    /**
     * Requests the customer categories for the stored organisation, using tag "1". That reply
     * fills allEntityList and the spinner and caches the categories.
     */
    private void getEntityList() {
        dialog.show();
        String process = "LIST_ENTITY_CATEGORIES";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Requests the customer list, adding the stored lat and lng, using tag "2". That reply fills
     * customerList, binds the adapter and enables the spinner filter.
     */
    private void getCustomerList() {
        dialog.show();
        String process = "LIST_ENTITY";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid", ""));
        params.put("lat", PrefsManager.read("lat", ""));
        params.put("lng", PrefsManager.read("lng", ""));
        new NetworkManager(this, this, "2", Constant.HomeUrl, params, userToken);
    }

    /**
     * The shared dialog is dismissed before branching, so it closes on whichever reply arrives
     * first, even while other requests are still pending. Later dismiss calls inside branches have
     * no further effect on a closed dialog. In each branch, a JSONException is printed and the
     * rest of that branch is skipped.
     */
    @Override
    public void onSuccess(JSONObject response, String TAG) {
        dialog.dismiss();
        if (TAG.equals("1")) {
            Log.e("EntityListRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    try {
                        // Index 0 of allEntityList is a synthetic entry with only cat_name "All"
                        // set. The spinner listener depends on that title to tell "show
                        // everything" apart from a real category, and the list saved to the
                        // database includes this row.
                        allEntityList=new ArrayList<>();
                        JSONArray rssArray = response.getJSONArray("data");
                        CustomerAllEntityModel entityModel=new CustomerAllEntityModel();
                        entityModel.cat_name="All";
                        allEntityList.add(entityModel);
                        for(int i=0;i<rssArray.length();i++){
                            CustomerAllEntityModel allEntities=new CustomerAllEntityModel();
                            JSONObject rssObject = (JSONObject) rssArray.get(i);
                            allEntities.cat_id=rssObject.getString("cat_id");
                            allEntities.cat_name=rssObject.getString("cat_name");
                            allEntities.org_id=rssObject.getString("org_id");
                            allEntities.sub_id=rssObject.getString("sub_id");
                            allEntityList.add(allEntities);
                        }
                        // A plain ArrayAdapter shows each category model through its toString().
                        ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allEntityList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        filterSpinner.setAdapter(dataAdapter);
                        db.addCustomerEntityList(allEntityList);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    Utilss.showErrorDialog(this, message);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }else if (TAG.equals("2")) {
            Log.e("CustomerListRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    // customerList is replaced wholesale. If any expected key is missing,
                    // getString throws partway through, leaving customerList partly filled and
                    // isApiLoaded unchanged.
                    customerList=new ArrayList<>();
                    JSONArray contactsArray = response.getJSONArray("data");
                    for(int i=0;i<contactsArray.length();i++){
                        CustomerModel customerModels=new CustomerModel();
                        JSONObject customerJSONObject = contactsArray.getJSONObject(i);
                        customerModels.entity_id=customerJSONObject.getString("entity_id");
                        customerModels.entity_name=customerJSONObject.getString("entity_name");
                        customerModels.entity_email=customerJSONObject.getString("entity_email");
                        customerModels.entity_contact=customerJSONObject.getString("entity_contact");
                        customerModels.entity_fax=customerJSONObject.getString("entity_fax");
                        customerModels.org_id=customerJSONObject.getString("org_id");
                        customerModels.sub_id=customerJSONObject.getString("sub_id");
                        customerModels.cat_id=customerJSONObject.getString("cat_id");
                        customerModels.discount_id=customerJSONObject.getString("discount_id");
                        customerModels.unique_id=customerJSONObject.getString("unique_id");
                        customerModels.cat_name=customerJSONObject.getString("cat_name");
                        customerModels.discount_desc=customerJSONObject.getString("discount_desc");
                        customerList.add(customerModels);
                    }
                    // The flag is set only after every row has been parsed, so the spinner never
                    // filters a half-built list from this reply.
                    isApiLoaded="true";
                    dialog.dismiss();
                    // The adapter is given customerList itself here, whereas the spinner path
                    // gives it a copy.
                    mAdapter = new CustomerRecViewAdapter(this, customerList);
                    customerRV.setAdapter(mAdapter);
                    emptyLayout.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                    counter=customerList.size();
                    TextView counterTV = findViewById(R.id.counterTV);
                    counterTV.setText(String.valueOf(counter));
                    // Caches the parsed customers so the offline path in onCreate can show them
                    // later.
                    db.addCustomerList(customerList);
                    TextView textOther = findViewById(R.id.textOther);
                    textOther.setVisibility(View.GONE);
                    ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                    searchLayoutToolbar.setVisibility(View.VISIBLE);
                    searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (st == 0) {
                                searchLayout.setVisibility(View.VISIBLE);
                                st = 1;
                            } else {
                                searchLayout.setVisibility(View.GONE);
                                st = 0;
                            }
                        }
                    });
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    // A NoRecordFound message is treated as an ordinary empty result: no dialog
                    // appears, only the empty layout. Any other message also gets an error dialog.
                    if (!message.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(this, message);
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("120")) {
            Log.e("AllExtraHeadRes", response.toString());
            dialog.dismiss();
            try {
                if (response.getString("rescode").equals("1")) {
                    try {
                        // The extra-head list starts with a "Select Head" placeholder at index 0.
                        // It is only cached in the database and is not shown on this screen.
                        allExtraHeadList=new ArrayList<>();
                        JSONArray rssArray = response.getJSONArray("data");
                        CustomerAllExtraHeadModel entityModel=new CustomerAllExtraHeadModel();
                        entityModel.meta_info="Select Head";
                        allExtraHeadList.add(entityModel);
                        for(int i=0;i<rssArray.length();i++){
                            CustomerAllExtraHeadModel allExtraHeadModel=new CustomerAllExtraHeadModel();
                            JSONObject rssObject = (JSONObject) rssArray.get(i);
                            allExtraHeadModel.meta_id=rssObject.getString("meta_id");
                            allExtraHeadModel.meta_info=rssObject.getString("meta_info");
                            allExtraHeadModel.meta_status=rssObject.getString("meta_status");
                            allExtraHeadModel.org_id=rssObject.getString("org_id");
                            allExtraHeadList.add(allExtraHeadModel);
                        }
                        db.addCustomerHeadList(allExtraHeadList);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    if (!message.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(this, message);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("122")) {
            Log.e("AllDiscountRes", response.toString());
            dialog.dismiss();
            try {
                if (response.getString("rescode").equals("1")) {
                    try {
                        // The discount list starts with a "Select Discount" placeholder. Unlike
                        // the extra-head branch, every non-success message here gets an error
                        // dialog.
                        allDiscountList=new ArrayList<>();
                        JSONArray rssArray = response.getJSONArray("data");
                        CustomerAllDiscountModel entityModel=new CustomerAllDiscountModel();
                        entityModel.discount_desc="Select Discount";
                        allDiscountList.add(entityModel);
                        for(int i=0;i<rssArray.length();i++){
                            CustomerAllDiscountModel customerAllDiscountModel=new CustomerAllDiscountModel();
                            JSONObject rssObject = (JSONObject) rssArray.get(i);
                            customerAllDiscountModel.discount_id=rssObject.getString("discount_id");
                            customerAllDiscountModel.discount=rssObject.getString("discount");
                            customerAllDiscountModel.discount_desc=rssObject.getString("discount_desc");
                            customerAllDiscountModel.org_id=rssObject.getString("org_id");
                            customerAllDiscountModel.sub_id=rssObject.getString("sub_id");
                            allDiscountList.add(customerAllDiscountModel);
                        }
                        db.addCustomerDiscountList(allDiscountList);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    Utilss.showErrorDialog(this, message);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("134")) {
            Log.e("AllDetailRes", response.toString());
            dialog.dismiss();
            try {
                if (response.getString("rescode").equals("1")) {

                    // Both lists are created once, before the outer loop, and are never cleared
                    // inside it, so they accumulate rows across all entities in the reply.
                    infoAddDetailList=new ArrayList<>();
                    customerLocationList=new ArrayList<>();

                    JSONArray contactsArray = response.getJSONArray("data");
                    for(int k=0;k<contactsArray.length();k++){
                       JSONObject dataObject=contactsArray.getJSONObject(k);
                       JSONArray metaArray=dataObject.getJSONArray("meta_data");

                        for(int j=0;j<metaArray.length();j++){
                            CustomerExtraInfoModel customerExtraInfoModel=new CustomerExtraInfoModel();
                            JSONObject metaDataObject = metaArray.getJSONObject(j);
                            customerExtraInfoModel.entity_id=metaDataObject.getString("entity_id");
                            customerExtraInfoModel.meta_id=metaDataObject.getString("meta_id");
                            customerExtraInfoModel.lu_meta_id=metaDataObject.getString("lu_meta_id");
                            customerExtraInfoModel.meta_head=metaDataObject.getString("meta_head");
                            customerExtraInfoModel.meta_value=metaDataObject.getString("meta_value");
                            infoAddDetailList.add(customerExtraInfoModel);
                        }
                        // The database add runs once per entity and receives the whole accumulated
                        // list each time. Example: entities with 3 and then 2 meta rows lead to
                        // one call with 3 rows and a second call with all 5. The location list
                        // behaves the same way.
                        db.addCustomerExtraInfoList(infoAddDetailList);

                        JSONArray locationArray=dataObject.getJSONArray("locations");

                        for(int n=0;n<locationArray.length();n++){
                            CustomerLocationModel customerLocationModel=new CustomerLocationModel();
                            JSONObject locationObject = locationArray.getJSONObject(n);
                            customerLocationModel.entity_id=locationObject.getString("entity_id");
                            customerLocationModel.loc_id=locationObject.getString("loc_id");
                            customerLocationModel.loc_city=locationObject.getString("loc_city");
                            customerLocationModel.loc_area=locationObject.getString("loc_area");
                            customerLocationModel.loclat=locationObject.getString("loclat");
                            customerLocationModel.loclon=locationObject.getString("loclon");
                            customerLocationModel.loctext=locationObject.getString("loctext");
                            customerLocationModel.locdesc=locationObject.getString("locdesc");
                            customerLocationModel.loctype=locationObject.getString("loctype");
                            customerLocationModel.locsdt=locationObject.getString("locsdt");
                            customerLocationModel.locudt=locationObject.getString("locudt");
                            customerLocationModel.loc_city_name=locationObject.getString("loc_city_name");
                            customerLocationModel.poc_name=locationObject.getString("poc_name");
                            customerLocationModel.poc_email=locationObject.getString("poc_email");
                            customerLocationModel.poc_msisdn=locationObject.getString("poc_msisdn");
                            customerLocationList.add(customerLocationModel);
                        }
                        // Called once per entity with every location gathered so far, not only
                        // this entity's locations.
                        db.addCustomerLocationList(customerLocationList);
                    }
                } else {
                    String message = response.getString("message");
                    Utilss.showErrorDialog(this, message);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }else if (TAG.equals("30")) {
            Log.e("CustomerDeleteRes", response.toString());
            try {
                // Tags 30 to 35 share one pattern. Whatever the rescode, the reply removes the
                // queued local row named by the field set when the request was sent. If that
                // removal returns true, the same queue is read again to send its next row. The
                // message is read but not used; if the key is absent, getString throws, the catch
                // skips the removal, and the chain stops for this session.
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    boolean deleteDone = db.deleteDeletedCustomer(entity_delete_date);
                    if (deleteDone){
                        getAllDeletedCustomerFromDB();
                    }
                } else {
                    // With a non-success rescode the queued row is still removed, so a change the
                    // server rejects is not sent again.
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteDeletedCustomer(entity_delete_date);
                    if (deleteDone){
                        getAllDeletedCustomerFromDB();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("31")) {
            Log.e("CustomerLocDeleteRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    // The location-delete queue is keyed by loc_id. A true result re-reads that
                    // queue, which moves on to the extra-info stage once it is empty.
                    boolean deleteDone = db.deleteDeletedCustomerLocation(delete_loc_id);
                    if (deleteDone){
                        getAllDeletedCustomerLcoationsFromDB();
                    }
                } else {
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteDeletedCustomerLocation(delete_loc_id);
                    if (deleteDone){
                        getAllDeletedCustomerLcoationsFromDB();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("32")) {
            Log.e("CustomerExtraDeleteRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    // The extra-info delete queue is keyed by meta_id. When it is empty,
                    // re-reading it moves on to queued customer updates.
                    boolean deleteDone = db.deleteDeletedCustomerExtra(delete_customer_extra_id);
                    if (deleteDone){
                        getAllDeletedCustomerExtraFromDB();
                    }
                } else {
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteDeletedCustomerExtra(delete_customer_extra_id);
                    if (deleteDone){
                        getAllDeletedCustomerExtraFromDB();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("33")) {
            Log.e("CustomerUpdateRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    // The queued update is removed by entity id. When that queue empties,
                    // re-reading it moves on to added locations.
                    boolean deleteDone = db.deleteCustomerUpdateByEntityId(update_customer_entity_id);
                    if (deleteDone){
                        getAllUpdateCustomerFromDB();
                    }
                } else {
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteCustomerUpdateByEntityId(update_customer_entity_id);
                    if (deleteDone){
                        getAllUpdateCustomerFromDB();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("34")) {
            Log.e("CustomerLocationAddRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    // An added location is removed by the datetime stored with it, not by an id.
                    boolean deleteDone = db.deleteCustomerAddLocByDateTime(add_customer_location_date_time);
                    if (deleteDone){
                        getCustomerAddLocationsList();
                    }
                } else {
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteCustomerAddLocByDateTime(add_customer_location_date_time);
                    if (deleteDone){
                        getCustomerAddLocationsList();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("35")) {
            Log.e("CustomerLocationUpRes", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    response.getString("message");
                    // An updated location is removed by its datetime. When this last queue is
                    // empty, re-reading it dismisses the dialog and ends the replay.
                    boolean deleteDone = db.deleteCustomerUpdatedLocByDateTime(update_customer_location_date_time);
                    if (deleteDone){
                        getCustomerUpdatedLocationsList();
                    }
                } else {
                    dialog.dismiss();
                    response.getString("message");
                    boolean deleteDone = db.deleteCustomerUpdatedLocByDateTime(update_customer_location_date_time);
                    if (deleteDone){
                        getCustomerUpdatedLocationsList();
                    }
                }
            } catch (JSONException ex) {
                dialog.dismiss();
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("100")) {
            Log.e("DoctorActAllCities", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    // The city list starts with a "Select City" placeholder. A non-success message
                    // is read and dropped without showing a dialog.
                    allCountriesList=new ArrayList<>();
                    try {
                        JSONArray rssArray = response.getJSONArray("data");
                        AllCitiesModel entityModel=new AllCitiesModel();
                        entityModel.city_name="Select City";
                        allCountriesList.add(entityModel);
                        for(int i=0;i<rssArray.length();i++){
                            AllCitiesModel allCities=new AllCitiesModel();
                            JSONObject rssObject = (JSONObject) rssArray.get(i);
                            allCities.city_id=rssObject.getString("city_id");
                            allCities.city_name=rssObject.getString("city_name");
                            allCountriesList.add(allCities);
                        }
                        addAllCities(allCountriesList);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    response.getString("message");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else if (TAG.equals("101")) {
            Log.e("DoctorActAllLoc", response.toString());
            try {
                if (response.getString("rescode").equals("1")) {
                    // The data is an array of arrays. allLocationList is created once, before the
                    // outer loop, so it grows across all child arrays.
                    allLocationList=new ArrayList<>();
                    try {
                        JSONArray rssArray = response.getJSONArray("data");
                        for(int i=0;i<rssArray.length();i++){
                            JSONArray childArray = (JSONArray) rssArray.get(i);
                            for(int j=0;j<childArray.length();j++) {
                                AllLocationsModel allLocationsModel=new AllLocationsModel();
                                JSONObject rssObject = (JSONObject) childArray.get(j);
                                allLocationsModel.loc_id=rssObject.getString("loc_id");
                                allLocationsModel.sub_id=rssObject.getString("sub_id");
                                allLocationsModel.org_id=rssObject.getString("org_id");
                                allLocationsModel.mem_id=rssObject.getString("mem_id");
                                allLocationsModel.team_id=rssObject.getString("team_id");
                                allLocationsModel.loclat=rssObject.getString("loclat");
                                allLocationsModel.loclon=rssObject.getString("loclon");
                                allLocationsModel.loctext=rssObject.getString("loctext");
                                allLocationsModel.locdesc=rssObject.getString("locdesc");
                                allLocationsModel.loctype=rssObject.getString("loctype");
                                allLocationsModel.locsdt=rssObject.getString("locsdt");
                                allLocationsModel.locudt=rssObject.getString("locudt");
                                allLocationsModel.loc_city=rssObject.getString("loc_city");
                                allLocationsModel.loc_area=rssObject.getString("loc_area");
                                allLocationList.add(allLocationsModel);
                            }
                            // Runs after each child array with the list accumulated so far.
                            // Example: child arrays of 2 and 3 rows lead to calls with 2 rows and
                            // then 5.
                            addAllLocationsFromPlaces(allLocationList);
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    response.getString("message");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The tag is not checked, so any failed request shows the error and closes the dialog. If the
     * failure is a replay request, its queued row stays in the database and the chain stops until
     * the next onCreate.
     */
    @Override
    public void onFailure(String errormsg, String TAG) {
        Utilss.showErrorDialog(this, errormsg.toString());
        dialog.dismiss();
    }

    /**
     * No "All" row is added on this path, so the spinner shows exactly what the database returns.
     * An empty result switches the screen to the empty layout.
     */
    private void getAllEntityListFromDB() {
        dialog.dismiss();
        ArrayList<CustomerAllEntityModel>entityList=db.getAllCustomerEntityList();
        if (entityList.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }
        else {
            allEntityList=new ArrayList<>();
            allEntityList.addAll(entityList);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allEntityList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterSpinner.setAdapter(dataAdapter);
        }
    }

    /**
     * isApiLoaded is set to "true" only when cached customers exist. With an empty cache the
     * spinner stays inert and the empty layout is shown.
     */
    private void getAllCustomerListFromDB() {
        dialog.dismiss();
        ArrayList<CustomerModel> customersList=db.getAllCustomerList();
        Log.e("sizeCustomer",String.valueOf(customersList.size()));
        if (customersList.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }else {
            customerList=new ArrayList<>();
            customerList.addAll(customersList);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            isApiLoaded="true";
            mAdapter = new CustomerRecViewAdapter(this, customerList);
            customerRV.setAdapter(mAdapter);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            counter=customerList.size();
            TextView counterTV = findViewById(R.id.counterTV);
            counterTV.setText(String.valueOf(counter));
            TextView textOther = findViewById(R.id.textOther);
            textOther.setVisibility(View.GONE);
            ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
            searchLayoutToolbar.setVisibility(View.VISIBLE);
            searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (st == 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                        st = 1;
                    } else {
                        searchLayout.setVisibility(View.GONE);
                        st = 0;
                    }
                }
            });
        }
    }

    /**
     * Requests the extra-info heads with a fixed module_id of "14", using tag "120". This request
     * sends the organisation under the key "orgid", where the other requests use "org_id".
     */
    private void allExtraHead() {
        dialog.show();
        String process = "ALL_LU_META";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("orgid", PrefsManager.read("orgid", ""));
        params.put("module_id", "14");
        new NetworkManager(this, this, "120", Constant.HomeUrl, params, userToken);
    }
    /**
     * Requests the organisation's discounts using tag "122". The reply is cached with a "Select
     * Discount" first row.
     */
    private void allDiscount() {
        dialog.show();
        String process = "LIST_DISCOUNT";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id",PrefsManager.read("orgid", ""));
        new NetworkManager(this, this, "122", Constant.HomeUrl, params, userToken);
    }
    /**
     * Uses the same LIST_ENTITY process as the customer list, but without lat and lng and with tag
     * "134". That reply is read for each entity's meta_data and locations arrays.
     */
    private void getDealerDetail() {
        dialog.show();
        String process = "LIST_ENTITY";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(this, this, "134", Constant.HomeUrl, params, userToken);
    }

    //Entity
    private void getAllDeletedCustomerFromDB() {
        // This is the first replay stage, for queued customer deletes. If the queue is empty it
        // hands over to location deletes; otherwise it sends only the first row and waits for the
        // tag "30" reply. The initial empty list is replaced by the database result.
        ArrayList<CustomerDeleteModel> deleteList=new ArrayList<>();
        deleteList=db.getAllCustomerDeletedList();
        if (deleteList.isEmpty()){
            getAllDeletedCustomerLcoationsFromDB();
        }
        else {
            deleteRecord(deleteList.get(0));
        }
    }
    /**
     * Records the entity_id in entity_delete_date before sending, because the tag "30" branch
     * reads that field to find the local row to remove.
     */
    void deleteRecord(CustomerDeleteModel customerDeleteModel) {
        dialog.show();
        String process = "DELETE_ENTITY";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("entity_id", customerDeleteModel.entity_id);
        params.put("plattype", Constant.plattype);
        entity_delete_date=customerDeleteModel.entity_id;
        new NetworkManager(this, this, "30", Constant.HomeUrl, params, userToken);
    }

    // Locations
    private void getAllDeletedCustomerLcoationsFromDB() {
        // This is the second replay stage, for queued location deletes. When the queue is empty it
        // hands over to extra-info deletes.
        ArrayList<CustomerLocationDeleteModel> deleteList=new ArrayList<>();
        deleteList=db.getAllCustomerLocationDeletedList();
        if (deleteList.isEmpty()){
            getAllDeletedCustomerExtraFromDB();
        }
        else {
            deleteLocationsRecord(deleteList.get(0));
        }
    }
    /**
     * Sends one location delete by loc_id using tag "31". The id is kept in delete_loc_id for the
     * reply.
     */
    void deleteLocationsRecord(CustomerLocationDeleteModel customerLocationDeleteModel) {
        dialog.show();
        String process = "LOC_PROC_DELETE_LOC_BY_LOCID";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("loc_id", customerLocationDeleteModel.locId);
        params.put("plattype", Constant.plattype);
        delete_loc_id=customerLocationDeleteModel.locId;
        new NetworkManager(this, this, "31", Constant.HomeUrl, params, userToken);
    }

    //Extra Info
    private void getAllDeletedCustomerExtraFromDB() {
        // This is the third replay stage, for queued extra-info deletes. Java picks the overload
        // by argument type, so a CustomerExtraDeleteModel reaches the ENTITY_META_DELETE version,
        // not the location one.
        ArrayList<CustomerExtraDeleteModel> deleteList=new ArrayList<>();
        deleteList=db.getAllCustomerExtraDeletedList();
        if (deleteList.isEmpty()){
            getAllUpdateCustomerFromDB();
        }
        else {
            deleteLocationsRecord(deleteList.get(0));
        }
    }
    /**
     * Sends one extra-info delete by meta_id using tag "32". The id is kept in
     * delete_customer_extra_id for the reply.
     */
    void deleteLocationsRecord(CustomerExtraDeleteModel customerExtraDeleteModel) {
        dialog.show();
        String process = "ENTITY_META_DELETE";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("meta_id", customerExtraDeleteModel.meta_id);
        params.put("plattype", Constant.plattype);
        delete_customer_extra_id=customerExtraDeleteModel.meta_id;
        new NetworkManager(this, this, "32", Constant.HomeUrl, params, userToken);
    }

    //Entity
    private void getAllUpdateCustomerFromDB() {
        // This is the fourth replay stage, for queued customer edits. When the queue is empty it
        // hands over to added locations.
        ArrayList<CustomerUpdateModel> updateList=new ArrayList<>();
        updateList=db.getAllCustomerUpdatedList();
        if (updateList.isEmpty()){
            getCustomerAddLocationsList();
        }
        else {
            updateRecord(updateList.get(0));
        }
    }
    /**
     * Sends every editable customer field from the queued row using tag "33". sub_id is filled
     * with the user id, and the entity id is kept so the reply can remove the queued row.
     */
    void updateRecord(CustomerUpdateModel customerUpdateModel) {
        dialog.show();
        String process = "UPDATE_ENTITY";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id", PrefsManager.read("orgid", ""));
        params.put("sub_id", userId);
        params.put("entity_id", customerUpdateModel.entity_id);
        params.put("entity_cat_id", customerUpdateModel.cat_id);
        params.put("discount_id", customerUpdateModel.discount_id);
        params.put("name", customerUpdateModel.entity_name);
        params.put("email", customerUpdateModel.entity_email);
        params.put("contact", customerUpdateModel.entity_contact);
        params.put("fax", customerUpdateModel.entity_fax);
        update_customer_entity_id=customerUpdateModel.entity_id;
        new NetworkManager(this, this, "33", Constant.HomeUrl, params, userToken);
    }

    /**
     * This is the fifth replay stage, for locally added locations. Its updateRecord call resolves
     * by argument type to the location-add overload.
     */
    private void getCustomerAddLocationsList() {
        ArrayList<CustomerAddedLocationModel> addList=new ArrayList<>();
        addList=db.getCustomerAddedLocations();
        Log.e("addSize",String.valueOf(addList.size()));
        if (addList.isEmpty()){
            getCustomerUpdatedLocationsList();
        }
        else {
            updateRecord(addList.get(0));
        }
    }

    /**
     * Sends a new customer location with fixed f_type "ENTITY" and loctype "3", using tag "34".
     * f_key carries the owning entity id, and no loc_id is sent. The queued row's datetime is kept
     * so the reply can remove it.
     */
    void updateRecord(CustomerAddedLocationModel customerAddedLocationModel) {
        dialog.show();
        String process = "LOC_PROC_SET_LOC_BY_MEMID";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id",""));
        params.put("org_id", PrefsManager.read("orgid", ""));
        params.put("lat", customerAddedLocationModel.loclat);
        params.put("lon", customerAddedLocationModel.loclon);
        params.put("locdesc", customerAddedLocationModel.locdesc);
        params.put("loctext", customerAddedLocationModel.loctext);
        params.put("loc_area", customerAddedLocationModel.loc_area);
        params.put("f_key", customerAddedLocationModel.entity_id);
        params.put("f_type", "ENTITY");
        params.put("loctype", "3");
        params.put("loc_city", customerAddedLocationModel.loc_city);
        params.put("poc_name", customerAddedLocationModel.poc_name);
        params.put("poc_email", customerAddedLocationModel.poc_email);
        params.put("poc_msisdn", customerAddedLocationModel.poc_msisdn);
        add_customer_location_date_time=customerAddedLocationModel.datetime;
        add_customer_location_loc_id=customerAddedLocationModel.loc_id;
        new NetworkManager(this, this, "34", Constant.HomeUrl, params, userToken);
    }

    /**
     * This is the last replay stage. When no updated locations remain, it dismisses the dialog,
     * which is the only place the chain itself closes it.
     */
    private void getCustomerUpdatedLocationsList() {

        ArrayList<CustomerUpdatedLocationModel> updatedList=new ArrayList<>();
        updatedList=db.getCustomerUpdatedLocations();
        if (updatedList.isEmpty()){
            dialog.dismiss();
        }
        else {
            updateLocationRecord(updatedList.get(0));
        }
    }
    /**
     * Like the add request but with loc_id included, using tag "35". The queued row's datetime is
     * kept for removal when the reply arrives.
     */
    void updateLocationRecord(CustomerUpdatedLocationModel customerUpdatedLocationModel) {
        dialog.show();
        String process = "LOC_PROC_UPDATE_LOC_BY_LOCID";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("member_id", PrefsManager.read("org_member_id",""));
        params.put("org_id", PrefsManager.read("orgid", ""));
        params.put("lat", customerUpdatedLocationModel.loclat);
        params.put("lon", customerUpdatedLocationModel.loclon);
        params.put("locdesc", customerUpdatedLocationModel.locdesc);
        params.put("loctext", customerUpdatedLocationModel.loctext);
        params.put("loc_area", customerUpdatedLocationModel.loc_area);
        params.put("f_key", customerUpdatedLocationModel.entity_id);
        params.put("f_type", "ENTITY");
        params.put("loctype", "3");
        params.put("loc_id", customerUpdatedLocationModel.loc_id);
        params.put("loc_city", customerUpdatedLocationModel.loc_city);
        params.put("poc_name", customerUpdatedLocationModel.poc_name);
        params.put("poc_email", customerUpdatedLocationModel.poc_email);
        params.put("poc_msisdn", customerUpdatedLocationModel.poc_msisdn);
        update_customer_location_date_time=customerUpdatedLocationModel.datetime;
        new NetworkManager(this, this, "35", Constant.HomeUrl, params, userToken);
    }

    /**
     * Requests all cities using tag "100". No organisation id is sent.
     */
    void getAllCities() {
        dialog.show();
        String process = "LIST_ALL_CITIES";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        new NetworkManager(this, this, "100", Constant.HomeUrl, params, userToken);
    }

    /**
     * Requests the organisation's locations with team_id "0", using tag "101".
     */
    void getLocations() {
        dialog.show();
        String process = "LOC_PROC_GET_LOC_BY_ORGID";
        Map<String, String> params = new HashMap<>();
        params.put("process", process);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(this, this, "101", Constant.HomeUrl, params, userToken);
    }

    /**
     * Existing rows are read, but both branches make the same call, so the given list is stored
     * whether or not rows already exist. The parameter shares its name with the field and hides it
     * inside this method.
     */
    private void addAllLocationsFromPlaces(ArrayList<AllLocationsModel> allLocationList) {
        ArrayList<AllLocationsModel> allLocationsList=new ArrayList<>();
        allLocationsList=db.getAllLocationsByOrgId();
        if (allLocationsList.isEmpty()){
            db.addAllLocationFromPlaces(allLocationList);
        }else {
            db.addAllLocationFromPlaces(allLocationList);
        }
    }

    /**
     * Same shape as the location helper: the read result picks between two identical calls, so the
     * given cities are stored either way.
     */
    private void addAllCities(ArrayList<AllCitiesModel> allCountriesList) {
        ArrayList<AllCitiesModel> citiesList=new ArrayList<>();
        citiesList=db.getAllCities();
        if (citiesList.isEmpty()){
            db.addAllCities(allCountriesList);
        }else {
            db.addAllCities(allCountriesList);
        }
    }
}
