/*
 * Rx function that keeps a count, an item collection and a result list, and passes each emitted
 * ConcurrentHashMap together with them to TemplateDownloadHelper.fillIdsFromMap, returning its
 * result. The same result list instance is used for every call.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentMapFunction implements Function {
    private final int count;
    private final Collection items;
    private final List results;

    private ConcurrentMapFunction(int count, Collection items, List results) {
        this.count = count;
        this.items = items;
        this.results = results;
    }

    public static Function create(int count, Collection items, List results) {
        return new ConcurrentMapFunction(count, items, results);
    }

    @Override
    public Object apply(Object map) {
        // Input that is not a ConcurrentHashMap throws ClassCastException.
        return TemplateDownloadHelper.fillIdsFromMap(this.count, this.items, this.results, (ConcurrentHashMap) map);
    }
}
