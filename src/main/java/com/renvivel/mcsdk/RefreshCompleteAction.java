package com.renvivel.mcsdk;

/**
 * Stateless, so one shared instance serves every completion. It keeps nothing between calls.
 */
final class RefreshCompleteAction implements io.reactivex.b.a_2
{
    private static final RefreshCompleteAction INSTANCE = new RefreshCompleteAction();

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }

    private RefreshCompleteAction() {
    }

    @Override
    public void a()
    {
        LookHandler.onNoMoreUpdateLookInfo();
    }
}
