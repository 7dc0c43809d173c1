/*
 * Function that fixes one MakeupEffectID at creation. For each
 * ProductMappingDatabase.ProductMappingItem emitted, it returns PhotoEditorInternal.access$3000
 * applied to that id and the item, in that order.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import io.reactivex.functions.Function;

final class EffectIdResultMapper2 implements Function {
    private final MakeupEffectID makeupEffectID;

    private EffectIdResultMapper2(MakeupEffectID makeupEffectID) {
        this.makeupEffectID = makeupEffectID;
    }

    public static Function create(MakeupEffectID makeupEffectID) {
        return new EffectIdResultMapper2(makeupEffectID);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$3000(this.makeupEffectID, (ProductMappingDatabase.ProductMappingItem) obj);
    }
}
