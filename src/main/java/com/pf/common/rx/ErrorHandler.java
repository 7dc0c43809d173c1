package com.pf.common.rx;

import com.pf.common.utility.Log;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;

/**
 * An RxJava {@linkplain io.reactivex.functions.Consumer error consumer} that passes fatal errors to
 * the current thread's uncaught exception handler and logs most of the others.
 */
public final class ErrorHandler implements Consumer<Throwable> {

  @Override
  public void accept(final Throwable throwable) {
    // OnErrorNotImplementedException and ProtocolViolationException go to the thread's uncaught
    // exception handler instead of being logged. The original is kept as the cause.
    if (isFatal(throwable)) {
      Thread.currentThread()
          .getUncaughtExceptionHandler()
          .uncaughtException(Thread.currentThread(), new ErrorHandlerException(throwable));
    } else /* not fatal */ {
      // Only one layer is removed. An UndeliverableException wrapping an ExecutionException still
      // leaves an ExecutionException, which is logged.
      final Throwable unwrappedThrowable = unwrap(throwable);
      // I/O and interrupt failures produce no log, including ones unwrapped from
      // UndeliverableException or ExecutionException.
      if (unwrappedThrowable instanceof SocketException
          || unwrappedThrowable instanceof IOException) {
        // noop
      } else if (unwrappedThrowable instanceof InterruptedException) {
        // silently ignore
      } else {
        Log.d("ErrorHandler", "Unhandled exception. Log for debugging.",
            new ErrorHandlerException(unwrappedThrowable));
      }
    }
  }

  /**
   * This checks the throwable before unwrap, so a fatal type wrapped in UndeliverableException
   * counts as non-fatal.
   */
  private static boolean isFatal(final Throwable error) {
    return error instanceof OnErrorNotImplementedException
        || error instanceof ProtocolViolationException;
  }

  /**
   * Returns the cause of the given throwable if it is an {@linkplain UndeliverableException} or an
   * {@linkplain ExecutionException}. Any other throwable is returned as is.
   */
  private static Throwable unwrap(final Throwable throwable) {
    if (throwable instanceof UndeliverableException || throwable instanceof ExecutionException) {
      return throwable.getCause();
    } else {
      return throwable;
    }
  }

  /**
   * A new wrapper is created inside accept, so its stack trace shows where the handler ran.
   */
  private static class ErrorHandlerException extends RuntimeException {
    ErrorHandlerException(final Throwable cause) {
      super(cause);
    }
  }
}
