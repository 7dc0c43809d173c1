/*
 * Error Consumer for intensity queries that passes each Throwable, with the IntensitiesCallback
 * captured at creation, to PhotoEditorInternal.access$9400. IntensitiesMapConsumer is the matching
 * success path and goes through access$9300.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class IntensitiesErrorConsumer2 implements Consumer {
    private final PhotoEditor.IntensitiesCallback intensitiesCallback;

    private IntensitiesErrorConsumer2(PhotoEditor.IntensitiesCallback intensitiesCallback) {
        this.intensitiesCallback = intensitiesCallback;
    }

    public static Consumer create(PhotoEditor.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesErrorConsumer2(intensitiesCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$9400(this.intensitiesCallback, (Throwable) obj);
    }
}
