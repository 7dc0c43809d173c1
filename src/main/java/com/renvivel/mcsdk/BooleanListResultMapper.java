/*
 * Holds one boolean from creation. For every ImmutableList item it returns
 * PhotoEditorInternal.access$8600 applied to that flag and the list, and it keeps no other state.
 */
package com.renvivel.mcsdk;

import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Function;

final class BooleanListResultMapper implements Function {
    private final boolean flag;

    private BooleanListResultMapper(boolean flag) {
        this.flag = flag;
    }

    public static Function create(boolean flag) {
        return new BooleanListResultMapper(flag);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$8600(this.flag, (ImmutableList) obj);
    }
}
