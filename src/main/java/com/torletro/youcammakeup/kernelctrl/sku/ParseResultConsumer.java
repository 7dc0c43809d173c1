/*
 * RxJava Consumer that passes each emitted SkuResult to SkuManager.access$1700 on the SkuManager
 * captured at creation. Inputs of other types fail the cast.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class ParseResultConsumer implements io.reactivex.functions.Consumer {
    private final SkuManager manager;

    private ParseResultConsumer(SkuManager manager) {
        this.manager = manager;
    }

    public static io.reactivex.functions.Consumer create(SkuManager manager) {
        return new ParseResultConsumer(manager);
    }

    @Override
    public void accept(Object obj) {
        SkuManager.access$1700(this.manager, (SkuResult) obj);
    }
}
