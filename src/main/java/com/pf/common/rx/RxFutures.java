package com.pf.common.rx;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;

import java.util.concurrent.Executor;

public final class RxFutures {

  /**
   * Converts a Guava future to a {@code p} that emits the future's result or failure.
   *
   * @param future The future to convert.
   * @param executor The executor on which the future's callback runs.
   */
  public static <V> Single<V> fromFuture(final ListenableFuture<V> future, final Executor executor) {
    // The executor runs only the completion callback, not the future's own work, and wrapping does
    // not cancel the future.
    return Single.create(FutureSingleOnSubscribe.create(future, executor));
  }
}
