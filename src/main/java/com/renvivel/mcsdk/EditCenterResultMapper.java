/*
 * Function that calls PhotoEditorInternal.access$8500 with the DataEditCenter captured at creation
 * and then each DataEditCenter item. It differs from EditCenterMapper only in the accessor, which
 * there is access$8100.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;

final class EditCenterResultMapper implements Function {
    private final DataEditCenter dataEditCenter;

    private EditCenterResultMapper(DataEditCenter dataEditCenter) {
        this.dataEditCenter = dataEditCenter;
    }

    public static Function create(DataEditCenter dataEditCenter) {
        return new EditCenterResultMapper(dataEditCenter);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$8500(this.dataEditCenter, (DataEditCenter) obj);
    }
}
