/*
 * An RxJava Function, shared as one stateless instance, that wraps each SkuMetadata in a new
 * SkuResult through its value constructor.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Function;

final class MetadataResultWrapper implements Function {
    private final static MetadataResultWrapper INSTANCE = new MetadataResultWrapper();

    private MetadataResultWrapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A fresh SkuResult is created per item; a non-SkuMetadata input fails the cast.
     */
    @Override
    public Object apply(Object o) {
        return new SkuResult<SkuMetadata>((SkuMetadata) o);
    }
}
