/*
 * Function that converts a HashSet into the value of toJsonSet on the captured ContentPreloader.
 */
package com.renvivel.mcsdk;

import java.util.HashSet;

import org.json.JSONException;

import io.reactivex.functions.Function;

/*package*/ final class JsonSetMapper implements Function {

    private final ContentPreloader store;

    private JsonSetMapper(final ContentPreloader contentPreloader) {
        this.store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new JsonSetMapper(contentPreloader);
    }

    @Override
    public Object apply(final Object entrySet) throws JSONException {
        return store.toJsonSet((HashSet) entrySet);
    }
}
