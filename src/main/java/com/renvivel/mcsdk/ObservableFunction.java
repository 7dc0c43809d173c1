/*
 * Function that pairs each incoming item, uncast, with the Observable fixed at create() and
 * returns what PhotoEditorInternal.access$9500 makes of both. The Observable is only passed on,
 * never subscribed here.
 */
package com.renvivel.mcsdk;

final class ObservableFunction implements io.reactivex.functions.Function {
    private final io.reactivex.Observable observable;

    private ObservableFunction(final io.reactivex.Observable observable) {
        this.observable = observable;
    }

    public static io.reactivex.functions.Function create(final io.reactivex.Observable observable) {
        return new ObservableFunction(observable);
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$9500(observable, value);
    }
}
