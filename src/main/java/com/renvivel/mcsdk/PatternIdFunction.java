/*
 * Single shared Guava Function mapping a Pattern2 to its id; CacheCleaner.deletePatterns applies
 * it through Lists.transform to get the ids it deletes.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;
import com.pf.ymk.template.Pattern2;

final class PatternIdFunction implements Function {
    private static final PatternIdFunction instance = new PatternIdFunction();

    private PatternIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return ((Pattern2) input).getId();
    }
}
