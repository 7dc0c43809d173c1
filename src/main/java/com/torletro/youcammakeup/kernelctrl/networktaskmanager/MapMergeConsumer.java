/*
 * RxJava BiConsumer for collectInto that copies every entry of each emitted map into the shared
 * ConcurrentHashMap, replacing values for keys already present; ConcurrentHashMap rejects null
 * keys and values.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Merge two maps
 */
final class MapMergeConsumer implements io.reactivex.functions.BiConsumer<ConcurrentHashMap, Map> {
    private static final MapMergeConsumer instance = new MapMergeConsumer();

    private MapMergeConsumer() {
    }

    @Override
    public void accept(final ConcurrentHashMap destMap, final Map srcMap) {
        destMap.putAll(srcMap);
    }

    public static io.reactivex.functions.BiConsumer<ConcurrentHashMap, Map> getInstance() {
        return instance;
    }
}
