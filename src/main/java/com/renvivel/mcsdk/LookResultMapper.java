/*
 * An RxJava Function that maps each LookResponse.LookItem from a network response through
 * LookHandler.mapLookResult, passing the captured handler instance first.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;
import io.reactivex.functions.Function;

final class LookResultMapper implements Function {
    private final LookHandler handler;

    private LookResultMapper(LookHandler handler) {
        this.handler = handler;
    }

    public static Function get(LookHandler handler) {
        return new LookResultMapper(handler);
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapLookResult(this.handler, (LookResponse.LookItem) obj);
    }
}
