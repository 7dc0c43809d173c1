package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/**
 * Maps each io.reactivex.observables.GroupedObservable item through access$5000 with the captured editor. Items of other
 * types fail the cast.
 */
final class ReactiveResultMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;

    private ReactiveResultMapper(PhotoEditorInternal photoEditorInternal) {
        this.photoEditorInternal = photoEditorInternal;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal) {
        return new ReactiveResultMapper(photoEditorInternal);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$5000(this.photoEditorInternal, (io.reactivex.observables.GroupedObservable) obj);
    }
}
