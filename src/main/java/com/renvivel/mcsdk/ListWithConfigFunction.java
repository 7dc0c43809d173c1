/*
 * RxJava Function fixed to a MakeupCamInternal and an EffectConfig; each item is cast to a raw
 * List and passed with both to MakeupCamInternal.access$4700, whose return value replaces the list
 * downstream. The config reference is captured at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ListWithConfigFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;
    private final EffectConfig config;

    private ListWithConfigFunction(final MakeupCamInternal internal, final EffectConfig config) {
        this.internal = internal;
        this.config = config;
    }

    public static io.reactivex.functions.Function create(
            final MakeupCamInternal internal, final EffectConfig config) {
        return new ListWithConfigFunction(internal, config);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$4700(internal, config, (List) t);
    }
}
