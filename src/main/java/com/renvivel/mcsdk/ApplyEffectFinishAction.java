/*
 * Shared RxJava Action whose run() calls ApplyEffectUtility.access$5400 every time. It keeps no
 * state of its own between calls.
 */
package com.renvivel.mcsdk;

final class ApplyEffectFinishAction implements io.reactivex.functions.Action
{
    private static final ApplyEffectFinishAction INSTANCE = new ApplyEffectFinishAction();

    private ApplyEffectFinishAction()
    {
    }

    public static io.reactivex.functions.Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        ApplyEffectUtility.access$5400();
    }
}
