/*
 * Writes the makeup version as one float under a fixed key, in a DatabaseSharedPreferences store
 * named after the class. Only saving is offered here.
 */
package com.torletro.youcammakeup.kernelctrl.version;

import com.pf.common.utility.DatabaseSharedPreferences;
import com.pf.common.utility.PreferenceHelper;

/**
 * The makeup version the stored SKU metadata was synced with.
 */
public final class MakeupVersionStore {

    private static final String KEY_MAKEUP_VERSION = "KEY_MAKEUP_VERSION";

    /**
     * Created when the class is first loaded, so every save goes through the same store.
     */
    private static final PreferenceHelper PREFS = new PreferenceHelper(
            DatabaseSharedPreferences.getInstance("MakeupVersionStore"));

    private MakeupVersionStore() {
    }

    public static void save(float makeupVersion) {
        PREFS.edit().putFloat(KEY_MAKEUP_VERSION, makeupVersion).apply();
    }
}
