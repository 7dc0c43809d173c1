package com.renvivel.mcsdk;

/**
 * Forwards run() to the callback's onComplete. A null callback throws only when run() runs.
 */
final class DeleteLooksCompleteAction implements io.reactivex.functions.Action {
    private final LookHandler.DeleteLooksCallback callback;

    private DeleteLooksCompleteAction(LookHandler.DeleteLooksCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Action create(LookHandler.DeleteLooksCallback callback) {
        return new DeleteLooksCompleteAction(callback);
    }

    @Override public void run() {
        callback.onComplete();
    }
}
