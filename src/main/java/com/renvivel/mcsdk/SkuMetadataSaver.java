/*
 * Captures an SQLiteDatabase and a SkuMetadata so that ApplyEffectUtility.saveSkuMetadata can run
 * later as a Runnable. No work happens at construction; the save runs on whichever thread executes
 * run().
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuMetadataSaver implements Runnable {
    private final SQLiteDatabase database;
    private final SkuMetadata metadata;

    private SkuMetadataSaver(SQLiteDatabase database, SkuMetadata metadata) {
        this.database = database;
        this.metadata = metadata;
    }

    public static Runnable create(SQLiteDatabase database, SkuMetadata metadata) {
        return new SkuMetadataSaver(database, metadata);
    }

    @Override
    public void run() {
        ApplyEffectUtility.saveSkuMetadata(database, metadata);
    }
}
