/*
 * A singleton entry point over NetworkTaskManagers. requestInit takes the init future from the
 * network task manager, and getInitRequest returns the download task manager's current
 * InitRequest, which callers can cancel.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.ListenableFuture;

public final class NetworkTaskHelper {

    /**
     * Made eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NetworkTaskHelper INSTANCE = new NetworkTaskHelper();

    private NetworkTaskHelper() {
    }

    public static NetworkTaskHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the init request unless one is running or has succeeded; the future gets its result.
     */
    public ListenableFuture<String> requestInit() {
        return NetworkTaskManagers.getNetworkTaskManager().requestToken();
    }

    public static SdkInitHandler.InitRequest getInitRequest() {
        return NetworkTaskManagers.getDownloadTaskManager().getInitRequest();
    }
}
