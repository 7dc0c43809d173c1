/*
 * Function that passes each Long id to swapSkuListSync on the captured ContentPreloader and emits
 * the result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class LongValueMapper implements Function {

    private final ContentPreloader store;

    private LongValueMapper(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new LongValueMapper(contentPreloader);
    }

    @Override
    public Object apply(final Object id) {
        // The item must be a boxed Long; an Integer, for example, fails the cast even when its
        // value would fit.
        return store.swapSkuListSync((Long) id);
    }
}
