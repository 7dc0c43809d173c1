/*
 * Wraps ApplyEffectUtility.access$5000 in a reusable RxJava Action. Each run() repeats the call,
 * because no flag records earlier runs.
 */
package com.renvivel.mcsdk;

final class ApplyEffectResetAction implements io.reactivex.functions.Action
{
    private static final ApplyEffectResetAction INSTANCE = new ApplyEffectResetAction();

    private ApplyEffectResetAction()
    {
    }

    public static io.reactivex.functions.Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        ApplyEffectUtility.access$5000();
    }
};
