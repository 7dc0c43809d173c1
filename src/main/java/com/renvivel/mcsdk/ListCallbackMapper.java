package com.renvivel.mcsdk;

import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.List;

/**
 * Captures the instance and a callback of type GroupedObservable; each received List is passed last to
 * MakeupCamInternal.applyCallbackToList.
 */
final class ListCallbackMapper implements Function {
    private final MakeupCamInternal internal;
    private final GroupedObservable callback;

    private ListCallbackMapper(MakeupCamInternal internal, GroupedObservable callback) {
        this.internal = internal;
        this.callback = callback;
    }

    public static Function create(MakeupCamInternal internal, GroupedObservable callback) {
        return new ListCallbackMapper(internal, callback);
    }

    @Override
    public Object apply(Object rawList) {
        return MakeupCamInternal.applyCallbackToList(internal, callback, (List) rawList);
    }
}
