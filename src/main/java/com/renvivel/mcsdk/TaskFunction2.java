/*
 * Shared stateless Function that maps a LookResponse to LookHandler.taskFunction2(response);
 * getInstance() returns the single instance and the private constructor prevents others.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;

final class TaskFunction2 implements io.reactivex.functions.Function<LookResponse, Object>
{
    private static final TaskFunction2 INSTANCE = new TaskFunction2();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private TaskFunction2() {
    }

    @Override
    public Object apply(LookResponse lookResponse) {
        return LookHandler.taskFunction2(lookResponse);
    }
}
