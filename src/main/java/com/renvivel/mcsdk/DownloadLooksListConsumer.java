/*
 * An RxJava Consumer for the finished list of a multi-look download: each item is cast to a List
 * and passed, with both maps and the callback, to LookHandler.onDownloadLooksList. Its constructor
 * takes firstMap before the callback, while the error consumer takes the callback first.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.Map;

final class DownloadLooksListConsumer implements Consumer {
    private final Map firstMap;
    private final LookHandler.DownloadLooksCallback callback;
    private final Map secondMap;

    private DownloadLooksListConsumer(Map firstMap, LookHandler.DownloadLooksCallback callback, Map secondMap) {
        this.firstMap = firstMap;
        this.callback = callback;
        this.secondMap = secondMap;
    }

    public static Consumer get(Map firstMap, LookHandler.DownloadLooksCallback callback, Map secondMap) {
        return new DownloadLooksListConsumer(firstMap, callback, secondMap);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onDownloadLooksList(this.firstMap, this.callback, this.secondMap, (List) obj);
    }
}
