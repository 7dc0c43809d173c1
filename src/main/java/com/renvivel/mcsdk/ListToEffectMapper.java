/*
 * RxJava Function that passes each List, with one bound MakeupCamInternal, to
 * MakeupCamInternal.listToEffects and emits what that call returns.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class ListToEffectMapper implements Function {
    private final MakeupCamInternal internal;

    private ListToEffectMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Function create(MakeupCamInternal internal) {
        return new ListToEffectMapper(internal);
    }

    @Override
    public Object apply(Object list) {
        // A null list passes the cast and reaches listToEffects as null.
        return MakeupCamInternal.listToEffects(internal, (List) list);
    }
}
