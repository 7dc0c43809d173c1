/*
 * A download task for one split that, when run, first calls chainTo with the parent task it was
 * built with.
 */
package com.pf.common.downloader;

final class ChainedDownloadTask
  extends DownloadTask
{
  final DownloadTask parent;
  
  ChainedDownloadTask(Task.Builder builder, int splitIndex, int splitCount, DownloadTask parent)
  {
    super(builder, splitIndex, splitCount);
    this.parent = parent;
  }
  
  @Override
  void doWork() {
    chainTo(this.parent);
  }
}
