/*
 * Function that passes each upstream item, uncast, to the core's mapResult and returns whatever
 * that returns; it requires a non-null core.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class ObjectMapper implements Function {
    private final PhotoEditorCore core;

    private ObjectMapper(PhotoEditorCore core) {
        this.core = core;
    }

    public static Function create(PhotoEditorCore core) {
        return new ObjectMapper(core);
    }

    @Override
    public Object apply(Object object) {
        return core.mapResult(object);
    }
}
