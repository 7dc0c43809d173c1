/*
 * Downloads SKU sets from the server into the local tables and rebuilds a stored set as
 * SkuMetadata. download writes each returned set through PanelDataCenter.SkuSetTable when it is
 * missing, newer or forced. getSkuSetMetadata reads the set row and its items back through
 * SkuSetDao and SkuSetItemDao.
 */
package com.torletro.youcammakeup.feature.skuset;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItemDao;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Optional;
import com.pf.common.utility.ExceptionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkuSetHelper {

    private SkuSetHelper() {
    }

    /**
     * True for a real SKU set guid: not empty and not "N/A" in any letter case.
     */
    public static boolean isSkuSet(String skuSetGuid) {
        // null and "" fail the first check, and "n/a" fails the second.
        return !TextUtils.isEmpty(skuSetGuid) && !"N/A".equalsIgnoreCase(skuSetGuid);
    }

    /**
     * Asks the server for the sets and stores each one it gives (set row, items, supported
     * patterns); a stored set at least as new is kept unless forceUpdate. The sets come in the
     * server's order.
     */
    public static io.reactivex.Single<List<SkuSetResponse.SkuSetInfo>> download(List<String> skuSetGuids, boolean forceUpdate) {
        // An empty list answers at once with an empty result and sends no request.
        if (skuSetGuids.isEmpty()) {
            return io.reactivex.Single.just(Collections.<SkuSetResponse.SkuSetInfo>emptyList());
        }
        return new RequestFactory.SkuSetRequest(skuSetGuids).request().map(response -> {
            // This lambda runs where the request's Single emits, so the database writes happen on
            // that thread.
            final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
            final List<SkuSetResponse.SkuSetInfo> skuSets = new ArrayList<>();
            for (SkuSetResponse.SkuSetInfo skuSet : response.getPayloads()) {
                if (skuSet == null) {
                    continue;
                }
                final Optional<SkuSet> stored = SkuSetDao.findSkuSet(db, skuSet.skuSetId);
                // Equal timestamps count as up to date: a stored set at 100 is kept against a
                // payload at 100 and replaced by one at 101.
                if (forceUpdate || !stored.isPresent() || stored.get().getLastModified() < skuSet.lastModified) {
                    // The old rows are deleted before the new ones are written, and both steps are
                    // passed to SqlHelpers.runInTransaction together.
                    SqlHelpers.runInTransaction(db, () -> {
                        PanelDataCenter.SkuSetTable.delete(db, skuSet.skuSetId);
                        PanelDataCenter.SkuSetTable.insert(db, skuSet, false);
                    });
                }
                // Every non-null payload is returned, whether or not it was stored this time.
                skuSets.add(skuSet);
            }
            return skuSets;
        });
    }

    /**
     * The stored set as SKU metadata: its guid, type, vendor, name and modification, with one
     * item per set item.
     */
    public static SkuMetadata getSkuSetMetadata(String skuSetGuid) {
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        final Optional<SkuSet> skuSet = SkuSetDao.findSkuSet(db, skuSetGuid);
        if (!skuSet.isPresent()) {
            // Thrown before the try, so it reaches the caller as it is, not through
            // ExceptionUtils.propagate.
            throw new NetworkManager.TemplateNotFoundException("Can't find sku set=" + skuSetGuid);
        }
        try {
            final JSONArray items = new JSONArray();
            for (SkuSetItem item : SkuSetItemDao.queryItemsBySkuSetId(db, skuSetGuid)) {
                // Items carry only their guid, so the name, thumbnail and other item getters of
                // the result give "".
                items.put(new JSONObject().put("itemGUID", item.getItemGuid()));
            }
            return new SkuMetadata(new JSONObject()
                    .put("skuGUID", skuSetGuid)
                    .put("skuType", skuSet.get().getType())
                    .put("vendor", skuSet.get().getVendor())
                    .put("name", skuSet.get().getMetadata() != null ? skuSet.get().getMetadata().name : "")
                    .put("lastModified", skuSet.get().getLastModified())
                    .put("items", items));
        } catch (Exception e) {
            // Catches the JSONException that put or the SkuMetadata constructor may throw and
            // hands it to ExceptionUtils.propagate.
            throw ExceptionUtils.propagate(e);
        }
    }
}
