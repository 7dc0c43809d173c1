package com.renvivel.mcsdk;

final class ApplyEffectFinishAction implements io.reactivex.b.a_2
{
    private static final ApplyEffectFinishAction INSTANCE = new ApplyEffectFinishAction();

    private ApplyEffectFinishAction()
    {
    }

    public static io.reactivex.b.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        // Carries no state, so one shared instance serves all callers.
        ApplyEffectUtility.access$5400();
    }
}
