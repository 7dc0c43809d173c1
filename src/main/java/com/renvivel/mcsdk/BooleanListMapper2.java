/*
 * Function that passes the boolean fixed at creation, then each emitted ImmutableList, to
 * PhotoEditorInternal.access$8200. Instances built with true and false differ only in that flag.
 */
package com.renvivel.mcsdk;

import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Function;

final class BooleanListMapper2 implements Function {
    private final boolean flag;

    private BooleanListMapper2(boolean flag) {
        this.flag = flag;
    }
    public static Function create(boolean flag) {
        return new BooleanListMapper2(flag);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$8200(flag, (ImmutableList) obj);
    }
}
