/*
 * Function that maps each HashMap to the result of applyLkSkuMap on the captured ContentPreloader.
 */
package com.renvivel.mcsdk;

import java.util.HashMap;

import io.reactivex.functions.Function;

/*package*/ final class SkuMapMapper implements Function {

    private final ContentPreloader store;

    private SkuMapMapper(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new SkuMapMapper(contentPreloader);
    }

    @Override
    public Object apply(final Object map) {
        // Every map flows into the same store instance, and a non-HashMap Map fails the cast.
        return store.applyLkSkuMap((HashMap) map);
    }
}
