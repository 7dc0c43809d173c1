// Stand-in for the live camera's feature registry: no feature is installed.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.BeautyMode;

public final class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public Object getFeature(BeautyMode mode) {
        return null;
    }

    public boolean isFeatureEnabled(BeautyMode mode) {
        return false;
    }
}
