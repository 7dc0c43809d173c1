/*
 * SingleTransformer used with compose. It hands the upstream Single to SkuHandler.querySkuSets,
 * together with the type, effect, flag and AtomicReference bound at creation. The returned
 * SingleSource replaces the upstream, so later steps in the chain see whatever SkuHandler builds.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

final class SkuSetQueryTransformer implements SingleTransformer {

    private final SkuHandler.Type type;
    private final MakeupEffect effect;
    private final boolean flag;
    /**
     * Held by reference, so any value set in it during the query can be read by whoever passed it
     * in once the Single finishes.
     */
    private final AtomicReference resultRef;

    private SkuSetQueryTransformer(final SkuHandler.Type type,
                                   final MakeupEffect effect,
                                   final boolean flag,
                                   final AtomicReference resultRef) {
        this.type = type;
        this.effect = effect;
        this.flag = flag;
        this.resultRef = resultRef;
    }

    public static SingleTransformer create(final SkuHandler.Type type,
                           final MakeupEffect effect,
                           final boolean flag,
                           final AtomicReference resultRef) {
        return new SkuSetQueryTransformer(type, effect, flag, resultRef);
    }

    @Override
    public SingleSource apply(final Single upstream) {
        return SkuHandler.querySkuSets(type, effect, flag, resultRef, upstream);
    }
}
