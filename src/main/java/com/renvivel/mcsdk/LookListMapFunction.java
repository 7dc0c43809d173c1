/*
 * Holds one List fixed at creation and, for each incoming List, returns
 * LookHandler.lookListMapFunction(captured, incoming), always passing the captured list first.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class LookListMapFunction implements io.reactivex.functions.Function<List, Object> {
    private final List list;

    private LookListMapFunction(List list) {
        this.list = list;
    }

    public static io.reactivex.functions.Function create(List list) {
        return new LookListMapFunction(list);
    }

    @Override
    public Object apply(List source) {
        return LookHandler.lookListMapFunction(list, source);
    }
}
