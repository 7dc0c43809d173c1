/*
 * Guava Function, not an RxJava one, that casts each result to FaceData2 and returns what
 * PhotoEditorInternal.access$400 makes of it. The eager shared instance is the only one.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.engine.FaceData2;

/**
 * A mapper for {@link FaceData2}.
 */
final class EngineResultMapper implements com.google.common.base.Function {
    private static final EngineResultMapper instance = new EngineResultMapper();

    private EngineResultMapper() {
    }

    public static com.google.common.base.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object result) {
        return PhotoEditorInternal.access$400((FaceData2) result);
    }
}
