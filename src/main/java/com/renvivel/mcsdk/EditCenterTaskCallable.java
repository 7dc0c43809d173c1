/*
 * Callable that wraps PhotoEditorInternal.access$9900 on the captured DataEditCenter. Nothing runs
 * at creation, and each call() invokes the accessor again, so results are not cached here.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import java.util.concurrent.Callable;

final class EditCenterTaskCallable implements Callable {
    private final DataEditCenter dataEditCenter;

    private EditCenterTaskCallable(DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static Callable create(DataEditCenter dataEditCenter) {
        return new EditCenterTaskCallable(dataEditCenter);
    }

    @Override
    public Object call() {
        return PhotoEditorInternal.access$9900(this.dataEditCenter);
    }
}
