package com.renvivel.mcsdk;

final class ApplyEffectCompleteAction implements io.reactivex.b.a_2
{
    private static final ApplyEffectCompleteAction INSTANCE = new ApplyEffectCompleteAction();

    private ApplyEffectCompleteAction()
    {
    }

    public static io.reactivex.b.a_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a()
    {
        // Shared stateless instance; each a() invokes onApplyEffectsComplete again, with no guard
        // against repeats.
        ApplyEffectUtility.onApplyEffectsComplete();
    }
}
