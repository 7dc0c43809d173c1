/*
 * Shared stateless completion Action; each run() calls LookHandler.onNoMoreDownloadLookInfo with
 * no arguments, so one instance can be reused across streams.
 */
package com.renvivel.mcsdk;

final class LookCompleteAction implements io.reactivex.functions.Action
{
    private static final LookCompleteAction INSTANCE = new LookCompleteAction();

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }

    private LookCompleteAction() {
    }

    @Override
    public void run()
    {
        LookHandler.onNoMoreDownloadLookInfo();
    }
}
