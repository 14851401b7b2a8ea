/*
 * Builds the first step of adding a customer: it picks a category and a discount, takes the name,
 * ID, email, contact and number, and queues extra head/value rows before sending them all to the
 * server. On creation it reads the user's credentials from PrefsManager and requests the category,
 * discount and extra-head lists. Every reply comes back through onSuccess, which branches on the
 * request code string given to NetworkManager and fills the matching spinner behind a placeholder
 * first row. Next sends the customer under "22"; that reply stores LastInsertID and then either
 * moves straight to the location step or first sends the queued rows one per "23" reply.
 * Selections and the row queue live in public static fields, so they persist across instances.
 */
package com.vallavik.whereworkssecurity.Fragments.Customer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Customer.CustomerAddActivity;
import com.vallavik.whereworkssecurity.Adapter.CustomerExtraInfoAddRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllDiscountModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ResponseListner for every request it starts, so onSuccess and onFailure must tell
 * replies apart only by the request code passed to NetworkManager.
 */
public class CustomerInfoAddFrag extends Fragment implements ResponseListner {

    /**
     * Set in onAttach and used for dialogs, adapters and toasts; each request casts it to
     * Activity, so the fragment must be attached to an Activity.
     */
    private Context mContext;
    /**
     * Read from PrefsManager with an empty default on each onCreateView; userId doubles as sub_id
     * in the add requests, and userToken goes to NetworkManager separately from the form map.
     */
    String userId, userToken, userType, orgId;

    /**
     * Static, so queued rows outlive this fragment instance; submitExtraInfo appends rows,
     * choosing a real head clears the list, and addCustomerExtra removes rows from the front as it
     * sends them.
     */
    public static ArrayList<CustomerExtraInfoModel> infoAddList = new ArrayList<>();
    EditText extraInfoET, extraHeadET;
    ImageView submitExtraInfo, submitHead, addExtraHeadImageView;
    RecyclerView extraInfoRV;
    LinearLayoutManager extraInfollm;
    CustomerExtraInfoAddRecViewAdapter mAdapterExtraInfo;
    DataBaseHelper db;

    LinearLayout extraHeadlayout;

    TextView valuedasInfo, valuedasHead;
    /**
     * Static references that each onCreateView repoints at the newly inflated view's fields.
     */
    public static EditText customerIdET, customerNameET, customerEmailET, customerContactET, customerNumberET;

    LinearLayout catOtherlayout;
    EditText etOtherCat;
    ImageView submitOtherCat;

    LinearLayout disOtherlayout;
    EditText etOtherDis, etDescOtherDis;

    SearchableSpinner categorySpinner;
    ArrayList<CustomerAllEntityModel> allCategoryList;
    /**
     * Written only by the category spinner listener; Next checks selectedCategoryTitle, and
     * addCustomerInfo sends selectedCategoryId as entity_cat_id.
     */
    public static String selectedCategoryId = "";
    public static String selectedCategoryTitle = "";
    ImageView addCategorySideBtn;

    Spinner discountSpinner;
    ArrayList<CustomerAllDiscountModel> allDiscountList;
    /**
     * "0" is the "no discount" value; it is sent as discount_id unless a real discount row is
     * chosen.
     */
    public static String selectedDiscountId = "0";
    public static String selectedDiscountTitle = "";
    ImageView addDiscountSideBtn, submitOtherDis;

    Spinner extraHeadSpinner;
    ArrayList<CustomerAllExtraHeadModel> allExtraHeadList;
    /**
     * "0" together with an empty title means no head is chosen, and in that state submitExtraInfo
     * will not queue a row.
     */
    public static String selectedExtraHeadId = "0";
    public static String selectedExtraHeadTitle = "";

    /**
     * Filled from the "22" reply's data object and sent as entity_id with every "23" request,
     * which ties the extra rows to the new customer.
     */
    public static String LastInsertID = "";


    /**
     * Shown at the start of every request method and dismissed at the top of onSuccess and
     * onFailure; it is not cancelable, so the user waits for the reply.
     */
    private ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context for later use; onCreateView and the request methods depend on it being
        // set first.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_info_add, container, false);
        // Resets the head selection because the static fields keep values from an earlier
        // instance, and a stale head would let rows be queued before this screen's head list
        // loads. Category and discount selections are not reset here.
        selectedExtraHeadId = "0";
        selectedExtraHeadTitle = "";

        db = new DataBaseHelper(mContext);
        // Built once per view; every request method calls show on this same instance.
        dialog = new ProgressDialog(mContext,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // These four values are read before any request is built, so each map below carries the
        // current user's ids.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        valuedasInfo = (TextView) view.findViewById(R.id.valuedasInfo);
        valuedasHead = (TextView) view.findViewById(R.id.valuedasHead);

        customerIdET = (EditText) view.findViewById(R.id.customerIdET);
        customerNameET = (EditText) view.findViewById(R.id.customerNameET);
        customerEmailET = (EditText) view.findViewById(R.id.customerEmailET);
        customerContactET = (EditText) view.findViewById(R.id.customerContactET);
        customerNumberET = (EditText) view.findViewById(R.id.customerNumberET);

        extraHeadlayout = (LinearLayout) view.findViewById(R.id.extraHeadlayout);

        catOtherlayout = (LinearLayout) view.findViewById(R.id.catOtherlayout);
        etOtherCat = (EditText) view.findViewById(R.id.etOtherCat);
        submitOtherCat = (ImageView) view.findViewById(R.id.submitOtherCat);

        extraInfoET = (EditText) view.findViewById(R.id.extraInfoET);
        extraHeadET = (EditText) view.findViewById(R.id.extraHeadET);

        submitExtraInfo = (ImageView) view.findViewById(R.id.submitExtraInfo);

        extraInfoRV = (RecyclerView) view.findViewById(R.id.extraInfoRV);
        extraInfollm = new LinearLayoutManager(mContext);

        categorySpinner = (SearchableSpinner) view.findViewById(R.id.categorySpinner);
        // Position i indexes allCategoryList directly because the "1" branch builds the spinner
        // adapter from that list. Position 0 is the placeholder: its title is "Select Category"
        // and its cat_id is never set, and Next rejects that title.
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
        addCategorySideBtn = (ImageView) view.findViewById(R.id.addCategorySideBtn);
        // Toggles the inline new-category form; a second tap hides it again without clearing what
        // was typed.
        addCategorySideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (catOtherlayout.getVisibility() == View.VISIBLE){
                    catOtherlayout.setVisibility(View.GONE);
                }else {
                    catOtherlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        submitOtherCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected, so a value made only of spaces passes and is
                // sent.
                if (etOtherCat.getText().toString().equals("")){
                    new Tooltip.Builder(etOtherCat)
                            .setText("Category is *mandatory")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {
                    // The connection check comes before the request; with no connection only the
                    // dialog is shown and nothing is sent or retried.
                    if (Utilss.IsInternetAvailable(mContext)){
                        addCategory();
                    }else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        discountSpinner = (Spinner) view.findViewById(R.id.discountSpinner);
        disOtherlayout = (LinearLayout) view.findViewById(R.id.disOtherlayout);
        etOtherDis = (EditText) view.findViewById(R.id.etOtherDis);
        etDescOtherDis = (EditText) view.findViewById(R.id.etDescOtherDis);

        // The placeholder is recognised by its description text, not by its position, and is
        // mapped to id "0" with an empty title; any other row copies its id and description.
        discountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (allDiscountList.get(i).discount_desc.equals("Select Discount")){
                    selectedDiscountId = "0";
                    selectedDiscountTitle = "";
                }else {
                    selectedDiscountId = allDiscountList.get(i).discount_id;
                    selectedDiscountTitle = allDiscountList.get(i).discount_desc;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        addDiscountSideBtn = (ImageView) view.findViewById(R.id.addDiscountSideBtn);
        // Toggles the inline new-discount form in the same way as the category form.
        addDiscountSideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disOtherlayout.getVisibility() == View.VISIBLE){
                    disOtherlayout.setVisibility(View.GONE);
                }else {
                    disOtherlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        submitOtherDis = (ImageView) view.findViewById(R.id.submitOtherDis);
        submitOtherDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The discount value is checked before the description, so the tooltip appears
                // under the first empty field; both must be non-empty before addDiscount runs.
                if (etOtherDis.getText().toString().equals("")){
                    new Tooltip.Builder(etOtherDis)
                            .setText("Discount is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if (etDescOtherDis.getText().toString().equals("")){
                    new Tooltip.Builder(etDescOtherDis)
                            .setText("Description is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {
                    if (Utilss.IsInternetAvailable(mContext)){
                        addDiscount();
                    }else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        nextBtn = (Button) view.findViewById(R.id.nextBtn);
        // Next validates in order: category, then name, then ID. Email, contact and number may be
        // empty and are sent as empty strings.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check covers the state before any selection; the "Select Category"
                // check covers the placeholder row at position 0.
                if (selectedCategoryTitle.equals("") || selectedCategoryTitle.equals("Select Category")){
                    Utilss.showErrorToast("Select Category");
                }else if (customerNameET.getText().toString().equals("")){
                    new Tooltip.Builder(customerNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if (customerIdET.getText().toString().equals("")){
                    new Tooltip.Builder(customerIdET)
                            .setText("ID is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {
                    if (Utilss.IsInternetAvailable(mContext)){
                        // Only the customer record is sent here; queued extra rows go out
                        // afterwards from the "22" reply, because they need LastInsertID.
                        addCustomerInfo();
                    }else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        extraHeadSpinner = (Spinner) view.findViewById(R.id.extraHeadSpinner);
        // Reads allExtraHeadList only when i is not 0. The initial one-item String adapter has
        // only position 0, so this list is never read before the "123" reply fills it.
        extraHeadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking position 0 changes nothing, so the earlier head stays selected.
                if (i != 0){
                    if (allExtraHeadList.get(i).meta_info.equals("Select Head")){
                        selectedExtraHeadId = "0";
                        selectedExtraHeadTitle = "";
                    }else {
                        // Choosing a real head drops every queued row. For example, with two rows
                        // queued under head A, picking head B leaves the queue empty before B
                        // becomes current.
                        infoAddList.clear();
                        selectedExtraHeadId = allExtraHeadList.get(i).meta_id;
                        selectedExtraHeadTitle = allExtraHeadList.get(i).meta_info;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Adapter for meta Spinner
        String[] names1 = new String[] {"Select Head"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, names1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        extraHeadSpinner.setAdapter(adapter1);
        addExtraHeadImageView = (ImageView) view.findViewById(R.id.addExtraHeadImageView);
        // Toggles the inline new-head form.
        addExtraHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (extraHeadlayout.getVisibility() == View.VISIBLE){
                    extraHeadlayout.setVisibility(View.GONE);
                }else {
                    extraHeadlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        submitExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row is queued only when both a head id other than "0" and a non-empty head
                // title are set; otherwise an error toast asks for a head.
                if (!selectedExtraHeadId.equals("0") && !selectedExtraHeadTitle.equals("")) {
                    if (!extraInfoET.getText().toString().equals("")) {
                        // The row captures the head id and title chosen right now, so a later
                        // change of head does not alter rows already queued, though choosing a
                        // real head clears them.
                        CustomerExtraInfoModel cem = new CustomerExtraInfoModel();
                        cem.extraInfo = extraInfoET.getText().toString();
                        cem.extraMetaId = selectedExtraHeadId;
                        cem.extraInfoHead = selectedExtraHeadTitle;
                        infoAddList.add(cem);
                        // Each add rebuilds the adapter over the shared static infoAddList and
                        // reattaches the animator and layout manager, so the list shown is the
                        // same one addCustomerExtra later drains.
                        extraInfoRV.setItemAnimator(new DefaultItemAnimator());
                        extraInfoRV.setLayoutManager(extraInfollm);
                        mAdapterExtraInfo = new CustomerExtraInfoAddRecViewAdapter(mContext, infoAddList);
                        extraInfoRV.setAdapter(mAdapterExtraInfo);
                        // Clears only the value field, so several values can be queued under the
                        // same head in a row.
                        extraInfoET.setText("");
                    } else {
                        new Tooltip.Builder(extraInfoET)
                                .setText("Info is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }
                } else {
                    Utilss.showErrorToast("Select Extra Head");
                }
            }
        });

        submitHead = (ImageView) view.findViewById(R.id.submitHead);
        submitHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same empty-only check as the other inline forms; success is handled by the "33"
                // branch.
                if (extraHeadET.getText().toString().equals("")){
                    new Tooltip.Builder(extraHeadET)
                            .setText("Head is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {
                    if (Utilss.IsInternetAvailable(mContext)){
                        addExtraHead();
                    }else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        // The three list requests go out one after another, each calling show on the same dialog;
        // the first reply to arrive dismisses it.
        if (Utilss.IsInternetAvailable(mContext)){
            allCatergory();
            allDiscount();
            allExtraHead();
        }else {
            Utilss.showNoInternetDialog(mContext);
        }


        return view;
    }

    /**
     * Request code "11"; on success the "11" branch hides the form, clears it and calls
     * allCatergory so the new category appears in the spinner.
     */
    private void addCategory() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process","ADD_ENTITY_CATEGORY");
        map.put("plattype",Constant.plattype);
        map.put("userid",userId);
        map.put("org_id",orgId);
        map.put("sub_id",userId);
        map.put("name",etOtherCat.getText().toString());
        // The cast to Activity fails if mContext is not an Activity; the reply comes back to this
        // fragment under code "11".
        new NetworkManager((Activity)mContext,this,"11", Constant.HomeUrl,map,userToken);
    }

    /**
     * Request code "222"; sends both the discount value and its description, and on success the
     * "222" branch reloads the discount list.
     */
    private void addDiscount(){
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "ADD_DISCOUNT");
        map.put("plattype",Constant.plattype);
        map.put("userid", userId);
        map.put("org_id",orgId);
        map.put("sub_id",userId);
        map.put("discount",etOtherDis.getText().toString());
        map.put("discount_desc",etDescOtherDis.getText().toString());
        new NetworkManager((Activity)mContext,this,"222", Constant.HomeUrl,map,userToken);
    }

    Button nextBtn;
    /**
     * Request code "33". The LU_META processes use the key "orgid" where the entity and discount
     * processes use "org_id", and they carry a module_id.
     */
    private void addExtraHead() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "ADD_LU_META");
        map.put("plattype", Constant.plattype);
        map.put("userid", userId);
        map.put("orgid", orgId);
        map.put("module_id", "14");
        map.put("lu_meta_head", extraHeadET.getText().toString());
        new NetworkManager((Activity) mContext, this, "33", Constant.HomeUrl, map, userToken);
    }

    /**
     * Request code "1"; its reply rebuilds allCategoryList and the category spinner adapter.
     */
    private void allCatergory() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process","LIST_ENTITY_CATEGORIES");
        map.put("plattype",Constant.plattype);
        map.put("userid",userId);
        map.put("org_id",orgId);
        new NetworkManager((Activity)mContext,this,"1", Constant.HomeUrl,map,userToken);

    }

    /**
     * Request code "111"; its reply rebuilds allDiscountList and the discount spinner adapter.
     */
    private void allDiscount() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process","LIST_DISCOUNT");
        map.put("plattype",Constant.plattype);
        map.put("userid",userId);
        map.put("org_id",orgId);
        new NetworkManager((Activity)mContext,this,"111", Constant.HomeUrl,map,userToken);
    }

    /**
     * Request code "22". The form fields map to server keys: the number field goes under "fax" and
     * the ID field under "unique_id", and discount_id is "0" when no discount is chosen.
     */
    private void addCustomerInfo() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process","ADD_ENTITY");
        map.put("userid",userId);
        map.put("plattype",Constant.plattype);
        map.put("org_id",orgId);
        map.put("sub_id",userId);
        map.put("entity_cat_id",selectedCategoryId);
        map.put("name",customerNameET.getText().toString());
        map.put("email",customerEmailET.getText().toString());
        map.put("contact",customerContactET.getText().toString());
        map.put("fax",customerNumberET.getText().toString());
        map.put("discount_id",selectedDiscountId);
        map.put("unique_id",customerIdET.getText().toString());
        new NetworkManager((Activity)mContext,this,"22", Constant.HomeUrl,map,userToken);
    }

    /**
     * Sends one ENTITY_META_ADD request per queued row under request code "23". Each row is tied
     * to the customer through LastInsertID, which only the "22" reply sets, so this must run after
     * that reply and never before. The first row is sent and taken off infoAddList; the "23"
     * reply sends the next one.
     */
    private void addCustomerExtra() {
        if (!infoAddList.isEmpty()) {
            // Always index 0, so rows are sent in the order they were queued.
            int temp = 0;

            String extraInfoStr = infoAddList.get(temp).extraInfo;
            String extraMetaId = infoAddList.get(temp).extraMetaId;

            dialog.show();
            Map<String,String> map = new HashMap<>();
            map.put("process","ENTITY_META_ADD");
            map.put("userid",userId);
            map.put("plattype",Constant.plattype);
            map.put("org_id",orgId);
            map.put("sub_id",userId);
            map.put("entity_id",LastInsertID);
            map.put("meta_head_id",extraMetaId);
            map.put("meta_value",extraInfoStr);
            new NetworkManager((Activity)mContext,this,"23", Constant.HomeUrl,map,userToken);
            // The row is removed right after its request is issued, so when the "23" reply checks
            // infoAddList.size() it sees only the rows still unsent.
            infoAddList.remove(temp);
        }
    }

    /**
     * Request code "123"; its reply rebuilds allExtraHeadList and the head spinner adapter.
     */
    private void allExtraHead(){
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "ALL_LU_META");
        map.put("plattype", Constant.plattype);
        map.put("userid", userId);
        map.put("orgid", orgId);
        map.put("module_id", "14");
        new NetworkManager((Activity) mContext, this, "123", Constant.HomeUrl, map, userToken);

    }

    /**
     * The dialog is dismissed on entry for every code. Branches that start a further request (the
     * reloads after an add, or the next "23" row) show it again through the request method they
     * call.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        dialog.dismiss();
        if (requestCode.equals("1")){
            Log.e("AllCategoryRes",jsonObject.toString());
            dialog.dismiss();
            try {
                // rescode "1" means success; any other value shows the server's message. A missing
                // rescode or message throws JSONException, which is only printed.
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")) {
                    try {
                        allCategoryList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("data");
                        // The placeholder takes position 0, so server rows are shifted by one. For
                        // example, a data array of 3 categories gives 4 entries, and spinner
                        // position 2 is the second server row.
                        CustomerAllEntityModel ddm1 = new CustomerAllEntityModel();
                        ddm1.cat_name = "Select Category";
                        allCategoryList.add(ddm1);
                        for (int temp = 0; temp < jsonArr.length(); temp++) {
                            CustomerAllEntityModel dm = new CustomerAllEntityModel();
                            JSONObject jsonData = (JSONObject) jsonArr.get(temp);
                            dm.cat_id = jsonData.getString("cat_id");
                            dm.cat_name = jsonData.getString("cat_name");
                            dm.org_id = jsonData.getString("org_id");
                            dm.sub_id = jsonData.getString("sub_id");
                            allCategoryList.add(dm);
                        }
                        // ArrayAdapter shows each item's toString() as its label, and a new
                        // adapter replaces the old one on every reload.
                        ArrayAdapter<CustomerAllEntityModel> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, allCategoryList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        categorySpinner.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, errorStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode.equals("111")){
            Log.e("AllDiscountRes",jsonObject.toString());
            dialog.dismiss();
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")) {
                    try {
                        allDiscountList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("data");
                        // Same placeholder-first layout as the categories; the discount listener
                        // spots this row by its "Select Discount" text.
                        CustomerAllDiscountModel ddm1 = new CustomerAllDiscountModel();
                        ddm1.discount_desc = "Select Discount";
                        allDiscountList.add(ddm1);
                        for (int temp = 0; temp < jsonArr.length(); temp++) {
                            CustomerAllDiscountModel dm = new CustomerAllDiscountModel();
                            JSONObject jsonData = (JSONObject) jsonArr.get(temp);
                            dm.discount_id = jsonData.getString("discount_id");
                            dm.discount = jsonData.getString("discount");
                            dm.discount_desc = jsonData.getString("discount_desc");
                            dm.org_id = jsonData.getString("org_id");
                            dm.sub_id = jsonData.getString("sub_id");
                            allDiscountList.add(dm);
                        }
                        ArrayAdapter<CustomerAllDiscountModel> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, allDiscountList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        discountSpinner.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, errorStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode.equals("123")){
            Log.e("AllExtraHeadRes",jsonObject.toString());
            dialog.dismiss();
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")) {
                    try {
                        allExtraHeadList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("data");
                        // Placeholder at position 0; the head listener skips position 0 and also
                        // treats a "Select Head" title as no selection.
                        CustomerAllExtraHeadModel ddm1 = new CustomerAllExtraHeadModel();
                        ddm1.meta_info = "Select Head";
                        allExtraHeadList.add(ddm1);
                        for (int temp = 0; temp < jsonArr.length(); temp++) {
                            CustomerAllExtraHeadModel dm = new CustomerAllExtraHeadModel();
                            JSONObject jsonData = (JSONObject) jsonArr.get(temp);

                            dm.meta_id = jsonData.getString("meta_id");
                            dm.meta_info = jsonData.getString("meta_info");
                            dm.meta_status = jsonData.getString("meta_status");
                            dm.org_id = jsonData.getString("org_id");
                            allExtraHeadList.add(dm);
                        }
                        ArrayAdapter<CustomerAllExtraHeadModel> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, allExtraHeadList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        extraHeadSpinner.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorstr = jsonObject.getString("message");
                    // The server's "no record" message is not shown as an error, so an
                    // organisation with no heads yet gets no dialog and the spinner keeps its
                    // previous adapter.
                    if (!errorstr.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(mContext, errorstr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestCode.equals("22")){
            Log.e("CustomerAdd",jsonObject.toString());
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")){
                    String successStr = jsonObject.getString("message");
                    Utilss.showSuccessToast(successStr);
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    // Stored before the branch below so that addCustomerExtra can send it as
                    // entity_id for every queued row.
                    LastInsertID = dataObj.getString("LastInsertID");
                    // With no queued rows the flow moves straight to the location step; otherwise
                    // the first row is sent and the "23" branch finishes the step.
                    if (infoAddList.size() == 0){
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.customer_fragment_place, new CustomerLocationAddFrag());
                        fragmentTransaction.commit();
                        // Switches the host activity's step indicators through its static views:
                        // the info step shows as done and the location step as current.
                        CustomerAddActivity.infoImageView.setImageResource(R.drawable.dealer_grey);
                        CustomerAddActivity.infoTextView.setTextColor(Color.parseColor("#93979a"));
                        CustomerAddActivity.locationBtn.setImageResource(R.drawable.location_orange);
                        CustomerAddActivity.locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    }else {
                        addCustomerExtra();
                    }

                }else {
                    // The dialog is dismissed again here and in the catch, although the top of
                    // onSuccess has already dismissed it.
                    dialog.dismiss();
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,errorStr);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else if (requestCode.equals("23")){
            Log.e("CustomerMetaAdd",jsonObject.toString());
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")){
                    String successStr = jsonObject.getString("message");
                    // Completion is tested after the previous send removed its row. For example,
                    // with 2 queued rows, the "22" reply sends row 1 (1 left), the first "23"
                    // reply sends row 2 (0 left), and the second "23" reply sees 0 and moves to
                    // the location step.
                    if (infoAddList.size() == 0){
                        // The success toast appears only once, for the last row, not for each row
                        // sent.
                        Utilss.showSuccessToast(successStr);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.customer_fragment_place, new CustomerLocationAddFrag());
                        fragmentTransaction.commit();
                        CustomerAddActivity.infoImageView.setImageResource(R.drawable.dealer_grey);
                        CustomerAddActivity.infoTextView.setTextColor(Color.parseColor("#93979a"));
                        CustomerAddActivity.locationBtn.setImageResource(R.drawable.location_orange);
                        CustomerAddActivity.locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    }else {
                        addCustomerExtra();
                    }
                }else {
                    // A rejected row stops the chain; the rows still in infoAddList are not sent,
                    // and LastInsertID keeps the customer id.
                    dialog.dismiss();
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,errorStr);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else if (requestCode.equals("11")){
            Log.e("AddCategoryRes",jsonObject.toString());
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")){
                    String successStr = jsonObject.getString("message");
                    Utilss.showSuccessToast(successStr);
                    // Hides and clears the form, then reloads categories so the new one can be
                    // chosen; the current selection fields are left as they were until the user
                    // picks again.
                    catOtherlayout.setVisibility(View.GONE);
                    etOtherCat.setText("");
                    allCatergory();
                }else {
                    dialog.dismiss();
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,errorStr);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else if (requestCode.equals("222")){
            Log.e("AddDiscountRes",jsonObject.toString());
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")){
                    String successStr = jsonObject.getString("message");
                    Utilss.showSuccessToast(successStr);
                    // Clears both discount inputs before reloading the list so the form starts
                    // empty when it is opened next.
                    disOtherlayout.setVisibility(View.GONE);
                    etDescOtherDis.setText("");
                    etOtherDis.setText("");
                    allDiscount();
                }else {
                    dialog.dismiss();
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,errorStr);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else if (requestCode.equals("33")){
            Log.e("AddExtraHeadRes",jsonObject.toString());
            try {
                String resCode = jsonObject.getString("rescode");
                if (resCode.equals("1")){
                    String successStr = jsonObject.getString("message");
                    Utilss.showSuccessToast(successStr);
                    // Reloading the heads replaces the spinner adapter, while selectedExtraHeadId
                    // and its title keep their earlier values.
                    extraHeadlayout.setVisibility(View.GONE);
                    extraHeadET.setText("");
                    allExtraHead();
                }else {
                    dialog.dismiss();
                    String errorStr = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,errorStr);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String string, String requestCode) {
        // Handles failures for every request code in the same way: the requestCode is ignored and
        // the message is shown as it arrived. A failed "23" send therefore ends the chain, and the
        // remaining rows stay queued.
        dialog.dismiss();
        String errorstr = string.toString();
        Utilss.showErrorDialog(mContext,errorstr);
    }
}
