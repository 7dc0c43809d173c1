/*
 * Callable that defers the static PhotoEditorCore.runTaskInfo for one DataEditor and
 * BeautifierTaskInfo and returns its result from call().
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;

import java.util.concurrent.Callable;

final class TaskInfoCallable implements Callable {

    private final DataEditor editor;

    private final BeautifierTaskInfo taskInfo;

    private TaskInfoCallable(DataEditor editor, BeautifierTaskInfo taskInfo) {
        this.editor = editor;
        this.taskInfo = taskInfo;
    }

    public static Callable create(DataEditor editor, BeautifierTaskInfo taskInfo) {
        return new TaskInfoCallable(editor, taskInfo);
    }

    @Override
    public Object call() {
        // Nothing is cached, so each call() runs runTaskInfo again with the same editor and task
        // info.
        return PhotoEditorCore.runTaskInfo(editor, taskInfo);
    }
}
