/*
 * FutureCallback that forwards a length lookup's outcome into a SettableFuture: the value through
 * set, the failure through setException, unchanged.
 */
package com.pf.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Hands the retrieved length, or the failure to retrieve it, to the manager's length future.
 */
final class LengthCallback implements FutureCallback<Integer> {

    private final SettableFuture<Integer> future;

    LengthCallback(MultiPartTaskManager manager, SettableFuture<Integer> future) {
        this.future = future;
    }

    @Override
    public void onSuccess(Integer length) {
        // A null or -1 length is passed on as a value, not as a failure.
        future.set(length);
    }

    @Override
    public void onFailure(Throwable t) {
        future.setException(t);
    }
}
