/*
 * Adapts ApplyEffectUtility.handleCacheResult into an RxJava Function so it can sit in a stream of
 * DatabaseResult values. The request, callback and strategy are bound once at creation and reused
 * for each emitted item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.result.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class CacheResultMapper implements Function {
    private final DownloadTaskCancelable request;
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final CacheStrategy strategy;

    private CacheResultMapper(DownloadTaskCancelable request, MakeupCam.DownloadAndApplyCallback callback, CacheStrategy strategy) {
        this.request = request;
        this.callback = callback;
        this.strategy = strategy;
    }

    public static Function create(DownloadTaskCancelable request, MakeupCam.DownloadAndApplyCallback callback, CacheStrategy strategy) {
        return new CacheResultMapper(request, callback, strategy);
    }

    @Override
    public Object apply(Object databaseResult) {
        // The raw Object parameter is cast to DatabaseResult, so an item of any other type fails
        // with ClassCastException before the utility is reached.
        return ApplyEffectUtility.handleCacheResult(request, callback, strategy, (DatabaseResult) databaseResult);
    }
}
