/*
 * Holds a future and an executor. On each subscription it registers a callback that forwards the
 * future's outcome to that subscriber's emitter.
 */
package com.pf.common.rx;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Executor;

final class FutureSingleOnSubscribe implements SingleOnSubscribe {

  private final ListenableFuture future;
  private final Executor executor;

  private FutureSingleOnSubscribe(final ListenableFuture future, final Executor executor) {
    this.future = future;
    this.executor = executor;
  }

  public static FutureSingleOnSubscribe create(final ListenableFuture future, final Executor executor) {
    return new FutureSingleOnSubscribe(future, executor);
  }

  @Override
  public void subscribe(final io.reactivex.SingleEmitter emitter) {
    // The callback runs on the stored executor once the future completes; several subscribers each
    // add their own callback to the same future.
    Futures.addCallback(future, new FutureCallbackEmitter(emitter), executor);
  }
}
