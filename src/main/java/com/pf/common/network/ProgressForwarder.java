package com.pf.common.network;

/**
 * Relays progress to the owning task's own listeners.
 */
class ProgressForwarder
    implements ProgressListener
{
    final ManagedDownloader.ManagedDownloadTask owner;

    ProgressForwarder(final ManagedDownloader.ManagedDownloadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onProgress(double percents)
    {
        this.owner.notifyProgress(percents);
    }
}
