/*
 * An RxJava Action that keeps a LookHandler instance and a download cancel handle and passes both
 * to LookHandler.onLookComplete. The instance has to be passed explicitly because that target
 * method is static.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class LookCompletionAction implements io.reactivex.functions.Action {
    private final LookHandler handler;
    private final DownloadTaskCancelable cancelable;

    private LookCompletionAction(LookHandler handler, DownloadTaskCancelable cancelable) {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    public static io.reactivex.functions.Action get(LookHandler handler, DownloadTaskCancelable cancelable) {
        return new LookCompletionAction(handler, cancelable);
    }

    @Override
    public void run() {
        // Runs onLookComplete only when run() is invoked, not when the object is built.
        LookHandler.onLookComplete(this.handler, this.cancelable);
    }
}
