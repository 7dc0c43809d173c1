/*
 * Adapts an RxJava error Consumer to a check-update callback: each Throwable it receives is
 * passed, together with the callback captured by create(), to
 * LookHandler.checkUpdateErrorConsumer2.
 */
package com.renvivel.mcsdk;

final class CheckUpdateErrorConsumer2 implements io.reactivex.functions.Consumer<Throwable> {
    private final LookHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private CheckUpdateErrorConsumer2(LookHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(LookHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new CheckUpdateErrorConsumer2(callback);
    }

    @Override
    public void accept(Throwable throwable) {
        LookHandler.checkUpdateErrorConsumer2(callback, throwable);
    }
}
