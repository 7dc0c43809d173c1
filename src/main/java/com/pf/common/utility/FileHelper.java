/*
 * Deletes files and folder trees, reads files and streams as UTF-8 text, and copies files, mostly
 * through Guava's I/O helpers.
 */
package com.pf.common.utility;

import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.pf.common.io.IO;
import com.pf.common.text.Charsets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Deletes a file, or a folder with everything in it. A null or missing file counts as
     * deleted.
     *
     * @return true if nothing is left at the path
     */
    public static boolean delete(File file) {
        if (file == null) {
            return true;
        }
        // Children go first because File.delete fails on a non-empty folder. isDirectory follows
        // symbolic links, so for a link to a folder the folder's contents are removed too.
        if (file.isDirectory()) {
            final File[] children = file.listFiles();
            // listFiles returns null on an I/O error; the folder delete below then decides the
            // result.
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // A child that could not be deleted keeps the folder in place, which makes this false; a
        // path that never existed gives true.
        return file.delete() || !file.exists();
    }

    /**
     * Same as {@link #delete(File)}, for a folder.
     */
    public static boolean deleteFolder(File folder) {
        return delete(folder);
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readString(String path) throws IOException {
        return Files.asCharSource(new File(path), Charsets.DEFAULT_CHARSET).read();
    }

    /**
     * The rest of the stream as UTF-8 text; the stream is closed afterwards.
     */
    public static String readText(InputStream in) throws IOException {
        try {
            return new String(ByteStreams.toByteArray(in), Charsets.DEFAULT_CHARSET);
        } finally {
            IO.closeQuietly(in);
        }
    }

    /**
     * Copies src over dst.
     */
    public static void copy(File src, File dst) throws IOException {
        // Guava's Files.copy overwrites the contents of dst.
        Files.copy(src, dst);
    }
}
