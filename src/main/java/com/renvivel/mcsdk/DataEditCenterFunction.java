/*
 * RxJava Function that casts each item to MakeupEffectID and returns
 * PhotoEditorInternal.access$3100, called with the captured DataEditCenter and that ID. The same
 * DataEditCenter serves every item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;

final class DataEditCenterFunction implements io.reactivex.functions.Function {
    private final DataEditCenter dataEditCenter;

    private DataEditCenterFunction(final DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static io.reactivex.functions.Function create(final DataEditCenter dataEditCenter) {
        return new DataEditCenterFunction(dataEditCenter);
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$3100(dataEditCenter, (MakeupEffectID) value);
    }
}
