/*
 * Reads files bundled in the application's assets, either as a raw stream or by unpacking the
 * first file entry of a ZIP asset to a target file. Extraction writes to a temporary sibling and
 * renames it, and the temporary file is removed on every exit path.
 */
package com.pf.common.zip;

import android.content.Context;

import com.google.common.io.ByteStreams;
import com.pf.common.io.IO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * Reads files packed in the application's assets.
 */
public final class ZipExtractor {

    private ZipExtractor() {
    }

    /**
     * Opens an asset as it is stored.
     */
    public static InputStream openStream(Context context, String assetPath) throws IOException {
        return context.getAssets().open(assetPath);
    }

    /**
     * The asset is a ZIP; its first file entry is written to file. The entry goes to a temporary
     * file next to file first, so file only appears once it is complete.
     *
     * @throws ZipException if the asset is not a ZIP or holds no file
     */
    public static void extract(Context context, String assetPath, File file) throws IOException {
        // For a target "a.dat" the temporary file is "a.dat.tmp" in the same directory.
        final File temp = new File(file.getPath() + ".tmp");
        ZipInputStream zis = null;
        OutputStream os = null;
        try {
            zis = new ZipInputStream(openStream(context, assetPath));
            ZipEntry entry;
            // Directory entries are skipped; the loop ends at the first file entry or at the end
            // of the archive.
            do {
                entry = zis.getNextEntry();
            } while (entry != null && entry.isDirectory());
            if (entry == null) {
                throw new ZipException("No file in " + assetPath);
            }
            os = new FileOutputStream(temp);
            ByteStreams.copy(zis, os);
            // Closing before the rename makes sure every copied byte is in the temporary file;
            // setting os to null keeps the finally block from closing it again.
            os.close();
            os = null;
            if (!temp.renameTo(file)) {
                throw new IOException("Can't rename " + temp + " to " + file);
            }
        } finally {
            IO.closeQuietly(os, zis);
            // After a successful rename the temporary name no longer exists; on any failure this
            // removes the partial file.
            temp.delete();
        }
    }
}
