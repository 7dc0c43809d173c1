/*
 * Error handler for an RxJava subscription: each Throwable it receives is passed, with the bound
 * key, to ApplyEffectWorker.handleError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final String key;

    private ErrorConsumer(String key) {
        this.key = key;
    }

    public static Consumer create(String key) {
        return new ErrorConsumer(key);
    }

    @Override
    public void accept(Object error) {
        ApplyEffectUtility.ApplyEffectWorker.handleError(key, (Throwable) error);
    }
}
