/*
 * Success consumer for the enable-mapping-mode flow that forwards each loaded list of strings,
 * together with the stored callback, to ProductMappingUtility.onMappingListLoaded.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class EnableMappingListConsumer implements Consumer<List<String>> {
    private final MakeupLib.EnableMappingModeCallback callback;

    private EnableMappingListConsumer(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        this.callback = enableMappingModeCallback;
    }

    public static Consumer<List<String>> create(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        return new EnableMappingListConsumer(enableMappingModeCallback);
    }

    /**
     * The list is passed on as received, with no copying or filtering here.
     */
    @Override
    public void accept(List<String> list) {
        ProductMappingUtility.onMappingListLoaded(this.callback, list);
    }
}
