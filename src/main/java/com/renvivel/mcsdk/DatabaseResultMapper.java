/*
 * Turns each DatabaseResult emitted in an RxJava stream into whatever
 * ApplyEffectWorker.handleDatabaseResult returns, with the key and request fixed at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.result.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class DatabaseResultMapper implements Function {
    private final String key;
    private final DownloadTaskCancelable request;

    private DatabaseResultMapper(String key, DownloadTaskCancelable request) {
        this.key = key;
        this.request = request;
    }

    public static Function create(String key, DownloadTaskCancelable request) {
        return new DatabaseResultMapper(key, request);
    }

    @Override
    public Object apply(Object result) {
        // Because the raw input is cast, an item that is not a DatabaseResult throws
        // ClassCastException inside the stream.
        return ApplyEffectUtility.ApplyEffectWorker.handleDatabaseResult(key, request, (DatabaseResult) result);
    }
}
