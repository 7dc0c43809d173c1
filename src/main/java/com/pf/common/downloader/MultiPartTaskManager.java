/*
 * Drives one download of a URI into a target file, split across tasks queued on a shared
 * TaskExecutor, and returns a future of a DownloadResult. start() works once: with a known file
 * size it picks a part count and queues either one SingleDownloadTask or several
 * PartDownloadTasks; otherwise it registers an UnknownLengthDownloadTask and first looks up the
 * length on a background thread shared by all managers. The task lists are guarded by the
 * executor's lock. Once the watched future finishes, ResultCollector cancels leftover tasks and
 * builds per-part reports, deleting the target and throwing DownloadErrorException on failure.
 */
package com.pf.common.downloader;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.concurrent.ThreadFactories;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiPartTaskManager {
  /**
   * Static counter that gives each manager a distinct instanceId, which appears in log lines and
   * is passed to the length retriever.
   */
  private static final AtomicInteger nextId = new AtomicInteger();
  private final int instanceId = nextId.getAndIncrement();
  /**
   * Shared by every manager: one thread and an unbounded queue, so length lookups from many
   * downloads run one at a time, and allowCoreThreadTimeOut lets the thread exit after a minute
   * idle.
   */
  private static final Executor retrieveLengthExecutor = createRetrieveLengthExecutor();
  private final TaskExecutor pool;
  private final URI downloadUri;
  private final File downloadTarget;
  final int partCount;
  final int fileSize;
  final long partSize;
  private final Object key;
  private final Priority priority;
  private final SettableFuture<Void> completionFuture;
  private final int taskThreadPriority;
  Task.Builder taskBuilder;
  /**
   * One worker per manager with an unbounded queue; submitAndCollect hands PartSubmitter to it so
   * the start path returns without doing the submission itself.
   */
  final ExecutorService attemptExecutor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES,
      new LinkedBlockingQueue<Runnable>(), ThreadFactories.named("attemptDownloadExecutor"));
  /**
   * Every task started for this download, including the unknown-length first task, whereas
   * downloadTasks holds only the tasks that get a PartReport; both lists are changed under
   * pool.lock().
   */
  final List<Task> tasks = new ArrayList();
  final List<DownloadTask> downloadTasks = new ArrayList();
  /**
   * 0 until start() runs, then 1; start() refuses any other value, so a manager starts at most
   * once.
   */
  private int status = STATUS_INIT;
  
  private static ThreadPoolExecutor createRetrieveLengthExecutor() {
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES,
        new LinkedBlockingQueue<Runnable>(), ThreadFactories.named("RETRIEVE_LENGTH_EXECUTOR"));
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }
  private static final int STATUS_INIT = 0;
  
  MultiPartTaskManager(TaskManagerBuilder builder) {
    // Executor, URI and target are required; the other builder values are copied as given, and
    // completionFuture may be null.
    this.pool = StringUtility.checkNotNull(builder.executor, "executor == null");
    this.downloadUri = StringUtility.checkNotNull(builder.downloadUri, "downloadUri == null");
    this.downloadTarget = StringUtility.checkNotNull(builder.downloadTarget, "downloadTarget == null");
    this.partCount = builder.partCount;
    this.fileSize = builder.fileSize;
    this.partSize = builder.partSize;
    this.key = builder.key;
    this.priority = builder.priority;
    this.completionFuture = builder.completionFuture;
    this.taskThreadPriority = builder.threadPriority;
  }
  
  // Uses all parts when each part would reach the minimum size, otherwise a rounded count of at least one.
  static int computePartCount(int contentLength, int maxPartCount, long minPartSize) {
    if (contentLength <= 0)
      return 1;
    double length = contentLength;
    double sizePerPart = minPartSize;
    // With 1200 bytes, 4 parts and a 300 minimum, 1200/4 = 300 reaches the minimum and 4 is
    // returned; with 1000 bytes, 1000/4 = 250 falls short and round(3.33) gives 3. Since
    // length/minPartSize is below maxPartCount on this path, the rounded result never exceeds
    // maxPartCount.
    if (length / maxPartCount >= sizePerPart) {
      return maxPartCount;
    }
    long count = Math.round(length / sizePerPart);
    // Below half the minimum, e.g. 100 bytes with a 300 minimum, round gives 0 and the count is
    // raised to 1.
    return count != 0L ? (int) count : 1;
  }
  
  /**
   * Throws the finished abort, which Task.run treats as success, when the task's
   * partIndexOf(start, end) is at or past contentLength or when partIndexOf throws
   * IndexOutOfBoundsException; otherwise returns so the part is downloaded.
   */
  static void validatePart(DownloadTask task, int start, int end, int contentLength) {
    long startNs = System.nanoTime();
    try {
      int alreadyDownloaded = task.partIndexOf(start, end);
      if (contentLength <= alreadyDownloaded) {
        Log.debug("MultiPartTaskManager", "Pass the downloaded part. index=" + contentLength);
        throw DownloadTask.finishedException();
      }
    } catch (IndexOutOfBoundsException ex) {
      Log.warn("MultiPartTaskManager", "First part already download to the end. index=" + contentLength, ex);
      
      throw DownloadTask.finishedException();
    }
  }
  
  /**
   * Completes the optional completion future from the builder and does nothing when none was
   * given.
   */
  final void signalCompletion() {
    if (this.completionFuture != null) {
      this.completionFuture.set(null);
    }
  }
  
  private void addTask(Task task) {
    synchronized (this.pool.lock()) {
      this.tasks.add(task);
    }
  }
  
  private void addDownloadTask(DownloadTask task) {
    synchronized (this.pool.lock()) {
      this.downloadTasks.add(task);
    }
  }
  
  private void removeTask(Task task) {
    synchronized (this.pool.lock()) {
      if (!this.tasks.remove(task)) {
        Log.debug("MultiPartTaskManager", "NOT FOUND:" + task);
      }
    }
  }
  
  /**
   * Removing a task that is not listed only logs, so a repeated removal does not throw.
   */
  final void removeDownloadTask(Task task) {
    synchronized (this.pool.lock()) {
      if (!this.downloadTasks.remove(task)) {
        Log.debug("MultiPartTaskManager", "NOT FOUND:" + task);
      }
    }
  }
  
  /**
   * Each task is handed to the pool and, when wait is true, the key is promoted, all within one
   * hold of the pool lock so no other code synchronized on that lock runs between these steps.
   */
  private void executeTasks(List<Task> tasks, boolean wait) {
    Log.debug("MultiPartTaskManager", "task count:" + tasks.size());
    synchronized (this.pool.lock()) {
      for (Task task : tasks) {
        this.pool.execute(task);
      }
      if (wait) {
        this.pool.promote(this.key);
      }
    }
  }
  
  private ListenableFuture<DownloadResult> startKnownLengthDownload()
  {
    Log.debug("MultiPartTaskManager", "File size=" + this.fileSize);
    // A single part gets a SingleDownloadTask; otherwise there is one PartDownloadTask per index
    // 0..count-1, each given the count. Every task goes into both lists, and a copy of tasks is
    // submitted so later list changes do not alter the submitted set.
    int count = computePartCount(this.fileSize, this.partCount, this.partSize);
    if (count == 1) {
      SingleDownloadTask task = new SingleDownloadTask(this, this.taskBuilder, 1);
      addTask(task);
      addDownloadTask(task);
      return submitAndCollect(new ArrayList(this.tasks));
    }
    for (int i = 0; i < count; i++) {
      PartDownloadTask task = new PartDownloadTask(this, this.taskBuilder, 1, i, count);
      addTask(task);
      addDownloadTask(task);
    }
    return submitAndCollect(new ArrayList(this.tasks));
  }
  
  private ListenableFuture<DownloadResult> startUnknownLengthDownload()
  {
    // The first task goes into tasks only. After the length lookup completes,
    // LengthRetrievedFunction receives that task and the start time, and the future it returns
    // becomes this method's result.
    UnknownLengthDownloadTask firstTask = new UnknownLengthDownloadTask(this, this.taskBuilder, 2);
    addTask(firstTask);
    long startNs = System.nanoTime();
    return Futures.transformAsync(retrieveLength(), new LengthRetrievedFunction(this, startNs, firstTask), CallingThread.ANY);
  }
  
  private ListenableFuture<DownloadResult> submitAndCollect(List<Task> tasks) {
    Log.debug("MultiPartTaskManager", "task count:" + tasks.size());
    // PartSubmitter runs on attemptExecutor and is handed this future; once it completes,
    // ResultCollector runs on CallingThread.MAIN, and that collector's outcome, also observed by
    // AttemptCallback, is what the caller gets.
    SettableFuture future = SettableFuture.create();
    this.attemptExecutor.submit(new PartSubmitter(tasks, future, true));
    ListenableFutureTask post = ListenableFutureTask.create(new ResultCollector(future));
    future.addListener(post, CallingThread.MAIN);
    Futures.addCallback(post, new AttemptCallback(this, post, future, tasks), CallingThread.ANY);
    return post;
  }
  
  private ListenableFuture<DownloadResult> executeAndCollect(List<Task> tasks)
  {
    // Unlike submitAndCollect, tasks are queued on the calling thread, and allAsList fails as soon
    // as any task fails, which runs the collector early and cancels the rest.
    long startNs = System.nanoTime();
    executeTasks(tasks, true);
    ListenableFuture post = Futures.allAsList(tasks);
    ListenableFutureTask postTask = ListenableFutureTask.create(new ResultCollector(post));
    post.addListener(postTask, CallingThread.MAIN);
    Futures.addCallback(postTask, new ExecuteCallback(this, postTask, post), CallingThread.ANY);
    return postTask;
  }
  
  public ListenableFuture<DownloadResult> start()
  {
    if (this.status != 0) {
      throw new IllegalStateException("current status is" + this.status);
    }
    this.status = 1;
    // Without a key the manager itself becomes the key, so every task of this download still
    // shares one key, the value DownloadPool.removeByKey matches on.
    Object localKey = this.key != null ? this.key : this;
    this.taskBuilder = new Task.Builder(this.downloadUri, this.downloadTarget).setKey(localKey)
        .setPriority(this.priority)
        .setThreadPriority(this.taskThreadPriority);
    Log.debug("MultiPartTaskManager", "[#" + this.instanceId + "] start() downloadUri=" + this.downloadUri);
    // A size of zero or less counts as unknown.
    if (this.fileSize > 0) {
      return startKnownLengthDownload();
    }
    return startUnknownLengthDownload();
  }
  
  private ListenableFuture<Integer> retrieveLength() {
    // A known size is returned at once; otherwise LengthRetriever runs on the shared single-thread
    // executor and LengthCallback relays its outcome into the returned future.
    if (this.fileSize > 0) {
      Log.debug("MultiPartTaskManager", "[#" + this.instanceId + "] retrieveLength::immediateFuture");
      return Futures.immediateFuture(Integer.valueOf(this.fileSize));
    }
    SettableFuture future = SettableFuture.create();
    ListenableFutureTask post = ListenableFutureTask.create(createLengthRetriever(this.downloadUri, this.instanceId));
    FutureUtils.addCallback(post, new LengthCallback(this, future), CallingThread.ANY);
    retrieveLengthExecutor.execute(post);
    return future;
  }
  
  static Callable<Integer> createLengthRetriever(URI uri, int instanceId)
  {
    return new LengthRetriever(uri, instanceId);
  }
  
  final void reducePoolSize() {
    if (Config.INSTANCE.shouldReducePoolSize()) {
      synchronized (this.pool.lock()) {
        int oldPoolSize = this.pool.getCorePoolSize();
        
        // Halves both core and maximum size with a floor of 1: 8 becomes 4, 3 becomes 1, and at 1
        // nothing changes; this only happens when Config allows it.
        int newPoolSize = Math.max(1, oldPoolSize / 2);
        if (oldPoolSize != newPoolSize) {
          Log.debug("MultiPartTaskManager", "newPoolSize:" + newPoolSize);
          this.pool.setCorePoolSize(newPoolSize);
          this.pool.setMaximumPoolSize(newPoolSize);
        }
      }
    }
  }
  
  public double averageProgress() {
    // No tasks gives 0 instead of dividing by zero; with two tasks at 0.5 and 1.0 the result is
    // 0.75.
    if (this.tasks.isEmpty()) {
      return 0.0D;
    }
    
    synchronized (this.pool.lock()) {
      double sum = 0.0D;
      for (Task task : this.tasks) {
        sum += task.getProgress();
      }
      return sum / this.tasks.size();
    }
  }
  
  final class PartSubmitter implements Callable<Void> {
    final List<Task> tasks;
    final SettableFuture<File> result;
    
    PartSubmitter(List<Task> tasks, SettableFuture<File> result, boolean waitForCompletion) { this.tasks = tasks;
      this.result = result;
      this.waitForCompletion = waitForCompletion;
    }
    
    private final boolean waitForCompletion;
    public Void submitTasks() {
      // successfulAsList completes once every task is done; a failed or cancelled task gives a
      // null entry instead of failing the combined future, and SubmitCallback reacts to it on
      // CallingThread.MAIN.
      ListenableFuture taskFuture = Futures.successfulAsList(this.tasks);
      MultiPartTaskManager.this.executeTasks(this.tasks, this.waitForCompletion);
      FutureUtils.addCallback(taskFuture, new SubmitCallback(this), CallingThread.MAIN);
      return null;
    }
    

    public Void call()
    {
      return submitTasks();
    }
  }
  
  private final class ResultCollector implements Callable<MultiPartTaskManager.DownloadResult>
  {
    private final Future<?> future;
    
    private ResultCollector(Future<?> future) {
      this.future = future;
    }
    
    public MultiPartTaskManager.DownloadResult collectResult() {
      // Cancelling first ends any task still pending, and a running task that calls checkAbort
      // then sees isDone() and aborts; cancel(false) does not interrupt and has no effect on tasks
      // that are already finished.
      for (ListenableFuture task : MultiPartTaskManager.this.tasks) {
        task.cancel(false);
      }
      try {
        // Both failure paths delete the partial target and throw DownloadErrorException with the
        // part reports; an ExecutionException is first unwrapped to its cause.
        Uninterruptibles.getUninterruptibly(this.future);
        return MultiPartTaskManager.DownloadResult.create(MultiPartTaskManager.this.downloadUri, MultiPartTaskManager.this.downloadTarget, collectPartReports());
      } catch (ExecutionException ex) {
        Log.error("MultiPartTaskManager", "start", ex.getCause());
        MultiPartTaskManager.this.downloadTarget.delete();
        throw new MultiPartTaskManager.DownloadErrorException(ex.getCause(), MultiPartTaskManager.this.downloadUri, collectPartReports());
      } catch (Throwable t) {
        Log.error("MultiPartTaskManager", "start", t);
        MultiPartTaskManager.this.downloadTarget.delete();
        throw new MultiPartTaskManager.DownloadErrorException(t, MultiPartTaskManager.this.downloadUri, collectPartReports());
      }
    }
    
    private List<MultiPartTaskManager.PartReport> collectPartReports() {
      List<MultiPartTaskManager.PartReport> report = new ArrayList();
      // Report indices follow the order in which tasks were added to downloadTasks, starting at 0.
      int newIndex = 0;
      for (DownloadTask task : MultiPartTaskManager.this.downloadTasks) {
        report.add(new MultiPartTaskManager.PartReport(newIndex, task));
        newIndex++;
      }
      return report;
    }
    

    public MultiPartTaskManager.DownloadResult call()
    {
      return collectResult();
    }
  }
  
  /**
   * Its report is built without a file, so report.complete is always false.
   */
  public static final class DownloadErrorException
    extends RuntimeException
  {
    public final MultiPartTaskManager.DownloadResult report;
    

    public DownloadErrorException(Throwable cause, URI uri, Collection<MultiPartTaskManager.PartReport> partReport)
    {
      super("MultiPartTaskManager", cause);
      this.report = MultiPartTaskManager.DownloadResult.create(uri, ImmutableList.copyOf(partReport));
    }
  }
  
  public static class DownloadResult
  {
    public final URI uri;
    public final File file;
    public final List<MultiPartTaskManager.PartReport> parts;
    public final boolean complete;
    
    public static DownloadResult create(URI downloadUri, File file, List<MultiPartTaskManager.PartReport> parts) {
      return new DownloadResult(downloadUri, file, parts);
    }
    
    public static DownloadResult create(URI downloadUri, List<MultiPartTaskManager.PartReport> parts) {
      return new DownloadResult(downloadUri, null, parts);
    }
    
    private DownloadResult(URI downloadUri, File file, List<MultiPartTaskManager.PartReport> parts) {
      this.uri = downloadUri;
      this.file = file;
      this.parts = parts;
      // complete needs both a file and at least one part report, so a failed download, built
      // without a file, is never complete.
      this.complete = ((this.file != null) && (!CollectionHelper.isEmpty(parts)));
    }
  }
  
  public static final class PartReport
  {
    public final int index;
    public final int totalBytes;
    public final long startBytes;
    public final long downloadedBytes;
    public final long elapsedNanos;
    public final int retryCount;
    public final String url;
    public final long timestamp;
    public final List<Integer> fragmentStarts;
    public final List<Integer> fragmentEnds;
    public final Throwable error;
    
    PartReport(int newIndex, DownloadTask task) {
      this.index = newIndex;
      DownloadTask.Stats progress = task.getStats();
      this.totalBytes = progress.totalBytes;
      this.startBytes = progress.startBytes;
      this.downloadedBytes = this.startBytes;
      this.elapsedNanos = progress.elapsedNanos;
      this.retryCount = progress.retryCount;
      this.url = progress.url;
      this.timestamp = progress.timestamp;
      this.fragmentStarts = progress.fragmentStarts;
      this.fragmentEnds = progress.fragmentEnds;
      Throwable taskError;
      try {
        // Waits for the task's own result: success leaves error null, a failure records the
        // unwrapped cause, and a task cancelled by collectResult records the
        // CancellationException.
        Uninterruptibles.getUninterruptibly(task);
        taskError = null;
      } catch (ExecutionException ex) {
        taskError = ex.getCause();
      } catch (Throwable ex) {
        taskError = ex;
      }
      this.error = taskError;
    }
  }
}
