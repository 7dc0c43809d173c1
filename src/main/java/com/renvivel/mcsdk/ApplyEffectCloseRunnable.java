/*
 * Runnable that waits until run() to call ApplyEffectUtility.access$4000 with the Iterable and
 * SQLiteDatabase captured at creation. Nothing happens when the object is built, and each run()
 * makes the same call again with the same pair.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

final class ApplyEffectCloseRunnable implements Runnable {
    private final Iterable iterable;
    private final SQLiteDatabase database;

    private ApplyEffectCloseRunnable(Iterable iterable, SQLiteDatabase sQLiteDatabase) {
        this.iterable = iterable;
        this.database = sQLiteDatabase;
    }

    public static Runnable create(Iterable iterable, SQLiteDatabase sQLiteDatabase) {
        return new ApplyEffectCloseRunnable(iterable, sQLiteDatabase);
    }

    @Override
    public void run() {
        ApplyEffectUtility.access$4000(this.iterable, this.database);
    }
}
