/*
 * Stateless RxJava Function singleton that maps each emitted List through ResultListMapper.map and
 * emits that result; a non-List input fails the cast.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.taskqueue.ResultListMapper;

import java.util.List;

final class ListMapFunction implements io.reactivex.functions.Function {
    private static final ListMapFunction INSTANCE = new ListMapFunction();

    private ListMapFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object list) throws Exception {
        return ResultListMapper.map((List) list);
    }
}
