/*
 * Reads the brand id from the DatabaseSharedPreferences store named "BrandConfig" under the key
 * BRAND_ID. When no value has been saved, the default "" comes back.
 */
package com.torletro.youcammakeup.kernelctrl.config;

import com.pf.common.utility.DatabaseSharedPreferences;

/**
 * The brand whose SKUs the SDK queries.
 */
public final class BrandConfig {

    private BrandConfig() {
    }

    public static final class Setting {

        private static final String KEY_BRAND_ID = "BRAND_ID";

        private Setting() {
        }

        /**
         * The brand id, the vendor of its SKUs; empty for every brand.
         */
        public static String getBrandId() {
            return DatabaseSharedPreferences.getInstance("BrandConfig").getString(KEY_BRAND_ID, "");
        }
    }
}
