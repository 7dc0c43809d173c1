/*
 * RxJava Consumer that fixes a MakeupEffect and a GetListCallback at creation; each emitted List
 * is passed, with both bound values, to SkuHandler.access$5600.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class GetListResultConsumer implements io.reactivex.functions.Consumer {
    private final MakeupEffect effect;
    private final SkuHandler.GetListCallback callback;

    private GetListResultConsumer(final MakeupEffect effect, final SkuHandler.GetListCallback callback) {
        this.effect = effect;
        this.callback = callback;
    }

    /**
     * Create a {@link io.reactivex.functions.Consumer} for reporting result.
     */
    public static io.reactivex.functions.Consumer create(final MakeupEffect effect, final SkuHandler.GetListCallback callback) {
        return new GetListResultConsumer(effect, callback);
    }

    @Override
    public void accept(final Object effectIds) throws Exception {
        // Only the raw List type is checked here; element types are not checked by this cast.
        SkuHandler.access$5600(effect, callback, (List) effectIds);
    }
}
