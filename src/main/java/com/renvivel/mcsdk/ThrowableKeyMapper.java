/*
 * Maps a Throwable from an RxJava stream to the value ApplyEffectUtility.handleLookError returns
 * for the bound key. A non-Throwable input throws ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class ThrowableKeyMapper implements Function {
    private final String key;

    private ThrowableKeyMapper(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new ThrowableKeyMapper(key);
    }

    @Override
    public Object apply(Object error) {
        return ApplyEffectUtility.handleLookError(key, (Throwable) error);

    }
}
