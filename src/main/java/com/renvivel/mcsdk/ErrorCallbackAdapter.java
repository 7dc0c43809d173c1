/*
 * An rx Consumer that keeps one GetSkuInfosWithGUIDsCallback and passes it, with each error it
 * receives, to SkuHandler.access$12700.
 */
package com.renvivel.mcsdk;

final class ErrorCallbackAdapter implements io.reactivex.functions.Consumer
{
    private final SkuHandler.GetSkuInfosWithGUIDsCallback callback;

    private ErrorCallbackAdapter(final SkuHandler.GetSkuInfosWithGUIDsCallback callback)
    {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final SkuHandler.GetSkuInfosWithGUIDsCallback callback)
    {
        return new ErrorCallbackAdapter(callback);
    }

    @Override
    public void accept(final Object throwable)
    {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        SkuHandler.access$12700(callback, (Throwable)throwable);
    }
}
