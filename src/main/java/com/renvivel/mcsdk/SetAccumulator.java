/*
 * Single shared RxJava BiConsumer that casts its arguments to a Set and a SkuInfo.SkuEntry and
 * hands both to ContentPreloader.accumulate; other argument types raise ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.BiConsumer;

import java.util.Set;

final class SetAccumulator implements BiConsumer {
    private static final SetAccumulator instance = new SetAccumulator();

    private SetAccumulator() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object set, final Object entry) {
        ContentPreloader.accumulate((Set) set, (ContentPreloader.SkuInfo.SkuEntry) entry);
    }
}
