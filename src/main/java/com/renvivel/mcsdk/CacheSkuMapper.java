/*
 * Function that fixes an editor, an int, a CacheStrategy and a DownloadTaskCancelable, and passes
 * each SKUSetting item after them to PhotoEditorInternal.access$7800. An item of another type
 * throws ClassCastException before the call.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

final class CacheSkuMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final int intValue;
    private final CacheStrategy cacheStrategy;
    /**
     * Each mapper holds one DownloadTaskCancelable, so every SKUSetting mapped by the same
     * instance reaches access$7800 with the same object.
     */
    private final DownloadTaskCancelable downloadTaskCancelable;

    private CacheSkuMapper(PhotoEditorInternal photoEditorInternal, int i, CacheStrategy cacheStrategy, DownloadTaskCancelable downloadTaskCancelable) {
        this.photoEditorInternal = photoEditorInternal;
        this.intValue = i;
        this.cacheStrategy = cacheStrategy;
        this.downloadTaskCancelable = downloadTaskCancelable;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, int i, CacheStrategy cacheStrategy, DownloadTaskCancelable downloadTaskCancelable) {
        return new CacheSkuMapper(photoEditorInternal, i, cacheStrategy, downloadTaskCancelable);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$7800(this.photoEditorInternal, this.intValue, this.cacheStrategy, this.downloadTaskCancelable, (SKUSetting) obj);
    }
}
