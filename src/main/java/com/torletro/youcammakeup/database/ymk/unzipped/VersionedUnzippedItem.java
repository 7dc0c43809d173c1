/*
 * Adds a revision number alongside UnzippedItem's version, leaving fillValues to concrete
 * subclasses.
 */
package com.torletro.youcammakeup.database.ymk.unzipped;

import java.io.File;

public abstract class VersionedUnzippedItem extends UnzippedItem {

    protected final int revision;

    public VersionedUnzippedItem(File file, int version, int revision) {
        super(file, version);
        this.revision = revision;
    }
}
