/*
 * As a Guava Function, unzips a ZIP file into the folder given at construction and returns that
 * folder, so it can follow a download step in a chain.
 */
package com.pf.common.downloader;

import com.google.common.base.Function;

import java.io.File;

/**
 * Unzips the downloaded file into the destination folder and yields that folder.
 */
final class UnzipFunction implements Function<File, File> {

    private final File dstFolder;

    UnzipFunction(File dstFolder) {
        this.dstFolder = dstFolder;
    }

    @Override
    public File apply(File zipFile) {
        UnzipHelper.unzipFile(zipFile, dstFolder);
        return dstFolder;
    }
}
