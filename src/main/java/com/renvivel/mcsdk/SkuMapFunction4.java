/*
 * An RxJava Function that maps each Map in a stream to the result of SkuHandler.access$4000. It
 * adds a download session and a List captured once at creation, so every element shares the same
 * List object.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

final class SkuMapFunction4 implements Function {
    private final DownloadTaskCancelable session;

    private final List skus;

    private SkuMapFunction4(final DownloadTaskCancelable session,
                            final List skus) {
        this.session = session;
        this.skus = skus;
    }

    public static Function create(final DownloadTaskCancelable session, final List skus) {
        return new SkuMapFunction4(session, skus);
    }

    @Override
    public Object apply(final Object map) {
        return SkuHandler.access$4000(session, skus, (Map) map);
    }
}
