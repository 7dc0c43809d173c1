/*
 * Function that fixes six arguments at creation: the editor, an int, a VN_MakeupCacheMode, a
 * boolean, a DataEditCenter and an ApplyCallback. For each item it calls
 * PhotoEditorInternal.access$4200 with those six followed by the item. The item is not cast, so it
 * may be of any type.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;

final class CacheApplyMapper implements Function {
    /**
     * The editor is passed first to access$4200. That accessor is static, so the instance has to
     * be supplied explicitly.
     */
    private final PhotoEditorInternal photoEditorInternal;
    private final int intValue;
    private final VN_MakeupCacheMode cacheMode;
    private final boolean flag;
    private final DataEditCenter dataEditCenter;
    private final PhotoEditor.ApplyCallback applyCallback;

    private CacheApplyMapper(PhotoEditorInternal photoEditorInternal, int i, VN_MakeupCacheMode vN_MakeupCacheMode, boolean z, DataEditCenter dataEditCenter, PhotoEditor.ApplyCallback applyCallback) {
        this.photoEditorInternal = photoEditorInternal;
        this.intValue = i;
        this.cacheMode = vN_MakeupCacheMode;
        this.flag = z;
        this.dataEditCenter = dataEditCenter;
        this.applyCallback = applyCallback;
    }

    /**
     * Stores each argument as given, with no null checks, and apply passes them on in the same
     * order.
     */
    public static Function create(PhotoEditorInternal photoEditorInternal, int i, VN_MakeupCacheMode vN_MakeupCacheMode, boolean z, DataEditCenter dataEditCenter, PhotoEditor.ApplyCallback applyCallback) {
        return new CacheApplyMapper(photoEditorInternal, i, vN_MakeupCacheMode, z, dataEditCenter, applyCallback);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$4200(this.photoEditorInternal, this.intValue, this.cacheMode, this.flag, this.dataEditCenter, this.applyCallback, obj);
    }
}
