/*
 * Lets any throwable travel as a RuntimeException while its logged text and trace stay those of
 * the wrapped throwable.
 */
package com.torletro.uma.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

/** Delegates message, stack trace and string form to the wrapped throwable while reporting no cause. */
public final class AlwaysLoggedException extends RuntimeException {
    /**
     * Every override except getCause reads from this, so a null here makes those calls throw
     * NullPointerException.
     */
    private final Throwable mCause;

    public AlwaysLoggedException(Throwable cause) {
        mCause = cause;
    }

    @Override
    public String getMessage() {
        return mCause.getMessage();
    }

    @Override
    public String getLocalizedMessage() {
        return mCause.getLocalizedMessage();
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return mCause.getStackTrace();
    }

    @Override
    public void printStackTrace() {
        mCause.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream s) {
        mCause.printStackTrace(s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        mCause.printStackTrace(s);
    }

    @Override
    public String toString() {
        return mCause.toString();
    }

    @Override
    public Throwable getCause() {
        // Returning null ends any cause-chain walk at this wrapper, even though all other output
        // comes from mCause.
        return null;
    }
}
