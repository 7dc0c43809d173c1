/*
 * Routes each RxJava error signal to ApplyEffectUtility.access$5600 through one shared instance
 * with no fields.
 */
package com.renvivel.mcsdk;

final class ApplyEffectErrorConsumer implements io.reactivex.functions.Consumer
{
    private static final ApplyEffectErrorConsumer INSTANCE = new ApplyEffectErrorConsumer();

    private ApplyEffectErrorConsumer()
    {
    }

    public static io.reactivex.functions.Consumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object error)
    {
        // The cast throws ClassCastException if anything other than a Throwable arrives.
        ApplyEffectUtility.access$5600((Throwable) error);
    }
}
