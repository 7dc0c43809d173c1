/*
 * Completion Action that calls the captured callback's onComplete when the stream it is attached
 * to finishes, and carries no result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

/*package*/ final class DeleteSkusAction implements Action {
    private final SkuHandler.DeleteSkusCallback callback;

    private DeleteSkusAction(final SkuHandler.DeleteSkusCallback deleteSkusCallback) {
        this.callback = deleteSkusCallback;
    }

    public static Action create(final SkuHandler.DeleteSkusCallback deleteSkusCallback) {
        return new DeleteSkusAction(deleteSkusCallback);
    }

    @Override
    public void run() {
        // A null callback given to create is not checked there, so it shows up as
        // NullPointerException only when run is called.
        callback.onComplete();
    }
}
