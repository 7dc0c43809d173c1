/*
 * Single shared Guava Function mapping a PatternResource to its id; CacheCleaner uses it with
 * Lists.transform to collect the ids of resource rows to delete.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.resource.PatternResource;
import com.google.common.base.Function;

final class LinkInfoIdFunction implements Function {

    private static final LinkInfoIdFunction instance = new LinkInfoIdFunction();

    private LinkInfoIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return ((PatternResource) input).getId();
    }
}
