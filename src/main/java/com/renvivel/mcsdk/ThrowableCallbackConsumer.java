/*
 * Consumer that casts each item to Throwable and hands it, with the ApplyCallback fixed at
 * create(), to PhotoEditorInternal.access$3700. It keeps no other state.
 */
package com.renvivel.mcsdk;

final class ThrowableCallbackConsumer implements io.reactivex.functions.Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private ThrowableCallbackConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new ThrowableCallbackConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$3700(callback, (Throwable) value);
    }
}
