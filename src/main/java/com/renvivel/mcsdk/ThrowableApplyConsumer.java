/*
 * Each Throwable the stream reports is passed, with the captured ApplyCallback, to
 * PhotoEditorInternal.access$3900. An item that is not a Throwable fails the cast.
 */
package com.renvivel.mcsdk;

final class ThrowableApplyConsumer implements io.reactivex.functions.Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private ThrowableApplyConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new ThrowableApplyConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$3900(callback, (Throwable) value);
    }
}
