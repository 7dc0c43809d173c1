/*
 * Function that turns a Throwable into the value of wrapLookupError on the captured
 * ContentPreloader, passing the key given at creation so the result can name it.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class SkuKeyErrorMapper implements Function {
    private final ContentPreloader store;
    private final String key;

    private SkuKeyErrorMapper(final ContentPreloader contentPreloader, final String s) {
        store = contentPreloader;
        key = s;
    }

    public static Function create(final ContentPreloader contentPreloader, final String s) {
        return new SkuKeyErrorMapper(contentPreloader, s);
    }

    @Override
    public Object apply(final Object error) {
        // The key comes first and the error second, and an exception thrown by wrapLookupError
        // becomes the new stream error.
        return store.wrapLookupError(key, (Throwable) error);
    }
}
