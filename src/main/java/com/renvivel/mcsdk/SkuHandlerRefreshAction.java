package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.b.a_2;

/**
 * Carries a handler and its tracker. When invoked, SkuHandler.refreshSkuHandler runs with exactly
 * the pair captured at creation.
 */
final class SkuHandlerRefreshAction implements a_2 {

    private final SkuHandler handler;
    private final DownloadTaskCancelable tracker;

    private SkuHandlerRefreshAction(final SkuHandler handler,
                                    final DownloadTaskCancelable tracker) {
        this.handler = handler;
        this.tracker = tracker;
    }

    public static a_2 create(final SkuHandler handler,
                             final DownloadTaskCancelable tracker) {
        return new SkuHandlerRefreshAction(handler, tracker);
    }

    @Override
    public void a() {
        SkuHandler.refreshSkuHandler(handler, tracker);
    }
}
