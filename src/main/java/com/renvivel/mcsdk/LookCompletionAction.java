package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

/**
 * Captures a handler and cancelable for a later completion call.
 */
final class LookCompletionAction implements io.reactivex.b.a_2 {
    private final LookHandler handler;
    private final DownloadTaskCancelable cancelable;

    private LookCompletionAction(LookHandler handler, DownloadTaskCancelable cancelable) {
        this.handler = handler;
        this.cancelable = cancelable;
    }

    public static io.reactivex.b.a_2 get(LookHandler handler, DownloadTaskCancelable cancelable) {
        return new LookCompletionAction(handler, cancelable);
    }

    @Override
    public void a() {
        // Runs onLookComplete only when a() is invoked, not when the object is built.
        LookHandler.onLookComplete(this.handler, this.cancelable);
    }
}
