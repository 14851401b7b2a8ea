/*
 * Shows one kind of order in a searchable list with a count, along with each order's distributor
 * and dealer names and ids. Creating the view requests every order of the org in prefs under
 * request id "1". onSuccess rebuilds the list from the reply, keeping only rows whose foreign_type
 * is "1", and binds it to OrderDistributorRecViewAdapter, which the search field filters through.
 * A non-success reply switches to the empty layout, and the add button opens the screen for adding
 * this kind of order.
 */
package com.vallavik.whereworkssecurity.Fragments.Order;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorAddActivity;
import com.vallavik.whereworkssecurity.Adapter.Order.OrderDistributorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OrderDistributorModel;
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

public class OrderDistributorListFrag extends Fragment implements ResponseListner {

    /**
     * Read from prefs with "" as the default. orgId is not used by the request, which reads the
     * orgid pref again.
     */
    String userId, userToken, userType, orgId;
    private Context mContext;
    private ProgressDialog dialog;
    private RecyclerView orderDistributorRV;
    private LinearLayoutManager llm;
    private OrderDistributorRecViewAdapter mAdapter;
    /**
     * Counts the kept rows of the latest reply and drives counterTV.
     */
    int counter = 0;
    /**
     * Replaced on each reply and passed to the adapter, which lists from it.
     */
    ArrayList<OrderDistributorModel> List;
    LinearLayout recyclerLayout, emptyLayout, searchLayout;
    TextView counterTV;
    SearchView sv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_distributor_list, container, false);
        // Shared by the single request, not cancelable, and dismissed only by the reply or a
        // failure.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        counterTV = (TextView) view.findViewById(R.id.counterTV);
        recyclerLayout = (LinearLayout) view.findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        orderDistributorRV = (RecyclerView) view.findViewById(R.id.orderDistributorRV);
        llm = new LinearLayoutManager(mContext);
        orderDistributorRV.setItemAnimator(new DefaultItemAnimator());
        orderDistributorRV.setLayoutManager(llm);

        sv = (SearchView) view.findViewById(R.id.mSearch);
        // The field stays expanded, and clearing focus stops it from grabbing focus when the
        // screen opens.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // false leaves submit to the SearchView's default. Filtering is done on each text
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter only exists once matching orders have been loaded
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return false;
            }
        });

        // Offline, no request is sent and the screen keeps its inflated layout state.
        if (Utilss.IsInternetAvailable(mContext)) {
            getOrderDistributorList();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        ImageView addBtn = (ImageView) view.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is requested only in onCreateView, so this fragment has no step that
                // refetches it after adding.
                Intent intent = new Intent(mContext, OrderDistributorAddActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Orders of every foreign_type come back. onSuccess keeps only the ones this screen lists.
     */
    private void getOrderDistributorList() {
        dialog.show();
        Map<String, String> params1 = new HashMap<>();
        params1.put("process", "LIST_ORDERS_MOB");
        params1.put("userid", userId);
        params1.put("plattype", Constant.plattype);
        params1.put("whichapp", Constant.whichapp);
        params1.put("orgid", PrefsManager.read("orgid", ""));
        NetworkManager mNetworkManager = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params1, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        Log.e("OrderDistributorListRes", response.toString());
        // Dismissing first closes the dialog even when parsing throws.
        dialog.dismiss();
        try {
            String resCode = response.getString("rescode");
            if (resCode.equals("1")) {
                // Each response gets a fresh list, and counter starts again from zero.
                List = new ArrayList<>();
                counter = 0;
                JSONArray dataArray = response.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    OrderDistributorModel mModel = new OrderDistributorModel();
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    // All eight keys are read for every row before the type check. A row of any
                    // type missing one key ends parsing there, and rows already kept stay listed.
                    mModel.foreign_type = dataObject.getString("foreign_type");
                    mModel.order_sdt = dataObject.getString("order_sdt");
                    mModel.order_status = dataObject.getString("order_status");
                    mModel.order_id = dataObject.getString("order_id");
                    mModel.distributor_id = dataObject.getString("distributor_id");
                    mModel.distributor_name = dataObject.getString("distributor_name");
                    mModel.dealer_id = dataObject.getString("dealer_id");
                    mModel.dealer_name = dataObject.getString("dealer_name");

                    // Example: rows with foreign_type "2", "1", "1" give counter 2, two entries in
                    // List, and "2" in counterTV. The "2" row is parsed but dropped.
                    if (dataObject.getString("foreign_type").equals("1")) {
                        counter++;
                        List.add(mModel);
                        searchLayout.setVisibility(View.VISIBLE);
                        counterTV.setText(String.valueOf(counter));
                        dialog.dismiss();
                        // Each kept row sets a new adapter over the same List, so the final
                        // adapter holds every kept row.
                        mAdapter = new OrderDistributorRecViewAdapter(mContext, List);
                        orderDistributorRV.setAdapter(mAdapter);
                        // When no row has foreign_type "1", these lines never run: no adapter is
                        // set, the search field filters nothing, and the layouts keep their
                        // previous visibility.
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                dialog.dismiss();
                String message = response.getString("message");
                // NoRecordFound leads only to the empty layout. Other messages also raise an error
                // dialog.
                if (!message.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(mContext, message);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error, String message) {
        // Shows the error argument, not the message argument, and then dismisses the dialog.
        String errorMsg = error.toString();
        Utilss.showErrorDialog(mContext, errorMsg);
        dialog.dismiss();
    }
}
