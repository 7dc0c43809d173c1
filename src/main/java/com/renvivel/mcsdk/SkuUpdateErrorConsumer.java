/*
 * Error Consumer for the update check that passes each Throwable, with the
 * SkuHandler.CheckNeedToUpdateWithGUIDsCallback captured at creation, to SkuHandler.access$12500.
 * These failures go through SkuHandler rather than PhotoEditorInternal.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SkuUpdateErrorConsumer implements Consumer {
    private final SkuHandler.CheckNeedToUpdateWithGUIDsCallback checkNeedToUpdateWithGUIDsCallback;

    private SkuUpdateErrorConsumer(SkuHandler.CheckNeedToUpdateWithGUIDsCallback checkNeedToUpdateWithGUIDsCallback) {
        this.checkNeedToUpdateWithGUIDsCallback = checkNeedToUpdateWithGUIDsCallback;
    }

    public static Consumer create(SkuHandler.CheckNeedToUpdateWithGUIDsCallback checkNeedToUpdateWithGUIDsCallback) {
        return new SkuUpdateErrorConsumer(checkNeedToUpdateWithGUIDsCallback);
    }

    @Override
    public void accept(Object obj) {
        SkuHandler.access$12500(this.checkNeedToUpdateWithGUIDsCallback, (Throwable) obj);
    }
}
