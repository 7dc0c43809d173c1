/*
 * Stateless Guava Function, shared as one instance, that maps a SkuMetadata to its guid so
 * collections of metadata can be transformed into guids.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuGuidFunction implements com.google.common.base.Function {
    private static final SkuGuidFunction INSTANCE = new SkuGuidFunction();

    private SkuGuidFunction() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((SkuMetadata)obj).getGuid();
    }
}
