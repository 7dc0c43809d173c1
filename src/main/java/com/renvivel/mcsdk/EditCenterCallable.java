/*
 * Callable that runs PhotoEditorInternal.access$10000 on the captured DataEditCenter only when
 * call() is invoked. Nothing happens at creation, and each call() repeats the work on the same
 * DataEditCenter and returns its result.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import java.util.concurrent.Callable;

final class EditCenterCallable implements Callable {
    private final DataEditCenter dataEditCenter;

    private EditCenterCallable(DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static Callable create(DataEditCenter dataEditCenter) {
        return new EditCenterCallable(dataEditCenter);
    }

    @Override
    public Object call() {
        return PhotoEditorInternal.access$10000(this.dataEditCenter);
    }
}
