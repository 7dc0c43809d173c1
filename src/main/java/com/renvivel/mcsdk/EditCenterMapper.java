/*
 * Function that pairs the DataEditCenter captured at creation with each DataEditCenter item and
 * passes both, captured one first, to PhotoEditorInternal.access$8100. The two may be the same
 * object or different ones.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;

final class EditCenterMapper implements Function {
    private final DataEditCenter dataEditCenter;

    private EditCenterMapper(DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static Function create(DataEditCenter dataEditCenter) {
        return new EditCenterMapper(dataEditCenter);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$8100(this.dataEditCenter, (DataEditCenter) obj);
    }
}
