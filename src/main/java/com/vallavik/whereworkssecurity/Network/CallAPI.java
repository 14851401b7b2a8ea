/*
 * Sends an add-doctor request. Each model field goes into the form, with nulls sent as empty
 * fields and the qualification array sent as indexed keys. The request is posted with the token
 * stored under UserToken, and the whole body is parsed as one JSON object into response.
 */
package com.vallavik.whereworkssecurity.Network;

import com.vallavik.whereworkssecurity.Model.AddDoctorModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.Utils.Constant;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an AddDoctorModel to Constant.HomeUrl as one form, synchronously, in the constructor, with
 * the signed-in user's token; the reply is kept in response. It blocks the calling thread, so it
 * must not run on the main thread.
 */
public class CallAPI {
    /**
     * Set only when the constructor finishes. If the request or parsing throws, no instance
     * exists.
     */
    public JSONObject response;

    /**
     * Throws IOException when the call fails, and JSONException when the reply body is not a JSON
     * object.
     */
    public CallAPI(AddDoctorModel model) throws IOException, JSONException {
        FormBody.Builder form = new FormBody.Builder();
        add(form, "process", model.process);
        add(form, "userid", model.userid);
        add(form, "org_id", model.org_id);
        add(form, "plattype", model.plattype);
        add(form, "whichapp", model.whichapp);
        add(form, "doctor_name", model.doctor_name);
        add(form, "doctor_employee_id", model.doctor_employee_id);
        add(form, "doctor_email", model.doctor_email);
        add(form, "grade_id", model.grade_id);
        add(form, "speciality_id", model.speciality_id);
        if (model.qualification_ids != null) {
            for (int i = 0; i < model.qualification_ids.length; i++) {
                // An array of {"4","7"} sends qualification_ids[0]=4 and qualification_ids[1]=7. A
                // null or empty array sends no such keys.
                add(form, "qualification_ids[" + i + "]", model.qualification_ids[i]);
            }
        }
        add(form, "doctor_landline", model.doctor_landline);
        add(form, "mobile_1", model.mobile_1);
        add(form, "Mobile_2", model.mobile_2);

        Request request = new Request.Builder()
                .url(Constant.HomeUrl)
                .addHeader("x-access-token", PrefsManager.read("UserToken", ""))
                .post(form.build())
                .build();
        // execute() blocks until the server replies; a fresh client is built for every call.
        Response reply = new OkHttpClient().newCall(request).execute();
        response = new JSONObject(reply.body().string());
    }

    private static void add(FormBody.Builder form, String key, String value) {
        // OkHttp's form builder does not take null values, so a missing field is sent as an empty
        // string rather than left out.
        form.add(key, value == null ? "" : value);
    }
}
