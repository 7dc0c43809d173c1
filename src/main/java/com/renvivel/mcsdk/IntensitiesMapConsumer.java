/*
 * Success Consumer that passes each emitted Map unchanged, with the IntensitiesCallback fixed at
 * creation, to PhotoEditorInternal.access$9300. IntensitiesErrorConsumer2 is the matching error
 * path.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.Map;

final class IntensitiesMapConsumer implements Consumer {
    private final PhotoEditor.IntensitiesCallback intensitiesCallback;

    private IntensitiesMapConsumer(PhotoEditor.IntensitiesCallback intensitiesCallback) {
        this.intensitiesCallback = intensitiesCallback;
    }

    public static Consumer create(PhotoEditor.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesMapConsumer(intensitiesCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$9300(this.intensitiesCallback, (Map) obj);
    }
}
