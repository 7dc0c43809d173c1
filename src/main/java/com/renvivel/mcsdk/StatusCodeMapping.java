/*
 * Builds an array, indexed by SkuMetadata.StatusCode ordinal, that gives NOT_FOUND case 1 and
 * NOT_SUPPORT case 2. Every other status keeps the value 0.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

// Ordinal lookup table used by switches over SkuMetadata.StatusCode.
class StatusCodeMapping {
    /**
     * Sized by values().length, so any ordinal of the enum present at run time is a valid index.
     */
    static final int[] $SwitchMap$com$torletro$youcammakeup$database$ymk$sku$SkuMetadata$StatusCode = new int[SkuMetadata.StatusCode.values().length];

    static {
        // A NoSuchFieldError for a missing constant is swallowed, leaving that slot at 0.
        try {
            $SwitchMap$com$torletro$youcammakeup$database$ymk$sku$SkuMetadata$StatusCode[SkuMetadata.StatusCode.NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$torletro$youcammakeup$database$ymk$sku$SkuMetadata$StatusCode[SkuMetadata.StatusCode.NOT_SUPPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
