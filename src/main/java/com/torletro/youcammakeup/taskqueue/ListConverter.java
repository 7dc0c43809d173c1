/*
 * Stateless shared RxJava Function that casts its input to a List and returns
 * ResultListMapper.transformImmutableList of it; getInstance returns the one instance.
 */
package com.torletro.youcammakeup.taskqueue;

import io.reactivex.functions.Function;

import java.util.List;

final class ListConverter implements Function {
    private final static ListConverter INSTANCE = new ListConverter();

    private ListConverter() {
    }

    @Override
    public Object apply(Object items) {
        return ResultListMapper.transformImmutableList((List) items);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
