package com.renvivel.mcsdk;

import com.google.common.base.c;
import com.pf.ymk.template.TemplateKeyed;

/**
 * Shared stateless function mapping a TemplateKeyed to its id; other input fails the cast.
 */
final class MaskInfoIdFunction implements c {
    private static final MaskInfoIdFunction instance = new MaskInfoIdFunction();

    private MaskInfoIdFunction() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return ((TemplateKeyed) input).getId();
    }
}
