package com.renvivel.mcsdk;

final class ObservableFunction implements io.reactivex.b.g {
    private final io.reactivex.l observable;

    private ObservableFunction(final io.reactivex.l observable) {
        this.observable = observable;
    }

    public static io.reactivex.b.g create(final io.reactivex.l observable) {
        return new ObservableFunction(observable);
    }

    @Override
    public Object a(final Object value) {
        // The value is passed without a cast, together with the captured observable.
        return PhotoEditorInternal.access$9500(observable, value);
    }
}
