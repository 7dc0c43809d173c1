package com.torletro.uma.countly;

import java.util.concurrent.ThreadFactory;

/**
 * {@link ThreadFactory} for the threads of the {@link ConnectionQueue}.
 */
class ConnectionThreadFactory implements ThreadFactory {
    final ConnectionQueue queue;

    ConnectionThreadFactory(final ConnectionQueue queue) {
        this.queue = queue;
    }

    @Override public Thread newThread(final Runnable r) {
        final Thread ret = new Thread(r, "CountlyConnectionQueue");

        try {
            // Runs one step below normal priority so queue work yields to other threads; a refusal
            // to lower it is ignored.
            ret.setPriority(Thread.NORM_PRIORITY - 1);
        } catch (Throwable t) {
            // failing to lower the priority is not fatal
        }

        return ret;
    }
}
