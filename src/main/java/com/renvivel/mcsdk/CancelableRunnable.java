/*
 * Adapts a Cancelable to Runnable: each run() calls cancel() on the instance captured by create.
 */
package com.renvivel.mcsdk;

final class CancelableRunnable implements Runnable
{
    private final Cancelable cancelable;

    private CancelableRunnable(final Cancelable cancelable)
    {
        this.cancelable = cancelable;
    }

    public static Runnable create(final Cancelable cancelable)
    {
        return new CancelableRunnable(cancelable);
    }

    @Override
    public void run()
    {
        cancelable.cancel();
    }
}
