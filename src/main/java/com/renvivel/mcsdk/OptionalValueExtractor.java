/*
 * A shared Function that unwraps a Guava Optional; get() throws on an absent Optional, so input
 * should first pass a presence check.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import io.reactivex.functions.Function;

final class OptionalValueExtractor implements Function {
    private static final OptionalValueExtractor INSTANCE = new OptionalValueExtractor();

    private OptionalValueExtractor() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((Optional) obj).get();
    }
}
