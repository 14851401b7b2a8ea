/*
 * Edits the category and entity of an existing dealer order passed in as the "OBJ" extra. onCreate
 * seeds the shared static selection fields from the order. It then fills both spinners either from
 * two server requests, whose replies arrive in onSuccess keyed by request number, or from the
 * local database when offline. The spinner listeners overwrite the selection fields. The submit
 * button sends them to the server as an UPDATE_ORDER request, or, offline, queues a push record
 * and rewrites the local order row, then returns to the order list.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.PushOrderEditModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDealerEditActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Shown while a server request is pending and not cancelable, so it covers the screen until
     * onSuccess or onFailure dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * order_id, order_status and the two profile ids come from the order extra; the user and org
     * values are read from preferences in onCreate.
     */
    String userId,userToken,userType,orgId,order_id,order_status,profile_entityId,profile_catId;
    DataBaseHelper db;
    Spinner categorySpinner,customerSpinner;
    /**
     * Spinner backing lists. Position 0 of each is a placeholder model that has only a name, so a
     * spinner position equals the data index plus one.
     */
    ArrayList<CustomerAllEntityModel> allCategoryList = new ArrayList<>();
    ArrayList<CustomerModel> customerList = new ArrayList<>();
    OderDealerModel obj;
    /**
     * Spinner positions that match the order's current category and entity; they stay 0, the
     * placeholder, when no row matches.
     */
    int selectedCatIndex,selectedCustomerIndex;
    /**
     * Static, so these values outlive this screen and are shared by every instance. onCreate
     * resets the two ids from the order, but the titles keep whatever a spinner last set until a
     * new spinner selection replaces them. Submission reads these fields rather than the spinners.
     */
    public static String selectedCategoryId = "",selectedCategoryTitle="",selectedCustomerId = "",selectedCustomerTitle="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dealer_edit);
        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        db = new DataBaseHelper(OrderDealerEditActivity.this);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Order Edit");
        dialog = new ProgressDialog(OrderDealerEditActivity.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Credentials and org id are read once here and reused by the request builders below.
        userId= PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgId = PrefsManager.read("orgid","");

        Intent intent = getIntent();
        if (intent != null){
            // Seeding the selection ids from the order means that submitting without touching the
            // spinners resends the order's existing category and entity ids.
            obj = (OderDealerModel) intent.getSerializableExtra("OBJ");
            order_id = obj.order_id;
            order_status = obj.order_status;
            profile_catId = obj.cat_id;
            profile_entityId = obj.entity_id;
            selectedCategoryId = profile_catId;
            selectedCustomerId = profile_entityId;

        }

        categorySpinner = findViewById(R.id.categorySpinner);
        customerSpinner = findViewById(R.id.customerSpinner);

        // Position 0 is the placeholder, so picking it leaves the previous selection in place
        // rather than clearing it.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0){
                    selectedCategoryId = allCategoryList.get(i).cat_id;
                    selectedCategoryTitle = allCategoryList.get(i).cat_name;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same rule as the category listener: only positions above 0 copy the entity's id and name
        // into the shared fields, and that name becomes the foreign_type sent on submit.
        customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0){
                    selectedCustomerId = customerList.get(i).entity_id;
                    selectedCustomerTitle = customerList.get(i).entity_name;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Gives the entity spinner a lone placeholder until a list arrives. If no list ever
        // arrives, its position stays 0, so submit refuses.
        String[] customerArr = new String[]{"Select Entity"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, customerArr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerSpinner.setAdapter(adapter);

        // Online, both lists come from the server and load asynchronously through onSuccess;
        // offline, they are built synchronously from the local database.
        if (Utilss.IsInternetAvailable(OrderDealerEditActivity.this)){
            allCategories();
            entityListByName();
        }else {
            getAllEntityListFromDB();
            getAllCustomerListFromDB();

        }

        Button submitOrder = findViewById(R.id.submitOrder);
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItemPosition returns 0 for the placeholder and -1 when the spinner
                // has no adapter or no items. That happens to the category spinner when the
                // offline table is empty. Both values block submission.
                if (categorySpinner.getSelectedItemPosition() <= 0){
                    Utilss.showErrorToast("Please select a Category");
                }else if (customerSpinner.getSelectedItemPosition() <= 0){
                    Utilss.showErrorToast("Please select a Entity");
                }else {
                    // Connectivity is checked again at submit time rather than reused from
                    // onCreate, so a screen loaded online can still save offline.
                    if (Utilss.IsInternetAvailable(OrderDealerEditActivity.this)){
                        addOrderDealerInfo();
                    }else {
                        // "HH" gives hours 0 to 23, so half past midnight is written as
                        // "00:30:00". The stored value has the form "yyyy-MM-dd
                        // HH:mm:ss".
                        String timer = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        // The date and the time are joined with a space into one timestamp, used
                        // both for the queued edit and as the local row's update time.
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        boolean isInserted = false;

                        // The edit is queued as a one-element list for later upload. The local
                        // order row is changed only when the database reports that this insert
                        // succeeded.
                        ArrayList<PushOrderEditModel> pushOrderEditModelArrayList = new ArrayList<>();
                        PushOrderEditModel pushOrderEditModel = new PushOrderEditModel();
                        pushOrderEditModel.time = date+" "+timer;
                        pushOrderEditModel.order_id = order_id;
                        // foreign_id carries the entity id and foreign_type the entity name, the
                        // same pairing the online UPDATE_ORDER request sends.
                        pushOrderEditModel.foreign_id = selectedCustomerId;
                        pushOrderEditModel.foreign_type = selectedCustomerTitle;
                        pushOrderEditModelArrayList.add(pushOrderEditModel);
                        isInserted = db.addUpdatePushOrder(pushOrderEditModelArrayList);

                        if (isInserted){
                            //// Update the order in the local database ////

                            ArrayList<OderDealerModel>oderDealerModelArrayList = new ArrayList<>();
                            OderDealerModel oderDealerModel = new OderDealerModel();
                            oderDealerModel.order_id = order_id;
                            // foreign_type on the local row keeps the order's original value,
                            // while the queued edit above carries the selected entity name.
                            oderDealerModel.foreign_type = obj.foreign_type;
                            oderDealerModel.foreign_id = selectedCustomerId;
                            oderDealerModel.order_udt = date+" "+timer;
                            oderDealerModel.entity_name = selectedCustomerTitle;
                            oderDealerModel.cat_name = selectedCategoryTitle;
                            oderDealerModel.cat_id = selectedCategoryId;
                            oderDealerModel.entity_id = selectedCustomerId;
                            oderDealerModelArrayList.add(oderDealerModel);
                            // The rewritten row carries the new category, entity and update time
                            // for the order with this order_id.
                            db.updateOrderListByOrderId(oderDealerModelArrayList);

                            Utilss.showSuccessToast("Order Update");

                            // A fresh order list is started and this screen is finished, the same
                            // exit the online path takes after a successful reply.
                            Intent intent = new Intent(OrderDealerEditActivity.this,OrderListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

            }
        });
    }

    /**
     * Request "1" asks for the category list; its reply fills categorySpinner in onSuccess.
     */
    private void allCategories(){
        dialog.show();
        Map<String, String> paramsAndroideVersion = new HashMap<>();
        paramsAndroideVersion.put("process", "LIST_ENTITY_CATEGORIES");
        paramsAndroideVersion.put("plattype", Constant.plattype);
        paramsAndroideVersion.put("userid", userId);
        paramsAndroideVersion.put("org_id", orgId);
        // The string tag passed to NetworkManager comes back as requestNumber in onSuccess or
        // onFailure, which is how the replies are told apart.
        new NetworkManager(OrderDealerEditActivity.this, (ResponseListner) OrderDealerEditActivity.this, "1", Constant.HomeUrl, paramsAndroideVersion,userToken);
    }

    /**
     * Request "2" asks for the entity list. It sends the stored latitude and longitude and reads
     * the org id straight from preferences.
     */
    private void entityListByName(){
        dialog.show();
        Map<String, String> paramsAndroideVersion = new HashMap<>();
        paramsAndroideVersion.put("process", "LIST_ENTITY");
        paramsAndroideVersion.put("userid", userId);
        paramsAndroideVersion.put("plattype", Constant.plattype);
        paramsAndroideVersion.put("whichapp", Constant.whichapp);
        paramsAndroideVersion.put("org_id", PrefsManager.read("orgid",""));
        paramsAndroideVersion.put("lat",PrefsManager.read("lat",""));
        paramsAndroideVersion.put("lng",PrefsManager.read("lng",""));
        new NetworkManager(OrderDealerEditActivity.this, (ResponseListner) OrderDealerEditActivity.this, "2", Constant.HomeUrl, paramsAndroideVersion,userToken);

    }

    /**
     * Request "4" sends the selected entity id and name against order_id; the selected category is
     * not part of this request.
     */
    private void addOrderDealerInfo(){
        dialog.show();
        Map<String, String> paramsAndroideVersion = new HashMap<>();
        paramsAndroideVersion.put("process", "UPDATE_ORDER");
        paramsAndroideVersion.put("userid", userId);
        paramsAndroideVersion.put("plattype", Constant.plattype);
        paramsAndroideVersion.put("foreign_id", selectedCustomerId);
        paramsAndroideVersion.put("foreign_type", selectedCustomerTitle);
        paramsAndroideVersion.put("order_id", order_id);
        new NetworkManager(OrderDealerEditActivity.this, (ResponseListner) OrderDealerEditActivity.this, "4", Constant.HomeUrl, paramsAndroideVersion,userToken);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject response, String requestNumber) {
        // Dismissed first for every reply; the later dismiss calls inside each branch repeat it.
        dialog.dismiss();
        if (requestNumber.equals("1")) {
            Log.e("DistributorAddRes", response.toString());
            dialog.dismiss();
            JSONArray job;
            try {
                // rescode "1" marks success, and any other code shows the server's message
                // instead. A missing key throws JSONException, which is only printed, so the
                // spinner stays as it was.
                if (response.getString("rescode").equals("1")) {
                    try {
                        // The list is rebuilt rather than appended to, so a repeated reply does
                        // not duplicate rows.
                        allCategoryList = new ArrayList<>();
                        job = response.getJSONArray("data");
                        CustomerAllEntityModel allCategoryModel = new CustomerAllEntityModel();
                        allCategoryModel.cat_name = "Select Category";
                        allCategoryList.add(allCategoryModel);
                        for (int i = 0; i < job.length(); i++) {
                            CustomerAllEntityModel catModel = new CustomerAllEntityModel();
                            JSONObject jsonObject = (JSONObject) job.get(i);
                            catModel.cat_id = jsonObject.getString("cat_id");
                            catModel.cat_name = jsonObject.getString("cat_name");
                            catModel.org_id = jsonObject.getString("org_id");
                            catModel.sub_id = jsonObject.getString("sub_id");

                            allCategoryList.add(catModel);

                            // The match is stored as i+1 to step over the placeholder. For
                            // example, a category at JSON index 2 sits at spinner position 3. With
                            // no match, selectedCatIndex keeps its prior value, which is 0 on
                            // first load.
                            if (catModel.cat_id.equals(profile_catId)){
                                selectedCatIndex = i+1;
                            }
                        }
                        ArrayAdapter<CustomerAllEntityModel> adapter = new ArrayAdapter<CustomerAllEntityModel>(this, android.R.layout.simple_spinner_item, allCategoryList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        categorySpinner.setAdapter(adapter);
                        // Preselects the order's current category so the screen opens showing it.
                        categorySpinner.setSelection(selectedCatIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestNumber.equals("2")) {
            Log.e("DealerAddRes", response.toString());
            dialog.dismiss();
            JSONArray job;
            try {
                if (response.getString("rescode").equals("1")) {
                    try {
                        // Every key read below must be present. If one is missing, the
                        // JSONException skips setAdapter and the entity spinner keeps its previous
                        // contents.
                        customerList = new ArrayList<>();
                        job = response.getJSONArray("data");
                        CustomerModel c = new CustomerModel();
                        c.entity_name = "Select Entity";
                        customerList.add(c);
                        for (int j = 0; j < job.length(); j++) {
                            JSONObject jsonObject = job.getJSONObject(j);
                            CustomerModel customerModel = new CustomerModel();
                            customerModel.entity_id = jsonObject.getString("entity_id");
                            customerModel.entity_name = jsonObject.getString("entity_name");
                            customerModel.entity_email = jsonObject.getString("entity_email");
                            customerModel.entity_contact = jsonObject.getString("entity_contact");
                            customerModel.entity_fax = jsonObject.getString("entity_fax");
                            customerModel.org_id = jsonObject.getString("org_id");
                            customerModel.sub_id = jsonObject.getString("sub_id");
                            customerModel.cat_id = jsonObject.getString("cat_id");
                            customerModel.discount_id = jsonObject.getString("discount_id");
                            customerModel.unique_id = jsonObject.getString("unique_id");
                            customerModel.cat_name = jsonObject.getString("cat_name");
                            customerModel.discount_desc = jsonObject.getString("discount_desc");

                            // Same i+1 offset as for categories: an entity at JSON index 0 lands
                            // at spinner position 1.
                            if (customerModel.entity_id.equals(profile_entityId)){
                                selectedCustomerIndex = j+1;
                            }

                            customerList.add(customerModel);
                        }

                        ArrayAdapter<CustomerModel> adapter = new ArrayAdapter<CustomerModel>(this, android.R.layout.simple_spinner_item, customerList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        customerSpinner.setAdapter(adapter);
                        customerSpinner.setSelection(selectedCustomerIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    // The server's no-record message is replaced by the fixed text "No Dealer
                    // Found"; other messages are shown as sent.
                    if (message.equals(Constant.NoRecordFound)){
                        Utilss.showErrorDialog(this, "No Dealer Found");
                    }else {
                        Utilss.showErrorDialog(this, message);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestNumber.equals("4")) {
            Log.e("OrderUpdateRes", response.toString());
            try {
                // The dialog was already dismissed at the top. The toast shows the server's
                // message and the order list is reopened.
                if (response.getString("rescode").equals("1")) {

                    Utilss.showSuccessToast(response.getString("message"));
                    startActivity(new Intent(this,OrderListActivity.class));
                    finish();

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String failureres, String requestNumber) {
        // Any failed request, whatever its number, closes the dialog and shows the failure text;
        // the spinners keep whatever they held.
        dialog.dismiss();
        Utilss.showErrorDialog(this, failureres.toString());
    }



    /**
     * Offline counterpart of request "1": builds the same placeholder-first category list from the
     * local table. With an empty table nothing is set, so the category spinner keeps no adapter.
     */
    private void getAllEntityListFromDB() {
        dialog.dismiss();

        ArrayList<CustomerAllEntityModel> arrayList = db.getAllCustomerEntityList();

        if (!arrayList.isEmpty()) {
            allCategoryList = new ArrayList<>();
            CustomerAllEntityModel allCategoryModel = new CustomerAllEntityModel();
            allCategoryModel.cat_name = "Select Category";
            allCategoryList.add(allCategoryModel);

            allCategoryList.addAll(arrayList);

            // Only cat_id is needed for the match. The position is i+1 because the placeholder
            // precedes the copied rows.
            for (int i = 0; i < arrayList.size(); i++) {
                CustomerAllEntityModel cat = new CustomerAllEntityModel();
                cat.cat_id = arrayList.get(i).cat_id;
                if (cat.cat_id.equals(profile_catId)){
                    selectedCatIndex = i+1;
                }
            }

            ArrayAdapter<CustomerAllEntityModel> adapter = new ArrayAdapter<CustomerAllEntityModel>(OrderDealerEditActivity.this, android.R.layout.simple_spinner_item, allCategoryList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(adapter);
            categorySpinner.setSelection(selectedCatIndex);


        }
    }

    /**
     * Fills the entity spinner with the stored entities of one category. Unlike the other loaders
     * it adds no placeholder row, so its rows start at position 0.
     */
    private void getAllCustomerByCatIdFromDB(String catId) {
        dialog.dismiss();

        ArrayList<CustomerModel> arrayList = db.getCustomerByCatId(catId);

        if (!arrayList.isEmpty()) {
            customerList = new ArrayList<>();
            customerList.addAll(arrayList);

            ArrayAdapter<CustomerModel> adapter = new ArrayAdapter<CustomerModel>(OrderDealerEditActivity.this, android.R.layout.simple_spinner_item, customerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerSpinner.setAdapter(adapter);

            for (int i = 0; i < arrayList.size(); i++) {
                CustomerModel customer = new CustomerModel();
                customer.entity_id = arrayList.get(i).entity_id;

                if (customer.entity_id.equals(profile_entityId)){
                    selectedCustomerIndex = i+1;
                }
            }

            customerSpinner.setSelection(selectedCustomerIndex);


        }
    }

    /**
     * Offline counterpart of request "2", built like the category loader: placeholder first,
     * stored entities after, and the order's entity preselected at its index plus one. An empty
     * table leaves the single-placeholder adapter from onCreate in place.
     */
    private void getAllCustomerListFromDB() {
        dialog.dismiss();

        ArrayList<CustomerModel> arrayList = db.getAllCustomerList();

        if (!arrayList.isEmpty()) {
            customerList = new ArrayList<>();
            CustomerModel c = new CustomerModel();
            c.entity_name = "Select Entity";
            customerList.add(c);

            customerList.addAll(arrayList);

            ArrayAdapter<CustomerModel> adapter = new ArrayAdapter<CustomerModel>(OrderDealerEditActivity.this, android.R.layout.simple_spinner_item, customerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerSpinner.setAdapter(adapter);

            for (int i = 0; i < arrayList.size(); i++) {
                CustomerModel customer = new CustomerModel();
                customer.entity_id = arrayList.get(i).entity_id;

                if (customer.entity_id.equals(profile_entityId)){
                    selectedCustomerIndex = i+1;
                }
            }

            customerSpinner.setSelection(selectedCustomerIndex);


        }
    }
}
