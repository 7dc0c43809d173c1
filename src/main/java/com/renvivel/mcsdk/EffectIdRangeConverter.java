/*
 * RxJava Function that binds an instance and a start/end pair, then passes each MakeupEffectID
 * with them to MakeupCamInternal.convertEffectRange.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class EffectIdRangeConverter implements Function {
    private final MakeupCamInternal internal;
    private final int start;
    private final int end;

    private EffectIdRangeConverter(MakeupCamInternal internal, int start, int end) {
        this.internal = internal;
        this.start = start;
        this.end = end;
    }

    public static Function create(MakeupCamInternal internal, int start, int end) {
        return new EffectIdRangeConverter(internal, start, end);
    }

    @Override
    public Object apply(Object effectId) {
        // This calls convertEffectRange, whereas EffectIdRangeMapper, holding the same kind of
        // captured values, calls buildRangeEffect.
        return MakeupCamInternal.convertEffectRange(internal, start, end, (MakeupEffectID) effectId);
    }
}
