/*
 * Maps each GUID string by calling lookStringFunction on the LookHandler instance captured at
 * creation and returning that result.
 */
package com.renvivel.mcsdk;

final class LookStringFunction implements io.reactivex.functions.Function<String, Object> {
    private final LookHandler handler;

    private LookStringFunction(LookHandler handler) {
        this.handler = handler;
    }

    public static io.reactivex.functions.Function create(LookHandler handler) {
        return new LookStringFunction(handler);
    }

    @Override
    public Object apply(String guid) {
        return handler.lookStringFunction(guid);
    }
}
