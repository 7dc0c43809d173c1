/*
 * Guava future callback that ties a future to a download session, so a cancelled future also
 * cancels the session.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.KeyValuePair;

final class CancelOnFailureListener implements FutureCallback<KeyValuePair.FilePair> {
    final ListenableFuture future;
    final DownloadHandle session;

    CancelOnFailureListener(ListenableFuture future, DownloadHandle session) {
        this.future = future;
        this.session = session;
    }

    @Override
    public void onSuccess(KeyValuePair.FilePair ignore) {
    }

    @Override
    public void onFailure(Throwable ignore) {
        // Failure alone is not enough: the session is cancelled only when the watched future
        // reports cancelled, and success does nothing.
        if (this.future.isCancelled()) {
            this.session.cancel();
        }
    }
}
