/*
 * Builds the MCSDK_Tryout event with the feature and the page it was tried on; setLookGuid adds or
 * replaces look_guid.
 */
package com.torletro.youcammakeup.clflurry;

import com.pf.ymk.model.YMKFeatures;

public final class MCSDKTryoutEvent extends YMKApplyBaseEvent {

    public enum Page {
        LIVE_CAM,
        PHOTO_EDITING
    }

    public MCSDKTryoutEvent(YMKFeatures.EventFeature feature, Page page) {
        super("MCSDK_Tryout");
        // String.valueOf turns a null feature into "null" instead of throwing.
        params.put("feature", String.valueOf(feature));
        params.put("page", page.name());
    }

    public void setLookGuid(String lookGuid) {
        params.put("look_guid", lookGuid);
    }

    /**
     * build and prepare both return this same event unchanged.
     */
    public MCSDKTryoutEvent build() {
        return this;
    }

    public MCSDKTryoutEvent prepare() {
        return this;
    }
}
