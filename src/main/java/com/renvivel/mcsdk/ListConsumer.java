/*
 * RxJava Consumer bound to one MakeupCamInternal that casts each accepted item to a raw List and
 * hands both to MakeupCamInternal.access$3400.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ListConsumer implements io.reactivex.functions.Consumer {
    private final MakeupCamInternal internal;

    private ListConsumer(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.functions.Consumer create(final MakeupCamInternal internal) {
        return new ListConsumer(internal);
    }


    @Override
    public void accept(final Object t) {
        MakeupCamInternal.access$3400(internal, (List) t);
    }
}
