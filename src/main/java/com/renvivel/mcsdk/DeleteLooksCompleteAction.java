package com.renvivel.mcsdk;

/**
 * Forwards a() to the callback's onComplete. A null callback throws only when a() runs.
 */
final class DeleteLooksCompleteAction implements io.reactivex.b.a_2 {
    private final LookHandler.DeleteLooksCallback callback;

    private DeleteLooksCompleteAction(LookHandler.DeleteLooksCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.a_2 create(LookHandler.DeleteLooksCallback callback) {
        return new DeleteLooksCompleteAction(callback);
    }

    @Override public void a() {
        callback.onComplete();
    }
}
