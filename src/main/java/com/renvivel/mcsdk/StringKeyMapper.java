/*
 * Function that looks up each String key with findSkuModel on the captured ContentPreloader and
 * emits the result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class StringKeyMapper implements Function {

    private final ContentPreloader store;

    private StringKeyMapper(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new StringKeyMapper(contentPreloader);
    }

    @Override
    public Object apply(final Object key) {
        // A non-String item throws ClassCastException before the lookup.
        return store.findSkuModel((String) key);
    }
}
