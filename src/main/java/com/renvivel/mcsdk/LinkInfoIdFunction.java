package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.resource.PatternResource;
import com.google.common.base.c;

/**
 * Shared stateless function mapping a PatternResource to its id; other input fails the cast.
 */
final class LinkInfoIdFunction implements c {

    private static final LinkInfoIdFunction instance = new LinkInfoIdFunction();

    private LinkInfoIdFunction() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return ((PatternResource) input).getId();
    }
}
