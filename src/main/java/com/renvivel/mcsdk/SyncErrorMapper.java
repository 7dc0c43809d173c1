/*
 * A shared, stateless rx Function returning SkuHandler.access$17000 of each Throwable it receives;
 * inputs of another type fail the cast.
 */
package com.renvivel.mcsdk;

final class SyncErrorMapper implements io.reactivex.functions.Function
{
    private static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    private SyncErrorMapper()
    {
    }

    public static io.reactivex.functions.Function instance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object throwable)
    {
        return SkuHandler.access$17000((Throwable)throwable);
    }
}
