/*
 * Holds the SKU metadata list from a get-SKUs reply. The String constructor lets BaseResponse
 * parse the body into status and json, then builds one SkuMetadata for each entry of the skus
 * array. The other constructors start from an empty list or from a given non-null collection, and
 * setSkus can replace the list later.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.BaseResponse;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class GetSkusResponse extends BaseResponse {
    private Collection<SkuMetadata> skus;

    public GetSkusResponse() {
        super();
        skus = new ArrayList<SkuMetadata>();
    }

    public GetSkusResponse(Collection<SkuMetadata> skus) {
        super();
        if (skus == null) {
            throw new NullPointerException();
        }
        this.skus = skus;
    }

    public GetSkusResponse(String body) throws JSONException {
        super(body);

        // No sku list is kept unless the server answered OK.
        if (status != NetworkManager.ResponseStatus.OK) {
            // Callers must expect getSkus to return null after a reply whose status is not OK.
            skus = null;
            return;
        }

        // Under org.json, getJSONArray throws JSONException when the key is missing or is not an
        // array, and the constructor passes that exception on.
        JSONArray skuArray = json.getJSONArray("skus");
        int skuCount = skuArray.length();
        skus = new ArrayList<SkuMetadata>(skuCount);
        for (int i = 0; i < skuCount; i++) {
            // Entries that fail to parse are logged and skipped.
            try {
                SkuMetadata sku = new SkuMetadata(skuArray.getJSONObject(i));
                skus.add(sku);
            } catch (Throwable e) {
                Log.e("GetSkusResponse", "", e);
            }
        }
    }

    public void setSkus(Collection<SkuMetadata> skus) {
        this.skus = skus;
    }

    public Collection<SkuMetadata> getSkus() {
        return skus;
    }
}
