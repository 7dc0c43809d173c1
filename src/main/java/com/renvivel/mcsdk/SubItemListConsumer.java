/*
 * Success consumer that forwards each emitted List of SKU items to SkuHandler.notifySubItemList,
 * along with the SkuItemInfo and GetSubItemListCallback captured by create. Unlike
 * SubItemListResultConsumer, it also carries the SkuItemInfo.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SubItemListConsumer implements Consumer<List> {

    private final SkuItemInfo info;
    private final SkuHandler.GetSubItemListCallback callback;

    private SubItemListConsumer(final SkuItemInfo info,
                                final SkuHandler.GetSubItemListCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    public static Consumer create(final SkuItemInfo info,
                                  final SkuHandler.GetSubItemListCallback callback) {
        return new SubItemListConsumer(info, callback);
    }

    @Override
    public void accept(final List skuItems) {
        SkuHandler.notifySubItemList(info, callback, skuItems);
    }
}
