/*
 * Singleton registry that maps task keys to download handles. register stores the task under its
 * key and attaches a DownloadCallback to the task's future; unregister removes the entry by key.
 */
package com.pf.common.network;

import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.guava.FutureUtils;

import java.util.HashMap;
import java.util.Map;

public enum DownloadUnitHolder {
    INSTANCE;

    private final Map<MultiPartDownloadTask.TaskKey, DownloadHandle> downloadUnits
            = new HashMap<MultiPartDownloadTask.TaskKey, DownloadHandle>();

    public synchronized void register(MultiPartDownloadTask.TaskKey key, BaseDownloadTask task) {
        checkKey(key);

        StringUtility.requireNonNull(task);

        // An equal key replaces the handle stored earlier.
        downloadUnits.put(key, task);

        FutureUtils.addCallback(task.getFuture(), new DownloadCallback(this, key),
                CallingThread.ANY);
    }

    final void unregister(MultiPartDownloadTask.TaskKey key) {
        // Removing a key that is not present changes nothing.
        downloadUnits.remove(key);
    }

    private void checkKey(MultiPartDownloadTask.TaskKey key) {
        StringUtility.requireNonNull(key);

        // NULL_KEY is compared by identity and rejected.
        if (key == DownloadKey.NULL_KEY) {
            throw new IllegalArgumentException("Don't use NULL key in holder");
        }
    }
}
