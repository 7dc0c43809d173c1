package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import io.reactivex.functions.Function;

/**
 * Stateless singleton; the input must be a Guava Optional, whose get() result is passed on.
 */
final class OptionalValueMapper implements Function {
    private static final OptionalValueMapper INSTANCE = new OptionalValueMapper();

    private OptionalValueMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((Optional) obj).get();
    }
}
