/*
 * Bridges a Guava future callback to an RxJava single: a successful result goes to the emitter's
 * onSuccess and a failure goes to its onError.
 */
package com.pf.common.rx;

import com.pf.common.guava.AbstractFutureCallback;

import io.reactivex.SingleEmitter;

final class FutureCallbackEmitter extends AbstractFutureCallback {

  final SingleEmitter emitter;

  FutureCallbackEmitter(final SingleEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onSuccess(final Object result) {
    emitter.onSuccess(result);
  }

  @Override
  public void onFailure(final Throwable t) {
    emitter.onError(t);
  }
}
