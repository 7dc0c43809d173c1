/*
 * An RxJava Function that takes a Throwable and returns whatever SkuHandler.access$7600 yields for
 * it, together with one Map entry and the map captured at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.Map.Entry;

final class EntryErrorFunction implements Function {
    private final Entry entry;

    private final Map skuMap;

    private EntryErrorFunction(final Entry entry, final Map skuMap) {
        this.entry = entry;
        this.skuMap = skuMap;
    }

    public static Function create(final Entry entry, final Map skuMap) {
        return new EntryErrorFunction(entry, skuMap);
    }

    @Override
    public Object apply(final Object throwable) {
        return SkuHandler.access$7600(entry, skuMap, (Throwable) throwable);
    }
}
