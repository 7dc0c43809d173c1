/*
 * Defers SdkInitHandler.InitRequest.download, with the captured init request, RequestTask builder
 * and requester, until call(), so no request is made when the object is built.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.RequestTask;

import java.util.concurrent.Callable;

final class RequestDownloadCallable implements Callable {
    private final SdkInitHandler.InitRequest holder;
    private final RequestTask.Builder builder;
    private final NetworkTaskManager.FutureRequester requester;

    private RequestDownloadCallable(SdkInitHandler.InitRequest holder, RequestTask.Builder builder, NetworkTaskManager.FutureRequester requester) {
        this.holder = holder;
        this.builder = builder;
        this.requester = requester;
    }

    public static Callable create(SdkInitHandler.InitRequest holder, RequestTask.Builder builder, NetworkTaskManager.FutureRequester requester) {
        return new RequestDownloadCallable(holder, builder, requester);
    }

    @Override
    public Object call() {
        // The builder is held by reference, so changes made to it before call() are seen.
        return SdkInitHandler.InitRequest.download(this.holder, this.builder, this.requester);
    }
}
