/*
 * An rx Consumer holding one SkuHandler.SyncServerCallback; each Throwable it receives is passed
 * with that callback to SkuHandler.access$2100, so every error from one stream goes to the same
 * callback.
 */
package com.renvivel.mcsdk;

final class SyncErrorConsumer implements io.reactivex.functions.Consumer
{
    private final SkuHandler.SyncServerCallback callback;

    private SyncErrorConsumer(final SkuHandler.SyncServerCallback callback)
    {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final SkuHandler.SyncServerCallback callback)
    {
        return new SyncErrorConsumer(callback);
    }

    @Override
    public void accept(final Object throwable)
    {
        SkuHandler.access$2100(callback, (Throwable)throwable);
    }
}
