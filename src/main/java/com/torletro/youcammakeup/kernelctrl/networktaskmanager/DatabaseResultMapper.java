package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.google.common.base.Function;

/* synthetic */ final class DatabaseResultMapper implements Function {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private DatabaseResultMapper(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    /**
     * Maps each database record through the bound handle; input that is not a
     * DatabaseResult fails the cast.
     */
    public static Function create(MakeupDownloader.DownloadMakeupHandle task) {
        return new DatabaseResultMapper(task);
    }

    @Override
    public Object apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$2600(this.task, (DatabaseResult) arg0);
    }
}
