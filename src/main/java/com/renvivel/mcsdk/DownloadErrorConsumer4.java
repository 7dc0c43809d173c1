/*
 * Error Consumer that reports a Throwable to the static PhotoEditorCore.onDownloadError, tagged
 * with the URL and download-and-apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer4 implements Consumer {

    private final String url;

    private final PhotoEditor.DownloadAndApplyCallback callback;

    private DownloadErrorConsumer4(String url, PhotoEditor.DownloadAndApplyCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public static Consumer create(String url, PhotoEditor.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer4(url, callback);
    }

    @Override
    public void accept(Object throwable) {
        // A non-Throwable argument raises ClassCastException at this cast.
        PhotoEditorCore.onDownloadError(url, callback, (Throwable) throwable);
    }
}
