/*
 * Turns a DeleteSkuSetsCallback into an RxJava Action, so that running the action calls
 * onComplete() on it.
 */
package com.renvivel.mcsdk;

final class DeleteSkuSetsCompleteAction implements io.reactivex.functions.Action {
    private final SkuHandler.DeleteSkuSetsCallback callback;

    private DeleteSkuSetsCompleteAction(SkuHandler.DeleteSkuSetsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Action create(SkuHandler.DeleteSkuSetsCallback callback) {
        return new DeleteSkuSetsCompleteAction(callback);
    }

    @Override
    public void run() {
        // Called on every run(). A null callback stored by create() surfaces only here, as a
        // NullPointerException.
        callback.onComplete();
    }
}
