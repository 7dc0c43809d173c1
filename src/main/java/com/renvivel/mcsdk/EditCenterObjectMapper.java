/*
 * Function that fixes an editor and a DataEditCenter, then passes each item to
 * PhotoEditorInternal.access$5300 without any cast. No item is rejected by type at this point.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;

final class EditCenterObjectMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final DataEditCenter dataEditCenter;

    private EditCenterObjectMapper(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter) {
        this.photoEditorInternal = photoEditorInternal;
        this.dataEditCenter = dataEditCenter;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter) {
        return new EditCenterObjectMapper(photoEditorInternal, dataEditCenter);
    }

    /**
     * The editor goes first because access$5300 is static and needs the instance passed in.
     */
    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$5300(this.photoEditorInternal, this.dataEditCenter, obj);
    }
}
