/*
 * Shows the agendas of a visit plan in a RecyclerView and lets the user delete or edit each one,
 * through the server when online and through the local database when offline. Each row shows the
 * agenda title and the avatar of the responsible member. The delete button opens a confirmation
 * dialog, and the edit button opens a form with a title field and a spinner of attendees. Online,
 * deleteAgenda and updateAgenda send a request tagged "1" or "2", and onSuccess uses that tag to
 * decide how to handle the reply; offline, the change is made through DataBaseHelper and recorded
 * as a deleted or edited agenda. The dialogs and the callbacks share state through fields such as
 * itemPosition, agenda_id, agenda_title and mem_id, which must be set before the request or
 * database write that reads them.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.PlanCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanDetailRecViewAdapter extends RecyclerView.Adapter<PlanDetailRecViewAdapter.ViewHolder>
        implements ResponseListner {
    /**
     * Entries for the edit dialog's spinner, rebuilt each time that dialog opens: a prompt entry
     * at index 0, followed by one entry per attendee.
     */
    ArrayList<AllPeopleModel> ItemModelList;

    @Override
    public void onBindViewHolder(PlanDetailRecViewAdapter.ViewHolder holder, int position) {
        // Final so that the click handlers below, which run later, still act on the agenda bound
        // to this row.
        final PlanDetailModel lm = mList.get(position);
        holder.agendaTitle.setText(lm.agenda_title);

        final String image = lm.sub_image;

        // sub_image must not be null. An empty string means there is no image, so the avatar is
        // reset to the default icon.
        if (image.equals("")) {

            // Clearing Glide first cancels any load still pending for a recycled holder, so an
            // older image can't arrive later and replace the default icon.
            Glide.with(mContext).clear(holder.agenda_mem_image);
            holder.agenda_mem_image.setImageResource(R.drawable.default_icon);
            holder.agenda_mem_image.setVisibility(View.VISIBLE);

        } else {

            // The image is scaled and cropped to 200 by 200 pixels, and with DiskCacheStrategy.ALL
            // both the original and the resized copy are cached, so binding the row again can
            // reuse the disk copy.
            Glide.with(mContext)
                    .load(image)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.agenda_mem_image);


        }


        // Returning false leaves the touch unconsumed, so normal handling continues. The toast is
        // shown only for the down event, so one tap shows it once.
        holder.agenda_mem_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    Toasty.success(mContext, lm.mem_name, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });


        // Delete flow: confirming with Yes saves the row's position, then either sends the delete
        // request or, offline, deletes the agenda locally and records the deletion.
        holder.delete_agenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                View vw = LayoutInflater.from(mContext).inflate(R.layout.confirmation, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(vw);
                // Final so that the Yes and No handlers can dismiss the same dialog.
                final AlertDialog alertDialog = builder.create();

                TextView dialogTextView = vw.findViewById(R.id.dialogTextView);
                dialogTextView.setText("Are you sure you want to delete this agenda?");

                TextView titleTextView = vw.findViewById(R.id.titleTextView);
                titleTextView.setText("Delete");

                Button yesBtn = vw.findViewById(R.id.yesBtn);
                yesBtn.setText("Yes");

                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in a field because the server reply arrives later in onSuccess;
                        // both onSuccess and addDeletedAgendaToDB remove the mList entry at this
                        // index.
                        itemPosition = position;
                        if (Utilss.IsInternetAvailable(mContext)) {
                            deleteAgenda(lm.agenda_visit_id, lm.visit_id);
                        } else {

                            // Offline, the deletion is recorded and the row removed only if the
                            // local agenda was really deleted; if deleteAgendaByID returns false,
                            // the list and the screen stay as they were.
                            boolean some = db.deleteAgendaByID(lm.agenda_visit_id);
                            if (some) {
                                addDeletedAgendaToDB(lm.agenda_visit_id, lm.visit_id);
                            }
                        }

                        alertDialog.dismiss();
                    }
                });

                Button noBtn = vw.findViewById(R.id.noBtn);
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog.dismiss();
                        //Close alert
                    }
                });

                alertDialog.show();

            }

        });


        // Edit flow: the form is filled with the current title, and the spinner lists the plan's
        // attendees so a responsible person can be chosen.
        holder.edit_agenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View vw = LayoutInflater.from(mContext).inflate(R.layout.add_agenda_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(vw);
                final AlertDialog alertDialog = builder.create();

                final EditText agendaET = vw.findViewById(R.id.agendaET);

                final Spinner person_spinner = vw.findViewById(R.id.person_spinner);

                TextView tv = vw.findViewById(R.id.titleTextView);

                tv.setText("Edit Agenda");

                agendaET.setText(lm.agenda_title);

                ArrayList<AllPeopleModel> allPeopleModels = new ArrayList<>();
                ItemModelList = new ArrayList<>();

                // Attendees are turned into AllPeopleModel objects, mapping attendees_mem_id to
                // org_member_id and attendees_sub_fullname to mem_name.
                for (int i = 0; i < mlistAttendees.size(); i++) {


                    AllPeopleModel apm = new AllPeopleModel();
                    apm.org_member_id = mlistAttendees.get(i).attendees_mem_id;
                    apm.mem_name = mlistAttendees.get(i).attendees_sub_fullname;

                    allPeopleModels.add(apm);
                }


                // The prompt entry has no org_member_id; picking it clears mem_id instead of
                // naming a member.
                AllPeopleModel apm = new AllPeopleModel();
                apm.mem_name = "Select responsible person";
                ItemModelList.add(apm);

                // Each attendee is appended after the prompt, so spinner index i matches
                // ItemModelList.get(i). With three attendees, index 0 is the prompt and indices 1
                // to 3 are the attendees in their original order.
                for (int i = 0; i < allPeopleModels.size(); i++) {

                    if (allPeopleModels.get(i).org_member_id.equals(allPeopleModels.get(i).org_member_id)) {

                        AllPeopleModel am = new AllPeopleModel();

                        am.org_member_id = allPeopleModels.get(i).org_member_id;
                        am.mem_name = allPeopleModels.get(i).mem_name;

                        ItemModelList.add(am);

                    }

                }


                // ArrayAdapter shows each entry through its toString, so the text in the spinner
                // depends on how AllPeopleModel implements that method.
                ArrayAdapter<AllPeopleModel> adapter = new ArrayAdapter<AllPeopleModel>(mContext, android.R.layout.simple_spinner_dropdown_item, ItemModelList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                person_spinner.setAdapter(adapter);
                person_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ((TextView) person_spinner.getSelectedView()).setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));

                        // The prompt is recognised by its display text, not by its index, so any
                        // entry with exactly that name also sets mem_id to an empty string.
                        if (ItemModelList.get(i).mem_name.equals("Select responsible person")) {

                            mem_id = "";
                        } else {
                            mem_id = ItemModelList.get(i).org_member_id;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                final Button submitBtn = vw.findViewById(R.id.addBtn);

                ImageView close = vw.findViewById(R.id.closeBtn);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Description and title both take the text field's value; only
                        // agenda_title is sent by updateAgenda and stored by addUpdatedAgendaToDB.
                        agenda_desc = agendaET.getText().toString();
                        agenda_title = agendaET.getText().toString();

                        //we will send the agenda already added to server.
                        if (Utilss.IsInternetAvailable(mContext)) {
                            // Both paths read agenda_title and mem_id from the fields set just
                            // above and by the spinner listener, not from parameters.
                            updateAgenda(lm.agenda_visit_id, lm.visit_id);
                        } else {
                            addUpdatedAgendaToDB(lm.agenda_visit_id, lm.visit_id);

                        }

                        alertDialog.dismiss();
                    }
                });
                Button cancelBtn = vw.findViewById(R.id.cancelBtn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }

                });

                alertDialog.show();

            }

        });

    }


    @Override
    public int getItemCount() {
        return mList.size();

    }

    /**
     * Finds the row's four views once, so binding only has to set their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView agendaTitle;
        CircleImageView agenda_mem_image;
        ImageView delete_agenda;
        ImageView edit_agenda;


        public ViewHolder(View itemView) {
            super(itemView);
            agendaTitle = (TextView) itemView.findViewById(R.id.agendaTitle);
            agenda_mem_image = (CircleImageView) itemView.findViewById(R.id.agenda_mem_image);
            delete_agenda = (ImageView) itemView.findViewById(R.id.delete_agenda);
            edit_agenda = (ImageView) itemView.findViewById(R.id.edit_agenda);


            itemView.setTag(itemView);

        }
    }


    private Context mContext;
    /**
     * Kept as a reference, so removing a row after a delete also changes the caller's list.
     */
    public ArrayList<PlanDetailModel> mList;
    /**
     * Supplies the ids and names for the edit dialog's spinner; it is read again each time that
     * dialog opens.
     */
    public ArrayList<PlanDetailModel> mlistAttendees;

    String token, orgid, userid;
    String agenda_id;
    String agenda_title;
    PlanCustomFilter filter;
    String agenda_desc;

    String mem_id;

    int itemPosition;

    DataBaseHelper db;

    private ProgressDialog dialog;


    public PlanDetailRecViewAdapter(Context context, ArrayList<PlanDetailModel> mList, ArrayList<PlanDetailModel> mlistAttendees) {
        mContext = context;
        this.mList = mList;
        this.mlistAttendees = mlistAttendees;
    }

    @Override
    public PlanDetailRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_single_layout, parent, false);

        PlanDetailRecViewAdapter.ViewHolder viewHolder = new PlanDetailRecViewAdapter.ViewHolder(v);

        // The progress dialog, the saved credentials and the database helper are set up here, so
        // they are ready before any row's delete or edit button can be pressed. They are created
        // again for every new holder.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");

        db = new DataBaseHelper(mContext);

        return viewHolder;
    }


    void deleteAgenda(String agendaId, String visitId) {
        // Not cancelable, so the screen stays blocked until onSuccess or onFailure dismisses it.
        dialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("process", "DELETE_AGENDA");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("visit_agenda_id", agendaId);
        params.put("visit_id", visitId);

        // Saved so that, once the server confirms, onSuccess can delete the same agenda from the
        // local database.
        agenda_id = agendaId;

        // Creating the NetworkManager is the whole call here; the reply comes back to this
        // adapter, as the ResponseListner, with request code "1".
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, token);

    }


    void addDeletedAgendaToDB(String agendaId, String visitID) {

        ArrayList<PlanDetailModel> arrlist = new ArrayList<>();
        arrlist = db.getAllDeletedAgendas();


        PlanDetailModel sm = new PlanDetailModel();

        // Only the agenda and visit ids are recorded for an offline deletion.
        sm.agenda_id = agendaId;
        sm.visit_id = visitID;

        boolean success = false;

        if (arrlist.isEmpty()) {

            success = db.addDeletedAgendas(sm);

        } else {

            success = db.addDeletedAgendas(sm);

        }

        if (success) {
            // Removes the row at the position saved by the Yes handler; the local agenda row was
            // already deleted before this method was called.
            mList.remove(itemPosition);

            notifyDataSetChanged();

            Toasty.success(mContext, "Agenda deleted" + " ", Toast.LENGTH_SHORT).show();
        }

    }


    void updateAgenda(String visitAgendaIDD, String visitIDD) {
        dialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_AGENDA");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("visit_agenda_id", visitAgendaIDD);
        params.put("visit_id", visitIDD);
        // agenda_title and mem_id come from the fields set by the edit dialog; an empty mem_id
        // means the prompt entry was selected.
        params.put("agenda_title", agenda_title);

        params.put("mem_id", mem_id);

        // Request code "2" tells onSuccess that this reply is for an update.
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, params, token);


    }

    void addUpdatedAgendaToDB(String agendaId, String visitID) {

        ArrayList<PlanDetailModel> arrlist = new ArrayList<>();
        arrlist = db.getAllEditedAgendas();


        PlanDetailModel sm = new PlanDetailModel();

        sm.agenda_id = agendaId;
        sm.visit_id = visitID;
        // The edit record holds the new title and member together with the ids of the agenda being
        // edited.
        sm.agenda_title = agenda_title;
        sm.mem_id = mem_id;


        boolean success = false;

        if (arrlist.isEmpty()) {

            success = db.addEditAgenda(sm);

        } else {

            success = db.addEditAgenda(sm);

        }

        if (success) {

            // The local agenda row is updated only after the edit record was stored; each failure
            // shows its own error message.
            boolean done = db.updateAgenda(sm);

            if (done) {
                Toasty.success(mContext, "Agenda added to local storage", Toast.LENGTH_SHORT).show();




                // On success, the plan list is started again and this activity finished, so the
                // list is reloaded from storage instead of this adapter changing the row in place.
                Intent intent = new Intent(mContext, VisitPlanListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();

            } else {
                Utilss.showErrorDialog(mContext, "Couldn't update agenda");
            }

        } else {
            Utilss.showErrorDialog(mContext, "Couldn't edit agenda");
        }

    }


    @Override
    public void onSuccess(JSONObject object, String requestCode) {
        dialog.dismiss();

        Log.e("AgendaDelete", object.toString());
        if (requestCode.equals("1")) {
            try {
                // A rescode of "1" means success; any other value shows the server's message in an
                // error dialog.
                if (object.getString("rescode").equals("1")) {

                    // Only after the server confirms is the row removed, by the index saved in the
                    // Yes handler, and the agenda deleted locally using the agenda_id saved in
                    // deleteAgenda.
                    mList.remove(itemPosition);

                    notifyDataSetChanged();

                    String msg = object.getString("message");

                    Toasty.success(mContext, msg + " ", Toast.LENGTH_SHORT).show();

                    db.deleteAgendaByID(agenda_id);


                } else {
                    dialog.dismiss();
                    String error = object.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }

            } catch (JSONException e) {
                // A reply without rescode or message throws JSONException; the progress dialog is
                // dismissed and nothing else changes.
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("2")) {

            try {
                if (object.getString("rescode").equals("1")) {

                    dialog.dismiss();

                    String msg = object.getString("message");
                    Toasty.success(mContext, msg + " ", Toast.LENGTH_SHORT).show();

                    // As with an offline edit, a successful update restarts the plan list instead
                    // of refreshing this row.
                    Intent intent = new Intent(mContext, VisitPlanListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();


                } else {
                    dialog.dismiss();
                    String error = object.getString("message");
                    Utilss.showErrorDialog(mContext, error);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFailure(String requestCode, String error) {
        // Dismissed first because the dialog can't be cancelled by the user and would otherwise
        // keep the screen blocked.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, requestCode);
    }


}
