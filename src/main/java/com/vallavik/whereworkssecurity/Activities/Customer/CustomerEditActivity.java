/*
 * Lets the user edit one existing customer received in the launching intent, then save it to the
 * server or, when offline, to the local database. onCreate fills the form, wires the buttons and
 * loads the category list, the discount list and the stored extra info. These come from the server
 * under tags "1", "111" and "100" when online, or from DataBaseHelper otherwise. Every server call
 * builds a parameter map and hands it to NetworkManager with a string tag, and onSuccess or
 * onFailure later branches on that tag. Public static fields hold the current selections and a
 * queue of extra info entries, which the save path sends one request at a time after the customer
 * update succeeds.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Adapter.Customer.CustomerExtraInfoEditRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.CustomerExtraInfoAddRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllDiscountModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the ResponseListner to every NetworkManager it creates, so all replies for this
 * screen arrive in onSuccess or onFailure on this one instance.
 */
public class CustomerEditActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Shown before each request and dismissed in onSuccess or onFailure. It is not cancelable, so
     * the screen stays blocked until a reply or a local load dismisses it.
     */
    private ProgressDialog dialog;

    ImageView addCategorySideBtn, addDiscountSideBtn, addExtraHeadImageView;
    /**
     * These fields are public static. onCreate assigns them and onDestroy clears them when they
     * still hold this activity's views.
     */
    public static EditText customerIdET, customerNameET, customerEmailET, customerContactET, customerNumberET;
    /**
     * Read once from PrefsManager in onCreate and sent with the requests; a missing key gives "".
     */
    String userId, userToken, userType, orgId;
    ImageView submitOtherCat,submitOtherDis;
    SearchableSpinner categorySpinner;
    /**
     * Built from the "1" reply with a "Select Category" placeholder at index 0, or from the
     * database without one. The category spinner's positions index straight into this list.
     */
    ArrayList<CustomerAllEntityModel> allCategoryList;
    EditText etOtherCat, etOtherDis, etDescOtherDis;
    Button nextBtn;
    LinearLayout catOtherlayout, disOtherlayout, extraHeadlayout;
    Spinner discountSpinner;
    /**
     * Plays the same role as allCategoryList for discounts. It has a "Select Discount" placeholder
     * at index 0 only when it is loaded from the server.
     */
    ArrayList<CustomerAllDiscountModel> allDiscountList;
    /**
     * Position to preselect in the discount spinner. It stays at its earlier value, starting at 0,
     * when no row matches profileDiscountId.
     */
    int selectedDiscountIndex = 0;
    /**
     * Written by the discount spinner listener and read when saving. The placeholder maps to id
     * "0" with an empty title.
     */
    public static String selectedDiscountId = "", selectedDiscountTitle = "";
    /**
     * Seeded in onCreate with the customer's current cat_id, then rewritten by the category
     * spinner listener. nextBtn refuses to save while the title is "" or "Select Category".
     */
    public static String selectedCategoryId = "", selectedCategoryTitle = "";
    /**
     * Extra info rows already stored for this customer, shown in metaInfoRV through
     * CustomerExtraInfoEditRecViewAdapter.
     */
    ArrayList<CustomerExtraInfoModel> List;
    /**
     * Server id of the customer being edited, taken from the intent. The update, meta add and
     * detail requests are all keyed by it, and so is the offline lookup.
     */
    String entity_id;
    CustomerModel obj;
    private LinearLayoutManager llm;
    private RecyclerView metaInfoRV;
    private CustomerExtraInfoEditRecViewAdapter mAdapter;
    CardView seleCard;
    /**
     * The customer's discount id as received. It is kept apart from selectedDiscountId so that a
     * list load can still find the row to preselect after the user has changed the spinner.
     */
    String profileDiscountId = "0";
    String profileCategoryId = "0";
    /**
     * Plays the same role as selectedDiscountIndex for the category spinner.
     */
    int selectedCategoryIndex = 0;
    DataBaseHelper db;
    /////extra info
    EditText extraInfoET, extraHeadET;
    ImageView submitExtraInfo;
    /**
     * Queue of extra info entries waiting to be sent. onCreate clears it, the add-info button
     * fills it and addCustomerExtra drains it. Because it is static, it outlives the activity
     * until the next onCreate clears it.
     */
    public static ArrayList<CustomerExtraInfoModel> infoAddList = new ArrayList<>();
    LinearLayoutManager extraInfollm;
    CustomerExtraInfoAddRecViewAdapter mAdapterExtraInfo;
    RecyclerView extraInfoRV;
    ImageView submitHead;
    TextView valuedasHead;
    Spinner extraHeadSpinner;
    /**
     * Filled by the "123" reply, with a "Select Head" placeholder at index 0.
     */
    ArrayList<CustomerAllExtraHeadModel> allExtraHeadList;
    /**
     * "0" means no head is chosen. The add-info button refuses to queue an entry while this is "0"
     * or the title is empty.
     */
    public static String selectedExtraHeadId = "0";
    public static String selectedExtraHeadTitle = "";

    CardView extraAddCardView;
    ImageView addExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit);
        // Resets the static queue and head selection, so nothing left by an earlier instance of
        // this screen is sent for this customer.
        infoAddList.clear();
        selectedExtraHeadId = "0";
        selectedExtraHeadTitle = "";

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerEditActivity.this.onBackPressed();
                CustomerEditActivity.this.finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Update");

        db = new DataBaseHelper(this);
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        valuedasHead = findViewById(R.id.valuedasHead);
        seleCard = findViewById(R.id.seleCard);
        customerIdET = findViewById(R.id.customerIdET);
        customerNameET = findViewById(R.id.customerNameET);
        customerEmailET = findViewById(R.id.customerEmailET);
        customerContactET = findViewById(R.id.customerContactET);
        customerNumberET = findViewById(R.id.customerNumberET);

        catOtherlayout = findViewById(R.id.catOtherlayout);
        etOtherCat = findViewById(R.id.etOtherCat);
        submitOtherCat = findViewById(R.id.submitOtherCat);
        extraInfoET = findViewById(R.id.extraInfoET);
        extraHeadET = findViewById(R.id.extraHeadET);
        submitExtraInfo = findViewById(R.id.submitExtraInfo);
        extraInfoRV = findViewById(R.id.extraInfoRV);

        extraInfollm = new LinearLayoutManager(this);

        categorySpinner = findViewById(R.id.categorySpinner);
        // Positions map one to one onto allCategoryList, so this depends on the adapter being
        // built from that same list. Choosing the server placeholder stores the title "Select
        // Category", which nextBtn then rejects.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCategoryId = allCategoryList.get(i).cat_id;
                selectedCategoryTitle = allCategoryList.get(i).cat_name;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addCategorySideBtn = (ImageView) findViewById(R.id.addCategorySideBtn);
        addCategorySideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the inline new-category form: a tap hides it when it is shown and shows
                // it otherwise.
                if (catOtherlayout.getVisibility() == View.VISIBLE) {
                    catOtherlayout.setVisibility(View.GONE);

                } else {
                    {
                        catOtherlayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        submitOtherCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string blocks the request, so a name of spaces passes. When
                // offline, the no-internet dialog is shown and nothing is sent.
                if (etOtherCat.getText().toString().equals("")) {
                    new Tooltip.Builder(etOtherCat)
                            .setText("Category is *mandatory")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (Utilss.IsInternetAvailable(CustomerEditActivity.this)) {
                    // On a "11" success the form is hidden and cleared and the category list
                    // reloads, so the new category appears in the spinner.
                    addCategory();
                } else {
                    Utilss.showNoInternetDialog(CustomerEditActivity.this);
                }
            }
        });
        discountSpinner = findViewById(R.id.discountSpinner);
        disOtherlayout = findViewById(R.id.disOtherlayout);
        etOtherDis = findViewById(R.id.etOtherDis);
        etDescOtherDis = findViewById(R.id.etDescOtherDis);
        metaInfoRV = findViewById(R.id.metaInfoRV);
        llm = new LinearLayoutManager(this);
        metaInfoRV.setItemAnimator(new DefaultItemAnimator());
        metaInfoRV.setLayoutManager(llm);

        discountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder is recognised by its description text, not by its position. It
                // is given id "0" so that the update request always carries a discount value.
                if (allDiscountList.get(i).discount_desc.equals("Select Discount")) {
                    selectedDiscountId = "0";
                    selectedDiscountTitle = "";
                } else {
                    selectedDiscountId = allDiscountList.get(i).discount_id;
                    selectedDiscountTitle = allDiscountList.get(i).discount_desc;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addDiscountSideBtn = (ImageView) findViewById(R.id.addDiscountSideBtn);
        addDiscountSideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle pattern for the new-discount form. view.VISIBLE and view.GONE read
                // the same static constants as View.VISIBLE and View.GONE.
                if (disOtherlayout.getVisibility() == view.VISIBLE) {
                    disOtherlayout.setVisibility(view.GONE);

                } else {
                    {
                        disOtherlayout.setVisibility(view.VISIBLE);
                    }
                }
            }
        });
        submitOtherDis = findViewById(R.id.submitOtherDis);
        submitOtherDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty before addDiscount runs. The discount value is
                // checked first, so with both fields empty only its tooltip shows.
                if (etOtherDis.getText().toString().equals("")) {
                    new Tooltip.Builder(etOtherDis)
                            .setText("Discount is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (etDescOtherDis.getText().toString().equals("")) {
                    new Tooltip.Builder(etDescOtherDis)
                            .setText("Description is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (Utilss.IsInternetAvailable(CustomerEditActivity.this)) {
                    addDiscount();
                } else {
                    Utilss.showNoInternetDialog(CustomerEditActivity.this);
                }
            }
        });
        nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: category, then name, then
                // ID. Email, contact and number may be left empty.
                if (selectedCategoryTitle.equals("") || selectedCategoryTitle.equals("Select Category")) {
                    Utilss.showErrorToast("Select Category");
                }
                else if (customerNameET.getText().toString().equals("")) {
                    new Tooltip.Builder(customerNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                else if (customerIdET.getText().toString().equals("")) {
                    new Tooltip.Builder(customerIdET)
                            .setText("ID is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    // Online, the server update starts here and the rest of the save happens in
                    // the "223" reply. Offline, the no-internet dialog is shown and the edit is
                    // written to the local database instead.
                    if (Utilss.IsInternetAvailable(CustomerEditActivity.this))
                        addCustomerInfo();
                    else {
                        Utilss.showNoInternetDialog(CustomerEditActivity.this);
                        // Takes a snapshot of the form and the selections and stamps it with the
                        // device's local date and time. The result goes to addUpdateCustomerExtra.
                        // Only when that returns true is the stored customer row also updated and
                        // the customer list opened; on false the screen simply stays open.
                        String entityID = entity_id;
                        String catId = selectedCategoryId;
                        String discountId = selectedDiscountId;
                        String name = customerNameET.getText().toString();
                        String email = customerEmailET.getText().toString();
                        String contact = customerContactET.getText().toString();
                        String fax = customerNumberET.getText().toString();
                        // "HH" is the hour of day from 0 to 23. At 14:05:09 this gives "14:05:09",
                        // and just after midnight it gives "00:00:...".
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String localTime = sdf.format(new Date());
                        // "yyyy-MM-dd" gives a zero-padded year, month and day joined by hyphens.
                        // Both formatters use the default locale and time zone.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String localDate = df.format(new Date());
                        Boolean updateInfoCustomer = false;
                        Boolean addExtraCustomer = db.addUpdateCustomerExtra(entityID, catId, discountId, name, email, contact, fax, localDate, localTime);
                        if (addExtraCustomer) {
                            Utilss.showSuccessToast("Updated");
                            updateInfoCustomer = db.updateCustomerInfo(entityID, catId, discountId, name, email, contact, fax);
                            Intent intent = new Intent(CustomerEditActivity.this, CustomerListActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        submitExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerExtraInfoModel obj = new CustomerExtraInfoModel();
                obj.extraInfo = String.valueOf(extraInfoET.getText().toString());
                obj.extraInfoHead = extraHeadET.getText().toString();
                infoAddList.add(obj);
                extraInfoRV.setItemAnimator(new DefaultItemAnimator());
                extraInfoRV.setLayoutManager(extraInfollm);
                mAdapterExtraInfo = new CustomerExtraInfoAddRecViewAdapter(CustomerEditActivity.this, infoAddList);
                extraInfoRV.setAdapter(mAdapterExtraInfo);
                extraInfoET.setText("");
                extraHeadET.setText("");
                extraHeadET.requestFocus();
                addCustomerExtra();
            }
        });
        extraAddCardView = findViewById(R.id.extraAddCardView);
        addExtra = findViewById(R.id.addExtra);
        addExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the card used to add extra info.
                if (extraAddCardView.getVisibility() == view.VISIBLE) {
                    extraAddCardView.setVisibility(view.GONE);

                } else {
                    {
                        extraAddCardView.setVisibility(view.VISIBLE);
                    }
                }
            }
        });
        extraHeadlayout = findViewById(R.id.extraHeadlayout);
        extraHeadSpinner = findViewById(R.id.extraHeadSpinner);
        extraHeadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the placeholder and is ignored entirely, so picking it again
                // leaves the previously chosen head selected. Picking a real head empties
                // infoAddList, which discards any entries queued under an earlier head.
                if (position != 0) {
                    if (allExtraHeadList.get(position).meta_info.equals("Select Head")) {
                        selectedExtraHeadId = "0";
                        selectedExtraHeadTitle = "";
                    } else {
                        infoAddList.clear();
                        selectedExtraHeadId = allExtraHeadList.get(position).meta_id;
                        selectedExtraHeadTitle = allExtraHeadList.get(position).meta_info;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The head list is fetched only after a new head is added, because the "33" reply calls
        // allExtraHead. Until then the spinner holds only this one placeholder.
        String[] named = {"Select Head"};
        ArrayAdapter<String> namesAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, named);
        namesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        extraHeadSpinner.setAdapter(namesAdapter);
        addExtraHeadImageView = (ImageView) findViewById(R.id.addExtraHeadImageView);
        addExtraHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the form for adding a new head.
                if (extraHeadlayout.getVisibility() == view.VISIBLE) {
                    extraHeadlayout.setVisibility(view.GONE);

                } else {
                    {
                        extraHeadlayout.setVisibility(view.VISIBLE);
                    }
                }
            }
        });
        submitExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queues an entry locally without sending any request; the queue is sent later,
                // after a successful customer update. Only the info field is cleared and the head
                // selection stays, so several values can be queued under one head.
                if (selectedExtraHeadId.equals("0") || selectedExtraHeadTitle.equals("")) {
                    Utilss.showErrorToast("Select Extra Head");
                } else if (extraInfoET.getText().toString().equals("")) {
                    new Tooltip.Builder(extraInfoET)
                            .setText("Info is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    CustomerExtraInfoModel obj = new CustomerExtraInfoModel();
                    obj.extraInfo = extraInfoET.getText().toString();
                    obj.extraMetaId = selectedExtraHeadId;
                    obj.extraInfoHead = selectedExtraHeadTitle;
                    infoAddList.add(obj);
                    extraInfoRV.setItemAnimator(new DefaultItemAnimator());
                    extraInfoRV.setLayoutManager(extraInfollm);
                    mAdapterExtraInfo = new CustomerExtraInfoAddRecViewAdapter(CustomerEditActivity.this, infoAddList);
                    extraInfoRV.setAdapter(mAdapterExtraInfo);
                    extraInfoET.setText("");
                }
            }
        });
        submitHead = findViewById(R.id.submitHead);
        submitHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new head name is required. On a "33" success the form hides, the field clears
                // and the head list reloads.
                if (extraHeadET.getText().toString().equals("")) {
                    new Tooltip.Builder(extraHeadET)
                            .setText("Head is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    if (Utilss.IsInternetAvailable(CustomerEditActivity.this))
                        addExtraHead();
                    else
                        Utilss.showNoInternetDialog(CustomerEditActivity.this);
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // The "OBJ" extra must hold a CustomerModel. Email, contact and fax are copied into
            // the form only when they are neither empty nor the literal text "null", so a missing
            // value that arrives as "null" leaves its field blank.
            obj = (CustomerModel) intent.getSerializableExtra("OBJ");
            entity_id = obj.entity_id;
            customerIdET.setText(obj.unique_id);
            customerNameET.setText(obj.entity_name);
            String email = obj.entity_email;
            if (!email.equals("") && !email.equals("null")) {
                customerEmailET.setText(obj.entity_email);
            }
            String contact = obj.entity_contact;
            if (!contact.equals("") && !contact.equals("null")) {
                customerContactET.setText(contact);
            }
            String fax = obj.entity_fax;
            if (!fax.equals("") && !fax.equals("null")) {
                customerNumberET.setText(fax);
            }
            // The selections and the profile copies both start from the stored ids. Until a list
            // loads, the selections therefore hold the customer's current category and discount.
            selectedCategoryId = obj.cat_id;
            profileCategoryId = obj.cat_id;

            selectedDiscountId = obj.discount_id;
            profileDiscountId = obj.discount_id;

        }

        // Online, the three loads start together. Each reply dismisses the shared dialog, so it
        // can close before the other replies arrive. Offline, the same three lists are read from
        // the local database.
        if (Utilss.IsInternetAvailable(CustomerEditActivity.this)) {
            allCatergory();
            allDiscount();
            getDealerDetail();
        } else {
            getAllEntityListFromDB();
            getAllDiscountsFromDB();
            getDealerDetailFromDB();

        }
    }

    /**
     * Tag "11". The category name is sent exactly as typed, and sub_id carries the user id.
     */
    private void addCategory() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_ENTITY_CATEGORY");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);
        params.put("sub_id", userId);
        params.put("name", etOtherCat.getText().toString());
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "222". Both the discount value and its description are required before this is called.
     */
    private void addDiscount() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_DISCOUNT");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);
        params.put("sub_id", userId);
        params.put("discount", etOtherDis.getText().toString());
        params.put("discount_desc", etDescOtherDis.getText().toString());
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "222", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "33". Unlike most requests, this one sends the organisation as "orgid", along with the
     * same fixed module_id that allExtraHead uses.
     */
    private void addExtraHead() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_LU_META");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("orgid", orgId);
        params.put("module_id", "14");
        params.put("lu_meta_head", extraHeadET.getText().toString());
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "33", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "1". The reply rebuilds allCategoryList and preselects profileCategoryId.
     */
    private void allCatergory() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ENTITY_CATEGORIES");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);

        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "111". The reply rebuilds allDiscountList and preselects profileDiscountId.
     */
    private void allDiscount() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_DISCOUNT");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);

        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "111", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "223". The selected ids go as they stand, which is "0" for the discount placeholder. A
     * successful reply sends any queued extra info, then opens the customer list.
     */
    private void addCustomerInfo() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_ENTITY");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id", orgId);
        params.put("sub_id", userId);
        params.put("entity_id", entity_id);
        params.put("entity_cat_id", selectedCategoryId);
        params.put("discount_id", selectedDiscountId);
        params.put("name", customerNameET.getText().toString());
        params.put("email", customerEmailET.getText().toString());
        params.put("contact", customerContactET.getText().toString());
        params.put("fax", customerNumberET.getText().toString());
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "223", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends the first queued extra info entry with tag "23" and removes it from infoAddList. The "23"
     * reply calls this again while entries remain, and opens the customer list once the list is
     * empty.
     */
    private void addCustomerExtra() {
        if (!infoAddList.isEmpty()) {
            // i stays 0, so each call sends the head of the queue. Example with three entries
            // queued: the "223" reply sends the first and leaves two, each following "23" reply
            // sends one more, and the reply to the third finds the list empty and opens the
            // customer list.
            int i = 0;
            String extra_info = infoAddList.get(i).extraInfo;
            String extra_meta_id = infoAddList.get(i).extraMetaId;
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("process", "ENTITY_META_ADD");
            params.put("userid", userId);
            params.put("plattype", Constant.plattype);
            params.put("org_id", orgId);
            params.put("sub_id", userId);
            params.put("entity_id", entity_id);
            params.put("meta_head_id", extra_meta_id);
            params.put("meta_value", extra_info);
            NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "23", Constant.HomeUrl, params, userToken);
            // The entry's values were read into the request above, so removing it here does not
            // change what is sent. The next call then reads the following entry.
            infoAddList.remove(i);
        }
    }

    /**
     * Tag "123". It is called only from the "33" reply, after a head has been added.
     */
    private void allExtraHead() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ALL_LU_META");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("orgid", orgId);
        params.put("module_id", "14");
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "123", Constant.HomeUrl, params, userToken);
    }

    /**
     * Tag "100". The reply carries this customer's stored extra info.
     */
    private void getDealerDetail() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ENTITY_BY_ID");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);
        params.put("entity_id", entity_id);
        NetworkManager networkManager = new NetworkManager(CustomerEditActivity.this, this, "100", Constant.HomeUrl, params, userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject response, String screenname) {
        // Dismissed for every tag up front. The add branches then start a reload, whose own
        // dialog.show puts it back on screen.
        dialog.dismiss();
        if (screenname.equals("1")) {
            Log.e("AllCategoryRes", response.toString());
            dialog.dismiss();
            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    try {
                        allCategoryList = new ArrayList<>();
                        JSONArray categoryJArray = response.getJSONArray("data");
                        CustomerAllEntityModel selectCategoryObj = new CustomerAllEntityModel();
                        selectCategoryObj.cat_name = "Select Category";
                        allCategoryList.add(selectCategoryObj);
                        // Index 0 is the placeholder, so a match for JSON element i sits at i + 1.
                        // If profileCategoryId matches the third element (i = 2), position 3 is
                        // selected.
                        for (int i = 0; i < categoryJArray.length(); i++) {
                            CustomerAllEntityModel obj = new CustomerAllEntityModel();
                            JSONObject categoryA = (JSONObject) categoryJArray.get(i);
                            obj.cat_id = categoryA.getString("cat_id");
                            obj.cat_name = categoryA.getString("cat_name");
                            obj.org_id = categoryA.getString("org_id");
                            obj.sub_id = categoryA.getString("sub_id");
                            allCategoryList.add(obj);
                            if (obj.cat_id.equals(profileCategoryId)) {
                                selectedCategoryIndex = i + 1;
                            }
                        }
                        ArrayAdapter<CustomerAllEntityModel> catagoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allCategoryList);
                        catagoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        categorySpinner.setAdapter(catagoryAdapter);
                        // Selecting the row lets the spinner listener set selectedCategoryId and
                        // selectedCategoryTitle from it.
                        categorySpinner.setSelection(selectedCategoryIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else Utilss.showErrorDialog(this, response.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (screenname.equals("111")) {
            Log.e("AllDiscountRes", response.toString());
            dialog.dismiss();
            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    try {
                        allDiscountList = new ArrayList<>();
                        JSONArray discountJArray = response.getJSONArray("data");
                        CustomerAllDiscountModel selectDiscountObj = new CustomerAllDiscountModel();
                        selectDiscountObj.discount_desc = "Select Discount";
                        allDiscountList.add(selectDiscountObj);
                        // Same offset as for categories: the "Select Discount" placeholder shifts
                        // each match by one.
                        for (int i = 0; i < discountJArray.length(); i++) {
                            CustomerAllDiscountModel obj = new CustomerAllDiscountModel();
                            JSONObject discountA = (JSONObject) discountJArray.get(i);
                            obj.discount_id = discountA.getString("discount_id");
                            obj.discount = discountA.getString("discount");
                            obj.discount_desc = discountA.getString("discount_desc");
                            obj.org_id = discountA.getString("org_id");
                            obj.sub_id = discountA.getString("sub_id");
                            allDiscountList.add(obj);
                            if (obj.discount_id.equals(profileDiscountId)) {
                                selectedDiscountIndex = i + 1;
                            }
                        }
                        ArrayAdapter<CustomerAllDiscountModel> discountAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allDiscountList);
                        discountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        discountSpinner.setAdapter(discountAdapter);
                        discountSpinner.setSelection(selectedDiscountIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else Utilss.showErrorDialog(this, response.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (screenname.equals("123")) {
            Log.e("AllExtraHeadRes", response.toString());
            dialog.dismiss();
            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    try {
                        allExtraHeadList = new ArrayList<>();
                        JSONArray headJArray = response.getJSONArray("data");
                        CustomerAllExtraHeadModel selectExtraHeadObj = new CustomerAllExtraHeadModel();
                        selectExtraHeadObj.meta_info = "Select Head";
                        allExtraHeadList.add(selectExtraHeadObj);
                        // No row is preselected here. When the message equals
                        // Constant.NoRecordFound, an empty result shows no error dialog.
                        for (int i = 0; i < headJArray.length(); i++) {
                            CustomerAllExtraHeadModel obj = new CustomerAllExtraHeadModel();
                            JSONObject headA = (JSONObject) headJArray.get(i);
                            obj.meta_id = headA.getString("meta_id");
                            obj.meta_info = headA.getString("meta_info");
                            obj.meta_status = headA.getString("meta_status");
                            obj.org_id = headA.getString("org_id");
                            allExtraHeadList.add(obj);
                        }
                        ArrayAdapter<CustomerAllExtraHeadModel> headAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allExtraHeadList);
                        headAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        extraHeadSpinner.setAdapter(headAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    if (!message.equals(Constant.NoRecordFound))
                        Utilss.showErrorDialog(this, message);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if (screenname.equals("100")) {
            Log.e("AllDetailRes", response.toString());
            dialog.dismiss();
            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    List = new ArrayList<CustomerExtraInfoModel>();
                    JSONArray info = response.getJSONArray("data");
                    // Each element of "data" holds a "meta_data" array, and the rows of all
                    // elements go into one list. The adapter is rebuilt after each outer element,
                    // so the last one set shows every row.
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject tempStatusJOBJ = info.getJSONObject(i);
                        JSONArray tempStatusJARR = tempStatusJOBJ.getJSONArray("meta_data");
                        for (int j = 0; j < tempStatusJARR.length(); j++) {
                            CustomerExtraInfoModel obj = new CustomerExtraInfoModel();
                            JSONObject statusJOBJ = tempStatusJARR.getJSONObject(j);
                            obj.meta_id = statusJOBJ.getString("meta_id");
                            obj.f_key = statusJOBJ.getString("f_key");
                            obj.lu_meta_id = statusJOBJ.getString("lu_meta_id");
                            obj.meta_head = statusJOBJ.getString("meta_head");
                            obj.meta_value = statusJOBJ.getString("meta_value");
                            List.add(obj);
                            // The card is shown once any row arrives. It is hidden only when
                            // rescode is not "1", so a success with no rows leaves it as it was.
                            seleCard.setVisibility(View.VISIBLE);
                        }
                        mAdapter = new CustomerExtraInfoEditRecViewAdapter(this, List);
                        metaInfoRV.setAdapter(mAdapter);
                    }
                } else {
                    seleCard.setVisibility(View.GONE);
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (screenname.equals("33")) {
            Log.e("AddExtraHeadRes", response.toString());
            try {
                String rescode = response.getString("rescode");
                // On success the head list reloads, and allExtraHead shows the dialog again. On
                // failure the dialog is dismissed and the message shown.
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    Utilss.showSuccessToast(message);
                    extraHeadlayout.setVisibility(View.GONE);
                    extraHeadET.setText("");
                    allExtraHead();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (screenname.equals("22")) {
            Log.e("CustomerEdit", response.toString());
            try {
                String rescode = response.getString("rescode");
                // On success this starts draining infoAddList through addCustomerExtra. Unlike
                // "223", it does not open the customer list when the queue is empty.
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    addCustomerExtra();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (screenname.equals("223")) {
            Log.e("CustomerEdit", response.toString());
            try {
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    // With an empty queue the customer list opens at once and no toast is shown.
                    // Otherwise the toast and the navigation wait for the last "23" reply.
                    if (infoAddList.isEmpty())
                        startActivity(new Intent(this,CustomerListActivity.class));
                    else
                        addCustomerExtra();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (screenname.equals("23")) {
            Log.e("CustomerMetaEdit", response.toString());
            try {
                String rescode = response.getString("rescode");
                // A failure stops the chain and leaves the unsent entries in infoAddList. The
                // entry whose request failed was already removed.
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    if (infoAddList.size() == 0) {
                        Utilss.showSuccessToast(message);
                        startActivity(new Intent(this, CustomerListActivity.class));
                    } else
                        addCustomerExtra();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (screenname.equals("11")) {
            Log.e("AddCategoryRes", response.toString());
            try {
                String rescode = response.getString("rescode");
                // On success the form is hidden and cleared and the category list is fetched
                // again, so the spinner includes the new category.
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    Utilss.showSuccessToast(message);
                    catOtherlayout.setVisibility(View.GONE);
                    etOtherCat.setText("");
                    allCatergory();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (screenname.equals("222")) {
            Log.e("AddDiscountRes", response.toString());
            try {
                String rescode = response.getString("rescode");
                // On success both discount fields are cleared and the discount list reloads.
                if (rescode.equals("1")) {
                    String message = response.getString("message");
                    Utilss.showSuccessToast(message);
                    disOtherlayout.setVisibility(View.GONE);
                    etDescOtherDis.setText("");
                    etOtherDis.setText("");
                    allDiscount();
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
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have put its own views into the static fields. Comparing
        // them with this instance's view leaves that newer instance's views untouched.
        if (customerIdET == findViewById(R.id.customerIdET)) {
            customerIdET = null;
            customerNameET = null;
            customerEmailET = null;
            customerContactET = null;
            customerNumberET = null;
        }
    }

    @Override
    public void onFailure(String response, String screenname) {
        // Every failure, whatever its tag, dismisses the dialog and shows the raw response text.
        // Queued entries are not retried.
        dialog.dismiss();
        Utilss.showErrorDialog(this, response.toString());
    }
//////----------DB----------

    private void getAllEntityListFromDB() {
        dialog.dismiss();
        ArrayList<CustomerAllEntityModel> categoryDBList = db.getAllCustomerEntityList();
        if (!categoryDBList.isEmpty()) {
            allCategoryList = new ArrayList<>();
            allCategoryList.addAll(categoryDBList);
            ArrayAdapter<CustomerAllEntityModel> catagoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allCategoryList);
            catagoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(catagoryAdapter);

            for (int i = 0; i < allCategoryList.size(); i++) {
                CustomerAllEntityModel obj = new CustomerAllEntityModel();
                obj.cat_id = allCategoryList.get(i).cat_id;
                if (obj.cat_id.equals(profileCategoryId)) {
                    selectedCategoryIndex = i;
                }
            }
            categorySpinner.setSelection(selectedCategoryIndex);
        }
    }

    /**
     * Works like the category load: no placeholder, the match index is used directly, and an empty
     * table sets no adapter.
     */
    private void getAllDiscountsFromDB() {//Discount List
        dialog.dismiss();
        ArrayList<CustomerAllDiscountModel> discountDBList = db.getAllCustomerDiscountList();
        if (!discountDBList.isEmpty()) {
            allDiscountList = new ArrayList<>();
            allDiscountList.addAll(discountDBList);
            ArrayAdapter<CustomerAllDiscountModel> discountAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allDiscountList);
            discountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            discountSpinner.setAdapter(discountAdapter);
            for (int i = 0; i < allDiscountList.size(); i++) {
                CustomerAllDiscountModel obj = new CustomerAllDiscountModel();
                obj.discount_id = allDiscountList.get(i).discount_id;
                if (obj.discount_id.equals(profileDiscountId)) {
                    selectedDiscountIndex = i;
                }
            }
            discountSpinner.setSelection(selectedDiscountIndex);
        }
    }

    private void getAllHeadsFromDB() {
        dialog.dismiss();
        ArrayList<CustomerAllExtraHeadModel> headDBList = db.getAllCustomerHeadList();
        if (!headDBList.isEmpty()) {
            allExtraHeadList = new ArrayList<>();
            allExtraHeadList.addAll(headDBList);
            CustomerAllExtraHeadModel selectExtraHeadObj = new CustomerAllExtraHeadModel();
            selectExtraHeadObj.meta_info = "Select Head";
            allExtraHeadList.add(selectExtraHeadObj);
            for (int i = 0; i < allExtraHeadList.size(); i++) {
                CustomerAllExtraHeadModel obj = new CustomerAllExtraHeadModel();
                obj.meta_id = allExtraHeadList.get(i).meta_id;
                obj.meta_info = allExtraHeadList.get(i).meta_info;
                obj.meta_status = allExtraHeadList.get(i).meta_status;
                obj.org_id = allExtraHeadList.get(i).org_id;
                allExtraHeadList.add(obj);
            }
            ArrayAdapter<CustomerAllExtraHeadModel> headAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, allExtraHeadList);
            headAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            extraHeadSpinner.setAdapter(headAdapter);
        }
    }

    /**
     * Loads the rows stored for entity_id and shows the card only when there are any.
     */
    void getDealerDetailFromDB() {//Extra Info List
        List = new ArrayList<CustomerExtraInfoModel>();
        List = db.getCustomerExtraInfoByEntityID(entity_id);
        if (List.isEmpty()) {
            seleCard.setVisibility(View.GONE);
        } else {
            seleCard.setVisibility(View.VISIBLE);
            mAdapter = new CustomerExtraInfoEditRecViewAdapter(this, List);
            metaInfoRV.setAdapter(mAdapter);
        }
    }
}
