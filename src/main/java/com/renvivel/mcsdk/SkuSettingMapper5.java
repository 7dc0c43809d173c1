/*
 * Function that holds one SKUSetting and, for each ProductMappingDatabase.ProductMappingItem,
 * returns PhotoEditorInternal.access$7100 of that setting and the item, in that order.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import io.reactivex.functions.Function;

final class SkuSettingMapper5 implements Function {
    private final SKUSetting skuSetting;

    private SkuSettingMapper5(SKUSetting sKUSetting) {
        this.skuSetting = sKUSetting;
    }

    public static Function create(SKUSetting sKUSetting) {
        return new SkuSettingMapper5(sKUSetting);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$7100(this.skuSetting, (ProductMappingDatabase.ProductMappingItem) obj);
    }
}
