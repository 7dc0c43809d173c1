package com.renvivel.mcsdk;

final class ApplyEffectStartAction implements io.reactivex.b.a_2
{
    private static final ApplyEffectStartAction INSTANCE = new ApplyEffectStartAction();

    private ApplyEffectStartAction()
    {
    }

    public static io.reactivex.b.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        // Stateless, so every caller shares this one instance.
        ApplyEffectUtility.access$5700();
    }
}
