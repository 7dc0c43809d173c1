/*
 * Shared stateless completion Action whose run() calls LookHandler.onNoMoreUpdateLookInfo, the
 * same call each time it runs.
 */
package com.renvivel.mcsdk;

final class RefreshCompleteAction implements io.reactivex.functions.Action
{
    private static final RefreshCompleteAction INSTANCE = new RefreshCompleteAction();

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }

    private RefreshCompleteAction() {
    }

    @Override
    public void run()
    {
        LookHandler.onNoMoreUpdateLookInfo();
    }
}
