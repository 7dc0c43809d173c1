/*
 * Function that fixes an editor, an int, a CacheStrategy and a DownloadTaskCancelable, then passes
 * each emitted List after those four to PhotoEditorInternal.access$7700. CacheSkuMapper has the
 * same shape but takes one SKUSetting per item and calls access$7800.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;
import java.util.List;

final class CacheListMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final int intValue;
    private final CacheStrategy cacheStrategy;
    /**
     * One object is held for the mapper's whole life, so every list mapped by the same instance
     * reaches access$7700 with this same cancelable.
     */
    private final DownloadTaskCancelable downloadTaskCancelable;

    private CacheListMapper(PhotoEditorInternal photoEditorInternal, int i, CacheStrategy cacheStrategy, DownloadTaskCancelable downloadTaskCancelable) {
        this.photoEditorInternal = photoEditorInternal;
        this.intValue = i;
        this.cacheStrategy = cacheStrategy;
        this.downloadTaskCancelable = downloadTaskCancelable;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, int i, CacheStrategy cacheStrategy, DownloadTaskCancelable downloadTaskCancelable) {
        return new CacheListMapper(photoEditorInternal, i, cacheStrategy, downloadTaskCancelable);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$7700(this.photoEditorInternal, this.intValue, this.cacheStrategy, this.downloadTaskCancelable, (List) obj);
    }
}
