/*
 * Guava function that unzips a downloaded archive into a temporary directory, deletes the archive
 * and returns the directory. It records the directory on the owner, where CleanupCallback later
 * deletes it.
 */
package com.pf.common.network;

import com.google.common.base.Function;
import com.pf.common.downloader.UnzipHelper;
import com.pf.common.utility.FileHelper;

import java.io.File;

class UnzipFunction
    implements Function<File, File>
{
    final NetworkDownloads.ManagedDownloadTask owner;

    UnzipFunction(final NetworkDownloads.ManagedDownloadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public File apply(File file)
    {
        return unzip(file);
    }

    public File unzip(File file)
    {
        // Without an output directory or an input, the file passes through and resultFile is left
        // unset.
        if ((this.owner.builder.outputFile == null) || (file == null)) {
            return file;
        }

        // The path is the archive's parent, then tmp, then the builder key; for example,
        // /data/a.zip with key k gives /data/tmp/k.
        this.owner.resultFile = new File(file.getParent() + "/tmp/" + this.owner.builder.key);

        UnzipHelper.unzipFile(file, this.owner.resultFile);

        // The archive is deleted only after unzipFile returns; if unzipFile throws, the archive
        // stays.
        FileHelper.delete(file);

        return this.owner.resultFile;
    }
}
