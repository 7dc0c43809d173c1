/*
 * Maps each emitted List, together with the two maps captured by create, to the value
 * SkuHandler.buildSkuResultMap returns. The maps are held by reference, so all calls on one
 * instance share them.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

final class MapListFunction implements Function<List, Object> {

    private final Map first;
    private final Map second;

    private MapListFunction(final Map first,
                            final Map second) {
        this.first = first;
        this.second = second;
    }

    public static Function create(final Map first,
                                  final Map second) {
        return new MapListFunction(first, second);
    }

    @Override
    public Object apply(final List list) {
        return SkuHandler.buildSkuResultMap(first, second, list);
    }
}
