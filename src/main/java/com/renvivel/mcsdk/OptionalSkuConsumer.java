/*
 * Consumes SkuMetadata from an RxJava stream and passes each item, with the Guava Optional bound
 * at creation, to ApplyEffectUtility.handleOptionalSku. Any other item type throws
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Optional;

import io.reactivex.functions.Consumer;

final class OptionalSkuConsumer implements Consumer {
    private final Optional optional;

    private OptionalSkuConsumer(Optional optional) {
        this.optional = optional;
    }

    public static Consumer create(Optional optional) {
        return new OptionalSkuConsumer(optional);
    }

    @Override
    public void accept(Object skuMetadata) {
        ApplyEffectUtility.handleOptionalSku(optional, (SkuMetadata) skuMetadata);
    }
}
