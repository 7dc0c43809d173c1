package com.renvivel.mcsdk;

import io.reactivex.b.g;
import io.reactivex.c.a_2;

import java.util.List;

/**
 * Captures the instance and a callback of type a_2; each received List is passed last to
 * MakeupCamInternal.applyCallbackToList.
 */
final class ListCallbackMapper implements g {
    private final MakeupCamInternal internal;
    private final a_2 callback;

    private ListCallbackMapper(MakeupCamInternal internal, a_2 callback) {
        this.internal = internal;
        this.callback = callback;
    }

    public static g create(MakeupCamInternal internal, a_2 callback) {
        return new ListCallbackMapper(internal, callback);
    }

    @Override
    public Object a(Object rawList) {
        return MakeupCamInternal.applyCallbackToList(internal, callback, (List) rawList);
    }
}
