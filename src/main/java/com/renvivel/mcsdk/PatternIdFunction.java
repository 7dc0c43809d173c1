package com.renvivel.mcsdk;

import com.google.common.base.c;
import com.pf.ymk.template.Pattern2;

/**
 * Shared stateless function mapping a Pattern2 to its id; other input fails the cast.
 */
final class PatternIdFunction implements c {
    private static final PatternIdFunction instance = new PatternIdFunction();

    private PatternIdFunction() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return ((Pattern2) input).getId();
    }
}
