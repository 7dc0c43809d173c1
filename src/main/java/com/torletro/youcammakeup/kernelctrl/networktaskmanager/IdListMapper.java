/*
 * RxJava function that passes each emitted List, together with the int captured at creation, to
 * IdSystemDataHelper.access$500 and emits the result.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Function;

import java.util.List;

/* synthetic */ final class IdListMapper implements Function {
    private final int id;

    private IdListMapper(int id) {
        this.id = id;
    }

    public static Function create(int id) {
        return new IdListMapper(id);
    }

    @Override
    public Object apply(Object arg0) {
        return IdSystemDataHelper.access$500(this.id, (List) arg0);
    }
}
