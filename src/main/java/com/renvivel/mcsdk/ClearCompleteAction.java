package com.renvivel.mcsdk;

/**
 * Calls the captured callback's onCleared on each a(). A null callback throws there.
 */
final class ClearCompleteAction implements io.reactivex.b.a_2 {
    private final LookHandler.ClearCallback callback;

    private ClearCompleteAction(LookHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.a_2 create(LookHandler.ClearCallback callback) {
        return new ClearCompleteAction(callback);
    }

    @Override
    public void a() {
        callback.onCleared();
    }
}
