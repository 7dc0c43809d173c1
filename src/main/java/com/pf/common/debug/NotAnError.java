/*
 * Throwable used as a stack-trace marker; extending Throwable keeps it out of catch (Exception)
 * blocks.
 */
package com.pf.common.debug;

/**
 * A throwable that is only logged, to record where a call came from. It is never thrown.
 */
public class NotAnError extends Throwable {

    public NotAnError() {
        super("Not an error");
    }

    public NotAnError(String message) {
        super(message);
    }
}
