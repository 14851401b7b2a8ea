/*
 * Shows one customer's details from the CustomerModel passed as the "OBJ" intent extra, then loads
 * that customer's extra information into a RecyclerView. The extra rows come from a
 * LIST_ENTITY_BY_ID request when Utilss reports a connection, and otherwise from the local
 * database by entity_id. The network reply arrives in onSuccess or onFailure, which close the
 * progress dialog that getDealerDetail opened. onSuccess flattens every meta_data array in the
 * reply into one list for the adapter.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Adapter.CustomerExtraInfoDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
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

public class CustomerDetailActivity extends AppCompatActivity implements ResponseListner {
    private ProgressDialog dialog;
    String orgId, userId, userToken, userType, entity_id;
    DataBaseHelper db;

    // EditText
    EditText customerIdET, customerNameET, customerEmailET, customerContactET,
            customerNumberET, customerCategoryET;
    EditText discountSpinner;

    // RecyclerView Extra Information
    RecyclerView extraInfoRV;
    LinearLayoutManager extraInfollm;
    ArrayList<CustomerExtraInfoModel> infoAddList;
    CustomerExtraInfoDetailRecViewAdapter mAdapterExtraInfo;  // Extra Info
    /**
     * Customer passed in by the caller; its entity_id is the key for both the network request and
     * the database lookup.
     */
    CustomerModel obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);

        // back button
        ImageView back = (ImageView) findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        textView.setText("Detail");

        db = new DataBaseHelper(this);

        // Dialog
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        // The back key does not close this dialog; only the dismiss calls in onSuccess or
        // onFailure do.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Session values from PrefsManager, each read with "" as the fallback; userId, orgId and
        // userToken go into the request built by getDealerDetail.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        // EditText initialization
        customerIdET = (EditText) findViewById(R.id.customerIdET);
        customerNameET = (EditText) findViewById(R.id.customerNameET);
        customerEmailET = (EditText) findViewById(R.id.customerEmailET);
        customerContactET = (EditText) findViewById(R.id.customerContactET);
        customerNumberET = (EditText) findViewById(R.id.customerNumberET);
        customerCategoryET = (EditText) findViewById(R.id.customerCategoryET);
        discountSpinner = (EditText) findViewById(R.id.discountSpinner);

        // llm Extra Information
        extraInfoRV = (RecyclerView) findViewById(R.id.extraInfoRV);
        extraInfollm = new LinearLayoutManager(this);
        extraInfoRV.setItemAnimator(new DefaultItemAnimator());
        extraInfoRV.setLayoutManager(extraInfollm);


        // bundle
        Intent intent = getIntent();
        if (intent != null) {

            obj = (CustomerModel) intent.getSerializableExtra("OBJ");
            entity_id = obj.entity_id;
            String name = obj.entity_name;
            String email = obj.entity_email;
            String number = obj.entity_contact;
            String fax = obj.entity_fax;
            String category = obj.cat_name;
            String id = obj.unique_id;
            String discount = obj.discount_desc;

            customerIdET.setText(id);
            customerNameET.setText(name);
            customerCategoryET.setText(category);

            // Empty strings and the literal text "null" both leave the field blank, so the word
            // null is never shown as a value; id, name and category are set without this check.
            if (!discount.equals("") && !discount.equals("null"))
                discountSpinner.setText(discount);
            if (!email.equals("") && !email.equals("null"))
                customerEmailET.setText(email);
            if (!number.equals("") && !number.equals("null"))
                customerContactET.setText(number);
            if (!fax.equals("") && !fax.equals("null"))
                customerNumberET.setText(fax);

        }

        // Both paths fill the same RecyclerView, but only the online one shows the progress
        // dialog.
        if (Utilss.IsInternetAvailable(CustomerDetailActivity.this)) {
            getDealerDetail();
        } else {
            getDealerDetailFromDB();
        }
    }


    // Customer detail Api Calling
    private void getDealerDetail() {
        dialog.show();
        // Request parameters: process picks the server action and entity_id the customer.
        Map map = new HashMap<>();
        map.put("process", "LIST_ENTITY_BY_ID");
        map.put("plattype", Constant.plattype);
        map.put("userid", userId);
        map.put("org_id", orgId);
        map.put("entity_id", entity_id);
        // This activity is passed as the ResponseListner, and "1" is the request code that
        // onSuccess checks before parsing the reply.
        NetworkManager mn = new NetworkManager(this, this, "1", Constant.HomeUrl, map, userToken);
    }

    /**
     * The database result replaces the list. The adapter is set only when that list has rows, so
     * an empty result leaves the RecyclerView with no adapter and nothing listed.
     */
    void getDealerDetailFromDB() {
        infoAddList = new ArrayList<>();
        infoAddList = db.getCustomerExtraInfoByEntityID(entity_id);
        Log.e("size", String.valueOf(infoAddList.size()));
        if (!infoAddList.isEmpty()) {
            mAdapterExtraInfo = new CustomerExtraInfoDetailRecViewAdapter(this, infoAddList);
            extraInfoRV.setAdapter(mAdapterExtraInfo);
        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject js1, String rescode) {
        // Dismissed before the request code is checked, so a reply with any code still closes the
        // dialog.
        dialog.dismiss();
        if (rescode.equals("1")) {
            Log.e("AllDetailRes", js1.toString());
            dialog.dismiss();
            try {
                // This "rescode" is the server's status inside the JSON body and is separate from
                // the rescode argument; any value other than "1" shows the server's message
                // instead.
                if (js1.getString("rescode").equals("1")) {
                    // A fresh list, so rows from an earlier reply are not kept.
                    infoAddList = new ArrayList<>();

                    JSONArray jArray = js1.getJSONArray("data");
                    // Rows from the meta_data of every data element are collected into one list.
                    // The adapter is rebuilt after each element over the list so far: with two
                    // elements holding 2 and 3 entries it is set twice and ends with 5 rows. An
                    // empty data array sets no adapter.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONArray metaData = jArray.getJSONObject(i).getJSONArray("meta_data");
                        for (int j = 0; j < metaData.length(); j++) {
                            // This local obj shadows the CustomerModel field of the same name
                            // inside the loop.
                            CustomerExtraInfoModel obj = new CustomerExtraInfoModel();
                            JSONObject jsonObject = metaData.getJSONObject(j);
                            obj.meta_id = jsonObject.getString("meta_id");
                            obj.lu_meta_id = jsonObject.getString("lu_meta_id");
                            obj.meta_head = jsonObject.getString("meta_head");
                            obj.meta_value = jsonObject.getString("meta_value");

                            infoAddList.add(obj);
                        }
                        mAdapterExtraInfo = new CustomerExtraInfoDetailRecViewAdapter(this, infoAddList);
                        extraInfoRV.setAdapter(mAdapterExtraInfo);
                    }


                } else {
                    Utilss.showErrorDialog(CustomerDetailActivity.this, js1.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onFailure(String js1, String rescode) {
        dialog.dismiss();
        // Here js1 is already the failure text, and it is shown in an error dialog after the
        // progress dialog closes.
        Utilss.showErrorDialog(CustomerDetailActivity.this, js1.toString());
    }
}
