/*
 * Wraps a SkuQuery as an RxJava function that hands each SkuMetadataResponse to
 * SkuQuery.checkMetadataStatus along with the kept query.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.response.SkuMetadataResponse;

final class SkuRepositoryResultFunction implements io.reactivex.functions.Function {
    private final SkuQuery query;

    private SkuRepositoryResultFunction(SkuQuery query) {
        this.query = query;
    }

    public static io.reactivex.functions.Function create(SkuQuery query) {
        return new SkuRepositoryResultFunction(query);
    }

    @Override
    public Object apply(Object obj) {
        // Input of any other type fails the cast with ClassCastException, which fails the stream
        // it runs in.
        return SkuQuery.checkMetadataStatus(this.query, (SkuMetadataResponse) obj);
    }
}
