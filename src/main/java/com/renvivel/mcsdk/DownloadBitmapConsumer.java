/*
 * Consumer that forwards each received Bitmap to the core's onDownloadBitmap, along with the URL,
 * a shared AtomicReference and the download-and-apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

final class DownloadBitmapConsumer implements Consumer {

    private final PhotoEditorCore core;

    private final String url;
    /**
     * The creator holds this same AtomicReference object, so a value set through it by either side
     * is visible to the other across threads.
     */
    private final AtomicReference reference;

    private final PhotoEditor.DownloadAndApplyCallback callback;

    private DownloadBitmapConsumer(PhotoEditorCore core, String url, AtomicReference reference, PhotoEditor.DownloadAndApplyCallback callback) {
        this.core = core;
        this.url = url;
        this.reference = reference;
        this.callback = callback;
    }

    public static Consumer create(PhotoEditorCore core, String url, AtomicReference reference, PhotoEditor.DownloadAndApplyCallback callback) {
        return new DownloadBitmapConsumer(core, url, reference, callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Bitmap item throws ClassCastException here before onDownloadBitmap runs.
        core.onDownloadBitmap(url, reference, callback, (Bitmap) object);
    }
}
