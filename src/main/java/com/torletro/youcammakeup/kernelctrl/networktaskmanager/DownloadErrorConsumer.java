/*
 * Passes an error from an Rx stream to SdkInitHandler.InitRequest.handleError together with the
 * captured init request.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer implements Consumer {
    private final SdkInitHandler.InitRequest holder;

    private DownloadErrorConsumer(SdkInitHandler.InitRequest holder) {
        this.holder = holder;
    }

    public static Consumer create(SdkInitHandler.InitRequest holder) {
        return new DownloadErrorConsumer(holder);
    }

    @Override
    public void accept(Object error) {
        // The error is cast to Throwable before handleError receives it.
        SdkInitHandler.InitRequest.handleError(this.holder, (Throwable) error);
    }
}
