/*
 * Static pass-throughs to IdSystemDataTask. Two return the guid of an effect or of a feature.
 * fillIdsFromMap hands the request id, the filtered effects, the feature list and the downloaded
 * map to createResult unchanged.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.torletro.youcammakeup.template.model.TemplateFeature;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The steps of IdSystemDataTask's template component download: the components' guids and the
 * result made from the merged downloads.
 */
final class TemplateDownloadHelper {

    private TemplateDownloadHelper() {
    }

    static String downloadTemplateEffect(TemplateEffect effect) {
        return IdSystemDataTask.getEffectGuid(effect);
    }

    static String downloadTemplateFeature(TemplateFeature feature) {
        return IdSystemDataTask.getFeatureGuid(feature);
    }

    /**
     * downloadedMap is a raw ConcurrentHashMap and is passed on as it is, with no check of its
     * types here.
     */
    static IdSystemDataHelper.IdSystemDataResult fillIdsFromMap(int requestId, Collection<TemplateEffect> filteredPatterns,
                                                                List<TemplateFeature> skuSetList, ConcurrentHashMap downloadedMap) {
        return IdSystemDataTask.createResult(requestId, filteredPatterns, skuSetList, downloadedMap);
    }
}
