/*
 * Consumer that passes each Throwable to PhotoEditorInternal.access$1400, together with the effect
 * name and ApplyCallback fixed at create(). The same name and callback are reused for every error
 * this instance receives.
 */
package com.renvivel.mcsdk;

final class ThrowableConsumer3 implements io.reactivex.functions.Consumer {
    private final String effectName;
    private final PhotoEditor.ApplyCallback callback;

    private ThrowableConsumer3(final String effectName, final PhotoEditor.ApplyCallback callback) {
        this.effectName = effectName;
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(
            final String effectName,
            final PhotoEditor.ApplyCallback callback
    ) {
        return new ThrowableConsumer3(effectName, callback);
    }

    @Override
    public void accept(final Object value) {
        // Argument order is the effect name first, then the callback, then the cast Throwable,
        // matching access$1400's parameters.
        PhotoEditorInternal.access$1400(
                effectName,
                callback,
                (Throwable) value);
    }
}
