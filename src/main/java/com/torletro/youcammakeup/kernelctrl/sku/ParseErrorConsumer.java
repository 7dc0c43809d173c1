/*
 * RxJava error Consumer that forwards each Throwable to SkuManager.access$2900 along with the
 * SkuMetadata and downstream error Consumer captured at creation. That call then decides how this
 * SKU's failure is passed on.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class ParseErrorConsumer implements io.reactivex.functions.Consumer {
    private final SkuMetadata metadata;
    private final io.reactivex.functions.Consumer errorConsumer;

    private ParseErrorConsumer(SkuMetadata metadata, io.reactivex.functions.Consumer errorConsumer) {
        this.metadata = metadata;
        this.errorConsumer = errorConsumer;
    }

    public static io.reactivex.functions.Consumer create(SkuMetadata metadata, io.reactivex.functions.Consumer errorConsumer) {
        return new ParseErrorConsumer(metadata, errorConsumer);
    }

    @Override
    public void accept(Object obj) {
        // The value must be a Throwable, as it is on an onError path; any other type fails the
        // cast.
        SkuManager.access$2900(this.metadata, this.errorConsumer, (Throwable) obj);
    }
}
