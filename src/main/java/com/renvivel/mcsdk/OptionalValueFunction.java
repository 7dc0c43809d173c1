package com.renvivel.mcsdk;

import com.google.common.base.Optional;

import io.reactivex.functions.Function;

/**
 * Holds no state, so one instance is shared. Each Optional is replaced downstream by the return
 * value of its get() call.
 */
final class OptionalValueFunction implements Function<Optional, Object> {
    private static final OptionalValueFunction INSTANCE = new OptionalValueFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private OptionalValueFunction() {
    }

    @Override
    public Object apply(final Optional optional) {
        return optional.get();
    }
}
