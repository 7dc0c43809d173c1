/*
 * Function that maps each BeautifierTaskInfo item through the core's transformTaskInfo instance
 * method.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;

import io.reactivex.functions.Function;

final class TaskInfoMapper implements Function {

    private final PhotoEditorCore core;

    private TaskInfoMapper(PhotoEditorCore core) {
        this.core = core;
    }

    public static Function create(PhotoEditorCore core) {
        return new TaskInfoMapper(core);
    }

    @Override
    public Object apply(Object object) {
        // A non-BeautifierTaskInfo item throws ClassCastException here; a null core throws
        // NullPointerException.
        return core.transformTaskInfo((BeautifierTaskInfo) object);
    }
}
