package com.renvivel.mcsdk;

final class ApplyEffectCleanupAction implements io.reactivex.b.a_2
{
    private static final ApplyEffectCleanupAction INSTANCE = new ApplyEffectCleanupAction();

    private ApplyEffectCleanupAction()
    {
    }

    public static io.reactivex.b.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        // No fields are held, so the single shared instance is reused everywhere.
        ApplyEffectUtility.access$5500();
    }
}
