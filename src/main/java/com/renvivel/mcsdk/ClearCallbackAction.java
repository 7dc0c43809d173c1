package com.renvivel.mcsdk;

final class ClearCallbackAction implements io.reactivex.functions.Action {
    private final SkuHandler.ClearCallback callback;

    private ClearCallbackAction(SkuHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Action create(SkuHandler.ClearCallback callback) {
        return new ClearCallbackAction(callback);
    }

    @Override
    public void run() {
        // onCleared runs on every run() call; nothing stops the action from firing twice.
        callback.onCleared();
    }
}
