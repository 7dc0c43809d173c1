/*
 * Wraps ApplyEffectUtility.access$5500 as an RxJava Action. The single shared instance holds no
 * state, so any stream may reuse it.
 */
package com.renvivel.mcsdk;

final class ApplyEffectCleanupAction implements io.reactivex.functions.Action
{
    private static final ApplyEffectCleanupAction INSTANCE = new ApplyEffectCleanupAction();

    private ApplyEffectCleanupAction()
    {
    }

    public static io.reactivex.functions.Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        ApplyEffectUtility.access$5500();
    }
}
