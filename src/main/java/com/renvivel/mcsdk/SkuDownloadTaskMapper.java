/*
 * Function that turns each DatabaseResult into the value of createSkuDownloadTask2 on the captured
 * ContentPreloader.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import io.reactivex.functions.Function;

/*package*/ final class SkuDownloadTaskMapper implements Function {
    private final ContentPreloader store;

    private SkuDownloadTaskMapper(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new SkuDownloadTaskMapper(contentPreloader);
    }

    @Override
    public Object apply(final Object task) {
        // Runs once per item, and every item goes through the same store instance.
        return store.createSkuDownloadTask2((DatabaseResult) task);
    }
}
