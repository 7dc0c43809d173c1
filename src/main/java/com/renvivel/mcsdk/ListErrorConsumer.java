/*
 * Error Consumer that reports a Throwable to the static PhotoEditorCore.onListError, along with
 * the List and apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

final class ListErrorConsumer implements Consumer {
    private final List list;

    private final PhotoEditor.ApplyCallback callback;

    private ListErrorConsumer(List list, PhotoEditor.ApplyCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    public static Consumer create(List list, PhotoEditor.ApplyCallback callback) {
        return new ListErrorConsumer(list, callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Throwable argument fails the cast with ClassCastException before onListError is
        // reached.
        PhotoEditorCore.onListError(list, callback, (Throwable) object);
    }
}
