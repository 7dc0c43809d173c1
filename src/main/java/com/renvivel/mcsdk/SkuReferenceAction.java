package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Action that hands the handler, reference and task to {@link SkuHandler}.
 *
 * @see SkuHandler
 */
final class SkuReferenceAction implements io.reactivex.functions.Action {
    private final SkuHandler handler;
    private final AtomicReference reference;
    private final DownloadTaskCancelable applyTask;

    private SkuReferenceAction(
            final SkuHandler handler,
            final AtomicReference reference,
            final DownloadTaskCancelable applyTask
    ) {
        this.handler = handler;
        this.reference = reference;
        this.applyTask = applyTask;
    }

    /**
     * Binds the three values now. SkuHandler.access$1700 runs with them only when run() is called,
     * not at creation.
     */
    public static io.reactivex.functions.Action create(
            final SkuHandler handler,
            final AtomicReference reference,
            final DownloadTaskCancelable applyTask) {
        return new SkuReferenceAction(handler, reference, applyTask);
    }


    @Override
    public void run() {
        // No argument arrives at run time, so everything comes from the captured fields.
        SkuHandler.access$1700(handler, reference, applyTask);
    }
}
