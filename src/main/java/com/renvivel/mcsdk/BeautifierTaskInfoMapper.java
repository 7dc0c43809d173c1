/*
 * Stateless shared Function that converts each BeautifierTaskInfo item through
 * PhotoEditorInternal.access$4300, which decides the result type. An item of any other type throws
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;
import io.reactivex.functions.Function;

final class BeautifierTaskInfoMapper implements Function {
    private static final BeautifierTaskInfoMapper INSTANCE = new BeautifierTaskInfoMapper();

    private BeautifierTaskInfoMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$4300((BeautifierTaskInfo) obj);
    }
}
