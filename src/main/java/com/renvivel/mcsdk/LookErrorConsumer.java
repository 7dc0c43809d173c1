/*
 * Shared stateless error Consumer: every Throwable it receives is sent to LookHandler.onLookError,
 * and the single instance is reused via getInstance().
 */
package com.renvivel.mcsdk;

final class LookErrorConsumer implements io.reactivex.functions.Consumer<Throwable>
{
    private static final LookErrorConsumer INSTANCE = new LookErrorConsumer();

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    private LookErrorConsumer() {
    }

    @Override
    public void accept(final Throwable throwable)
    {
        LookHandler.onLookError(throwable);
    }
}
