/*
 * Hands out ids by atomic increment, so concurrent calls never share a value until the counter
 * wraps past Integer.MAX_VALUE.
 */
package com.pf.common.utility;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide sequence numbers, starting at 1.
 */
public final class IdGenerator {

    private static final AtomicInteger sequence = new AtomicInteger();

    private IdGenerator() {
    }

    public static int next() {
        return sequence.incrementAndGet();
    }
}
