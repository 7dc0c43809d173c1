/*
 * Answers every submission with an already completed future holding an empty string, without using
 * the requester.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

final class EmptyStringFutureProvider implements StringTaskSubmitter {
  @Override
  public ListenableFuture<String> submit(NetworkTaskManager.FutureRequester requester) {
    return Futures.immediateFuture("");
  }
}
