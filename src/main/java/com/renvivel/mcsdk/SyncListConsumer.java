/*
 * An RxJava Consumer that passes each received List, with a download session and a
 * SkuDataForProtocol request bound at creation, to SkuHandler.access$4900. accept returns nothing,
 * so its effect comes only from that call.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.List;

final class SyncListConsumer implements Consumer {
    private final DownloadTaskCancelable session;

    private final SkuDataForProtocol request;

    private SyncListConsumer(final DownloadTaskCancelable session, final SkuDataForProtocol request) {
        this.session = session;
        this.request = request;
    }

    public static Consumer create(
                                       final DownloadTaskCancelable session, final SkuDataForProtocol request) {
        return new SyncListConsumer(session, request);
    }

    @Override
    public void accept(final Object skuList) {
        SkuHandler.access$4900(session, request, (List) skuList);
    }
}
