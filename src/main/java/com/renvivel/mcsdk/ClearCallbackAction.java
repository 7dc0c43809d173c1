package com.renvivel.mcsdk;

final class ClearCallbackAction implements io.reactivex.b.a_2 {
    private final SkuHandler.ClearCallback callback;

    private ClearCallbackAction(SkuHandler.ClearCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.a_2 create(SkuHandler.ClearCallback callback) {
        return new ClearCallbackAction(callback);
    }

    @Override
    public void a() {
        // onCleared runs on every a() call; nothing stops the action from firing twice.
        callback.onCleared();
    }
}
