/*
 * Error handler for the enable-mapping-mode flow: each Throwable delivered to accept is passed,
 * together with the stored callback, to ProductMappingUtility.onMappingError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class EnableMappingErrorConsumer implements Consumer<Throwable> {
    private final MakeupLib.EnableMappingModeCallback callback;

    private EnableMappingErrorConsumer(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        this.callback = enableMappingModeCallback;
    }

    public static Consumer<Throwable> create(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        return new EnableMappingErrorConsumer(enableMappingModeCallback);
    }

    /**
     * Runs once for each error it receives; an RxJava subscription delivers at most one error.
     */
    @Override
    public void accept(Throwable th) {
        ProductMappingUtility.onMappingError(this.callback, th);
    }
}
