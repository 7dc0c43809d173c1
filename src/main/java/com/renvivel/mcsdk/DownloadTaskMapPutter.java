/*
 * BiConsumer for collect-style operators: it takes the accumulating Map and one DatabaseResult and
 * passes both to ContentPreloader.putDownloadTaskToMap.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import java.util.Map;

import io.reactivex.functions.BiConsumer;

/*package*/ final class DownloadTaskMapPutter implements BiConsumer {
    private static final DownloadTaskMapPutter instance;

    static {
        instance = new DownloadTaskMapPutter();
    }

    private DownloadTaskMapPutter() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object taskMap, final Object task) {
        // The container comes first and the item second, matching the order RxJava's collect uses;
        // HashMapSupplier can provide a fresh map for the first argument.
        ContentPreloader.putDownloadTaskToMap((Map) taskMap, (DatabaseResult) task);
    }
}
