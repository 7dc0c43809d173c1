/*
 * A stateless Runnable whose run() calls SkuHandler.access$17100(); since it carries no state, one
 * instance serves every caller.
 */
package com.renvivel.mcsdk;

final class SkuHandlerCleanupRunnable implements Runnable
{
    private static final SkuHandlerCleanupRunnable INSTANCE = new SkuHandlerCleanupRunnable();

    private SkuHandlerCleanupRunnable()
    {
    }

    public static Runnable instance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        SkuHandler.access$17100();
    }
}
