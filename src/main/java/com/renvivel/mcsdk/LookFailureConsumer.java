/*
 * An RxJava Consumer for a failure path, taking the same two values as LookCompletionAction. It
 * forwards the handler and cancel handle with each Throwable to the static
 * LookHandler.onLookFailure.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

final class LookFailureConsumer implements Consumer {
    private final LookHandler handler;
    private final DownloadTaskCancelable cancelable;

    private LookFailureConsumer(LookHandler handler, DownloadTaskCancelable cancelable) {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    public static Consumer get(LookHandler handler, DownloadTaskCancelable cancelable) {
        return new LookFailureConsumer(handler, cancelable);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onLookFailure(this.handler, this.cancelable, (Throwable) obj);
    }
}
