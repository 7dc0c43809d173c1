package com.renvivel.mcsdk;

final class DeleteSkuSetsCompleteAction implements io.reactivex.b.a_2 {
    private final SkuHandler.DeleteSkuSetsCallback callback;

    private DeleteSkuSetsCompleteAction(SkuHandler.DeleteSkuSetsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.a_2 create(SkuHandler.DeleteSkuSetsCallback callback) {
        return new DeleteSkuSetsCompleteAction(callback);
    }

    @Override
    public void a() {
        // A null callback is not rejected at creation; it throws NullPointerException only here.
        callback.onComplete();
    }
}
