/*
 * RxJava Consumer that wraps another Consumer; for each value it does not call the delegate itself
 * but hands the delegate and the value to ApplyEffectUtility.access$200.
 */
package com.renvivel.mcsdk;

final class ForwardingConsumer implements io.reactivex.functions.Consumer {
    private final io.reactivex.functions.Consumer delegate;

    private ForwardingConsumer(final io.reactivex.functions.Consumer delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps the given {@link io.reactivex.functions.Consumer}.
     */
    public static io.reactivex.functions.Consumer wrap(final io.reactivex.functions.Consumer delegate) {
        return new ForwardingConsumer(delegate);
    }

    @Override
    public void accept(final Object t) throws Exception {
        ApplyEffectUtility.access$200(delegate, t);
    }
}
