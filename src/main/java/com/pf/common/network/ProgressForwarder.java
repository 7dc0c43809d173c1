/*
 * Listener that passes every progress value it receives on to the owning managed task's
 * notifyProgress, on the calling thread.
 */
package com.pf.common.network;

class ProgressForwarder
    implements ProgressListener
{
    final NetworkDownloads.ManagedDownloadTask owner;

    ProgressForwarder(final NetworkDownloads.ManagedDownloadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onProgress(double percents)
    {
        this.owner.notifyProgress(percents);
    }
}
