/*
 * Error Consumer that passes each Throwable, with the ApplyCallback captured at creation, to
 * PhotoEditorInternal.access$9100. The constructor is private, so instances come only from
 * create(), one for each callback.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyErrorConsumer2 implements Consumer {
    private final PhotoEditor.ApplyCallback applyCallback;

    private ApplyErrorConsumer2(PhotoEditor.ApplyCallback applyCallback) {
        this.applyCallback = applyCallback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback applyCallback) {
        return new ApplyErrorConsumer2(applyCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$9100(this.applyCallback, (Throwable) obj);
    }
}
