/*
 * Runnable that binds a sku list to an Android SQLiteDatabase and, when run, passes both to
 * SkuHandler.access$16500, so the database work can be queued to an executor or thread.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class SkuListWriter implements Runnable {
    private final List skuList;
    private final SQLiteDatabase database;

    private SkuListWriter(List skuList, SQLiteDatabase database) {
        this.skuList = skuList;
        this.database = database;
    }

    public static Runnable create(List skuList, SQLiteDatabase database) {
        return new SkuListWriter(skuList, database);
    }

    @Override
    public void run() {
        SkuHandler.access$16500(skuList, database);
    }
}
