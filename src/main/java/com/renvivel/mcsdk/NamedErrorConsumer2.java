/*
 * Error Consumer that reports each received Throwable to the static PhotoEditorCore.onNamedError,
 * tagged with the name string and apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class NamedErrorConsumer2 implements Consumer {
    private final String name;

    private final PhotoEditor.ApplyCallback callback;

    private NamedErrorConsumer2(String name, PhotoEditor.ApplyCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public static Consumer create(String name, PhotoEditor.ApplyCallback callback) {
        return new NamedErrorConsumer2(name, callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Throwable argument fails the cast with ClassCastException before onNamedError
        // runs.
        PhotoEditorCore.onNamedError(name, callback, (Throwable) object);
    }
}
