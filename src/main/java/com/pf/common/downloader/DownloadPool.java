/*
 * Wraps one TaskExecutor sized to the part count and hands out group builders that all share it.
 * removeByKey and executeAll pass straight through to that executor, so runnables removed by key
 * can be resubmitted later.
 */
package com.pf.common.downloader;

import java.util.Collection;
import java.util.concurrent.ThreadFactory;

public final class DownloadPool
{
  private final TaskExecutor executorPool;
  private final int partCount;
  
  public DownloadPool(int partCount, ThreadFactory factory)
  {
    // Zero or negative counts are rejected before any executor is created.
    if (partCount < 1) throw new IllegalArgumentException("partCount=" + partCount + " < 1");
    this.executorPool = TaskExecutor.create(partCount, factory);
    this.partCount = partCount;
  }
  

  public TaskManagerBuilder createGroup()
  {
    return new TaskManagerBuilder(this.executorPool, this.partCount);
  }
  
  public Collection<Runnable> removeByKey(Object key) {
    return this.executorPool.removeByKey(key);
  }
  
  public void executeAll(Collection<Runnable> tasks) {
    this.executorPool.executeAll(tasks);
  }
}
