/*
 * One shared RxJava Action that forwards run() to ApplyEffectUtility.access$5700, with no
 * arguments and no state held between calls.
 */
package com.renvivel.mcsdk;

final class ApplyEffectStartAction implements io.reactivex.functions.Action
{
    private static final ApplyEffectStartAction INSTANCE = new ApplyEffectStartAction();

    private ApplyEffectStartAction()
    {
    }

    public static io.reactivex.functions.Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run()
    {
        ApplyEffectUtility.access$5700();
    }
}
