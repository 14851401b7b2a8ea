/*
 * Shows the orders in a RecyclerView with a search box, a count label and a category spinner that
 * narrows the list. With a network connection, onCreate starts a chain of requests in which each
 * response handler in onSuccess issues the next call. The order is products, then categories, then
 * entities, then five local change queues (order adds, order edits, order deletes, product edits,
 * product deletes) sent one row at a time, and finally the order list itself. Without a
 * connection, orders and categories are read from DataBaseHelper instead. orderList,
 * allCategoryList and the isApiLoaded flag are shared between the loaders and the spinner
 * listener, which acts only after an order load has set isApiLoaded to "true".
 */
package com.vallavik.whereworkssecurity.Activities.Order;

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
import com.vallavik.whereworkssecurity.Adapter.Order.OrderDealerRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.ProductDeleteModel;
import com.vallavik.whereworkssecurity.Model.ProductEditModel;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Model.PushOrderAddModel;
import com.vallavik.whereworkssecurity.Model.PushOrderDeleteModel;
import com.vallavik.whereworkssecurity.Model.PushOrderEditModel;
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

public class OrderListActivity extends AppCompatActivity implements ResponseListner {

    /**
     * Non-cancelable progress dialog. The request methods that call show() raise it, and the
     * response handlers dismiss it. The queue push methods never call show(), so after the first
     * push response dismisses it, later pushes run with no dialog.
     */
    private ProgressDialog dialog;
    /**
     * Session values read from PrefsManager in onCreate with an empty-string default, so a missing
     * value is sent as "". userToken is handed to every NetworkManager call.
     */
    String userId, orgId, userToken, userType ;

    private RecyclerView orderDealerRV;
    private OrderDealerRecViewAdapter mAdapter;
    private LinearLayoutManager llm;
    /**
     * counterTV shows the number of orders currently listed; its text is set from counter or from
     * a list size.
     */
    TextView errorMsgTV, counterTV;
    SearchView sv;
    LinearLayout emptyLayout, recyclerLayout;
    /**
     * Full set of loaded orders; the spinner filters from it. It stays null until an online load
     * gets rescode 1 or the cache returns at least one order, and the spinner listener relies on
     * isApiLoaded to avoid touching it while null.
     */
    ArrayList<OderDealerModel> orderList;
    /**
     * Product lines of a single order. It is rebuilt for each order in the flag "1" handler and
     * passed to addOrderDetail before the next order is read.
     */
    ArrayList<OderDealerDetailModel> detailList;
    DataBaseHelper db;
    /**
     * Held as the strings "true"/"false". It is set to "true" only after orders have been put into
     * an adapter, so spinner selections arriving before that, such as when the category adapter is
     * first attached, are ignored.
     */
    String isApiLoaded = "false";
    LinearLayout searchLayout;
    /**
     * Orders matching the selected category; the count label is taken from its size after
     * filtering.
     */
    ArrayList<OderDealerModel> displayList = new ArrayList<>();
    /**
     * Visibility toggle for searchLayout: 0 hidden, 1 shown. Every copy of the toolbar search
     * click listener reads and flips this one field, so reinstalling the listener keeps the
     * current state.
     */
    int st = 0;
    /**
     * Value written to counterTV. The online order load adds one per order to whatever it already
     * holds, and the spinner overwrites it with the filtered list size.
     */
    int counter = 0;

    Spinner filterSpinner;
    /**
     * Set from the spinner item at the selected position; filtering compares each order's cat_name
     * against selectedFilterTitle.
     */
    String selectedFilterId, selectedFilterTitle;
    /**
     * allCategoryList is the same list given to the spinner's ArrayAdapter, so a spinner position
     * indexes straight into it. Online it begins with a "Select Category" entry that has only
     * cat_name set.
     */
    ArrayList<CustomerAllEntityModel> allCategoryList, allEntityList;
    /**
     * Filled from the entity response with a "Select Entity" entry first, then stored through
     * addCustomerList.
     */
    ArrayList<CustomerModel> customerList;
    /**
     * Filled from the product response and stored through addProductList.
     */
    ArrayList<ProductModel> productList;


    /**
     * Back goes to MainActivity with clear-top and clear-task flags and finishes this activity,
     * the same as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Sets up views and listeners, then either starts the network chain with getProductList or
     * fills the list and spinner from the database. The listeners are attached before any data
     * exists, so they must cope with a null mAdapter and with isApiLoaded still "false".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        db = new DataBaseHelper(this);

        TextView toolbar = (TextView) findViewById(R.id.toolbarTitle);
        toolbar.setText("Orders");

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(OrderListActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });


        // Cancelable is off, so the user can't dismiss the spinner while a chain step is in
        // flight; it only goes away through dismiss() in the handlers.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Any key missing from preferences comes back as "" and is sent to the server as an empty
        // value.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        counterTV = (TextView) findViewById(R.id.counterTV);

        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        orderDealerRV = (RecyclerView) findViewById(R.id.orderDealerRV);
        // A vertical LinearLayoutManager; each load replaces the adapter rather than updating it,
        // so the manager is set once here.
        llm = new LinearLayoutManager(this);
        orderDealerRV.setItemAnimator(new DefaultItemAnimator());
        orderDealerRV.setLayoutManager(llm);

        sv = (SearchView) findViewById(R.id.mSearch);
        // Keeps the search field always expanded; clearFocus stops it from starting out focused.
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
                // mAdapter stays null until orders are first shown, so typing before then is
                // ignored. Returning false leaves any default handling to SearchView.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        errorMsgTV = (TextView) findViewById(R.id.errorMsgTV);

        filterSpinner = (Spinner) findViewById(R.id.filterSpinner);
        // Handles category choice. The "Select Category" title shows every order; any other title
        // keeps only orders whose cat_name equals it, and shows an empty message if none match.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selections made before orders are loaded do nothing. After that, position is
                // used directly as an index into allCategoryList.
                if (isApiLoaded.equals("true")) {


                    selectedFilterId = allCategoryList.get(position).cat_id;

                    selectedFilterTitle = allCategoryList.get(position).cat_name;


                    // Chosen by title, so it works only when the list holds an entry with this
                    // exact name. Example: with 5 loaded orders, displayList gets a copy of all 5
                    // and counter and the label become 5.
                    if (selectedFilterTitle.equals("Select Category")) {
                        displayList = new ArrayList<>();
                        displayList.addAll(orderList);

                        TextView otherTxt = (TextView) findViewById(R.id.textOther);
                        otherTxt.setVisibility(View.GONE);

                        // Shows the toolbar search icon and wires it to the shared st toggle for
                        // searchLayout.
                        ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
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
                        counterTV.setText(String.valueOf(counter));
                        dialog.dismiss();
                        // The adapter is given orderList itself; the copy in displayList here only
                        // supplies the count.
                        mAdapter = new OrderDealerRecViewAdapter(OrderListActivity.this, orderList);
                        orderDealerRV.setAdapter(mAdapter);
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                    } else {

                        // c counts loop passes so that the pass over the last order can be
                        // recognised, and a records whether any order matched.
                        int listSize = orderList.size();
                        int c = 0;
                        displayList = new ArrayList<>();
                        String a = "false";

                        // With an empty orderList the loop never runs, so neither the matched nor
                        // the empty state is applied and the screen keeps what it showed before.
                        for (int i = 0; i < orderList.size(); i++) {

                            c++;

                            // Matching uses the category name, not cat_id.
                            if (orderList.get(i).cat_name.equals(selectedFilterTitle)) {

                                // Builds a new model carrying the same twelve fields as the
                                // matched order, so displayList holds separate objects from
                                // orderList.
                                OderDealerModel dm = new OderDealerModel();
                                dm.order_id = orderList.get(i).order_id;
                                dm.foreign_type = orderList.get(i).foreign_type;
                                dm.foreign_id = orderList.get(i).foreign_id;
                                dm.order_status = orderList.get(i).order_status;
                                dm.order_sdt = orderList.get(i).order_sdt;
                                dm.order_udt = orderList.get(i).order_udt;
                                dm.entity_name = orderList.get(i).entity_name;
                                dm.cat_name = orderList.get(i).cat_name;
                                dm.user_lat = orderList.get(i).user_lat;
                                dm.user_lng = orderList.get(i).user_lng;
                                dm.cat_id = orderList.get(i).cat_id;
                                dm.entity_id = orderList.get(i).entity_id;

                                displayList.add(dm);


                                TextView otherTxt = (TextView) findViewById(R.id.textOther);
                                otherTxt.setVisibility(View.GONE);

                                ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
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

                                // Count, adapter and visibility are redone on every match, so
                                // after the loop they reflect the final displayList. Example:
                                // orders with categories [A, B, A] and "A" selected rebuild the
                                // adapter twice, and the label ends at 2.
                                counter = displayList.size();
                                counterTV.setText(String.valueOf(counter));

                                dialog.dismiss();

                                mAdapter = new OrderDealerRecViewAdapter(OrderListActivity.this, displayList);
                                orderDealerRV.setAdapter(mAdapter);
                                emptyLayout.setVisibility(View.GONE);
                                recyclerLayout.setVisibility(View.VISIBLE);
                                a = "true";
                                Log.e("ava", "true");
                            }
                            // After the last order, show the empty state when nothing matched the category
                            if (listSize == c) {
                                if (a.equals("false")) {
                                    TextView otherTxt = (TextView) findViewById(R.id.textOther);
                                    otherTxt.setVisibility(View.VISIBLE);

                                    ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
                                    searchLayoutToolbar.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recyclerLayout.setVisibility(View.GONE);
                                    // Example: selecting a category named C that no order has
                                    // gives "No C Order Found" followed by the two fixed lines.
                                    errorMsgTV.setText("No " + selectedFilterTitle + " Order Found\nOnce " + selectedFilterTitle + " Order an added\nYou'll see it listed here");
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


        // Online, only getProductList is called here; every later request, including the order
        // list, is started from onSuccess. Offline, orders are read before categories.
        if (Utilss.IsInternetAvailable(this)){
            getProductList();
        } else {
            getOrderDealerListFromDB();
            getAllEntityListFromDB();
        }


        ImageView addBtn = (ImageView) findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen without finishing this one, so back from there returns
                // here.
                Intent i = new Intent(OrderListActivity.this, OrderDealerAddActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Last step of the online chain, called from the product-delete stage once its queue is empty
     * or a delete returns false. The response is handled under flag "1".
     */
    private void getOrderDealerList() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LIST_ORDERS_MOB");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        String orgid = PrefsManager.read("orgid", "");
        params.put("orgid", orgid);
        // This activity is passed as the listener, and onSuccess tells this response apart by the
        // flag "1".
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Routes each response by its flag: "1" orders, "5" products, "7" categories, "8" entities,
     * and "11" to "15" the queued pushes. Branches from "5" onward catch their own JSONExceptions;
     * one raised while reading orders reaches the outer catch, which only dismisses the dialog.
     */
    @Override
    public void onSuccess(JSONObject jo, String flag) {
        try {
            if (flag.equals("1")) {
                dialog.dismiss();

                Log.e("OrderListRes", jo.toString());

                if (jo.getString("rescode").equals("1")) {
                    // A fresh list on each rescode-1 response. If "data" is empty the loop never
                    // runs, so the views, counter and isApiLoaded are left as they were.
                    orderList = new ArrayList<>();
                    JSONArray jarr = jo.getJSONArray("data");
                    for (int i = 0; i < jarr.length(); i++) {

                        OderDealerModel dm = new OderDealerModel();

                        JSONObject jsonObject = jarr.getJSONObject(i);
                        dm.order_id = jsonObject.getString("order_id");
                        dm.foreign_type = jsonObject.getString("foreign_type");
                        dm.foreign_id = jsonObject.getString("foreign_id");
                        dm.order_status = jsonObject.getString("order_status");
                        dm.order_sdt = jsonObject.getString("order_sdt");
                        dm.order_udt = jsonObject.getString("order_udt");
                        dm.entity_name = jsonObject.getString("entity_name");
                        dm.cat_name = jsonObject.getString("cat_name");
                        dm.user_lat = jsonObject.getString("user_lat");
                        dm.user_lng = jsonObject.getString("user_lng");
                        dm.cat_id = jsonObject.getString("cat_id");
                        // entity_id takes the order's foreign_id value, so both fields carry the
                        // same id.
                        dm.entity_id = jsonObject.getString("foreign_id");

                        // counter is not reset before this loop. On the first load it starts at 0,
                        // so the label ends at the number of orders.
                        counter++;

                        orderList.add(dm);

                        // All of the view work below runs once per order. After n orders the
                        // adapter has been rebuilt n times, the last time holding all n.
                        TextView otherTxt = (TextView) findViewById(R.id.textOther);
                        otherTxt.setVisibility(View.GONE);

                        ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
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



                        isApiLoaded = "true";

                        counterTV.setText(String.valueOf(counter));

                        dialog.dismiss();

                        mAdapter = new OrderDealerRecViewAdapter(OrderListActivity.this, orderList);
                        orderDealerRV.setAdapter(mAdapter);
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);

                        // This order's "product_detail" array becomes a new detailList. A missing
                        // key in any order throws to the outer catch, leaving earlier orders shown
                        // and stored.
                        detailList = new ArrayList<>();

                        JSONArray jarr1 = jsonObject.getJSONArray("product_detail");

                        for (int k = 0; k < jarr1.length(); k++) {
                            OderDealerDetailModel dm1 = new OderDealerDetailModel();
                            JSONObject jsonObject1 = (JSONObject) jarr1.get(k);

                            dm1.inv_product_id = jsonObject1.getString("inv_product_id");
                            dm1.inv_product_name = jsonObject1.getString("inv_product_name");
                            dm1.order_qty = jsonObject1.getString("order_qty");
                            dm1.order_details_id = jsonObject1.getString("order_details_id");
                            dm1.order_details_sdt = jsonObject1.getString("order_details_sdt");
                            dm1.order_details_udt = jsonObject1.getString("order_details_udt");
                            dm1.order_id = jsonObject1.getString("order_id");

                            detailList.add(dm1);

                        }


                        // Both stores run once per order, and addOrderList gets the growing list
                        // each time. With 3 orders it is called with 1, then 2, then 3 rows.
                        db.addOrderDetail(detailList);
                        db.addOrderList(orderList);

                    }
                }
                else {
                    dialog.dismiss();
                    String message = jo.getString("message");
                    // The no-record message skips the error dialog; the empty layout is shown
                    // either way.
                    if (message.equals(Constant.NoRecordFound)) {
                    } else {
                        Utilss.showErrorDialog(this, message);
                    }


                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);

                }
            }
            else if (flag.equals("5")) {
                // Product list, the first response of the online chain.
                Log.e("ProductRes", jo.toString());

                try {
                    // On rescode 1 the chain goes on to categories whether or not addProductList
                    // returns true. On any other rescode it goes on without storing anything.
                    if (jo.getString("rescode").equals("1")) {

                        productList = new ArrayList<>();
                        JSONArray jarr = jo.getJSONArray("data");

                        for (int i = 0; i < jarr.length(); i++) {

                            ProductModel obj = new ProductModel();

                            JSONObject jsonObject = jarr.getJSONObject(i);

                            obj.inv_prod_id = jsonObject.getString("inv_prod_id");
                            obj.inv_prod_name = jsonObject.getString("inv_prod_name");
                            obj.inv_prod_desc = jsonObject.getString("inv_prod_desc");
                            obj.inv_prod_status = jsonObject.getString("inv_prod_status");
                            obj.inv_prod_sdt = jsonObject.getString("inv_prod_sdt");
                            obj.inv_prod_udt = jsonObject.getString("inv_prod_udt");
                            obj.inv_prod_edt = jsonObject.getString("inv_prod_edt");
                            obj.org_id = jsonObject.getString("org_id");
                            obj.member_id = jsonObject.getString("member_id");


                            productList.add(obj);
                        }

                        // The result of addProductList changes nothing here, since both outcomes
                        // call allCategories.
                        boolean cusEntityAdded = false;

                        cusEntityAdded = db.addProductList(productList);

                        if (cusEntityAdded == true) {
                            allCategories();
                        } else {
                            dialog.dismiss();
                            allCategories();
                        }
                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        allCategories();
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    allCategories();
                }
            }
            else if (flag.equals("7")) {
                Log.e("CategoryRes", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {
                        try {
                            allCategoryList = new ArrayList<>();
                            JSONArray jarr = jo.getJSONArray("data");


                            // Placeholder at index 0 with only cat_name set, so its cat_id stays
                            // null. The spinner listener recognises it by this title. The list is
                            // saved to the database with the placeholder included.
                            CustomerAllEntityModel obj1 = new CustomerAllEntityModel();
                            obj1.cat_name = "Select Category";
                            allCategoryList.add(obj1);

                            for (int i = 0; i < jarr.length(); i++) {

                                CustomerAllEntityModel obj = new CustomerAllEntityModel();
                                JSONObject jsonObject = (JSONObject) jarr.get(i);

                                obj.cat_id = jsonObject.getString("cat_id");
                                obj.cat_name = jsonObject.getString("cat_name");
                                obj.org_id = jsonObject.getString("org_id");
                                obj.sub_id = jsonObject.getString("sub_id");


                                allCategoryList.add(obj);
                            }

                            // ArrayAdapter shows each item's toString() in the spinner and
                            // drop-down.
                            ArrayAdapter<CustomerAllEntityModel> dataAdapter = new ArrayAdapter<CustomerAllEntityModel>(this, android.R.layout.simple_spinner_item, allCategoryList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            filterSpinner.setAdapter(dataAdapter);

                            db.addCustomerEntityList(allCategoryList);
                            // Entities come next. An error on this response still reaches
                            // allEntityList through the inner catch and the non-1 branch.
                            allEntityList();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            allEntityList();
                        }
                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");

                        Utilss.showErrorToast(message);
                        allEntityList();
                    }

                } catch (JSONException e) {
                    // A JSONException at this level, such as a missing "message" on a non-1
                    // rescode, ends the chain because no further request is made.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (flag.equals("8")) {
                Log.e("CustomerRes", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {

                        customerList = new ArrayList<>();
                        JSONArray jarr = jo.getJSONArray("data");

                        // Placeholder first, mirroring the category list, then one CustomerModel
                        // per entity in "data".
                        CustomerModel obj1 = new CustomerModel();
                        obj1.entity_name = "Select Entity";
                        customerList.add(obj1);

                        for (int i = 0; i < jarr.length(); i++) {

                            CustomerModel obj = new CustomerModel();
                            JSONObject jsonObject = jarr.getJSONObject(i);

                            obj.entity_id = jsonObject.getString("entity_id");
                            obj.entity_name = jsonObject.getString("entity_name");
                            obj.entity_email = jsonObject.getString("entity_email");
                            obj.entity_contact = jsonObject.getString("entity_contact");
                            obj.entity_fax = jsonObject.getString("entity_fax");
                            obj.org_id = jsonObject.getString("org_id");
                            obj.sub_id = jsonObject.getString("sub_id");
                            obj.cat_id = jsonObject.getString("cat_id");
                            obj.discount_id = jsonObject.getString("discount_id");
                            obj.unique_id = jsonObject.getString("unique_id");
                            obj.cat_name = jsonObject.getString("cat_name");
                            obj.discount_desc = jsonObject.getString("discount_desc");

                            customerList.add(obj);
                        }

                        db.addCustomerList(customerList);

                        // Every outcome of this branch goes on to the order-add queue, so the
                        // local queues are pushed even when the entity list fails.
                        getPushOrderAdd();


                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        Utilss.showErrorToast(message);
                        getPushOrderAdd();
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    getPushOrderAdd();
                }
            }
            else if (flag.equals("11")) {
                Log.e("PushOrderAddInfo", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {
                        String message = jo.getString("message");

                        // The pushed row is removed from the queue by the time stored in
                        // addDealerInfo. The next head is then sent. A rejected row is removed the
                        // same way below, so the queue always shrinks. If the delete of an
                        // accepted row returns false, the chain moves on to order edits.
                        if (db.deleteOrderPushByTime(Order_Add_Time) == true) {
                            dialog.dismiss();
                            getPushOrderAdd();
                        } else {
                            dialog.dismiss();
                            getPushOrderUpdated();
                        }

                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        dialog.dismiss();
                        if (db.deleteOrderPushByTime(Order_Add_Time) == true) {
                            dialog.dismiss();
                            getPushOrderAdd();
                        } else {
                            dialog.dismiss();
                            getPushOrderUpdated();
                        }

                    }
                } catch (JSONException e) {
                    // A JSONException here stops the chain; the later queues and the order list
                    // are not requested.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (flag.equals("12")) {
                // Same pattern as order adds, keyed by Order_Edit_Time. A true delete sends the
                // next queued edit, and false moves on to order deletes.
                Log.e("PushOrderEditInfo", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {
                        String message = jo.getString("message");

                        if (db.deleteUpdatedOrderPushByTime(Order_Edit_Time) == true) {
                            dialog.dismiss();
                            getPushOrderUpdated();
                        } else {
                            dialog.dismiss();
                            getPushOrderDeleted();
                        }
                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        dialog.dismiss();
                        if (db.deleteUpdatedOrderPushByTime(Order_Edit_Time) == true) {
                            dialog.dismiss();
                            getPushOrderUpdated();
                        } else {
                            dialog.dismiss();
                            getPushOrderDeleted();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (flag.equals("13")) {

                            Log.e("PushOrderDeleteInfo", jo.toString());
                            try {
                                if (jo.getString("rescode").equals("1")) {
                                    String message = jo.getString("message");

                                    // Deletes are keyed by order id instead of time. False moves
                                    // on to product edits.
                                    if (db.deleteDeletedByOrderId(Order_Delete_OrderId) == true) {
                                        dialog.dismiss();
                                        getPushOrderDeleted();
                                    } else {
                                        dialog.dismiss();
                                        getProductUpdated();
                                    }
                                } else {
                                    dialog.dismiss();
                                    String message = jo.getString("message");
                                    dialog.dismiss();
                                    if (db.deleteDeletedByOrderId(Order_Delete_OrderId) == true) {
                                        dialog.dismiss();
                                        getPushOrderDeleted();
                                    } else {
                                        dialog.dismiss();
                                        getProductUpdated();
                                    }
                                }
                            } catch (JSONException e) {
                                dialog.dismiss();
                                e.printStackTrace();
                            }
            }
            else if (flag.equals("14")) {
                // Product edits, keyed by Product_update_time. False moves on to product deletes.
                Log.e("ProductUpdateInfo", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {
                        String message = jo.getString("message");

                        if (db.deleteUpdatedProductByTime(Product_update_time) == true) {
                            dialog.dismiss();
                            getProductUpdated();
                        } else {
                            dialog.dismiss();
                            getProductDeleted();
                        }
                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        dialog.dismiss();
                        if (db.deleteUpdatedProductByTime(Product_update_time) == true) {
                            dialog.dismiss();
                            getProductUpdated();
                        } else {
                            dialog.dismiss();
                            getProductDeleted();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (flag.equals("15")) {
                // Product deletes. Once the delete returns false, the chain ends by fetching the
                // order list.
                Log.e("ProductDeleteInfo", jo.toString());
                try {
                    if (jo.getString("rescode").equals("1")) {
                        String message = jo.getString("message");

                        if (db.deleteDeletedProductByOrderId(Product_Delete_ID) == true) {
                            dialog.dismiss();
                            // True means the row was removed, so the next queued product delete,
                            // if any, is sent. When the queue is empty, getProductDeleted calls
                            // getOrderDealerList.
                            getProductDeleted();
                        } else {
                            dialog.dismiss();
                            getOrderDealerList();
                        }
                    } else {
                        dialog.dismiss();
                        String message = jo.getString("message");
                        dialog.dismiss();
                        if (db.deleteDeletedProductByOrderId(Product_Delete_ID) == true) {
                            dialog.dismiss();
                            getProductDeleted();
                        } else {
                            dialog.dismiss();
                            getOrderDealerList();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Shows the message and dismisses the dialog. No next step is called, so any failed request
     * stops the chain at that step and the order list is not fetched.
     */
    @Override
    public void onFailure(String message, String flag) {
        Utilss.showErrorDialog(this, message.toString());
        dialog.dismiss();
    }

    /**
     * Offline loader for orders. It reads cached orders and shows them the same way as the online
     * load, minus the per-order rebuild.
     */
    private void getOrderDealerListFromDB() {

        ArrayList<OderDealerModel> orderList1 = new ArrayList<>();

        orderList1 = db.getAllOrderList();

        // An empty cache leaves orderList null and isApiLoaded "false", so the spinner keeps
        // ignoring selections.
        if (orderList1.isEmpty()) {

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);

        } else {

            orderList = new ArrayList<>();
            orderList.addAll(orderList1);

            TextView otherTxt = (TextView) findViewById(R.id.textOther);
            otherTxt.setVisibility(View.GONE);

            ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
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

            isApiLoaded = "true";

            // The label uses the cached list size; the counter field is not changed here.
            counterTV.setText(String.valueOf(orderList1.size()));

            dialog.dismiss();

            mAdapter = new OrderDealerRecViewAdapter(OrderListActivity.this, orderList);
            orderDealerRV.setAdapter(mAdapter);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * First request of the online chain; its response is handled under flag "5".
     */
    private void getProductList() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "INV_PRODUCT_LIST");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgId);
        new NetworkManager(this, this, "5", Constant.HomeUrl, params, userToken);

    }

    /**
     * Category request, answered under flag "7". Its result also fills the spinner.
     */
    private void allCategories() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LIST_ENTITY_CATEGORIES");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);
        new NetworkManager(this, this, "7", Constant.HomeUrl, params, userToken);
    }

    /**
     * Entity request, answered under flag "8"; sends the stored lat and lng preference values.
     */
    private void allEntityList() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "LIST_ENTITY");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid", ""));
        params.put("lat", PrefsManager.read("lat", ""));
        params.put("lng", PrefsManager.read("lng", ""));

        new NetworkManager(this, this, "8", Constant.HomeUrl, params, userToken);
    }

    /**
     * Time of the order-add row currently in flight, used by the flag "11" handler to delete that
     * row. Only one push is in flight at a time because the next is sent from the response, so one
     * field is enough.
     */
    String Order_Add_Time;

    /**
     * Reads the whole queue but sends only its first row, and is called again after each
     * successful delete. Example: rows A and B send A, then B, then find the queue empty and move
     * to getPushOrderUpdated.
     */
    public void getPushOrderAdd() {

        ArrayList<PushOrderAddModel> pushOrderList = new ArrayList<>();

        pushOrderList = db.getAllPushOrderAdded();

        if (pushOrderList.isEmpty()) {
            getPushOrderUpdated();
        } else {
            addDealerInfo(pushOrderList.get(0));
        }

    }

    /**
     * Builds the request from the queued row plus session values; memberid comes from the
     * org_member_id preference. The response arrives under flag "11".
     */
    private void addDealerInfo(PushOrderAddModel detailOrderModel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "PUSH_ORDER_DETAILS");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("orgid", orgId);

        params.put("prod_ids", detailOrderModel.prod_ids);
        params.put("order_qty", detailOrderModel.order_qty);
        params.put("user_loc_lat", detailOrderModel.user_loc_lat);
        params.put("user_loc_lng", detailOrderModel.user_loc_lng);
        params.put("foreign_id", detailOrderModel.foreign_id);
        params.put("fopreign_type", detailOrderModel.foreign_type);
        params.put("user_loc_text", PrefsManager.read("UserId", ""));

        String memId = PrefsManager.read("org_member_id", "");

        params.put("memberid", memId);

        // Stored before the request so the handler deletes the same row that was sent.
        Order_Add_Time = detailOrderModel.time;

        new NetworkManager(this, this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Time of the order-edit row in flight, read by the flag "12" handler.
     */
    String Order_Edit_Time;

    /**
     * Drains the order-edit queue head first. When it is empty, it moves to order deletes.
     */
    public void getPushOrderUpdated() {

        ArrayList<PushOrderEditModel> pushOrderList = new ArrayList<>();

        pushOrderList = db.getAllPushOrderUpdated();

        if (pushOrderList.isEmpty()) {
            getPushOrderDeleted();
        } else {
            updateDealerInfo(pushOrderList.get(0));
        }

    }

    /**
     * Sends the order's id and foreign fields under UPDATE_ORDER; the response arrives under flag
     * "12".
     */
    private void updateDealerInfo(PushOrderEditModel detailOrderModel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "UPDATE_ORDER");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("orgid", orgId);
        params.put("foreign_id", detailOrderModel.foreign_id);
        params.put("foreign_type", detailOrderModel.foreign_type);
        params.put("order_id", detailOrderModel.order_id);

        Order_Edit_Time = detailOrderModel.time;

        new NetworkManager(this, this, "12", Constant.HomeUrl, params, userToken);
    }

    /**
     * Order id of the delete row in flight, read by the flag "13" handler.
     */
    String Order_Delete_OrderId;

    /**
     * Drains the order-delete queue head first. When it is empty, it moves to product edits.
     */
    public void getPushOrderDeleted() {

        ArrayList<PushOrderDeleteModel> pushOrderList = new ArrayList<>();

        pushOrderList = db.getAllPushOrderDeleted();

        if (pushOrderList.isEmpty()) {
            getProductUpdated();
        } else {
            deleteDealerInfo(pushOrderList.get(0));
        }

    }

    /**
     * Sends DELETE_ORDER for the queued order id; the response arrives under flag "13".
     */
    private void deleteDealerInfo(PushOrderDeleteModel detailOrderModel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DELETE_ORDER");
        params.put("userid", userId);
        params.put("order_id", detailOrderModel.order_id);
        params.put("plattype", Constant.plattype);

        Order_Delete_OrderId = detailOrderModel.order_id;

        new NetworkManager(this, this, "13", Constant.HomeUrl, params, userToken);

    }

    /**
     * Time of the product-edit row in flight, read by the flag "14" handler.
     */
    String Product_update_time;

    /**
     * Drains the product-edit queue head first. When it is empty, it moves to product deletes.
     */
    public void getProductUpdated() {

        ArrayList<ProductEditModel> pushOrderList = new ArrayList<>();

        pushOrderList = db.getAllProductUpdated();

        if (pushOrderList.isEmpty()) {
            getProductDeleted();
        } else {
            updateProductInfo(pushOrderList.get(0));
        }

    }

    /**
     * Sends the new quantity for one order detail line; the response arrives under flag "14".
     */
    private void updateProductInfo(ProductEditModel detailOrderModel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "UPDATE_PRODUCT");
        params.put("order_qty", detailOrderModel.order_qty);
        params.put("order_details_id", detailOrderModel.order_details_id);
        params.put("userid", userId);

        params.put("plattype", Constant.plattype);

        Product_update_time = detailOrderModel.time;

        new NetworkManager(this, this, "14", Constant.HomeUrl, params, userToken);

    }

    /**
     * Id of the product-delete row in flight, read by the flag "15" handler.
     */
    String Product_Delete_ID;

    /**
     * Drains the product-delete queue head first. When it is empty, it fetches the order list,
     * which ends the chain.
     */
    public void getProductDeleted() {

        ArrayList<ProductDeleteModel> pushOrderList = new ArrayList<>();

        pushOrderList = db.getAllProductDeleted();

        if (pushOrderList.isEmpty()) {
            getOrderDealerList();
        } else {
            deleteProductInfo(pushOrderList.get(0));
        }

    }

    /**
     * The queued row's order_id field is sent as order_details_id and kept in Product_Delete_ID so
     * the flag "15" handler can remove that row.
     */
    private void deleteProductInfo(ProductDeleteModel obj) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DELETE_PRODUCT");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("order_details_id", obj.order_id);

        Product_Delete_ID = obj.order_id;

        new NetworkManager(this, this, "15", Constant.HomeUrl, params, userToken);

    }

    /**
     * Offline path for the spinner. It runs after getOrderDealerListFromDB in onCreate, so the
     * empty and recycler visibility set here is what stays on screen. It fills allCategoryList from
     * the cached category rows.
     */
    private void getAllEntityListFromDB() {
        dialog.dismiss();
        ArrayList<CustomerAllEntityModel> orderList1 = new ArrayList<>();

        orderList1 = db.getAllCustomerEntityList();

        // The empty layout is used only when there are no cached categories and orderList is still
        // null. Example: 0 cached categories with 4 cached orders takes the else branch, so the
        // recycler stays visible and the spinner gets an empty adapter.
        if (orderList1.isEmpty() && orderList == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        } else {
            allCategoryList = new ArrayList<>();
            allCategoryList.addAll(orderList1);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);

            ArrayAdapter<CustomerAllEntityModel> dataAdapter = new ArrayAdapter<CustomerAllEntityModel>(this, android.R.layout.simple_spinner_item, allCategoryList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterSpinner.setAdapter(dataAdapter);

        }
    }
}
