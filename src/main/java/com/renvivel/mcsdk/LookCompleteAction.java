package com.renvivel.mcsdk;

/**
 * Holds no state, so one shared instance serves every subscription.
 */
final class LookCompleteAction implements io.reactivex.b.a_2
{
    private static final LookCompleteAction INSTANCE = new LookCompleteAction();

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }

    private LookCompleteAction() {
    }

    @Override
    public void a()
    {
        LookHandler.onNoMoreDownloadLookInfo();
    }
}
