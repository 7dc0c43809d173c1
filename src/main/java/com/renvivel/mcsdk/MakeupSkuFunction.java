/*
 * An RxJava Function that maps a List of records to the result of SkuHandler.access$6500. It adds
 * a SKU Type, a MakeupEffect, a refresh flag and an AtomicReference, all fixed at creation.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.Type;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class MakeupSkuFunction implements Function {
    private final Type skuType;

    private final MakeupEffect effect;

    private final boolean forceRefresh;

    /**
     * The AtomicReference is held by reference, not copied, so anything set on it during apply is
     * visible to the caller that created it.
     */
    private final AtomicReference result;

    private MakeupSkuFunction(final Type skuType,
                              final MakeupEffect effect,
                              final boolean forceRefresh,
                              final AtomicReference result) {
        this.skuType = skuType;
        this.effect = effect;
        this.forceRefresh = forceRefresh;
        this.result = result;
    }

    public static Function create(final Type skuType,
                                       final MakeupEffect effect,
                                       final boolean forceRefresh,
                                       final AtomicReference result) {
        return new MakeupSkuFunction(skuType, effect, forceRefresh, result);
    }

    @Override
    public Object apply(final Object records) {
        // A non-List element fails at this cast before SkuHandler is reached.
        return SkuHandler.access$6500(skuType, effect, forceRefresh, result, (List) records);
    }
}
