/*
 * Guava Function that returns the value of each Map.Entry, for turning entry collections into
 * values; one shared instance serves all callers since it keeps no state.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;

import java.util.Map;

final class MapEntryValueFunction implements Function {
    private static final MapEntryValueFunction INSTANCE = new MapEntryValueFunction();

    private MapEntryValueFunction() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
