/*
 * Function that fixes one SKUSetting and maps each ProductMappingDatabase.ProductMappingItem
 * through PhotoEditorInternal.access$1900, with that setting first. SkuSettingMapper5 has the same
 * shape but calls access$7100.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import io.reactivex.functions.Function;

final class SkuSettingBindMapper implements Function {
    private final SKUSetting skuSetting;

    private SkuSettingBindMapper(SKUSetting sKUSetting) {
        this.skuSetting = sKUSetting;
    }

    public static Function create(SKUSetting sKUSetting) {
        return new SkuSettingBindMapper(sKUSetting);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$1900(this.skuSetting, (ProductMappingDatabase.ProductMappingItem) obj);
    }
}
