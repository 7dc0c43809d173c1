package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

/**
 * Routes each Throwable to SkuManager.access$2900 along with the captured metadata and the
 * caller's own error consumer.
 */
final class ParseErrorConsumer implements io.reactivex.b.f {
    private final SkuMetadata metadata;
    private final io.reactivex.b.f errorConsumer;

    private ParseErrorConsumer(SkuMetadata metadata, io.reactivex.b.f errorConsumer) {
        this.metadata = metadata;
        this.errorConsumer = errorConsumer;
    }

    public static io.reactivex.b.f create(SkuMetadata metadata, io.reactivex.b.f errorConsumer) {
        return new ParseErrorConsumer(metadata, errorConsumer);
    }

    @Override
    public void a(Object obj) {
        SkuManager.access$2900(this.metadata, this.errorConsumer, (Throwable) obj);
    }
}
