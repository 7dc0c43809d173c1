package com.renvivel.mcsdk;

final class ApplyEffectCompleteAction implements io.reactivex.functions.Action
{
    private static final ApplyEffectCompleteAction INSTANCE = new ApplyEffectCompleteAction();

    private ApplyEffectCompleteAction()
    {
    }

    public static io.reactivex.functions.Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        // Shared stateless instance; each run() invokes onApplyEffectsComplete again, with no guard
        // against repeats.
        ApplyEffectUtility.onApplyEffectsComplete();
    }
}
