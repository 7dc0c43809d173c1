/*
 * RxJava Function that binds one MakeupCamInternal and one boolean, then forwards each incoming
 * List with them to MakeupCamInternal.applyBooleanFlag.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class BooleanListMapper implements Function {
    private final MakeupCamInternal internal;
    /**
     * Fixed at creation, so every list this mapper sees gets the same flag value.
     */
    private final boolean flag;

    private BooleanListMapper(MakeupCamInternal internal, boolean flag) {
        this.internal = internal;
        this.flag = flag;
    }

    public static Function create(MakeupCamInternal internal, boolean flag) {
        return new BooleanListMapper(internal, flag);
    }

    @Override
    public Object apply(Object rawList) {
        return MakeupCamInternal.applyBooleanFlag(internal, flag, (List) rawList);
    }
}
