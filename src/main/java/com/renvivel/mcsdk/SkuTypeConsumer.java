/*
 * RxJava Consumer that binds a SkuHandler instance, a MakeupEffect, a SkuHandler.Type and an
 * AtomicReference, and for each emitted List calls SkuHandler.access$5500 with all of them. It is
 * the only adapter here that carries a SkuHandler object, so that static call can act on one
 * handler's instance.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class SkuTypeConsumer implements io.reactivex.functions.Consumer {
    private final SkuHandler handler;
    private final MakeupEffect effect;
    private final SkuHandler.Type type;
    /**
     * The caller's AtomicReference itself, so a value access$5500 stores in it can be read back by
     * the creator.
     */
    private final AtomicReference reference;

    private SkuTypeConsumer(final SkuHandler handler, final MakeupEffect effect, final SkuHandler.Type type, final AtomicReference reference) {
        this.handler = handler;
        this.effect = effect;
        this.type = type;
        this.reference = reference;
    }

    /**
     * Create a {@link io.reactivex.functions.Consumer} for the given effect and type.
     */
    public static io.reactivex.functions.Consumer create(final SkuHandler handler, final MakeupEffect effect, final SkuHandler.Type type, final AtomicReference reference) {
        return new SkuTypeConsumer(handler, effect, type, reference);
    }

    @Override
    public void accept(final Object effectIds) throws Exception {
        SkuHandler.access$5500(handler, effect, type, reference, (List) effectIds);
    }
}
