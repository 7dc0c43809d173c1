package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Index, list and config are fixed at creation. The List received by apply() is passed last to
 * MakeupCamInternal.buildListConfig, so the two lists must not be swapped.
 */
final class ListConfigMapper implements Function {
    private final MakeupCamInternal internal;
    private final int index;
    private final List list;
    private final EffectConfig config;

    private ListConfigMapper(MakeupCamInternal internal, int index, List list, EffectConfig config) {
        this.internal = internal;
        this.index = index;
        this.list = list;
        this.config = config;
    }

    public static Function create(MakeupCamInternal internal, int index, List list, EffectConfig config) {
        return new ListConfigMapper(internal, index, list, config);
    }

    @Override
    public Object apply(Object rawList) {
        return MakeupCamInternal.buildListConfig(internal, index, list, config, (List) rawList);
    }
}
