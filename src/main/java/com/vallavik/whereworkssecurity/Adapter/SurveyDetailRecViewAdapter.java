/*
 * Shows one survey's questions as a list and sends each answer to the server one at a time,
 * removing the answered row when the server accepts it. Each row is bound as multiple choice,
 * yes/no or free text according to question_type. Every submit handler checks location permission
 * and GPS, stores the current position and address in prefs through setMyLocation, copies the
 * answer into adapter fields, and then calls addAnswer. addAnswer sends those fields with request
 * id "1", and the reply comes back to this adapter's onSuccess or onFailure. When the last
 * question is accepted, a thank-you sheet is shown and the survey list screen is reopened.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Survey.SurveyListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.SurveyDetailCustomFilter;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Services.GPSTracker;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the list adapter and the network listener: addAnswer hands this adapter to
 * NetworkManager as the callback, so onSuccess and onFailure run here.
 */
public class SurveyDetailRecViewAdapter extends RecyclerView.Adapter<SurveyDetailRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {


    private Context mContext;
    /**
     * Backing list, held by reference rather than copied; binding, counting, filtering and removal
     * after an accepted answer all work on this same list.
     */
    public ArrayList<SurveyDetailModel> mList;
    /**
     * Created lazily by getFilter over mList and this adapter, then reused.
     */
    SurveyDetailCustomFilter filter;
    /**
     * Progress dialog shown while an answer is being sent and dismissed in either callback. A new
     * one replaces it each time a view holder is created, so addAnswer shows the most recently
     * created one.
     */
    public ProgressDialog dialog;

    /**
     * Read from prefs when a view holder is created and null before that; addAnswer sends the id
     * as a parameter and passes the token to NetworkManager.
     */
    String userId, userToken;

    /**
     * First address line from the last successful reverse geocode, also written to prefs under
     * "address".
     */
    String address;

    /**
     * Values for the next addAnswer call, set by a submit handler just before it. For multiple
     * choice, answer is the text "null" and answerOption is the option number. For yes/no and free
     * text, answer holds the text and answerOption is "null".
     */
    String surveyId, questionId, answer, answerOption;

    /**
     * Position of the row submitted most recently; onSuccess removes the row at this index, so the
     * reply always acts on the last submission.
     */
    int id;


    /**
     * The context is cast to Activity for permission requests, networking and finishing, so it
     * must be an Activity.
     */
    public SurveyDetailRecViewAdapter(Context context, ArrayList<SurveyDetailModel> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public SurveyDetailRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_single_layout, parent, false);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // An empty-string default means missing prefs give empty request parameters rather than
        // null.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyDetailRecViewAdapter.ViewHolder holder, final int position) {
        final SurveyDetailModel model = mList.get(position);

        // question_type chooses the row layout: "1" is multiple choice, "2" is yes/no, and any
        // other value is free text. A null type would throw here.
        String questionType = mList.get(position).question_type;

        if (questionType.equals("1")) {


            // Every branch sets all three sub-layouts because a recycled holder keeps the
            // visibility from its previous question.
            holder.mcqLayout.setVisibility(View.VISIBLE);
            holder.tfLayout.setVisibility(View.GONE);
            holder.simpleLayout.setVisibility(View.GONE);

            holder.question_TV.setText(mList.get(position).question_title);

            holder.option1RB.setText(mList.get(position).question_option1);
            holder.option2RB.setText(mList.get(position).question_option2);
            holder.option3RB.setText(mList.get(position).question_option3);
            holder.option4RB.setText(mList.get(position).question_option4);

            // A recycled holder may still show a checked option and a visible submit button from
            // another question, so both are reset on every bind.
            holder.option1RB.setChecked(false);
            holder.option2RB.setChecked(false);
            holder.option3RB.setChecked(false);
            holder.option4RB.setChecked(false);
            holder.submitBtn.setVisibility(View.GONE);


            holder.option1RB.isChecked();

            // The submit button stays hidden until an option is clicked; clicking any of the four
            // options shows it.
            holder.option1RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);

                }
            });

            holder.option2RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.submitBtn.setVisibility(View.VISIBLE);

                }
            });

            holder.option3RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);

                }
            });
            holder.option4RB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.submitBtn.setVisibility(View.VISIBLE);

                }
            });

            holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Options map in order to the strings "1" to "4", and "0" means nothing is
                    // checked. For example, checking the third radio gives "3", which becomes
                    // answerOption.
                    String answer = "0";

                    if (holder.option1RB.isChecked()) {
                        answer = "1";

                    } else if (holder.option2RB.isChecked()) {
                        answer = "2";

                    } else if (holder.option3RB.isChecked()) {
                        answer = "3";

                    } else if (holder.option4RB.isChecked()) {
                        answer = "4";

                    }


                    // Only "1" through "4" pass; an unchecked group leaves "0" and shows an error
                    // dialog instead.
                    if (!answer.equals("") && !answer.equals("0")) {


                        // Without fine location permission this handler sends nothing. It asks the
                        // hosting activity for permission with request code 44, and the answer has
                        // to be submitted again afterwards.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            // Only the GPS provider counts; location that is on through other
                            // providers does not let the answer through.
                            if (GpsIsTurnOn() == true) {
                                // Must run before addAnswer(): it writes lat, lng and address to
                                // prefs, and addAnswer() reads them back. If geocoding throws
                                // IOException, the current coordinates are still written with
                                // "Address not found".
                                setMyLocation();

                                // The survey id comes from prefs, not from the row model.
                                surveyId = PrefsManager.read("surveyid", "");
                                questionId = mList.get(position).question_id;
                                // Qualified with the class name because the local answer variable
                                // hides the field.
                                SurveyDetailRecViewAdapter.this.answer = "null";
                                answerOption = answer;
                                id = position;
                                addAnswer();

                                // Checks are cleared after sending, but the submit button stays
                                // visible until the row is bound again.
                                holder.option1RB.setChecked(false);
                                holder.option2RB.setChecked(false);
                                holder.option3RB.setChecked(false);
                                holder.option4RB.setChecked(false);


                            } else {
                                // With GPS off, a bottom sheet offers the system location settings
                                // and nothing is sent.
                                showSetting();

                            }


                        } else {

                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);


                        }


                    } else {
                        // Multiple choice reports a missing selection in a dialog; the yes/no
                        // branch uses a toast.
                        Utilss.showErrorDialog(mContext, "Select Option");
                    }


                }
            });


        } else if (questionType.equals("2")) {

            holder.mcqLayout.setVisibility(View.GONE);
            holder.tfLayout.setVisibility(View.VISIBLE);
            holder.simpleLayout.setVisibility(View.GONE);

            holder.questionTF_TV.setText(mList.get(position).question_title);

            // Same reset as for multiple choice: no option is checked and the button is hidden
            // until the user picks one.
            holder.optionTrueRB.setChecked(false);
            holder.optionFalseRB.setChecked(false);
            holder.submitTFBtn.setVisibility(View.GONE);


            holder.optionTrueRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.submitTFBtn.setVisibility(View.VISIBLE);


                }
            });

            holder.optionFalseRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.submitTFBtn.setVisibility(View.VISIBLE);

                }
            });


            holder.submitTFBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes/no sends a label rather than a number: true sends "Yes" and false sends
                    // "No". The codes "1" and "2" only decide whether the check below passes.
                    String answer = "0";
                    String answerText = "";

                    if (holder.optionTrueRB.isChecked()) {
                        answer = "1";
                        answerText = "Yes";

                    } else if (holder.optionFalseRB.isChecked()) {
                        answer = "2";
                        answerText = "No";

                    }


                    if (!answer.equals("") && !answer.equals("0")) {


                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            if (GpsIsTurnOn() == true) {
                                setMyLocation();

                                surveyId = PrefsManager.read("surveyid", "");
                                questionId = mList.get(position).question_id;
                                // The label goes into answer and answerOption is the string
                                // "null", the reverse of the multiple-choice layout of parameters.
                                SurveyDetailRecViewAdapter.this.answer = answerText;
                                answerOption = "null";
                                id = position;
                                addAnswer();


                                holder.optionTrueRB.setChecked(false);
                                holder.optionFalseRB.setChecked(false);


                            } else {
                                showSetting();

                            }


                        } else {

                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);


                        }


                    } else {
                        Utilss.showErrorToast("Select Option");
                    }

                }
            });


        } else {


            holder.mcqLayout.setVisibility(View.GONE);
            holder.tfLayout.setVisibility(View.GONE);
            holder.simpleLayout.setVisibility(View.VISIBLE);


            holder.questionSimple_TV.setText(mList.get(position).question_title);


            // The watcher from an earlier binding is detached first. That way, clearing the text
            // below fires no watcher, and a recycled field does not collect watchers tied to other
            // rows.
            if (holder.answerWatcher != null) {
                holder.answerSimple_ET.removeTextChangedListener(holder.answerWatcher);
            }
            holder.answerSimple_ET.setText("");
            holder.submitSimpleBtn.setVisibility(View.GONE);

            // Shows the submit button only while the field holds text, and checks again on every
            // edit. A field of spaces still counts as text.
            holder.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (holder.answerSimple_ET.getText().toString().equals("")) {
                        holder.submitSimpleBtn.setVisibility(View.GONE);

                    } else {
                        holder.submitSimpleBtn.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder.answerSimple_ET.addTextChangedListener(holder.answerWatcher);


            holder.submitSimpleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Uses the same emptiness test as the watcher before sending anything.
                    if (holder.answerSimple_ET.getText().toString().equals("")) {

                        Utilss.showErrorToast("Enter Answer");

                    } else {


                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            if (GpsIsTurnOn() == true) {
                                setMyLocation();

                                surveyId = PrefsManager.read("surveyid", "");
                                questionId = mList.get(position).question_id;
                                // The typed text is sent exactly as entered, without trimming.
                                answer = holder.answerSimple_ET.getText().toString();
                                answerOption = "null";
                                id = position;
                                addAnswer();

                                // Clearing the field fires the watcher attached above, which hides
                                // the submit button again.
                                holder.answerSimple_ET.setText("");

                            } else {
                                showSetting();

                            }


                        } else {

                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);


                        }


                    }


                }
            });


        }


    }

    /**
     * Builds the ADD_ANSWER request from the fields the submit handler has just set and from the
     * lat, lng and address that setMyLocation wrote to prefs. The progress dialog stays up until
     * one of the callbacks dismisses it. Request id "1" sends the reply to the answer branch of
     * onSuccess.
     */
    private void addAnswer() {


        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_ANSWER");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("survey_id", surveyId);
        params.put("question_id", questionId);
        params.put("answer", answer);
        params.put("answer_option", answerOption);
        // Location values fall back to empty strings if nothing has been stored yet.
        params.put("attempt_lat", PrefsManager.read("lat", ""));
        params.put("attempt_lng", PrefsManager.read("lng", ""));
        params.put("attempt_address", PrefsManager.read("address", ""));

        // Only the constructor is called and no reference is kept; the reply arrives through the
        // ResponseListner methods of this adapter.
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, userToken);

    }


    @Override
    public int getItemCount() {

        return mList.size();
    }


    //Filter Start
    @Override
    public Filter getFilter() {
        // Built once over the list as it stands at that call and reused on every later call.
        if (filter == null) {
            filter = new SurveyDetailCustomFilter(mList, this);
        }

        return filter;
    }

    /**
     * Dismisses the progress dialog before parsing. If the reply lacks rescode or message, the
     * JSONException is only printed and nothing else happens.
     */
    @Override
    public void onSuccess(JSONObject response, String Id) {

        Log.e("SurveyRecResponse", response.toString());
        dialog.dismiss();
        try {

            if (Id.equals("1")) {

                String responseCode = response.getString("rescode");

                // A rescode other than "1" shows the server's message.
                if (responseCode.equals("1")) {

                    // id is an int, so this removes by index. Later rows shift up: answering row 2
                    // of 5 leaves 4 rows, and the old row 3 is now at index 2. The full refresh
                    // then rebinds every row, so each handler captures its new position.
                    mList.remove(id);
                    notifyDataSetChanged();

                    // After the last question is answered, a thank-you sheet that cannot be
                    // cancelled shows for 1200 ms. The survey list is then started with CLEAR_TOP
                    // and CLEAR_TASK, and this activity finishes.
                    if (mList.size() == 0) {


                        // This local sheet hides the progress dialog field of the same name.
                        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
                        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_thankyou_bottom_sheet, null, false);

                        TextView textView = sheetView.findViewById(R.id.messageTV);
                        textView.setText("Thank you for your time");

                        dialog.setContentView(sheetView);
                        dialog.setCancelable(false);
                        dialog.show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                dialog.dismiss();

                                Intent intent = new Intent(mContext, SurveyListActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();

                            }
                        }, 1200);


                    }


                } else {
                    Utilss.showErrorDialog(mContext, response.getString("message"));
                }


            } else {

                // Replies to any request id other than "1" only show their message.
                String msg = response.getString("message");
                Utilss.showErrorDialog(mContext, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the progress dialog and shows the error text. The row stays in the list, but its
     * selection was already cleared when it was sent.
     */
    @Override
    public void onFailure(String errormsg, String Id) {
        dialog.dismiss();
        String errorMessage = errormsg.toString();
        Utilss.showErrorDialog(mContext, errorMessage);
    }


    //View Holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView question_TV;
        TextView questionTF_TV;
        TextView questionSimple_TV;

        Button submitBtn;
        Button submitTFBtn;
        Button submitSimpleBtn;

        RadioButton option1RB;
        RadioButton option2RB;
        RadioButton option3RB;
        RadioButton option4RB;

        RadioButton optionFalseRB;
        RadioButton optionTrueRB;

        EditText answerSimple_ET;
        /**
         * Watcher currently attached to answerSimple_ET, kept so that the next bind can detach it;
         * it is null until the holder is first bound as free text.
         */
        TextWatcher answerWatcher;

        LinearLayout mcqLayout;
        LinearLayout tfLayout;
        LinearLayout simpleLayout;


        /**
         * Finds the views of all three sections once per holder. Every row inflates the same
         * layout, and binding only switches which section is visible.
         */
        public ViewHolder(View view) {
            super(view);
            question_TV = view.findViewById(R.id.question_TV);
            submitBtn = view.findViewById(R.id.submitBtn);
            option1RB = view.findViewById(R.id.option1RB);
            option2RB = view.findViewById(R.id.option2RB);
            option3RB = view.findViewById(R.id.option3RB);
            option4RB = view.findViewById(R.id.option4RB);
            mcqLayout = view.findViewById(R.id.mcqLayout);

            questionTF_TV = view.findViewById(R.id.questionTF_TV);
            submitTFBtn = view.findViewById(R.id.submitTFBtn);
            optionTrueRB = view.findViewById(R.id.optionTrueRB);
            optionFalseRB = view.findViewById(R.id.optionFalseRB);
            tfLayout = view.findViewById(R.id.tfLayout);

            questionSimple_TV = view.findViewById(R.id.questionSimple_TV);
            submitSimpleBtn = view.findViewById(R.id.submitSimpleBtn);
            answerSimple_ET = view.findViewById(R.id.answerSimple_ET);
            simpleLayout = view.findViewById(R.id.simpleLayout);

            view.setTag(view);

        }
    }


    /**
     * Reads coordinates from a new GPSTracker and reverse geocodes them to at most one address. It
     * stores the first address line, or "Address not found" when the geocoder returns nothing or
     * throws IOException, and stores the coordinates in every case. Geocoding runs synchronously
     * inside the submit click.
     */
    private void setMyLocation() {

        GPSTracker gps = new GPSTracker(mContext);

        double latitude = gps.getLatitude();
        double longitude = gps.getLongitude();

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(mContext);

        try {

            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            // A null or empty result is treated the same as no address.
            if (addresses != null && addresses.size() != 0) {

                address = addresses.get(0).getAddressLine(0);

                PrefsManager.write("address", address);
                Log.e("addressMain", PrefsManager.read("address", ""));

            } else {

                PrefsManager.write("address", "Address not found");
                Log.e("addressMain", PrefsManager.read("address", ""));
            }

            // Coordinates are stored as decimal strings, for example 12.5 becomes "12.5", and
            // addAnswer reads them back unchanged.
            PrefsManager.write("lng", String.valueOf(longitude));
            PrefsManager.write("lat", String.valueOf(latitude));


        } catch (IOException e) {

            e.printStackTrace();
            PrefsManager.write("address", "Address not found");
            PrefsManager.write("lng", String.valueOf(longitude));
            PrefsManager.write("lat", String.valueOf(latitude));

        }


    }

    /**
     * True only when the GPS provider is enabled on the device.
     */
    private boolean GpsIsTurnOn() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Sheet that cannot be cancelled, with two buttons: settingBtn opens the system location
     * settings and okBtn only closes it. Either way the answer is not sent, and the user submits
     * again once GPS is on.
     */
    private void showSetting() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_location_bottom_sheet, null, false);
        sheetView.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(callGPSSettingIntent);
                bottomSheetDialog.dismiss();
            }
        });


        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });


        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }


}
