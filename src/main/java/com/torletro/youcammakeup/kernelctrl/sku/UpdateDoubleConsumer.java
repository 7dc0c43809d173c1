package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

/**
 * Forwards each Double value to SkuManager.access$1600, together with the consumer and metadata
 * captured at creation.
 */
final class UpdateDoubleConsumer implements io.reactivex.b.f {
    private final io.reactivex.b.f consumer;
    private final SkuMetadata metadata;

    private UpdateDoubleConsumer(io.reactivex.b.f consumer, SkuMetadata metadata) {
        this.consumer = consumer;
        this.metadata = metadata;
    }

    public static io.reactivex.b.f create(io.reactivex.b.f consumer, SkuMetadata metadata) {
        return new UpdateDoubleConsumer(consumer, metadata);
    }

    @Override
    public void a(Object obj) {
        SkuManager.access$1600(this.consumer, this.metadata, (Double) obj);
    }
}
