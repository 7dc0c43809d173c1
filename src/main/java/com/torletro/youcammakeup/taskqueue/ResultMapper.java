/*
 * Shared RxJava Function that casts its input to ItemsResponse and returns
 * ResultListMapper.transformModel of it; other input types throw ClassCastException, and
 * getInstance returns the one instance.
 */
package com.torletro.youcammakeup.taskqueue;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.ItemsResponse;

import io.reactivex.functions.Function;

final class ResultMapper implements Function {
    private final static ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public Object apply(Object itemsResponse) {
        return ResultListMapper.transformModel((ItemsResponse) itemsResponse);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
