/*
 * RxJava Function that pairs a fixed MakeupEffectID with each ProductMappingItem it receives and
 * returns MakeupCamInternal.effectIdFromItem of the two.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase.ProductMappingItem;

import io.reactivex.functions.Function;

final class EffectIdResultMapper implements Function {
    private final MakeupEffectID effectId;

    private EffectIdResultMapper(MakeupEffectID effectId) {
        this.effectId = effectId;
    }

    public static Function create(MakeupEffectID effectId) {
        return new EffectIdResultMapper(effectId);
    }

    @Override
    public Object apply(Object rawItem) {
        // No MakeupCamInternal instance is involved. The captured ID is passed first and the item
        // second.
        return MakeupCamInternal.effectIdFromItem(effectId, (ProductMappingItem) rawItem);
    }
}
