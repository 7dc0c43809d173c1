package com.pf.common.rx;

import com.pf.common.guava.AbstractFutureCallback;

import io.reactivex.q;

/**
 * Guava calls exactly one of these two methods, once per future.
 */
final class FutureCallbackEmitter extends AbstractFutureCallback {

  final q emitter;

  FutureCallbackEmitter(final q emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(final Object result) {
    emitter.a(result);
  }

  @Override
  public void onFailure(final Throwable t) {
    emitter.b(t);
  }
}
