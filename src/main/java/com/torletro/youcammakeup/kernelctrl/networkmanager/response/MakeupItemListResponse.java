/*
 * Turns the "itemList" array of an OK reply into DatabaseResult entries. An entry whose
 * DatabaseResult constructor throws ParseException is logged and skipped, so the list can be
 * shorter than the array. A non-OK reply leaves the list empty, never null.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.response;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.pf.common.utility.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MakeupItemListResponse extends BaseResponse{
    private final List<DatabaseResult> makeupItems = new ArrayList<>();

    public MakeupItemListResponse(String rawResponse) throws JSONException{
        super(rawResponse);
        if (status != NetworkManager.ResponseStatus.OK) {
            return;
        }
        // getJSONArray throws JSONException when "itemList" is missing or is not an array.
        JSONArray array = this.json.getJSONArray("itemList");
        for (int i = 0; i < array.length(); ++i) {
            try {
                // The cast throws ClassCastException when an element is not a JSONObject, and only
                // ParseException is caught here.
                makeupItems.add(new DatabaseResult((JSONObject) array.get(i)));
            } catch (ParseException e) {
                Log.d("GetMakeupItemListResponse", "Parse MakeupItemMetadata failed.", e);
            }
        }

    }

    public List<DatabaseResult> getMakeupItems() {
        // Returns the field itself, so callers share this list instance.
        return makeupItems;
    }
}
