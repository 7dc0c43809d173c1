/*
 * Consumes an error by writing it to the debug log under the ErrorConsumers tag.
 */
package com.pf.common.rx;

import com.pf.common.utility.Log;

import io.reactivex.functions.Consumer;

final class LoggingErrorConsumer implements Consumer<Throwable> {

  @Override
  public void accept(final Throwable throwable) {
    Log.d("ErrorConsumers", "onError", throwable);
  }
}
