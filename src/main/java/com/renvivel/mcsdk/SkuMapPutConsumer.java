/*
 * Stateless RxJava BiConsumer whose accept casts its arguments to Map and SkuMetadata and passes
 * them to SkuHandler.access$12100, matching the container-then-item order that RxJava's collect
 * operator uses.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.BiConsumer;

import java.util.Map;

final class SkuMapPutConsumer implements BiConsumer {
    private static final SkuMapPutConsumer INSTANCE = new SkuMapPutConsumer();

    private SkuMapPutConsumer() {}

    static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object map, Object meta) {
        SkuHandler.access$12100((Map) map, (SkuMetadata) meta);
    }
}
