/*
 * Runnable that stores an ApplyCallback and a Throwable at creation and passes both to
 * PhotoEditorInternal.access$7400 when run. This lets the error report be deferred as a plain
 * task.
 */
package com.renvivel.mcsdk;

final class ApplyErrorRunnable implements Runnable {
    private final PhotoEditor.ApplyCallback applyCallback;
    private final Throwable throwable;

    private ApplyErrorRunnable(PhotoEditor.ApplyCallback applyCallback, Throwable th) {
        this.applyCallback = applyCallback;
        this.throwable = th;
    }

    public static Runnable create(PhotoEditor.ApplyCallback applyCallback, Throwable th) {
        return new ApplyErrorRunnable(applyCallback, th);
    }

    @Override
    public void run() {
        PhotoEditorInternal.access$7400(this.applyCallback, this.throwable);
    }
}
