/*
 * Parses a server reply into a JSONObject and reads its "status" field into a ResponseStatus,
 * which subclasses check before reading their own fields. The no-argument constructor gives an OK
 * status with no raw text and no JSON. Getters return the stored values as they are.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.response;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    protected final String rawResponse;
    protected final JSONObject json;
    protected final NetworkManager.ResponseStatus status;

    public BaseResponse() {
        rawResponse = null;
        json = null;
        status = NetworkManager.ResponseStatus.OK;
    }

    public BaseResponse(String rawResponse) throws JSONException {
        this.rawResponse = rawResponse;
        this.json = new JSONObject(this.rawResponse);
        // getString throws JSONException when the reply has no "status" key, so such a reply fails
        // construction rather than reaching the branch below.
        String tmp = this.json.getString("status");
        if (tmp == null) {
            status = NetworkManager.ResponseStatus.ERROR;
        } else {
            // Upper-casing with Locale.US keeps the mapping independent of the device locale, so
            // "ok" becomes OK; a status text that names no constant makes valueOf throw
            // IllegalArgumentException.
            status = NetworkManager.ResponseStatus.valueOf(tmp.toUpperCase(Locale.US));
        }
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public JSONObject getJson() {
        return json;
    }

    public NetworkManager.ResponseStatus getStatus() {
        return status;
    }
}
