/*
 * Defers a call to PhotoEditorInternal.access$4000 on the captured editor. Nothing runs at
 * create(), and each call() runs it again and returns its result unchanged.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class ApplierSnapshotCallable implements Callable {
    private final PhotoEditorInternal applier;

    private ApplierSnapshotCallable(final PhotoEditorInternal applier) {
        this.applier = applier;
    }

    public static Callable create(final PhotoEditorInternal applier) {
        return new ApplierSnapshotCallable(applier);
    }

    @Override
    public Object call() {
        return PhotoEditorInternal.access$4000(applier);
    }
}
