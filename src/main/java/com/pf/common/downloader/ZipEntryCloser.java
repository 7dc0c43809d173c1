/*
 * Adapts ZipInputStream.closeEntry to Closeable, so the entry being read can be closed by
 * try-with-resources or a close helper while the stream stays ready for getNextEntry.
 */
package com.pf.common.downloader;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipInputStream;

/**
 * Closes the current entry of a ZIP stream, leaving the stream itself open for the next entry.
 */
final class ZipEntryCloser implements Closeable {

    private final ZipInputStream zis;

    ZipEntryCloser(ZipInputStream zis) {
        this.zis = zis;
    }

    @Override
    public void close() throws IOException {
        zis.closeEntry();
    }
}
