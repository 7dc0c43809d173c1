/*
 * RxJava Function that fixes a MakeupCamInternal, an SKUSetting and two int indexes, then maps
 * each SkuMetadata item through MakeupCamInternal.access$2100 with all of them.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuMetadataIndexFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;
    private final SKUSetting setting;
    private final int firstIndex;
    private final int secondIndex;

    private SkuMetadataIndexFunction(final MakeupCamInternal internal, final SKUSetting setting, final int firstIndex, final int secondIndex) {
        this.internal = internal;
        this.setting = setting;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal, final SKUSetting setting, final int firstIndex, final int secondIndex) {
        return new SkuMetadataIndexFunction(internal, setting, firstIndex, secondIndex);
    }


    @Override
    public Object apply(final Object t) {
        // firstIndex is passed before secondIndex; swapping them at creation would hand
        // access$2100 the indexes in the other order, since both are plain ints and nothing here
        // checks them.
        return MakeupCamInternal.access$2100(internal, setting, firstIndex, secondIndex, (SkuMetadata) t);
    }
}
