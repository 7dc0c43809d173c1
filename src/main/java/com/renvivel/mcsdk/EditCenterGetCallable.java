/*
 * Callable that runs PhotoEditorInternal.getFromEditCenter on the DataEditCenter captured at
 * creation. It calls a named method rather than a numbered accessor, and each call() repeats the
 * lookup without caching anything.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import java.util.concurrent.Callable;

final class EditCenterGetCallable implements Callable {
    private final DataEditCenter dataEditCenter;

    private EditCenterGetCallable(DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static Callable create(DataEditCenter dataEditCenter) {
        return new EditCenterGetCallable(dataEditCenter);
    }

    @Override
    public Object call() {
        return PhotoEditorInternal.getFromEditCenter(this.dataEditCenter);
    }
}
