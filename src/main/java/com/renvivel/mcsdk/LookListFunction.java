/*
 * Maps a List to LookHandler.getLookListFunction(request, list), where the request is the
 * DownloadTaskCancelable fixed when create() built this Function.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;

final class LookListFunction implements io.reactivex.functions.Function<List, Object> {
    private final DownloadTaskCancelable request;

    private LookListFunction(DownloadTaskCancelable request) {
        this.request = request;
    }

    public static io.reactivex.functions.Function create(DownloadTaskCancelable request) {
        return new LookListFunction(request);
    }

    @Override
    public Object apply(List list) {
        return LookHandler.getLookListFunction(request, list);
    }
}
