/*
 * Defers SdkInitHandler.requestDownloads with a captured requester and id list until call(), so
 * the request runs on the thread that invokes call and not when the object is created.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;

import java.util.List;
import java.util.concurrent.Callable;

final class DownloadCallable implements Callable {
    private final NetworkTaskManager.FutureRequester futureRequester;
    private final List ids;

    private DownloadCallable(NetworkTaskManager.FutureRequester futureRequester, List ids) {
        this.futureRequester = futureRequester;
        this.ids = ids;
    }

    public static Callable create(NetworkTaskManager.FutureRequester futureRequester, List ids) {
        return new DownloadCallable(futureRequester, ids);
    }

    @Override
    public Object call() {
        // The id list is held by reference, so changes made to it before call() are seen.
        return SdkInitHandler.requestDownloads(this.futureRequester, this.ids);
    }
}
