package com.renvivel.mcsdk;

import io.reactivex.b.b_2;

import java.util.Set;

/**
 * Adds a SkuEntry to a Set through ContentPreloader.accumulate; arguments must have exactly those
 * types.
 */
final class SetAccumulator implements b_2 {
    private static final SetAccumulator instance = new SetAccumulator();

    private SetAccumulator() {
    }

    public static b_2 getInstance() {
        return instance;
    }

    @Override
    public void a(final Object set, final Object entry) {
        ContentPreloader.accumulate((Set) set, (ContentPreloader.SkuInfo.SkuEntry) entry);
    }
}
