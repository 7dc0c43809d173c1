/*
 * Stateless Consumer, held as one shared static instance, that casts each item to
 * ApplyEffectUtility.ApplySkuInfo and passes it to PhotoEditorInternal.access$4900.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyEffectConsumer2 implements Consumer {
    private static final ApplyEffectConsumer2 INSTANCE = new ApplyEffectConsumer2();

    private ApplyEffectConsumer2() {
    }

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$4900((ApplyEffectUtility.ApplySkuInfo) obj);
    }
}
