/*
 * Base for an item backed by an unzipped file and its version number; each subclass writes its own
 * columns into ContentValues through fillValues.
 */
package com.torletro.youcammakeup.database.ymk.unzipped;

import android.content.ContentValues;

import java.io.File;

public abstract class UnzippedItem {
    protected final File file;
    protected final int version;

    public UnzippedItem(File file, int version) {
        this.file = file;
        this.version = version;
    }

    public File getFile() {
        return file;
    }

    public abstract void fillValues(ContentValues contentValues);
}
