/*
 * Action that calls SkuHandler.refreshSkuHandler with the handler and DownloadTaskCancelable
 * captured by create. Action.run takes no arguments, so all context must be bound at creation.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Action;

final class SkuHandlerRefreshAction implements Action {

    private final SkuHandler handler;
    /**
     * Never cancelled or inspected here; it is only passed through.
     */
    private final DownloadTaskCancelable tracker;

    private SkuHandlerRefreshAction(final SkuHandler handler,
                                    final DownloadTaskCancelable tracker) {
        this.handler = handler;
        this.tracker = tracker;
    }

    public static Action create(final SkuHandler handler,
                             final DownloadTaskCancelable tracker) {
        return new SkuHandlerRefreshAction(handler, tracker);
    }

    @Override
    public void run() {
        SkuHandler.refreshSkuHandler(handler, tracker);
    }
}
