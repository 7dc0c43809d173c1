/*
 * An RxJava Function that maps each DatabaseResult through the static LookHandler.mapLookDbResult,
 * supplying the captured LookHandler instance as its first argument.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import io.reactivex.functions.Function;

final class LookDbMapper implements Function {
    private final LookHandler handler;

    private LookDbMapper(LookHandler handler) {
        this.handler = handler;
    }

    public static Function get(LookHandler handler) {
        return new LookDbMapper(handler);
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapLookDbResult(this.handler, (DatabaseResult) obj);
    }
}
