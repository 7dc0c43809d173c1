/*
 * Guava function that synchronously maps a File to the value DownloadMakeupHandle.access$1500
 * computes from it and the bound download handle.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;

import java.io.File;

/* synthetic */ final class FileMapper implements Function {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private FileMapper(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static Function create(MakeupDownloader.DownloadMakeupHandle task) {
        return new FileMapper(task);
    }

    @Override
    public Object apply(Object arg0) {
        // A non-File input fails the cast.
        return MakeupDownloader.DownloadMakeupHandle.access$1500(this.task, (File) arg0);
    }
}
