/*
 * Shared stateless consumer that passes each emitted list of mapped IDs to
 * ProductMappingUtility.logMappedIds.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class MappingListConsumer implements Consumer<List<String>> {
    private static final MappingListConsumer INSTANCE = new MappingListConsumer();

    private MappingListConsumer() {
    }

    public static Consumer<List<String>> getInstance() {
        return INSTANCE;
    }

    /**
     * No callback is involved, so the list goes nowhere beyond that call.
     */
    @Override
    public void accept(List<String> list) {
        ProductMappingUtility.logMappedIds(list);
    }
}
