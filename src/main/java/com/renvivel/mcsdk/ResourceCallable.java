/*
 * Defers ApplyEffectWorker.findResource for the bound key until call() runs, and returns whatever
 * that lookup yields.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class ResourceCallable implements Callable {
    private final String key;

    private ResourceCallable(String key) {
        this.key = key;
    }

    public static Callable create(String key) {
        return new ResourceCallable(key);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.ApplyEffectWorker.findResource(key);
    }
}
