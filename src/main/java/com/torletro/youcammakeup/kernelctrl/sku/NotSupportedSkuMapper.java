/*
 * Maps a SkuMetadata to its guid followed by its name in parentheses; for example, guid g1 named
 * Red gives g1(Red). One stateless instance is shared.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class NotSupportedSkuMapper implements com.google.common.base.Function {
    private static final NotSupportedSkuMapper INSTANCE = new NotSupportedSkuMapper();

    private NotSupportedSkuMapper() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((SkuMetadata) obj).getSkuGuid() + "(" + ((SkuMetadata) obj).getName() + ")";
    }
}
