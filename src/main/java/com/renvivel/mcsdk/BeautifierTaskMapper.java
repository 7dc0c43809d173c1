/*
 * Maps each BeautifierTaskInfo item through PhotoEditorInternal.access$1700, with the captured
 * editor and AtomicReference, and returns whatever that call yields.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mapper for {@link BeautifierTaskInfo}.
 */
final class BeautifierTaskMapper implements io.reactivex.functions.Function {
    private final PhotoEditorInternal applier;
    /**
     * The same reference is passed to every apply() call, so all items mapped by one instance
     * share its value.
     */
    private final AtomicReference reference;

    private BeautifierTaskMapper(
            final PhotoEditorInternal applier,
            final AtomicReference reference
    ) {
        this.applier = applier;
        this.reference = reference;
    }

    public static io.reactivex.functions.Function create(
            final PhotoEditorInternal applier,
            final AtomicReference reference
    ) {
        return new BeautifierTaskMapper(applier, reference);
    }

    @Override
    public Object apply(final Object value) {
        // An item of another type fails the cast with ClassCastException, which RxJava routes to
        // onError.
        return PhotoEditorInternal.access$1700(
                applier,
                reference,
                (BeautifierTaskInfo) value);
    }
}
