/*
 * Unregisters a task key from its DownloadUnitHolder once the download future completes. The
 * success and failure hooks do nothing, so all the work is in handleComplete.
 */
package com.pf.common.network;

import com.pf.common.guava.CompletionCallback;

import java.io.File;

class DownloadCallback
    extends CompletionCallback<File>
{
    final DownloadUnitHolder holder;
    final MultiPartDownloadTask.TaskKey source;

    DownloadCallback(final DownloadUnitHolder holder, final MultiPartDownloadTask.TaskKey source)
    {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void handleSuccess(File nullableResult)
    {

    }

    @Override
    public void handleFailure(Throwable t)
    {

    }

    @Override
    public void handleComplete()
    {
        this.holder.unregister(this.source);
    }
}
