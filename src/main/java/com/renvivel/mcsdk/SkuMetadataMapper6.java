/*
 * Function that fixes one SKUSetting and, for each SkuMetadata item, returns
 * PhotoEditorInternal.access$2400 of the setting and the item. The same setting is reused for
 * every item the instance maps.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import io.reactivex.functions.Function;

final class SkuMetadataMapper6 implements Function {
    private final SKUSetting skuSetting;

    private SkuMetadataMapper6(SKUSetting sKUSetting) {
        this.skuSetting = sKUSetting;
    }

    public static Function create(SKUSetting sKUSetting) {
        return new SkuMetadataMapper6(sKUSetting);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2400(this.skuSetting, (SkuMetadata) obj);
    }
}
