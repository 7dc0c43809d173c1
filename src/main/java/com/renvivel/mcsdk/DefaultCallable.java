/*
 * Stateless shared Callable whose call() defers to the static MakeupCamInternal.getEffectIDs, so
 * the lookup runs only when call() is invoked, not at creation.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class DefaultCallable implements Callable {
    private static final DefaultCallable INSTANCE = new DefaultCallable();

    private DefaultCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return MakeupCamInternal.getEffectIDs();
    }
}
