/*
 * RxJava Consumer bound to one GetListCallback; each value it receives is cast to Throwable and
 * forwarded, together with that callback, to SkuHandler.access$5700.
 */
package com.renvivel.mcsdk;

final class GetListErrorConsumer implements io.reactivex.functions.Consumer {
    private final SkuHandler.GetListCallback callback;

    private GetListErrorConsumer(final SkuHandler.GetListCallback callback) {
        this.callback = callback;
    }

    /**
     * Create a {@link io.reactivex.functions.Consumer} for handling error.
     */
    public static io.reactivex.functions.Consumer create(final SkuHandler.GetListCallback callback) {
        return new GetListErrorConsumer(callback);
    }

    @Override
    public void accept(final Object error) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException before the
        // callback is reached.
        SkuHandler.access$5700(callback, (Throwable) error);
    }
}
