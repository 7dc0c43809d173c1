/*
 * One shared RxJava Consumer that forwards each emitted List to SkuHandler.access$16100. The cast
 * requires a java.util.List.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class SkuListConsumer implements io.reactivex.functions.Consumer {
    private static final SkuListConsumer INSTANCE = new SkuListConsumer();

    private SkuListConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object list) {
        SkuHandler.access$16100((List) list);
    }
}
