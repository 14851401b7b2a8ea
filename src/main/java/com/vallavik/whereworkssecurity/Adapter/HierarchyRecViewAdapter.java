/*
 * Lists team hierarchy members in a RecyclerView, one row each with name, email, an active or
 * inactive icon and map, chat and delete buttons. A delete or chat tap copies that row's values
 * into adapter fields and then opens a bottom-sheet confirmation, so each dialog and request acts
 * on whichever row was tapped last. Confirming a delete posts REMOVE_TEAM_MEMBER through a shared
 * Volley queue and, on any reply, reopens TeamActivity and finishes the host. Confirming a chat
 * sends CONTACT_PROC_INVITE through NetworkManager with this adapter as listener, and onSuccess or
 * onFailure closes the progress dialog. The context must be an Activity because the code casts it
 * to one.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.Activities.Location.MemberLocationActivity;
import com.vallavik.whereworkssecurity.Activities.Team.TeamActivity;
import com.vallavik.whereworkssecurity.Model.HierarchyModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the RecyclerView adapter and the ResponseListner for the invite request, so
 * replies to contactAdd arrive back in this object.
 */
public class HierarchyRecViewAdapter extends RecyclerView.Adapter<HierarchyRecViewAdapter.ViewHolder> implements ResponseListner {
    private Context mContext;
    public ArrayList<HierarchyModel> mList;
    /**
     * userid and token are filled when holders are created. The remaining strings are copied from
     * the row at click time and read later by the dialogs and request builders.
     */
    String userid,token,team_id,team_mem_id,sub_id,sub_email,mem_name,fullName,email;
    private ProgressDialog dialog;
    /**
     * Static, so one queue serves every instance of this adapter once it has been created.
     */
    private static RequestQueue requestQueue;

    public HierarchyRecViewAdapter(Context context, ArrayList<HierarchyModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hierarchy_layout, parent, false);
        // Cached for contactAdd. deleteContact instead reads the preferences again when the
        // request is built.
        userid = PrefsManager.read("UserId", "");
        token = PrefsManager.read("UserToken", "");
        // Each new holder replaces this shared spinner, so contactAdd and the callbacks always use
        // the one created most recently.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        HierarchyModel model = mList.get(position);
        final ImageView mapBtn = holder.mapBtn;
        final ImageView deleteBtn = holder.deleteBtn;
        final ImageView chatBtn = holder.chatBtn;


        // An empty email hides the second line. sub_email must not be null, or equals throws.
        if (mList.get(position).sub_email.equals("")) {
            holder.numberTextView.setVisibility(View.GONE);
        }else {
            holder.numberTextView.setVisibility(View.VISIBLE);
        }

        // The row whose sub_id matches the signed-in UserId gets no chat or delete button, so the
        // user cannot invite or remove themself from this list.
        if (mList.get(position).sub_id.equals(PrefsManager.read("UserId",""))){
            holder.chatBtn.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
        }else {
            holder.chatBtn.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.VISIBLE);
        }

        holder.nameTextView.setText(mList.get(position).mem_name);
        holder.numberTextView.setText(mList.get(position).sub_email);

        // Only the exact string "1" shows the active icon. Any other value, including an empty
        // string, shows inactive.
        if (mList.get(position).mem_status.equals("1")) {
            holder.statusImageView.setImageResource(R.drawable.active);
        } else {
            holder.statusImageView.setImageResource(R.drawable.inactive);
        }

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values go into fields rather than parameters because showDeleteDialog and
                // the getParams of deleteContact read them later.
                team_id = mList.get(position).team_id;
                team_mem_id = mList.get(position).team_mem_id;
                mem_name = mList.get(position).mem_name;
                sub_email = mList.get(position).sub_email;
                sub_id = mList.get(position).sub_id;

                showDeleteDialog();
            }
        });

        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, MemberLocationActivity.class);
                // Sends the whole HierarchyModel as an extra, which requires it to be Serializable
                // or Parcelable for this putExtra overload.
                intent.putExtra("OBJ",mList.get(position));
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored for showChatDialog, which shows fullName, and for contactAdd, which sends
                // both values.
                email = mList.get(position).sub_email;
                fullName = mList.get(position).mem_name;
                showChatDialog();
            }
        });

    }

    /**
     * Builds a form-encoded POST to Constant.HomeUrl. The anonymous subclass supplies params and
     * headers when Volley sends it, so field values are read at send time, not at construction.
     */
    private void deleteContact() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.HomeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                // Any successful HTTP reply reopens TeamActivity and finishes the current one,
                // whatever the body contains. The reply is only logged.
                Intent intent = new Intent(mContext, TeamActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors show the error text in a dialog, and the screen is left
                // in place.
                String er1 = error.toString();
                Log.e("Error_Response", er1);
                Utilss.showErrorDialog(mContext, er1);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("process", "REMOVE_TEAM_MEMBER");
                params.put("userid", PrefsManager.read("UserId", ""));
                params.put("plattype", Constant.plattype);
                params.put("usertype", "0");
                params.put("whichapp", Constant.whichapp);
                // These three values come from the fields set by the last delete tap.
                params.put("teammemberid",team_mem_id);
                params.put("sub_id", sub_id);
                params.put("teamid",team_id);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // The token is read from preferences each time headers are built.
                headers.put("x-access-token", PrefsManager.read("UserToken", ""));
                return headers;
            }
        };

        // One request queue is created once and shared by every delete.
        if (requestQueue == null) {
            // The application context keeps the static queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the user to confirm removal of mem_name. settingBtn performs the delete and okBtn only
     * closes the sheet. Because the sheet cannot be cancelled, one of the two buttons must be
     * pressed.
     */
    private void showDeleteDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetDialogTheme);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_contact_delete_bottom_sheet, null, false);
        TextView textReject = dialog.findViewById(R.id.textReject);
        TextView texttextlist = dialog.findViewById(R.id.texttextlist);
        TextView contact_UserName = dialog.findViewById(R.id.contact_UserName);

        texttextlist.setText("from member list?");
        contact_UserName.setText(mem_name);

        dialog.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // Without connectivity no request is queued, and only the no-internet dialog
                // appears.
                boolean network = Utilss.IsInternetAvailable(mContext);
                if (network) {

                    deleteContact();

                } else {

                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        dialog.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        bottomSheetDialog.setContentView(dialog);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Works like the delete sheet but shows fullName, and its settingBtn calls contactAdd instead
     * of deleteContact.
     */
    private void showChatDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetDialogTheme);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_bottom_sheet, null, false);

        TextView contact_UserName = dialog.findViewById(R.id.contact_UserName);

        contact_UserName.setText(fullName);

        dialog.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // The connectivity check works the same way as in the delete sheet.
                boolean network = Utilss.IsInternetAvailable(mContext);
                if (network) {

                    contactAdd();

                } else {

                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        dialog.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(dialog);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views, which are found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTextView;
        TextView numberTextView;
        ImageView statusImageView,mapBtn,deleteBtn,chatBtn;

        public ViewHolder(View item_view) {
            super(item_view);
            nameTextView = item_view.findViewById(R.id.nameTextView);
            numberTextView = item_view.findViewById(R.id.numberTextView);
            statusImageView = item_view.findViewById(R.id.statusImageView);
            chatBtn = item_view.findViewById(R.id.chatBtn);
            mapBtn = item_view.findViewById(R.id.mapBtn);
            deleteBtn = item_view.findViewById(R.id.deleteBtn);

            item_view.setTag(item_view);

        }
    }

    /**
     * Shows the spinner, then hands the invite parameters, URL, cached token and request tag "1"
     * to NetworkManager with this adapter as listener. onSuccess checks that same tag.
     */
    private void contactAdd() {
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "CONTACT_PROC_INVITE");
        params.put("sub_id", userid);
        params.put("contact_sub_id", "0");
        // fullName and email come from the row whose chat button was tapped last.
        params.put("contact_name", fullName);
        params.put("contact_data", email);
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager request = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, token);
    }
    @Override
    public void onSuccess(JSONObject jsonObject, String requesttype) {
        Log.e("HireRecResponse", jsonObject.toString());
        // The spinner is dismissed before parsing, so a parse error does not leave it showing.
        dialog.dismiss();
        // Only tag "1" is handled here, and contactAdd is the only caller that uses it.
        if (requesttype.equals("1")) {
            try {
                String rescode = jsonObject.getString("rescode");
                // On rescode "1" the server message is toasted, then ContactsListActivity opens
                // and the current screen finishes.
                if (rescode.equals("1")) {
                    String message = jsonObject.getString("message");
                    Toasty.success(mContext, "" + message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, ContactsListActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                } else {
                    String message = jsonObject.getString("message");
                    // "Contact already Exists" is treated like success and goes to the contacts
                    // list without a toast. Any other message is shown as an error.
                    if (message.equals("Contact already Exists")) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    } else {
                        Utilss.showErrorDialog(mContext, message);
                    }

                }
            } catch (JSONException e) {
                // A reply without rescode or message is only logged, and the user sees nothing.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String messgae, String requesttype) {
        // Shows the failure text and closes the spinner. Unlike onSuccess, it does not check the
        // request tag.
        String er1 = messgae.toString();
        Utilss.showErrorDialog(mContext, er1);
        dialog.dismiss();

    }
}
