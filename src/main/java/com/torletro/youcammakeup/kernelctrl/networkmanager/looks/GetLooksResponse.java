/*
 * Parses a looks reply into DatabaseResult records after BaseResponse has read its status and
 * JSON. Entries are read only when the status is OK; otherwise, or when the looks array is absent,
 * the list stays empty, so the list alone can't tell a failed reply from an empty one.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.looks;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.BaseResponse;
import com.pf.common.utility.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The metadata of looks asked for by guid: the looks array, one entry per guid. An entry that
 * can't be parsed is logged and left out.
 */
public class GetLooksResponse extends BaseResponse {

    private static final String TAG = "GetLooksResponse";

    private final List<DatabaseResult> looks = new ArrayList<>();

    public GetLooksResponse(String rawResponse) throws JSONException {
        super(rawResponse);
        if (status != NetworkManager.ResponseStatus.OK) {
            return;
        }
        final JSONArray array = json.optJSONArray("looks");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                // A bad entry is logged and skipped, so the list can be shorter than the guids
                // asked for and its indexes need not match theirs.
                looks.add(new DatabaseResult(array.getJSONObject(i)));
            } catch (Throwable t) {
                Log.e(TAG, "[GetLooksResponse] skip look " + i, t);
            }
        }
    }

    public List<DatabaseResult> getLooks() {
        // A read-only view of the list, which only the constructor fills.
        return Collections.unmodifiableList(looks);
    }
}
