/*
 * RxJava Function that binds an instance and start/end integers, then forwards each MakeupEffectID
 * along with them to MakeupCamInternal.buildRangeEffect.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class EffectIdRangeMapper implements Function {
    private final MakeupCamInternal internal;
    private final int start;
    /**
     * Both bounds are fixed per mapper, so a different range needs a new instance from create().
     */
    private final int end;

    private EffectIdRangeMapper(MakeupCamInternal internal, int start, int end) {
        this.internal = internal;
        this.start = start;
        this.end = end;
    }

    public static Function create(MakeupCamInternal internal, int start, int end) {
        return new EffectIdRangeMapper(internal, start, end);
    }

    @Override
    public Object apply(Object rawConfig) {
        return MakeupCamInternal.buildRangeEffect(internal, start, end, (MakeupEffectID) rawConfig);
    }
}
