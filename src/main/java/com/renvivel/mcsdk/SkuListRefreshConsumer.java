/*
 * Shared RxJava Consumer that hands each emitted List to SkuHandler.access$16600. Apart from the
 * helper it calls, it has the same form as SkuListConsumer.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class SkuListRefreshConsumer implements io.reactivex.functions.Consumer {
    private static final SkuListRefreshConsumer INSTANCE = new SkuListRefreshConsumer();

    private SkuListRefreshConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object list) {
        SkuHandler.access$16600((List) list);
    }
}
