/*
 * An RxJava Consumer for the error path of a multi-look download. It keeps the callback and two
 * maps, and forwards them with each Throwable to LookHandler.onDownloadLooksError in the order
 * callback, firstMap, secondMap.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.Map;

final class DownloadLooksErrorConsumer implements Consumer {
    private final LookHandler.DownloadLooksCallback callback;
    private final Map firstMap;
    private final Map secondMap;

    private DownloadLooksErrorConsumer(LookHandler.DownloadLooksCallback callback, Map firstMap, Map secondMap) {
        this.callback = callback;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    public static Consumer get(LookHandler.DownloadLooksCallback callback, Map firstMap, Map secondMap) {
        return new DownloadLooksErrorConsumer(callback, firstMap, secondMap);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onDownloadLooksError(this.callback, this.firstMap, this.secondMap, (Throwable) obj);
    }
}
