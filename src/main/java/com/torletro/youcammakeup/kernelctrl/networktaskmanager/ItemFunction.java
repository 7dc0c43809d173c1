/*
 * Stateless Guava Function singleton that turns a download task into a disposable through
 * DownloadTaskCancelable.toDisposable; ApplyEffectFunction applies it lazily through a
 * Lists.transform view.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.DownloadHandle;

final class ItemFunction implements Function {
    private static final ItemFunction INSTANCE = new ItemFunction();

    private ItemFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object task) {
        // Input that is not a MakeupItemDownloader.DownloadTask throws ClassCastException.
        return DownloadTaskCancelable.toDisposable((DownloadHandle) (MakeupItemDownloader.DownloadTask) task);
    }
}
