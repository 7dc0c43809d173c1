package com.renvivel.mcsdk;

/**
 * Shared stateless instance that turns each Throwable into a value through
 * SkuHandler.access$17000.
 */
final class SyncErrorMapper implements io.reactivex.b.g
{
    private static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    private SyncErrorMapper()
    {
    }

    public static io.reactivex.b.g instance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(final Object throwable)
    {
        return SkuHandler.access$17000((Throwable)throwable);
    }
}
