/*
 * Shortcut for a ThreadFactoryBuilder factory with one fixed thread name and the default Android
 * thread priority.
 */
package com.pf.common.concurrent;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {

    private ThreadFactories() {
    }

    /**
     * Every thread gets the given name.
     */
    public static ThreadFactory named(String name) {
        return new ThreadFactoryBuilder().setName(name).build();
    }
}
