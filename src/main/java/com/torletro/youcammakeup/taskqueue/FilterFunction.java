/*
 * RxJava Function that binds a list of ids and an unset flag, then on apply casts its input to a
 * List and passes all three to ResultListMapper.transformItemList; non-List input throws
 * ClassCastException.
 */
package com.torletro.youcammakeup.taskqueue;

import io.reactivex.functions.Function;

import java.util.List;

final class FilterFunction implements Function {
    private final List ids;
    private final boolean unset;

    private FilterFunction(List ids, boolean unset) {
        this.ids = ids;
        this.unset = unset;
    }

    @Override
    public Object apply(Object items) {
        return ResultListMapper.transformItemList(ids, unset, (List) items);
    }

    public static Function create(List ids, boolean unset) {
        return new FilterFunction(ids, unset);
    }
}
