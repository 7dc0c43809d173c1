/*
 * An RxJava function that passes each SkuMetadataFetcher.FetchResult to
 * SkuQuery.resetOrMarkDeleted. It keeps no query, so one shared instance serves every caller.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class SkuRepositoryStatusFunction implements io.reactivex.functions.Function {
    private static final SkuRepositoryStatusFunction INSTANCE = new SkuRepositoryStatusFunction();

    private SkuRepositoryStatusFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return SkuQuery.resetOrMarkDeleted((SkuMetadataFetcher.FetchResult) obj);
    }
}
