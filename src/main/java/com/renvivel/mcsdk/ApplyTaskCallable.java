/*
 * Wraps a deferred call to PhotoEditorCore.applyStyleTask as a Callable. The core instance, data
 * editor, task info and apply callback are captured at creation, so the style task runs only when
 * call() is invoked, on whatever thread invokes it.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;

import java.util.concurrent.Callable;

final class ApplyTaskCallable implements Callable {
    private final PhotoEditorCore core;

    private final DataEditor editor;

    private final BeautifierTaskInfo taskInfo;
    private final PhotoEditor.ApplyCallback callback;

    private ApplyTaskCallable(PhotoEditorCore core, DataEditor editor, BeautifierTaskInfo taskInfo, PhotoEditor.ApplyCallback callback) {
        this.core = core;
        this.editor = editor;
        this.taskInfo = taskInfo;
        this.callback = callback;
    }

    public static Callable create(PhotoEditorCore core, DataEditor editor, BeautifierTaskInfo taskInfo, PhotoEditor.ApplyCallback callback) {
        return new ApplyTaskCallable(core, editor, taskInfo, callback);
    }

    @Override
    public Object call() {
        // The result of applyStyleTask is returned unchanged. This class caches nothing, so every
        // call() invokes applyStyleTask again with the same four captured values.
        return core.applyStyleTask(editor, taskInfo, callback);
    }
}
