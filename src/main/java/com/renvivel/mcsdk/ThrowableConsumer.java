/*
 * Shared stateless error Consumer that passes every Throwable to LookHandler.throwableConsumer;
 * the single instance comes from getInstance().
 */
package com.renvivel.mcsdk;

final class ThrowableConsumer implements io.reactivex.functions.Consumer<Throwable>
{
    private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    private ThrowableConsumer() {
    }

    @Override
    public void accept(final Throwable throwable)
    {
        LookHandler.throwableConsumer(throwable);
    }
}
