package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.result.ApplyResult;

final class ApplyResultMapper implements io.reactivex.b.g {
    /**
     * Holds no state, so one shared instance is used. Each value must be an ApplyResult, or the
     * cast throws.
     */
    private static final ApplyResultMapper instance = new ApplyResultMapper();

    private ApplyResultMapper() {
    }

    public static io.reactivex.b.g getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object value) {
        return PhotoEditorInternal.access$9700((ApplyResult) value);
    }
}
