/*
 * Adapts an RxJava stream of integer progress values to a PhotoEditor.ApplyCallback, converting
 * each value before forwarding it.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyProgressConsumer implements Consumer<Integer> {
    private final PhotoEditor.ApplyCallback callback;

    private ApplyProgressConsumer(PhotoEditor.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer<Integer> create(PhotoEditor.ApplyCallback applyCallback) {
        return new ApplyProgressConsumer(applyCallback);
    }

    /**
     * For example, 45 reaches the callback as 0.45. A null Integer would throw when it is unboxed.
     */
    @Override
    public void accept(Integer num) {
        // Progress arrives as a percentage; the callback expects a fraction.
        this.callback.progress(num.intValue() / 100.0d);
    }
}
