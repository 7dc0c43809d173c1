package com.renvivel.mcsdk;

final class ApplyEffectResetAction implements io.reactivex.b.a_2
{
    private static final ApplyEffectResetAction INSTANCE = new ApplyEffectResetAction();

    private ApplyEffectResetAction()
    {
    }

    public static io.reactivex.b.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        // Stateless, so the single shared instance can be reused freely.
        ApplyEffectUtility.access$5000();
    }
};
