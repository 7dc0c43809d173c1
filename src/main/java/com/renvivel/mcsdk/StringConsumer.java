/*
 * Consumer that passes each emitted value, uncast and with the bound key, to
 * ApplyEffectWorker.handleString, so input of any type is accepted.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class StringConsumer implements Consumer {
    private final String key;

    private StringConsumer(String key) {
        this.key = key;
    }

    public static Consumer create(String key) {
        return new StringConsumer(key);
    }

    @Override
    public void accept(Object value) {
        ApplyEffectUtility.ApplyEffectWorker.handleString(key, value);
    }
}
