/*
 * RxJava Function bound to one SKUSetting; each item is cast to SkuMetadata and replaced by the
 * result of MakeupCamInternal.access$4100 called with the setting and that metadata.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuMetadataFunction2 implements io.reactivex.functions.Function {
    private final SKUSetting setting;

    private SkuMetadataFunction2(final SKUSetting setting) {
        this.setting = setting;
    }

    public static io.reactivex.functions.Function create(final SKUSetting setting) {
        return new SkuMetadataFunction2(setting);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$4100(setting, (SkuMetadata) t);
    }
}
