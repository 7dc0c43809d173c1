/*
 * A shared, stateless Callable whose call() returns SkuHandler.access$100(), deferring that work
 * until the Callable is invoked.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class SkuHandlerCallable implements Callable
{
    private static final SkuHandlerCallable INSTANCE = new SkuHandlerCallable();

    private SkuHandlerCallable()
    {
    }

    public static Callable instance()
    {
        return INSTANCE;
    }

    @Override
    public Object call()
    {
        return SkuHandler.access$100();
    }
}
