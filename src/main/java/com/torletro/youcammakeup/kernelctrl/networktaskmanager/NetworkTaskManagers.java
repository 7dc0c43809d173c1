/*
 * Creates two process-wide singletons lazily through holder classes: an SdkInitHandler, and a
 * NetworkTaskManager built around it. Each holder is initialized once, on first access, under the
 * JVM's class initialization lock.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;

public final class NetworkTaskManagers {

    public static NetworkTaskManager getNetworkTaskManager() {
        return NetworkTaskManagerHolder.instance;
    }

    public static SdkInitHandler getDownloadTaskManager() {
        return DownloadTaskManagerHolder.instance;
    }

    private static final class DownloadTaskManagerHolder {
        static final SdkInitHandler instance = new SdkInitHandler();
    }

    private static final class NetworkTaskManagerHolder {
        /**
         * Building this instance reads getDownloadTaskManager, so the first access here also
         * creates the SdkInitHandler.
         */
        static final NetworkTaskManager instance = new NetworkTaskManager(NetworkTaskManagers.getDownloadTaskManager());
    }
}
