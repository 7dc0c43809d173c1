/*
 * Runs network tasks on a thread pool whose queue hands out tasks of only one current priority
 * level at a time. execute records each submitted task, raises the shared level when a
 * higher-priority task arrives, pauses lower ones and then queues the task. afterExecute drops
 * finished tasks, lowers the level when nothing at the current level is left, and re-queues tasks
 * whose pause aborted them. The executor and its PriorityTaskQueue share the level, and
 * setRunningPriority updates both while the executor's lock is held. Only NetworkTask instances
 * are accepted.
 */
package com.pf.common.network;

import com.pf.common.utility.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class PriorityTaskExecutor extends ThreadPoolExecutor {

  /**
   * Level the queue currently releases; it starts at LOW and after construction changes only
   * through setRunningPriority while lock is held.
   */
  private NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;
  /**
   * Guards runningTasks and runningPriority between execute, which runs on submitting threads, and
   * afterExecute, which runs on worker threads.
   */
  private final ReentrantLock lock = new ReentrantLock();

  private final PriorityTaskQueue taskQueue;
  /**
   * Holds each task accepted by execute that has not finished, whether queued or running, so the
   * level can be recomputed from what is still pending.
   */
  private final Set<Runnable> runningTasks = new HashSet<>();

  /**
   * Builds the queue here so the executor and the queue share one instance.
   */
  public static PriorityTaskExecutor create(int coreThreadNum, int maxThreadNum, long keepAliveTime, TimeUnit timeUnit, ThreadFactory threadFactory) {
    return new PriorityTaskExecutor(coreThreadNum, maxThreadNum, keepAliveTime, timeUnit, new PriorityTaskQueue(), threadFactory);
  }

  private PriorityTaskExecutor(int coreThreadNum,
                              int maxThreadNum,
                              long keepAliveTime,
                              TimeUnit timeUnit,
                              PriorityTaskQueue taskQueue,
                              ThreadFactory threadFactory) {
    super(coreThreadNum, maxThreadNum, keepAliveTime, timeUnit, taskQueue, threadFactory);
    this.taskQueue = taskQueue;
    // Makes the queue start at the same LOW level as the executor.
    this.taskQueue.setRunningPriority(runningPriority);
    // Workers exist before any task arrives, so every task goes through the priority queue and
    // none is handed straight to a new worker.
    prestartAllCoreThreads();
  }

  @Override
  protected void afterExecute(Runnable r, Throwable t) {
    Log.trace("NetworkTaskExecutor", "[afterExecute] start. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());

    super.afterExecute(r, t);

    final ReentrantLock reentrantLock = this.lock;
    reentrantLock.lock();
    try {
      // The cast holds because execute rejects anything that is not a NetworkTask.
      NetworkTask networkTask = (NetworkTask)r;

      // A pause-aborted task is re-queued below, so it stays counted as pending until a later run
      // finishes it.
      if (!networkTask.isPauseAborted()) {
        Log.trace("NetworkTaskExecutor", "[afterExecute] remove from runningTasks");
        runningTasks.remove(r);
      }

      Log.trace("NetworkTaskExecutor", "[afterExecute] checking priority. runningTasks.size()=" + runningTasks.size());

      // Keeps the level if any pending task still has it; otherwise picks the highest pending
      // priority, or LOW when none remain. For example, at NORMAL with only LOW tasks left,
      // currentPriority ends as LOW and the level drops to LOW.
      boolean resetPriority = true;
      NetworkTaskManager.TaskPriority currentPriority = NetworkTaskManager.TaskPriority.LOW;
      for (Runnable runningTask : runningTasks) {
        NetworkTask task = (NetworkTask)runningTask;

        if (task.getPriority() == runningPriority) {
          Log.trace("NetworkTaskExecutor", "[afterExecute] has same priority task");
          resetPriority = false;
          continue;
        } else {
          Log.trace("NetworkTaskExecutor", "[afterExecute] higher priority found");
        }
        // Enum declaration order defines priority, so the later constant wins.
        currentPriority = (currentPriority.compareTo(task.getPriority()) > 0) ?
            currentPriority : task.getPriority();
      }

      Log.trace("NetworkTaskExecutor", "[afterExecute] resetPriority=" + resetPriority
          + ", nextPriority=" + currentPriority + ", runningPriority=" + runningPriority);

      // Lowering the level makes the queue release tasks that were held back in lower-level
      // queues.
      if (resetPriority && (currentPriority != runningPriority)) {
        Log.trace("NetworkTaskExecutor", "[afterExecute] update priority to " + currentPriority);
        setRunningPriority(currentPriority);
      }

      // Runs after the level is recomputed, so the re-queued task wakes a worker if its priority
      // is now current; offerTask takes the queue's own lock, not this one.
      if (networkTask.isPauseAborted()) {
        Log.trace("NetworkTaskExecutor", "[afterExecute] networkTask resume start");
        networkTask.resume();
        // A failed re-queue is reported on the task through setException instead of the task being
        // silently dropped.
        if (!taskQueue.offerTask(networkTask)) {
          Log.trace("NetworkTaskExecutor", "[afterExecute] networkTask offer failed");
          networkTask.setException(new RejectedExecutionException("offer task queue failed"));
        }
        Log.trace("NetworkTaskExecutor", "[afterExecute] networkTask resume end");
      }
    } finally {
      reentrantLock.unlock();
    }

    Log.trace("NetworkTaskExecutor", "[afterExecute] end. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
  }

  @Override
  public void execute(Runnable r) {
    Log.trace("NetworkTaskExecutor", "[execute] start. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());

    // The executor reads priority and pause state from each task, so any other Runnable is refused
    // up front.
    if (!(r instanceof NetworkTask)) {
      throw new IllegalArgumentException("Runnable must be NetworkTask instance");
    }

    final ReentrantLock reentrantLock = this.lock;
    reentrantLock.lock();
    try {
      NetworkTask task = (NetworkTask)r;
      Log.trace("NetworkTaskExecutor", "[execute] add to runningTasks");
      // Recorded before queueing so afterExecute can find it however quickly a worker finishes it.
      runningTasks.add(r);

      Log.trace("NetworkTaskExecutor", "[execute] check priority. runningPriority=" + runningPriority + ", task.getPriority()=" + task.getPriority());
      // A task at the same or a lower level leaves the level unchanged; a lower one waits in its
      // own queue until its level becomes current.
      if (runningPriority.compareTo(task.getPriority()) < 0) {
        Log.trace("NetworkTaskExecutor", "[execute] need to promote priority");
        setRunningPriority(task.getPriority());
        // Runs after the level is raised, so the new task, whose priority equals the level, is not
        // paused.
        pauseRunningTasks();
      }
      Log.trace("NetworkTaskExecutor", "[execute] super.execute()");
      // ThreadPoolExecutor offers the task to taskQueue, which wakes a waiting worker only if the
      // task's priority is the current level.
      super.execute(task);
    } finally {
      reentrantLock.unlock();
    }

    Log.trace("NetworkTaskExecutor", "[execute] end. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
  }

  private void pauseRunningTasks() {
    Log.trace("NetworkTaskExecutor", "[pauseRunningTasks] start");
    for (Runnable runningTask : runningTasks) {
      NetworkTask task = (NetworkTask)runningTask;
      // Pauses only tasks whose constant is declared before the new running level.
      if (task.getPriority().compareTo(runningPriority) < 0) {
        task.pause();
      }
    }
    Log.trace("NetworkTaskExecutor", "[pauseRunningTasks] end");
  }

  private void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
    Log.trace("NetworkTaskExecutor", "[setRunningPriority] start. priority=" + priority);
    taskQueue.setRunningPriority(priority);
    Log.trace("NetworkTaskExecutor", "[setRunningPriority] priority of queue updated");
    this.runningPriority = priority;
    Log.trace("NetworkTaskExecutor", "[setRunningPriority] end");
  }
}
