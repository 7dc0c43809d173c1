/*
 * Thread factory whose threads carry a fixed prefix and a counter, where each create call makes a
 * new factory with its own count.
 */
package com.pf.common.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads with a prefix and a running number: prefix1, prefix2, ...
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    private NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    public static ThreadFactory create(String prefix) {
        return new NamedThreadFactory(prefix);
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first thread prefix1, and because it is atomic, numbers stay
        // unique when threads are made concurrently.
        return new Thread(r, prefix + count.incrementAndGet());
    }
}
