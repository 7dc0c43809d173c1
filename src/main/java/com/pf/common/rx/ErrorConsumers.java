package com.pf.common.rx;

import io.reactivex.functions.Consumer;

/**
 * Holds shared error consumers. The logging consumer has no state and can be reused by every
 * subscriber.
 */
public final class ErrorConsumers {

  /** Logs errors for debugging purposes. */
  public static final Consumer<Throwable> logErrors = new LoggingErrorConsumer();
}
