/*
 * Declares one submit method that turns a FutureRequester into a ListenableFuture of String.
 */
package com.pf.common.network;

public abstract interface StringTaskSubmitter
{
    public abstract com.google.common.util.concurrent.ListenableFuture<String> submit(NetworkTaskManager.FutureRequester requester);
}
