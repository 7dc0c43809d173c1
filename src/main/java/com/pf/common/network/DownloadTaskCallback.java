/*
 * Runs when a multi-part manager's done signal succeeds. It checks whether its owning task was
 * paused or finished and, if so, calls onAbort on the owner's listener. Any other failure from
 * that check is rethrown, and onRelease is called in every case, after any onAbort.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.utility.ExceptionUtils;

class DownloadTaskCallback implements FutureCallback<Void> {
    final MultiPartDownloadTask owner;

    DownloadTaskCallback(MultiPartDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void downloadResult) {
        runDownload(downloadResult);
    }

    public void runDownload(Void downloadResult) {
        try {
            owner.checkAbort();
        } catch (NetworkTask.AbortByPausedException e) {
            owner.listener.onAbort();
        } catch (NetworkTask.AbortByDoneException e) {
            owner.listener.onAbort();
        } catch (Throwable t) {
            throw ExceptionUtils.propagate(t);
        } finally {
            owner.listener.onRelease();
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
