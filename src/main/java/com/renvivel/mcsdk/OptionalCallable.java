/*
 * Defers ApplyEffectUtility.resolveOptionalRequest: call() passes the Guava Optional and the
 * cancelable request captured at creation, so every call uses the same pair.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class OptionalCallable implements Callable {
    private final Optional optional;
    private final DownloadTaskCancelable request;

    private OptionalCallable(Optional optional, DownloadTaskCancelable request) {
        this.optional = optional;
        this.request = request;
    }

    /**
     * Nothing is validated here, so a null Optional or request is stored as given.
     */
    public static Callable create(Optional optional, DownloadTaskCancelable request) {
        return new OptionalCallable(optional, request);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.resolveOptionalRequest(optional, request);
    }
}
