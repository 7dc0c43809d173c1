/*
 * Holds one lazily created DownloadPool shared by all multipart downloads, and exposes group
 * creation, removal of queued tasks by key, and bulk submission.
 */
package com.pf.common.network;

import com.pf.common.concurrent.ThreadFactories;
import com.pf.common.downloader.TaskManagerBuilder;
import com.pf.common.downloader.DownloadPool;

import java.util.Collection;

final class MultipartDownloadPool
{
    private static DownloadPool getDownloader()
    {
        return MultipartDownloadPool.PoolHolder.DOWNLOADER;
    }

    static TaskManagerBuilder getDownloadQueue()
    {
        return getDownloader().createGroup();
    }

    static Collection<Runnable> getTasks(Object taskKey)
    {
        // Returns the tasks that removeByKey takes out of the pool for this key; addTasks can
        // submit them again.
        return getDownloader().removeByKey(taskKey);
    }

    static void addTasks(Collection<Runnable> tasks)
    {
        getDownloader().executeAll(tasks);
    }

    /**
     * Holder idiom: the pool is built on first access to PoolHolder, and class initialization
     * makes that happen once even when first calls are concurrent.
     */
    private static final class PoolHolder
    {
        static final DownloadPool DOWNLOADER = new DownloadPool(8, ThreadFactories.named("MultipartDownloader"));
    }
}
