/*
 * RxJava Function bound to one SKUSetting; it casts each item to ProductMapping.ProductMappingItem
 * and returns MakeupCamInternal.access$3600 called with the setting and that item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMapping;

final class SkuQueryFunction implements io.reactivex.functions.Function {
    private final SKUSetting setting;

    private SkuQueryFunction(final SKUSetting setting) {
        this.setting = setting;
    }

    public static io.reactivex.functions.Function create(final SKUSetting setting) {
        return new SkuQueryFunction(setting);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$3600(setting, (ProductMapping.ProductMappingItem) t);
    }
}
