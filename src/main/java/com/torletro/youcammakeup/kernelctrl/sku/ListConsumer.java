/*
 * RxJava Consumer that hands each emitted List to SkuManager.access$2800 together with the
 * SkuMetadata captured at creation. It returns nothing, so its only effect is that call.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.List;

final class ListConsumer implements io.reactivex.functions.Consumer {
    private final SkuMetadata metadata;

    private ListConsumer(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Consumer create(SkuMetadata metadata) {
        return new ListConsumer(metadata);
    }

    @Override
    public void accept(Object obj) {
        SkuManager.access$2800(this.metadata, (List) obj);
    }
}
