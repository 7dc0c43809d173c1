/*
 * Stateless Guava Function over LookItem entries, so its apply() declares no checked exceptions;
 * each item is passed to LookHandler.taskFunction3 and that value returned.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse.LookItem;

final class TaskResultFunction3 implements com.google.common.base.Function<LookItem, Object> {
    private static final TaskResultFunction3 INSTANCE = new TaskResultFunction3();

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    private TaskResultFunction3() {
    }

    @Override
    public Object apply(LookItem lookItem) {
        return LookHandler.taskFunction3(lookItem);
    }
}
