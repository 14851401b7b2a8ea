/*
 * Callback pair that receives each NetworkManager call's JSON result or failure text.
 */
package com.vallavik.whereworkssecurity.Network;

import org.json.JSONObject;

public interface ResponseListner {
    void onSuccess(JSONObject response, String process);
    void onFailure(String reason, String process);
}
