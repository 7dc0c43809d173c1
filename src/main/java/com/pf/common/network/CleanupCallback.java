/*
 * Deletes a managed download's temporary files when its future completes: on success only the
 * owner's resultFile, on failure the builder's file as well.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.utility.FileHelper;

import java.io.File;

class CleanupCallback
    implements FutureCallback<File>
{
    final NetworkDownloads.ManagedDownloadTask owner;

    CleanupCallback(final NetworkDownloads.ManagedDownloadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSuccess(File nullableResult)
    {
        handleSuccess(nullableResult);
    }

    public void handleSuccess(File nullableResult)
    {
        cleanup();
    }

    @Override
    public void onFailure(Throwable t)
    {
        // A failed download can leave the builder's file behind, so it is removed before the
        // shared cleanup.
        FileHelper.delete(this.owner.builder.file);

        cleanup();
    }

    private void cleanup()
    {
        // resultFile is set by UnzipFunction; when unzipping was skipped it stays null and nothing
        // is deleted.
        if (owner.resultFile != null)
            FileHelper.delete(owner.resultFile);
    }
}
