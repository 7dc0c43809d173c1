/*
 * A Runnable that cancels one DownloadHandle, logging the handle before the cancel and its
 * isCancelled state after it; DownloadTaskCancelable.toDisposable wraps it so that disposing
 * triggers the cancel.
 */
package com.renvivel.mcsdk.internal;

import com.pf.common.network.DownloadHandle;
import com.pf.common.utility.Log;

final class CancelHandleRunnable implements Runnable {
    private final DownloadHandle handle;

    private CancelHandleRunnable(DownloadHandle handle) {
        this.handle = handle;
    }

    public static Runnable create(DownloadHandle handle) {
        return new CancelHandleRunnable(handle);
    }

    @Override
    public void run() {
        Log.debug("DownloadTaskCancelable", "[toDisposable] cancel handle=" + handle);
        // Runs at most once per Disposable, because Disposables.fromRunnable runs its Runnable
        // only on the first dispose.
        handle.cancel();
        Log.debug("DownloadTaskCancelable", "[toDisposable] cancel handle=" + handle + "handle.isCancelled()=" + handle.isCancelled());
    }
}
