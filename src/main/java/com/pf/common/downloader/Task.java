/*
 * Base for one download job that is both a Runnable and a ListenableFuture of the target file,
 * backed by its own SettableFuture. run() holds a lock for the whole attempt, switches the Android
 * thread priority, calls doWork and then the subclass's download, and maps the outcome: success or
 * a finished abort sets the file, other aborts leave the future pending, and any other throwable
 * fails it. Pause and stop are volatile requests that take effect through checkAbort, and because
 * the flags reset at each run, a paused task can be run again.
 */
package com.pf.common.downloader;

import android.os.Process;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;

abstract class Task
  extends ForwardingListenableFuture<File>
  implements Runnable
{
  /**
   * Creation time in nanoseconds, measured by getQueueKey from the moment the class was loaded.
   */
  private final long startTime = System.nanoTime();
  private volatile boolean pauseRequested;
  private volatile boolean stopRequested;
  private final URI downloadUri;
  private final File downloadTarget;
  private final Object key;
  private final Priority priority;
  private int threadPriority;
  private final SettableFuture<File> result = SettableFuture.create();
  private final Object runLock = new Object();
  private volatile boolean paused;
  private volatile double progress;
  
  static class Builder {
    /**
     * Sentinel used whenever the key is null, so getKey never returns null.
     */
    private static final Object noKey = new Object();
    private Object key = noKey;
    private Priority priority = Priority.FOREGROUND;
    private final URI downloadUri;
    private final File downloadTarget;
    private int threadPriority = 0;
    
    Builder(URI downloadUri, File downloadTarget) {
      this.downloadUri = StringUtility.checkNotNull(downloadUri, "downloadUri == null");
      this.downloadTarget = StringUtility.checkNotNull(downloadTarget, "downloadTarget == null");
    }
    
    final Builder setKey(Object key) {
      this.key = (key != null ? key : noKey);
      return this;
    }
    
    final Builder setPriority(Priority priority) {
      this.priority = StringUtility.checkNotNull(priority, "priority == null");
      return this;
    }
    
    public Builder setThreadPriority(int priority) {
      this.threadPriority = priority;
      return this;
    }
  }
  
  Task(Builder builder) {
    this.key = builder.key;
    this.downloadUri = builder.downloadUri;
    this.downloadTarget = builder.downloadTarget;
    this.priority = builder.priority;
    this.threadPriority = builder.threadPriority;
  }
  

  @Override
  protected final ListenableFuture<File> delegate()
  {
    return this.result;
  }
  
  /**
   * Holds both the task's monitor and runLock for the whole attempt, so a second run waits;
   * awaitRunning takes runLock alone to wait for an attempt to end.
   */
  public final synchronized void run() {
    synchronized (this.runLock) {
      runWithThreadPriority();
    }
  }
  
  static class AbortException extends RuntimeException
  {
    AbortException()
    {
      super();
    }
  }
  
  private static final class AbortByPausedException
    extends Task.AbortException
  {
    private AbortByPausedException()
    {
      super();
    }
  }
  
  private static final class AbortByStoppedException
    extends Task.AbortException
  {
    private AbortByStoppedException()
    {
      super();
    }
  }
  
  private static final class AbortByDoneException
    extends Task.AbortException
  {
    private AbortByDoneException()
    {
      super();
    }
  }
  
  private static final class AbortByFinishedException
    extends Task.AbortException
  {
    private AbortByFinishedException()
    {
      super();
    }
  }
  
  private void runWithThreadPriority()
  {
    // A task that already succeeded, failed or was cancelled is not downloaded again.
    if (isDone()) {
      return;
    }
    int initialPriority = Process.getThreadPriority(Process.myTid());
    if (initialPriority != this.threadPriority) {
      Log.debug("Task", "Change thread priority to " + this.threadPriority);
      Process.setThreadPriority(this.threadPriority);
    }
    
    long startNs = System.nanoTime();
    
    // Pause or stop requests made before this attempt began are discarded here, and isPaused goes
    // back to false.
    resetFlags();
    try {
      doWork();
      download(this.downloadUri, this.downloadTarget);
      
      this.result.set(this.downloadTarget);
    } catch (AbortByDoneException ex) {
      Log.debug("Task", "Task already done. key=" + this.key);
    } catch (AbortByPausedException ex) {
      Log.debug("Task", "Task paused. key=" + this.key);
      // Only a pause marks the task paused; its future stays pending so the task can be run again.
      this.paused = true;
    } catch (AbortByStoppedException ex) {
      Log.debug("Task", "Task stopped. key=" + this.key);
    } catch (AbortByFinishedException ex) {
      Log.debug("Task", "Task finished. key=" + this.key);
      this.result.set(this.downloadTarget);
    } catch (Throwable ex) {
      Log.warn("Task", "Task failed. key=" + this.key, ex);
      this.result.setException(ex);
    } finally {
      // Restored in finally, so the pool thread gets its earlier priority back even after a
      // failure.
      if (initialPriority != this.threadPriority) {
        Log.debug("Task", "Revert thread priority to " + initialPriority);
        Process.setThreadPriority(initialPriority);
      }
    }
  }
  
  void doWork() {}
  
  /**
   * Pause is checked before stop, so a task with both requests ends as paused.
   */
  final void checkAbort() {
    if (this.pauseRequested) {
      throw new AbortByPausedException();
    }
    if (this.stopRequested) {
      throw new AbortByStoppedException();
    }
    if (isDone()) {
      throw new AbortByDoneException();
    }
  }
  
  static RuntimeException finishedException() {
    return new AbortByFinishedException();
  }
  
  public final double getProgress() {
    return this.progress;
  }
  
  final void setProgress(double newProgress) {
    this.progress = newProgress;
  }
  
  private static final long processStartNanos = System.nanoTime();
  
  /**
   * Example: a FOREGROUND task created 5 s after class load gets 10^16 + 5x10^9. The prefixes
   * differ by 10^16 ns, about 116 days, so unless ages differ by that much, every FOREGROUND key
   * is below every BACKGROUND key.
   */
  final long getQueueKey() {
    return this.priority.prefix + (this.startTime - processStartNanos);
  }
  
  private void resetFlags() {
    this.pauseRequested = false;
    this.paused = false;
    this.stopRequested = false;
  }
  
  final void pause() {
    this.pauseRequested = true;
  }
  
  final boolean isPaused() {
    return this.paused;
  }
  
  final Object getKey() {
    return this.key;
  }
  
  final void stop() {
    this.stopRequested = true;
  }
  

  // Blocks until a run in progress has released the run lock.
  final void awaitRunning() {
    synchronized (this.runLock) {
    }
  }
  

  abstract void download(URI uri, File file);
  
  abstract int getTaskType();
}
