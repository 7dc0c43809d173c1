package com.renvivel.mcsdk;

import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.List;

/**
 * Captures a callback of type GroupedObservable and a flag; each received List is passed after them to
 * MakeupCamInternal.applyBooleanList on the captured instance.
 */
final class ListBooleanMapper implements Function {
    private final MakeupCamInternal internal;
    private final GroupedObservable callback;
    private final boolean flag;

    private ListBooleanMapper(MakeupCamInternal internal, GroupedObservable callback, boolean flag) {
        this.internal = internal;
        this.callback = callback;
        this.flag = flag;
    }

    public static Function create(MakeupCamInternal internal, GroupedObservable callback, boolean flag) {
        return new ListBooleanMapper(internal, callback, flag);
    }

    @Override
    public Object apply(Object rawList) {
        return MakeupCamInternal.applyBooleanList(internal, callback, flag, (List) rawList);
    }
}
