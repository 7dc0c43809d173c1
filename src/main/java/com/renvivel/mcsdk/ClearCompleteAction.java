package com.renvivel.mcsdk;

/**
 * Calls the captured callback's onCleared on each run(). A null callback throws there.
 */
final class ClearCompleteAction implements io.reactivex.functions.Action {
    private final LookHandler.ClearCallback callback;

    private ClearCompleteAction(LookHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Action create(LookHandler.ClearCallback callback) {
        return new ClearCompleteAction(callback);
    }

    @Override
    public void run() {
        callback.onCleared();
    }
}
