/*
 * RxJava Function bound to one SKUSetting; it casts each item to ProductMapping.ProductMappingItem
 * and returns MakeupCamInternal.access$400 of the setting and that item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMapping;

final class SkuFunction implements io.reactivex.functions.Function {
    private final SKUSetting setting;

    private SkuFunction(final SKUSetting setting) {
        this.setting = setting;
    }

    public static io.reactivex.functions.Function create(final SKUSetting setting) {
        return new SkuFunction(setting);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$400(setting, (ProductMapping.ProductMappingItem) t);
    }
}
