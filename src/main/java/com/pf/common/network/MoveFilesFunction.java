/*
 * Guava function that moves every entry of a directory into the owner's configured output
 * directory and returns that output directory.
 */
package com.pf.common.network;

import com.google.common.base.Function;
import com.pf.common.utility.FileHelper;

import java.io.File;

class MoveFilesFunction
    implements Function<File, File>
{
    final NetworkDownloads.ManagedDownloadTask owner;

    MoveFilesFunction(final NetworkDownloads.ManagedDownloadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public File apply(File file)
    {
        return moveFiles(file);
    }

    public File moveFiles(File file)
    {
        // With no output directory configured, or no input, the input passes through unchanged.
        if ((this.owner.builder.outputFile == null) || (file == null)) {
            return file;
        }

        if (!this.owner.builder.outputFile.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so a failure here
            // shows up later as a rename failure.
            this.owner.builder.outputFile.mkdirs();
        }
        // The input must be a directory: listFiles returns null for a plain file or an unreadable
        // path.
        for (File toFile : file.listFiles()) {
            File targetFile = new File(this.owner.builder.outputFile.getPath() + "/" + toFile.getName());
            // An existing entry with the same name is deleted first, because File.renameTo can
            // refuse to overwrite; for example, tmp/a.png replaces output/a.png.
            if (targetFile.exists()) {
                FileHelper.delete(targetFile);
            }
            if (!toFile.renameTo(targetFile)) {
                // Entries moved before the failure stay in the output directory.
                throw new RuntimeException("rename failed");
            }
        }
        return this.owner.builder.outputFile;
    }
}
