package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMapping;

/**
 * Captures one SKUSetting. Each input must be a ProductMappingItem and is passed with the setting
 * to access$3600.
 */
final class SkuQueryFunction implements io.reactivex.b.g {
    private final SKUSetting setting;

    private SkuQueryFunction(final SKUSetting setting) {
        this.setting = setting;
    }

    public static io.reactivex.b.g create(final SKUSetting setting) {
        return new SkuQueryFunction(setting);
    }


    @Override
    public Object a(final Object t) {
        return MakeupCamInternal.access$3600(setting, (ProductMapping.ProductMappingItem) t);
    }
}
