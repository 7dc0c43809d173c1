package com.torletro.uma.countly;

import java.util.concurrent.ThreadFactory;

/**
 * {@link ThreadFactory} for the threads of {@link Countly}.
 */
class CountlyThreadFactory implements ThreadFactory {
    final Countly countly;

    CountlyThreadFactory(final Countly countly) {
        this.countly = countly;
    }

    /**
     * Every thread made here gets the same name, "Countly", and default priority.
     */
    @Override public Thread newThread(final Runnable r) {
        return new Thread(r, "Countly");
    }
}
