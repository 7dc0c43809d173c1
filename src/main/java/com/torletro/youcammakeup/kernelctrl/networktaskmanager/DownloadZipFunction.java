/*
 * Acts as the zip step of an item download job: once the combined item downloads emit, it reports
 * the job's folder as one finished download. The Object[] of item FilePairs is only counted for
 * the log; the result always comes from function.holder.folder, so every item must already be in
 * that folder.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.google.common.util.concurrent.Futures;
import com.pf.common.network.BaseDownloadTask;
import com.pf.common.network.DownloadKey;
import com.pf.common.network.KeyValuePair;
import com.pf.common.utility.Log;

import java.io.File;
import java.util.List;

/**
 * Combines the FilePairs of a job's item downloads: once every item is in the job's folder, the folder is the
 * job's result.
 */
final class DownloadZipFunction implements io.reactivex.functions.Function<Object[], KeyValuePair.FilePair> {
    private final ApplyEffectFunction function;
    private final Pair<List<MakeupItemDownloader.DownloadTask>, List<io.reactivex.Single<KeyValuePair.FilePair>>> downloads;

    DownloadZipFunction(ApplyEffectFunction function, Pair<List<MakeupItemDownloader.DownloadTask>, List<io.reactivex.Single<KeyValuePair.FilePair>>> downloads) {
        this.function = function;
        this.downloads = downloads;
    }

    @Override
    public KeyValuePair.FilePair apply(Object[] pairs) {
        final File folder = function.holder.folder;
        Log.d("DownloadZipFunction", "[apply] " + pairs.length + " of " + downloads.first.size() + " items in " + folder);
        // The folder is wrapped as a download task whose future is already set, so no network
        // download runs at this step.
        return Futures.getUnchecked(new FolderResult(folder).startDownload(null));
    }

    /**
     * The job's folder as a finished download.
     */
    private static final class FolderResult extends BaseDownloadTask {
        FolderResult(File folder) {
            super(DownloadKey.NULL_KEY, folder);
            // Completed at construction with the folder, and progress is fixed at 1, so the task
            // reads as a finished download.
            getFuture().set(folder);
        }

        @Override
        public double getProgress() {
            return 1;
        }
    }
}
