package com.renvivel.mcsdk;

import io.reactivex.b.g;
import io.reactivex.c.a_2;

import java.util.List;

/**
 * Captures a callback of type a_2 and a flag; each received List is passed after them to
 * MakeupCamInternal.applyBooleanList on the captured instance.
 */
final class ListBooleanMapper implements g {
    private final MakeupCamInternal internal;
    private final a_2 callback;
    private final boolean flag;

    private ListBooleanMapper(MakeupCamInternal internal, a_2 callback, boolean flag) {
        this.internal = internal;
        this.callback = callback;
        this.flag = flag;
    }

    public static g create(MakeupCamInternal internal, a_2 callback, boolean flag) {
        return new ListBooleanMapper(internal, callback, flag);
    }

    @Override
    public Object a(Object rawList) {
        return MakeupCamInternal.applyBooleanList(internal, callback, flag, (List) rawList);
    }
}
