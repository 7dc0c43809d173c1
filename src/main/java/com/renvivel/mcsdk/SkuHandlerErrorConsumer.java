/*
 * Error consumer that forwards each Throwable to SkuHandler.handleSkuError, together with the
 * handler and DownloadTaskCancelable captured by create. handleSkuError is static, so the handler
 * has to be passed in as an argument. SkuHandlerRefreshAction captures the same pair for its
 * Action.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

final class SkuHandlerErrorConsumer implements Consumer<Throwable> {

    private final SkuHandler handler;
    private final DownloadTaskCancelable tracker;

    private SkuHandlerErrorConsumer(final SkuHandler handler,
                                    final DownloadTaskCancelable tracker) {
        this.handler = handler;
        this.tracker = tracker;
    }

    public static Consumer create(final SkuHandler handler,
                                  final DownloadTaskCancelable tracker) {
        return new SkuHandlerErrorConsumer(handler, tracker);
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.handleSkuError(handler, tracker, t);
    }
}
