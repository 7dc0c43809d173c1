/*
 * Maps a Throwable to an ErrorCode and wraps errors for RxJava Singles; when the network is
 * unavailable, both the checked lookup and the wrapper report a missing connection instead of the
 * original cause.
 */
package com.renvivel.mcsdk.internal;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.mcsdk.ErrorCode;
import com.pf.common.utility.Log;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.concurrent.ExecutionException;

public final class InternalErrorRetriever {
    /**
     * Example: an ExecutionException whose cause implements ErrorCodeSupplier yields that cause's
     * code; a null cause, or any other type, yields OTHER.
     */
    public static ErrorCode retrieveErrorCode(Throwable throwable) {
        if (throwable instanceof ErrorCodeSupplier) {
            return ((ErrorCodeSupplier) throwable).getErrorCode();
        }

        if (throwable instanceof ExecutionException) {
            return InternalErrorRetriever.retrieveErrorCode(throwable.getCause());
        }

        return ErrorCode.OTHER;
    }

    public static ErrorCode retrieveErrorCodeChecked(Throwable throwable) {
        // Network state takes priority: offline, NO_NETWORK_CONNECTION is returned whatever the
        // throwable was.
        if (!NetworkManager.isNetworkAvailable()) {
            Log.e("InternalErrorRetriever", "Network is not available.");
            return ErrorCode.NO_NETWORK_CONNECTION;
        }

        return retrieveErrorCode(throwable);
    }

    public static <T> SingleSource<T> toNetworkError(Throwable throwable) {
        if (!NetworkManager.isNetworkAvailable()) {
            // Offline, the original error becomes the cause of a NoConnectionException; online, it
            // passes through unchanged.
            throwable = new NetworkManager.NoConnectionException().initCause(throwable);
        }
        return Single.error(throwable);
    }
}
