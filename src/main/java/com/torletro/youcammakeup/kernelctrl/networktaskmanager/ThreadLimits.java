/*
 * Returns the app's thread priority plus two, capped at 19; for example, 10 gives 12 and 18 gives
 * 19.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.AppContext;

public final class ThreadLimits {
    public static int getThreadCount() {
        int priority = AppContext.getThreadPriority() + 2;
        if (priority >= 19) {
            return 19;
        }
        return priority;
    }
}
