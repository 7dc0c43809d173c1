/*
 * Stateless shared RxJava Function that casts its input to a List and returns
 * ResultListMapper.transformModelList of it; getInstance always returns the same instance.
 */
package com.torletro.youcammakeup.taskqueue;

import io.reactivex.functions.Function;

import java.util.List;

final class ListTransformer implements Function {
    private final static ListTransformer INSTANCE = new ListTransformer();

    private ListTransformer() {
    }

    @Override
    public Object apply(Object items) {
        return ResultListMapper.transformModelList((List) items);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
