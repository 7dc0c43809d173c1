/*
 * Single shared Guava Function mapping a TemplateKeyed to its id, which
 * CacheCleaner.updateMaskInfoDb uses to build the id list for deleting effect rows.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;
import com.pf.ymk.template.TemplateKeyed;

final class MaskInfoIdFunction implements Function {
    private static final MaskInfoIdFunction instance = new MaskInfoIdFunction();

    private MaskInfoIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return ((TemplateKeyed) input).getId();
    }
}
