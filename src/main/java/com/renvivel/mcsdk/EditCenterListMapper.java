/*
 * Function that fixes an editor, a DataEditCenter and a List at creation. For each emitted List it
 * calls PhotoEditorInternal.access$3400 with both lists: the captured one third and the incoming
 * item fourth.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;
import java.util.List;

final class EditCenterListMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final DataEditCenter dataEditCenter;
    /**
     * The list is held by reference for the mapper's whole life and passed with every item. Any
     * changes made to it between items are therefore seen by later calls.
     */
    private final List list;

    private EditCenterListMapper(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, List list) {
        this.photoEditorInternal = photoEditorInternal;
        this.dataEditCenter = dataEditCenter;
        this.list = list;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, List list) {
        return new EditCenterListMapper(photoEditorInternal, dataEditCenter, list);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$3400(this.photoEditorInternal, this.dataEditCenter, this.list, (List) obj);
    }
}
