/*
 * Maps a SkuMetadata to its bare SKU guid, and any other input fails the cast. One shared instance
 * serves every caller, since it holds no state.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class NotFoundSkuMapper implements com.google.common.base.Function {
    private static final NotFoundSkuMapper INSTANCE = new NotFoundSkuMapper();

    private NotFoundSkuMapper() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((SkuMetadata) obj).getSkuGuid();
    }
}
