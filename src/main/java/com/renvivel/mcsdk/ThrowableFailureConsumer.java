/*
 * Consumer that casts each item to Throwable and passes it, with the ApplyCallback fixed at
 * create(), to PhotoEditorInternal.access$2100. It holds no other state.
 */
package com.renvivel.mcsdk;

final class ThrowableFailureConsumer implements io.reactivex.functions.Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private ThrowableFailureConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new ThrowableFailureConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$2100(
                callback,
                (Throwable) value);
    }
}
