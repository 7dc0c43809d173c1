/*
 * Wraps a SkuQuery as an RxJava function that takes one chunk of guids and answers with
 * SkuQuery.queryGuidChunk for that chunk and the kept query.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.List;

final class SkuRepositoryListFunction implements io.reactivex.functions.Function {
    private final SkuQuery query;

    private SkuRepositoryListFunction(SkuQuery query) {
        this.query = query;
    }

    public static io.reactivex.functions.Function create(SkuQuery query) {
        return new SkuRepositoryListFunction(query);
    }

    @Override
    public Object apply(Object obj) {
        // Input that is not a List fails the cast with ClassCastException.
        return SkuQuery.queryGuidChunk(this.query, (List) obj);
    }
}
