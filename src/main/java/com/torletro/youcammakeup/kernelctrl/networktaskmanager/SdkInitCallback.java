/*
 * Future callback for the SDK init request. Success only logs the result. Failure logs the error
 * and clears the owner's future field under SdkInitHandler.LOCK, so the handler no longer holds
 * the failed future.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;

class SdkInitCallback extends AbstractFutureCallback  {

    final SdkInitHandler owner;

    SdkInitCallback(SdkInitHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException.
        this.onSuccess((String) result);
    }

    public void onSuccess(String result) {
        Log.b("SDKInitHandler", "[requestInit] onSuccess. result=" + result);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.d("SDKInitHandler", "[requestInit] onFailure", error);
        // Holding the shared LOCK keeps this reset from interleaving with other code that
        // synchronizes on the same object.
        synchronized(SdkInitHandler.LOCK) {
            Log.b("SDKInitHandler", "[requestInit] reset future");

            this.owner.future = null;

            Log.b("SDKInitHandler", "[requestInit] future reset");
        }

        Log.b("SDKInitHandler", "[requestInit] onFailure. exit");
    }
}
