/*
 * RxJava function that turns each Throwable into whatever DownloadMakeupHandle.access$1800 returns
 * for it and the string key captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Function;

/* synthetic */ final class ErrorKeyedMapper implements Function {
    private final String key;

    private ErrorKeyedMapper(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new ErrorKeyedMapper(key);
    }

    @Override
    public Object apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$1800(this.key, (Throwable) arg0);
    }
}
