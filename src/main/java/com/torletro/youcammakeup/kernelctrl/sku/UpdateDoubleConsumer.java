/*
 * RxJava Consumer for Double values that forwards each one to SkuManager.access$1600, together
 * with the wrapped Consumer and the SkuMetadata captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class UpdateDoubleConsumer implements io.reactivex.functions.Consumer {
    private final io.reactivex.functions.Consumer consumer;
    private final SkuMetadata metadata;

    private UpdateDoubleConsumer(io.reactivex.functions.Consumer consumer, SkuMetadata metadata) {
        this.consumer = consumer;
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Consumer create(io.reactivex.functions.Consumer consumer, SkuMetadata metadata) {
        return new UpdateDoubleConsumer(consumer, metadata);
    }

    @Override
    public void accept(Object obj) {
        // Values of any type other than Double fail the cast with ClassCastException before the
        // call is made.
        SkuManager.access$1600(this.consumer, this.metadata, (Double) obj);
    }
}
