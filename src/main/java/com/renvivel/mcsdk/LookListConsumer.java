/*
 * Consumes a List by calling lookListConsumer on the captured LookHandler instance, passing along
 * the AtomicReference and DownloadTaskCancelable given to create().
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class LookListConsumer implements io.reactivex.functions.Consumer<List> {
    private final LookHandler handler;
    /**
     * Kept by reference, so anything the handler stores in it is visible to other holders of the
     * same AtomicReference.
     */
    private final AtomicReference reference;
    private final DownloadTaskCancelable request;

    private LookListConsumer(LookHandler handler, AtomicReference reference, DownloadTaskCancelable request) {
        this.handler = handler;
        this.reference = reference;
        this.request = request;
    }

    public static io.reactivex.functions.Consumer create(LookHandler handler, AtomicReference reference, DownloadTaskCancelable request) {
        return new LookListConsumer(handler, reference, request);
    }

    @Override
    public void accept(List source) {
        handler.lookListConsumer(reference, request, source);
    }
}
