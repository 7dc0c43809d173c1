/*
 * A shared, stateless Function that casts each item to a List and replaces it with the result of
 * LookHandler.mapLookList.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;
import java.util.List;

final class LookListMapper implements Function {
    private static final LookListMapper INSTANCE = new LookListMapper();

    private LookListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapLookList((List) obj);
    }
}
