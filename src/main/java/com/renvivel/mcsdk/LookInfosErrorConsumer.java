/*
 * Receives errors for a look-info request and passes each Throwable, with the look-info callback
 * captured by create(), to LookHandler.lookInfosErrorConsumer.
 */
package com.renvivel.mcsdk;

final class LookInfosErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    private final LookHandler.GetLookInfosWithGUIDsCallback callback;

    private LookInfosErrorConsumer(LookHandler.GetLookInfosWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(LookHandler.GetLookInfosWithGUIDsCallback callback) {
        return new LookInfosErrorConsumer(callback);
    }

    @Override
    public void accept(final Throwable throwable) {
        LookHandler.lookInfosErrorConsumer(callback, throwable);
    }
}
