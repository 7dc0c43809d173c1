/*
 * Future callback that deletes downloaded zip files once a File-producing future settles. It
 * deletes them on every failure, and on success only when the handle's cleanupZip flag is set at
 * that moment.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;

import java.io.File;

class ZipCleanupCallback extends AbstractFutureCallback<File> {
    final /* synthetic */ MakeupDownloader.DownloadMakeupHandle task;
    final /* synthetic */ File zipFile;

    ZipCleanupCallback(MakeupDownloader.DownloadMakeupHandle downloadMakeupHandle, File file) {
        this.task = downloadMakeupHandle;
        this.zipFile = file;
    }

    @Override
    public void onFailure(Throwable ignore) {
        deleteZipFiles();
    }

    @Override
    public void onSuccess(File ignore) {
        if (this.task.cleanupZip) {
            deleteZipFiles();
        }
    }

    /**
     * Deletes up to two files: the one behind the handle's zipHandle future and the one given at
     * construction. Each deletion has its own try, so one failure does not skip the other, and
     * errors are logged rather than rethrown.
     */
    private void deleteZipFiles() {
        if (this.task.zipHandle != null) {
            try {
                // get() blocks until the zip future completes and throws if that future failed or
                // was cancelled, which the catch logs.
                FileHelper.delete((File) this.task.zipHandle.getZipFileFuture().get());
            } catch (Throwable e) {
                Log.e("DownloadMakeupHandle", "delete zip file failed", e);
            }
        }
        if (this.zipFile != null) {
            try {
                FileHelper.delete(this.zipFile);
            } catch (Throwable e2) {
                Log.e("DownloadMakeupHandle", "delete zip file failed", e2);
            }
        }
    }
}
