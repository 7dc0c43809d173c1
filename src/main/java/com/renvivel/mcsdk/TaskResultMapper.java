/*
 * Stateless Guava Function sharing one instance; it maps each LookItem to
 * LookHandler.taskMapper(item) and returns that value unchanged.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse.LookItem;

final class TaskResultMapper implements com.google.common.base.Function<LookItem, Object>
{
    private static final TaskResultMapper INSTANCE = new TaskResultMapper();

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    private TaskResultMapper() {
    }

    @Override
    public Object apply(LookItem lookItem) {
        return LookHandler.taskMapper(lookItem);
    }
}
