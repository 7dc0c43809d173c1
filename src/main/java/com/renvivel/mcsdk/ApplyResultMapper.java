/*
 * Stateless RxJava Function that casts each item to ApplyResult and returns what
 * PhotoEditorInternal.access$9700 makes of it. The private constructor leaves the eager shared
 * instance as the only one.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.result.ApplyResult;

final class ApplyResultMapper implements io.reactivex.functions.Function {
    private static final ApplyResultMapper instance = new ApplyResultMapper();

    private ApplyResultMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$9700((ApplyResult) value);
    }
}
