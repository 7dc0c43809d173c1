/*
 * An unchecked exception, thrown by DownloadTaskCancelable.throwIfCanceled once a task is
 * canceled, that is built with an empty stack trace and keeps its cause only in debug mode.
 */
package com.renvivel.mcsdk.internal;

import com.pf.common.AppContext;

public final class SkipCallbackException extends RuntimeException {
    public SkipCallbackException(String message) {
        super(message);
        clearStackTrace();
    }

    public SkipCallbackException(String message, Throwable cause) {
        super(message);
        if (AppContext.isDebugMode()) {
            initCause(cause);
        }
        clearStackTrace();
    }

    private void clearStackTrace() {
        // Any failure from setStackTrace is ignored, so it cannot make construction fail.
        try {
            this.setStackTrace(new StackTraceElement[0]);
        } catch (Throwable ignore) {
        }
    }
}
