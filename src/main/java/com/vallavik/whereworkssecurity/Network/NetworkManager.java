/*
 * Sends one form-encoded POST per instance to a given URL through a process-wide Volley queue, and
 * hands the parsed JSON object or a failure message to a ResponseListner. Construction alone
 * starts the call: the constructor stores its arguments and checks connectivity through Utilss. It
 * then picks sendTokenRequest when a token is given and sendRequest when the token is empty. Both
 * senders build a StringRequest whose body comes from the parameters map and whose listeners turn
 * the reply into onSuccess or onFailure, each tagged with the caller's process string.
 */
package com.vallavik.whereworkssecurity.Network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
    private JSONObject data = null;
    String token = "";
    boolean internet = false;
    private Context context;
    /**
     * Gets onSuccess or onFailure from the request listeners, and stays referenced by the queued
     * request until Volley delivers a result.
     */
    private ResponseListner volleyJsonRespondsListener;
    /**
     * process is passed unchanged into every callback, so one listener can tell concurrent calls
     * apart.
     */
    private String process, networkurl;
    private Activity act;
    /**
     * Returned raw from getParams, so every key and value must be a String; otherwise Volley's
     * form encoding fails with a ClassCastException.
     */
    private Map parameters;
    private static RequestQueue sharedQueue;

    /**
     * Synchronized so two first callers cannot each build a queue, and it uses the application
     * context so this static queue keeps no reference to the Activity passed in.
     */
    private static synchronized RequestQueue getSharedQueue(Context ctx) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Creating an instance is the whole API, because the call is sent from here. A null token
     * throws NullPointerException at token.equals, and an empty token selects the request without
     * the header.
     */
    public NetworkManager(Activity act, ResponseListner volleyJsonRespondsListener, String process, String networkurl, Map parameters, String token) {
        this.act = act;
        this.volleyJsonRespondsListener = volleyJsonRespondsListener;
        this.process = process;
        this.networkurl = networkurl;
        this.parameters = parameters;


        this.token = token;
        // When this check fails, no request is queued and the listener is never called;
        // Utilss.showNoInternetDialog is shown instead.
        if (Utilss.IsInternetAvailable(act)) {
            internet = false;
            if (token.equals("")) {
                sendRequest();
            } else {
                sendTokenRequest();
            }
        } else {
            internet = true;
            Utilss.showNoInternetDialog(act);
        }

    }

    /**
     * Builds and queues the POST without a token header, under Volley's default retry policy; the
     * connectivity check is repeated here.
     */
    private void sendRequest() {

        Log.d("url", "url" + networkurl);
        if (Utilss.IsInternetAvailable(act)) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, networkurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A body that is not a JSON object, such as "[]" or plain text, throws
                        // here and is reported through onFailure with the exception text.
                        JSONObject jsonObject = new JSONObject(response);
                        volleyJsonRespondsListener.onSuccess(jsonObject, process);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        volleyJsonRespondsListener.onFailure(e.toString(), process);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Maps the Volley error type to a message, and the order of these tests
                    // decides which text a subclass gets. An error matching none of the types
                    // produces no callback.
                    if (error instanceof NetworkError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof ServerError) {
                        volleyJsonRespondsListener.onFailure("The server could not be found. Please try again after some time", process);
                    } else if (error instanceof AuthFailureError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof ParseError) {
                        volleyJsonRespondsListener.onFailure("Parsing error. Please try again after some time", process);
                    } else if (error instanceof NoConnectionError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof TimeoutError) {
                        volleyJsonRespondsListener.onFailure("Connection Timeout." + "No or poor internet connection", process);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    return parameters;
                }
            };
            // One queue, with its own dispatcher threads, is built on first use and shared by
            // every request sent, with or without a token.
            RequestQueue requestQueue = getSharedQueue(act);
            requestQueue.add(stringRequest);
        } else {
            Utilss.showNoInternetDialog(act);
        }
    }

    /**
     * Same flow as sendRequest, but it adds the token header, logs the raw reply and uses a longer
     * retry policy.
     */
    private void sendTokenRequest() {
        Log.d("url", "url" + networkurl);
        if (Utilss.IsInternetAvailable(act)) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, networkurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("res from Net Token", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        volleyJsonRespondsListener.onSuccess(jsonObject, process);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        volleyJsonRespondsListener.onFailure(e.toString(), process);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error instanceof NetworkError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof ServerError) {
                        volleyJsonRespondsListener.onFailure("The server could not be found. Please try again after some time", process);
                    } else if (error instanceof AuthFailureError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof ParseError) {
                        volleyJsonRespondsListener.onFailure("Parsing error.Please try again after some time", process);
                    } else if (error instanceof NoConnectionError) {
                        volleyJsonRespondsListener.onFailure("No or poor internet connection", process);
                    } else if (error instanceof TimeoutError) {
                        volleyJsonRespondsListener.onFailure("Connection Timeout. No or poor internet connection", process);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    return parameters;
                }

                @Override
                public Map getHeaders() {
                    Map headerParams = new HashMap<>();
                    headerParams.put("Content-Type", "application/x-www-form-urlencoded");
                    headerParams.put("x-access-token", token);
                    return headerParams;
                }
            };
            // The first attempt gets a 20000 ms timeout and there is one retry. With the default
            // backoff multiplier of 1, the retry waits 20000 + 20000 × 1 = 40000 ms, so a silent
            // server is given up after about a minute.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = getSharedQueue(act);
            requestQueue.add(stringRequest);
        } else {
            Utilss.showNoInternetDialog(act);
        }
    }


}
