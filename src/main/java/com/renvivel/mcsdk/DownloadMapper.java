/*
 * An RxJava Function for a single-look download: each DatabaseResult item is cast and passed, with
 * a cancel handle and the download callback, to LookHandler.mapDownload. That method's return
 * value becomes the mapped item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

final class DownloadMapper implements Function {
    private final DownloadTaskCancelable cancelable;
    private final LookHandler.DownloadCallback callback;

    private DownloadMapper(DownloadTaskCancelable cancelable, LookHandler.DownloadCallback callback) {
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public static Function get(DownloadTaskCancelable cancelable, LookHandler.DownloadCallback callback) {
        return new DownloadMapper(cancelable, callback);
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapDownload(this.cancelable, this.callback, (DatabaseResult) obj);
    }
}
