package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/**
 * Passes the captured io.reactivex.ObservableSource and the uncast item to access$9600. The item may be of any
 * type.
 */
final class ObservableResultMapper implements Function {
    private final io.reactivex.ObservableSource reactiveSource;

    private ObservableResultMapper(io.reactivex.ObservableSource reactiveSource) {
        this.reactiveSource = reactiveSource;
    }

    public static Function create(io.reactivex.ObservableSource reactiveSource) {
        return new ObservableResultMapper(reactiveSource);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$9600(this.reactiveSource, obj);
    }
}
