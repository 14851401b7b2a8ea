/*
 * Builds an order for one entity: the user picks a category, then an entity in that category, then
 * products, and the order is either sent to the server or, with no connection, saved in the local
 * database. When online, the category and product lists are requested at start, and every reply
 * comes back to onSuccess, which branches on the tag given to NetworkManager: "1" for categories,
 * "2" for entities, "3" for products and "4" for the order push. When offline, the same spinners
 * and list are filled from DataBaseHelper instead. The chosen category and entity live in static
 * fields set by the spinner listeners, and the product and quantity ids are read from the text of
 * two static TextViews, so submit only passes validation once all of these hold values. A
 * non-cancelable progress dialog is shown before each request and dismissed in the callbacks.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Adapter.ProductRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Model.PushOrderAddModel;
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseListner, so every NetworkManager built here reports back to onSuccess or
 * onFailure on this instance, with the tag naming which request answered.
 */
public class OrderDealerAddActivity extends AppCompatActivity implements ResponseListner {
    DataBaseHelper db;
    /**
     * Backs the category spinner position for position, so index i in the listener maps directly
     * into this list; the online build puts a "Select Category" placeholder at index 0.
     */
    ArrayList<CustomerAllEntityModel> allCategoryList;
    Spinner categorySpinner, customerSpinner;
    /**
     * Static, so these values outlive this activity instance and stay as last set until a spinner
     * listener or getAllCustomerListFromDB overwrites them; an empty string means nothing is
     * chosen, which is what submit checks for.
     */
    public static String selectedCategoryId = "",selectedCategoryTitle = "";
    public static String selectedCustomerId = "",selectedCustomerTitle = "";
    String userToken, userId, userType,orgId;
    private ProgressDialog dialog;
    private RecyclerView productListRV;
    private LinearLayoutManager llm;
    private ProductRecViewAdapter mAdapter;
    /**
     * Backs the entity spinner position for position; every builder puts a "Select Entity"
     * placeholder at index 0, which the listener treats as no choice.
     */
    ArrayList<CustomerModel> customerList;
    /**
     * Product rows shown in the RecyclerView, filled from reply "3" or from the local cache.
     */
    ArrayList<ProductModel> List;
    LinearLayout recyclerLayout, searchLayout;
    TextView emptyTV;
    /**
     * Public static and holding comma-terminated id strings that submit reads; nothing in this
     * class writes their text, and onDestroy clears them only when they still point at this
     * instance's views.
     */
    public static TextView productIdsTV, quantityIdsTV;
    SearchView sv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dealer_add);

        ImageView arrow = (ImageView)findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                // finish() runs after onBackPressed() so the screen closes even if the back
                // handling leaves it open.
                finish();
            }
        });
        TextView toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Order Add");
        db = new DataBaseHelper(this);
        // Made non-cancelable, so the screen stays blocked from show() until a callback or a local
        // load dismisses it.
        dialog = new ProgressDialog(OrderDealerAddActivity.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Session values read once here and sent with each request; a missing key gives the empty
        // string, not null.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgId = PrefsManager.read("orgid","");

        productIdsTV = (TextView)findViewById(R.id.productIdsTV);
        quantityIdsTV = (TextView)findViewById(R.id.quantityIdsTV);

        categorySpinner = (Spinner)findViewById(R.id.categorySpinner);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so it clears the selection instead of indexing a
                // real category and triggers no entity load.
                if (i==0){
                    ((TextView)categorySpinner.getSelectedView()).setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedCategoryId = "";
                    selectedCategoryTitle = "";
                }else {
                    ((TextView)categorySpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    // Only the title is used later to filter server entities, while the id is what
                    // the offline query uses.
                    selectedCategoryId = allCategoryList.get(i).cat_id;
                    selectedCategoryTitle = allCategoryList.get(i).cat_name;
                    // Connectivity is checked again on each selection, so the entity source can
                    // differ from the one used for categories at start.
                    if (Utilss.IsInternetAvailable(OrderDealerAddActivity.this)){
                        entityListByName();
                    }else {
                        getAllCustomerListFromDB(selectedCategoryId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        customerSpinner = (Spinner)findViewById(R.id.customerSpinner);
        customerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with categories, position 0 is the placeholder; any other position reads
                // customerList at the same index, which only works because the adapter was built
                // from that exact list.
                if (i==0){
                    ((TextView)customerSpinner.getSelectedView()).setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedCustomerId = "";
                    selectedCustomerTitle = "";
                }else {
                    ((TextView)customerSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    selectedCustomerId = customerList.get(i).entity_id;
                    selectedCustomerTitle = customerList.get(i).entity_name;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Until a category is picked, the entity spinner holds just this one placeholder string,
        // so the user cannot pick an entity early.
        String []arr = {"Select Entity"};
        ArrayAdapter<String> staticDataAdapter=new ArrayAdapter<>(OrderDealerAddActivity.this,
                android.R.layout.simple_spinner_item,
                arr);
        staticDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerSpinner.setAdapter(staticDataAdapter);

        recyclerLayout = (LinearLayout)findViewById(R.id.recyclerLayout);
        emptyTV = (TextView)findViewById(R.id.emptyTV);
        searchLayout = (LinearLayout)findViewById(R.id.searchLayout);
        productListRV = (RecyclerView)findViewById(R.id.productListRV);
        llm = new LinearLayoutManager(OrderDealerAddActivity.this);
        productListRV.setItemAnimator(new DefaultItemAnimator());
        productListRV.setLayoutManager(llm);

        sv=(SearchView)findViewById(R.id.mSearch);
        // Shows the search field expanded, then drops focus so it does not grab input as soon as
        // the screen opens.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the product list has loaded does nothing, because the adapter is
                // created only once products arrive.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                // Returning false in both handlers leaves SearchView's default handling in place;
                // filtering happens live on every change rather than on submit.
                return false;
            }
        });
        // Chooses the data source once at start: server requests "1" and "3" when online, the
        // local cache otherwise.
        if (Utilss.IsInternetAvailable(this)){
            allCategories();
            getProductList();
        }else {
            getAllEntityListFromDB();
            getProductListFromDB();
        }
        Button submitOrder = (Button)findViewById(R.id.submitOrder);
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks are made in order and stop at the first failure, so only one error toast
                // is shown per tap; the quantity text stands in for whether any product was
                // picked.
                if (selectedCategoryTitle.equals("")){
                    Utilss.showErrorToast("Please select a Category");
                }else if (selectedCustomerTitle.equals("")){
                    Utilss.showErrorToast("Please select a Entity");
                }else if (quantityIdsTV.getText().toString().equals("")){
                    Utilss.showErrorToast("Please select a Product");
                }else {
                    if (Utilss.IsInternetAvailable(OrderDealerAddActivity.this)){
                        addOrderDealerInfo();
                    }else {
                        // Offline: drop the trailing separator and wrap as a JSON-style array
                        String quantityId = quantityIdsTV.getText().toString();
                        // Removes the last character, for example "2,5," becomes "2,5" and then
                        // "[2,5]" below; the same shape is built in addOrderDealerInfo.
                        quantityId = quantityId.substring(0,quantityId.length()-1);
                        quantityId = "["+quantityId+"]";
                        Log.e("quantityId",quantityId);
                        String productId = productIdsTV.getText().toString();
                        productId = productId.substring(0, productId.length()-1);
                        productId = "["+productId+"]";
                        Log.e("productId",productId);
                        // "HH" is hour-of-day 0–23, so a time just after midnight formats as
                        // "00:15:00".
                        String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        Random rnd = new Random();
                        // nextInt(601) returns 0 to 600, so n falls in 201 to 801; it is prefixed
                        // to userId as text, for example n = 457 and userId "12" give the order id
                        // "45712".
                        int n = 201 + rnd.nextInt(601);
                        String random = n+userId;
                        ArrayList<PushOrderAddModel> list = new ArrayList<>();
                        PushOrderAddModel model = new PushOrderAddModel();
                        // Joined into the form "yyyy-MM-dd HH:mm:ss" using the device clock at the
                        // moment of submit.
                        model.time = date+" "+timeStamp;
                        model.prod_ids = productId;
                        model.order_qty = quantityId;
                        model.user_loc_lat = PrefsManager.read("lat","");
                        model.user_loc_lng = PrefsManager.read("lng","");
                        model.user_loc_text = PrefsManager.read("address","");
                        model.order_id = random;
                        model.foreign_id = selectedCustomerId;
                        // The queued record carries the entity id and title as foreign_id and
                        // foreign_type, the same values the online push sends as foreign_id and
                        // fopreign_type.
                        model.foreign_type = selectedCustomerTitle;
                        list.add(model);
                        Boolean res = false;
                        // The order is stored as a one-element list; only a true result shows the
                        // success toast and moves on to OrderListActivity.
                        res = db.addPushOrder(list);
                        if (res == true){
                            ArrayList<OderDealerModel> orderList = new ArrayList<>();
                            OderDealerModel orderModel = new OderDealerModel();
                            orderModel.order_id = random;
                            orderModel.foreign_type = selectedCustomerId;
                            orderModel.foreign_id = selectedCustomerId;
                            orderModel.order_status = "12";
                            orderModel.order_sdt = date+" "+timeStamp;
                            orderModel.order_udt = date+" "+timeStamp;
                            orderModel.entity_name = selectedCustomerTitle;
                            orderModel.cat_name = selectedCategoryTitle;
                            orderModel.user_lat = PrefsManager.read("lat","");
                            orderModel.user_lng = PrefsManager.read("lng","");
                            orderModel.cat_id = selectedCategoryId;
                            orderModel.entity_id = selectedCustomerId;
                            orderList.add(orderModel);
                            Utilss.showSuccessToast("Order Added");
                            Intent intent = new Intent(OrderDealerAddActivity.this,OrderListActivity.class);
                            startActivity(intent);
                            // Finishing here removes this form from the back stack, so back from
                            // the order list does not return to a filled-in form.
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Request tag "1". Only the NetworkManager constructor is called and the object is discarded,
     * so the reply reaches onSuccess or onFailure on this listener.
     */
    private void allCategories(){
        dialog.show();
        Map map = new HashMap<>();
        map.put("process", "LIST_ENTITY_CATEGORIES");
        map.put("plattype", Constant.plattype);
        map.put("userid", userId);
        map.put("org_id", orgId);
        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, map, userToken);
    }
    /**
     * Request tag "2". The request sends no category, so the whole entity list comes back and
     * onSuccess keeps only the entities whose cat_name matches the chosen category title. org_id
     * is read from the same "orgid" key as the orgId field.
     */
    private void entityListByName() {
        dialog.show();
        Map map = new HashMap<>();
        map.put("process", "LIST_ENTITY");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("org_id", PrefsManager.read("orgid",""));
        map.put("lat", PrefsManager.read("lat",""));
        map.put("lng",PrefsManager.read("lng",""));
        NetworkManager networkManager = new NetworkManager(this, this, "2", Constant.HomeUrl, map, userToken);
    }
    /**
     * Request tag "3"; the reply fills the product RecyclerView.
     */
    private void getProductList() {
        dialog.show();
        Map map = new HashMap<>();
        map.put("process", "INV_PRODUCT_LIST");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("org_id", orgId);
        NetworkManager networkManager = new NetworkManager(this, this, "3", Constant.HomeUrl, map, userToken);
    }

    /**
     * Request tag "4". It reshapes the two id strings the same way as the offline branch, then
     * pushes the order along with the stored location and member id; success is handled in
     * onSuccess.
     */
    private void addOrderDealerInfo() {
        String quantityId = quantityIdsTV.getText().toString();
        quantityId = quantityId.substring(0,quantityId.length()-1);
        quantityId = "["+quantityId+"]";
        Log.e("quantityId",quantityId);
        String productId = productIdsTV.getText().toString();
        productId = productId.substring(0, productId.length()-1);
        productId = "["+productId+"]";
        Log.e("productId",productId);
        dialog.show();
        Map map = new HashMap<>();
        map.put("process", "PUSH_ORDER_DETAILS");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("orgid", orgId);
        map.put("prod_ids", productId);
        map.put("order_qty", quantityId);
        map.put("user_loc_lat", PrefsManager.read("lat",""));
        map.put("user_loc_lng",PrefsManager.read("lng",""));
        map.put("user_loc_text",PrefsManager.read("address",""));
        map.put("memberid",PrefsManager.read("org_member_id",""));
        map.put("foreign_id",selectedCustomerId);
        map.put("fopreign_type",selectedCustomerTitle);
        NetworkManager networkManager = new NetworkManager(this, this, "4", Constant.HomeUrl, map, userToken);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onSuccess(JSONObject result, String pagerId) {
        // Dismissed once for every reply before branching; the later dismiss calls in the branches
        // repeat it.
        dialog.dismiss();
        // Each branch parses a reply whose "rescode" must be "1" for success; any other code shows
        // the server's "message" instead.
        if (pagerId.equals("1")){
            Log.e("CategoryRes", result.toString());
            dialog.dismiss();
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    try {
                        allCategoryList = new ArrayList<>();
                        JSONArray moneyRequestListObject = result.getJSONArray("data");
                        // The placeholder goes in first so spinner positions line up with list
                        // indices, with the first real category at position 1.
                        CustomerAllEntityModel category = new CustomerAllEntityModel();
                        category.cat_name = "Select Category";
                        allCategoryList.add(category);
                        for (int i = 0; i < moneyRequestListObject.length(); i++) {
                            CustomerAllEntityModel allCategoryModel = new CustomerAllEntityModel();
                            JSONObject object = (JSONObject) moneyRequestListObject.get(i);
                            allCategoryModel.cat_id = object.getString("cat_id");
                            allCategoryModel.cat_name = object.getString("cat_name");
                            allCategoryModel.org_id = object.getString("org_id");
                            allCategoryModel.sub_id = object.getString("sub_id");
                            allCategoryList.add(allCategoryModel);
                        }

                        // ArrayAdapter shows each item's toString() in the spinner, so the model's
                        // toString decides what text appears.
                        ArrayAdapter<CustomerAllEntityModel> catAdapter = new ArrayAdapter<>(OrderDealerAddActivity.this, android.R.layout.simple_spinner_item,
                                allCategoryList);
                        catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        categorySpinner.setAdapter(catAdapter);
                        // The list cached here for offline use includes the placeholder at index
                        // 0, and getAllEntityListFromDB later fills the spinner from that cache.
                        db.addCustomerEntityList(allCategoryList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(this,message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (pagerId.equals("2")){
            Log.e("CustomerRes", result.toString());
            dialog.dismiss();
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    // A new list and adapter replace the old ones on every category change, so
                    // entities from an earlier category never remain in the spinner.
                    customerList = new ArrayList<>();
                    JSONArray moneyRequestListObject = result.getJSONArray("data");
                    CustomerModel category = new CustomerModel();
                    category.entity_name = "Select Entity";
                    customerList.add(category);
                    for (int i = 0; i < moneyRequestListObject.length(); i++) {
                        CustomerModel customerModel = new CustomerModel();
                        JSONObject object = moneyRequestListObject.getJSONObject(i);
                        customerModel.entity_id = object.getString("entity_id");
                        customerModel.entity_name = object.getString("entity_name");
                        customerModel.entity_email = object.getString("entity_email");
                        customerModel.entity_contact = object.getString("entity_contact");
                        customerModel.entity_fax = object.getString("entity_fax");
                        customerModel.org_id = object.getString("org_id");
                        customerModel.sub_id = object.getString("sub_id");
                        customerModel.cat_id = object.getString("cat_id");
                        customerModel.discount_id = object.getString("discount_id");
                        customerModel.unique_id = object.getString("unique_id");
                        customerModel.cat_name = object.getString("cat_name");
                        customerModel.discount_desc = object.getString("discount_desc");

                        // Filtering compares names rather than ids; for example, with "Dealer"
                        // selected, only entities whose cat_name is exactly "Dealer" are added
                        // after the placeholder, and if none match the spinner holds only the
                        // placeholder.
                        if (object.getString("cat_name").equals(selectedCategoryTitle)){
                            customerList.add(customerModel);
                        }
                    }

                    ArrayAdapter<CustomerModel> catAdapter = new ArrayAdapter<>(OrderDealerAddActivity.this, android.R.layout.simple_spinner_item,
                            customerList);
                    catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    customerSpinner.setAdapter(catAdapter);
                } else {
                    String message = result.getString("message");
                    // A no-records reply shows a fixed "No Dealer Found" message instead of the
                    // server's text.
                    if (message.equals(Constant.NoRecordFound)){
                        Utilss.showErrorDialog(OrderDealerAddActivity.this,"No Dealer Found");
                    }else {
                        Utilss.showErrorDialog(this,message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (pagerId.equals("3")){
            Log.e("ProductAddRes", result.toString());
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    // Replaces the product list completely, and a new adapter is built below, so
                    // any filter text typed earlier is not applied to the new rows.
                    List = new ArrayList<>();
                    JSONArray ProductListObject = result.getJSONArray("data");
                    for (int i = 0; i < ProductListObject.length(); i++) {
                        ProductModel productModel = new ProductModel();
                        JSONObject object = ProductListObject.getJSONObject(i);
                        productModel.inv_prod_id = object.getString("inv_prod_id");
                        productModel.inv_prod_name = object.getString("inv_prod_name");
                        productModel.inv_prod_desc = object.getString("inv_prod_desc");
                        productModel.inv_prod_status = object.getString("inv_prod_status");
                        productModel.inv_prod_sdt = object.getString("inv_prod_sdt");
                        productModel.inv_prod_udt = object.getString("inv_prod_udt");
                        productModel.inv_prod_edt = object.getString("inv_prod_edt");
                        productModel.org_id = object.getString("org_id");
                        productModel.member_id = object.getString("member_id");
                        List.add(productModel);
                        // Set inside the loop, so the search bar appears only when at least one
                        // product arrives; with an empty array the list shows no rows and the
                        // search bar keeps its earlier visibility.
                        searchLayout.setVisibility(View.VISIBLE);
                    }
                    mAdapter = new ProductRecViewAdapter(this, List);
                    productListRV.setAdapter(mAdapter);
                    emptyTV.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    // Both failure paths swap the list for the empty-state text; only a reply
                    // other than no-records also shows the server message.
                    if (message.equals(Constant.NoRecordFound)){
                        emptyTV.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    }else {
                        Utilss.showErrorDialog(this,message);
                        emptyTV.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (pagerId.equals("4")){
            Log.e("OrderAddRes", result.toString());
            try {
                String rescode = result.getString("rescode");
                // On success this screen is replaced by the order list, the same way the offline
                // save does it.
                if (rescode.equals("1")) {
                    String message = result.getString("message");
                    Utilss.showSuccessToast(message);
                    Intent intent = new Intent(OrderDealerAddActivity.this,OrderListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Utilss.showErrorDialog(this,message);
                }
            } catch (JSONException e) {
                // A reply without "rescode" or "message" lands here, so the dialog is dismissed
                // and the user stays on the form without a message.
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String path) {
        // Any request failure dismisses the dialog and shows the text given, whatever the request
        // was.
        dialog.dismiss();
        Utilss.showErrorDialog(OrderDealerAddActivity.this,result.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static views only when they still point at this instance's view. If a newer
        // instance has already run onCreate and reassigned them, the comparison fails and the
        // newer references stay in place.
        if (productIdsTV == findViewById(R.id.productIdsTV)) {
            productIdsTV = null;
            quantityIdsTV = null;
        }
    }

    /**
     * The offline counterpart of reply "1". No placeholder is added here, so position 0 is
     * whatever the cache returns first, and the category listener treats position 0 as no
     * selection. With an empty cache the spinner keeps the adapter it already had.
     */
    private void getAllEntityListFromDB(){
        dialog.dismiss();
        ArrayList<CustomerAllEntityModel> getList = db.getAllCustomerEntityList();
        Log.e("sizeEntity",String.valueOf(getList.size()));
        if (!getList.isEmpty()){
            allCategoryList = new ArrayList<>();
            allCategoryList.addAll(getList);

            ArrayAdapter<CustomerAllEntityModel> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    allCategoryList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(adapter);

        }
    }

    /**
     * With no cached entities for catId, the entity spinner is reset to its placeholder alone and
     * the selected entity is cleared.
     */
    private void getAllCustomerListFromDB(String catId){
        dialog.dismiss();
        // Looks up cached entities by category id, while the online path filters by category
        // title.
        ArrayList<CustomerModel> getList = db.getCustomerByCatId(catId);
        if (!getList.isEmpty()){
            customerList = new ArrayList<>();
            CustomerModel category = new CustomerModel();
            category.entity_name = "Select Entity";
            customerList.add(category);
            customerList.addAll(getList);

            ArrayAdapter<CustomerModel> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    customerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerSpinner.setAdapter(adapter);

        }else {
            customerList = new ArrayList<>();
            CustomerModel category = new CustomerModel();
            category.entity_name = "Select Entity";
            customerList.add(category);
            ArrayAdapter<CustomerModel> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    customerList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            customerSpinner.setAdapter(adapter);
            // Clearing the selection here stops submit from using an entity left over from an
            // earlier category.
            selectedCustomerId = "";
            selectedCustomerTitle = "";
        }
    }
    /**
     * The offline counterpart of reply "3". With an empty cache nothing changes, so the
     * empty-state text, list area and search bar keep their layout defaults; the search bar is
     * never made visible on this path.
     */
    public void getProductListFromDB() {
        ArrayList<ProductModel> getAllList = db.getAllProductList();
        if (!getAllList.isEmpty()) {
            List = new ArrayList<>();
            List.addAll(getAllList);
            mAdapter = new ProductRecViewAdapter(this, List);
            productListRV.setAdapter(mAdapter);
            emptyTV.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
        }
    }
}
