/*
 * Success consumer that passes each emitted List, with the captured GetSubItemListCallback, to
 * SkuHandler.notifySubItemListResult. Unlike SubItemListConsumer it carries no SkuItemInfo, so
 * only the list and callback reach SkuHandler.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SubItemListResultConsumer implements Consumer<List> {

    private final SkuHandler.GetSubItemListCallback callback;

    private SubItemListResultConsumer(final SkuHandler.GetSubItemListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSubItemListCallback callback) {
        return new SubItemListResultConsumer(callback);
    }

    @Override
    public void accept(final List list) {
        SkuHandler.notifySubItemListResult(callback, list);
    }
}
