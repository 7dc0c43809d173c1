/*
 * Implements the executor's blocking work queue as one priority queue per TaskPriority, and only
 * the current level's queue feeds takers. Offers are routed by each task's own priority, while
 * take, poll, peek, element and remove() read only the current level, so tasks at other levels
 * wait until setRunningPriority selects their level. Size, contains, clear, retainAll, toArray and
 * the drain methods span every level. One ReentrantLock guards the current level and the queues,
 * and its notEmpty condition wakes takers when a task arrives at the current level or the level
 * changes. Offered elements are cast to NetworkTask.
 */
package com.pf.common.network;

import com.google.common.collect.Lists;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class PriorityTaskQueue implements BlockingQueue<Runnable> {

  private final ReentrantLock lock;
  private final Condition notEmpty;

  /**
   * Level whose queue take, poll and peek read; the executor sets it.
   */
  private NetworkTaskManager.TaskPriority runningPriority = NetworkTaskManager.TaskPriority.LOW;
  /**
   * Cached result of getQueue(runningPriority), reassigned together with runningPriority; remove()
   * and poll() read it, while the other readers look the queue up again.
   */
  private BlockingQueue<Runnable> currentQueue;
  private final Map<NetworkTaskManager.TaskPriority, BlockingQueue<Runnable>> queues = new HashMap<>();

  PriorityTaskQueue() {
    super();
    for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
      // Each level gets its own unbounded PriorityBlockingQueue, where 11 is only the starting
      // capacity, and tasks within a level are ordered by a comparator given this queue.
      queues.put(priority, new PriorityBlockingQueue<Runnable>(11, new PriorityComparator(this)));
    }
    lock = new ReentrantLock();
    notEmpty = lock.newCondition();
    // Must come after the map is filled, or currentQueue would be null.
    currentQueue = getQueue(runningPriority);
  }

  void setRunningPriority(NetworkTaskManager.TaskPriority priority) {
    Log.trace("TaskPriorityBlockingQueue", "[setRunningPriority] start. priority=" + priority);
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      runningPriority = priority;
      currentQueue = getQueue(runningPriority);

      Log.trace("TaskPriorityBlockingQueue", "[setRunningPriority] signalAll");
      // Wakes every waiting taker so each re-polls the new level; a single signal could leave
      // workers asleep while several tasks wait at that level.
      notEmpty.signalAll();
    } finally {
      lock.unlock();
    }

    Log.trace("TaskPriorityBlockingQueue", "[setRunningPriority] end");
  }

  private BlockingQueue<Runnable> getQueue(NetworkTaskManager.TaskPriority priority) {
    return queues.get(priority);
  }

  @Override
  public boolean offer(Runnable r) {
    return offerTask(r);
  }

  public boolean offerTask(Runnable networkTask) {
    Log.trace("TaskPriorityBlockingQueue", "[offer] start. r=" + networkTask);

    NetworkTask task = (NetworkTask)networkTask;
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      Log.trace("TaskPriorityBlockingQueue", "[offer] offer");
      // Routes by the task's own priority, not by the current level.
      boolean offered = getQueue(task.getPriority()).offer(task);

      Log.trace("TaskPriorityBlockingQueue", "[offer] offered=" + offered + ", task.getPriority()=" + task.getPriority() + ", runningPriority=" + runningPriority);
      // Takers only poll the current level, so a task at another level needs no wake-up; it
      // becomes reachable when setRunningPriority signals all takers.
      if (offered && task.getPriority() == runningPriority) {
        Log.trace("TaskPriorityBlockingQueue", "[offer] signal");
        notEmpty.signal();
      }
      return offered;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[offer] end");
    }
  }

  @Override
  public boolean offer(Runnable networkTask, long timeout, TimeUnit unit) throws InterruptedException {
    Log.trace("TaskPriorityBlockingQueue", "[offer] start. r=" + networkTask + ", timeout=" + timeout + ", unit=" + unit);

    NetworkTask task = (NetworkTask)networkTask;
    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      Log.trace("TaskPriorityBlockingQueue", "[offer] offer");
      // The per-level queues are unbounded PriorityBlockingQueues, so the timeout never causes a
      // wait.
      boolean offered = getQueue(task.getPriority()).offer(task, timeout, unit);

      Log.trace("TaskPriorityBlockingQueue", "[offer] offered=" + offered + ", task.getPriority()=" + task.getPriority() + ", runningPriority=" + runningPriority);
      if (offered && task.getPriority() == runningPriority) {
        Log.trace("TaskPriorityBlockingQueue", "[offer] signal");
        notEmpty.signal();
      }
      return offered;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[offer] end");
    }
  }

  @Override
  public void put(Runnable r) {
    Log.trace("TaskPriorityBlockingQueue", "[put]");
    // Discards the offer result; with unbounded queues this never blocks.
    offerTask(r);
  }

  @Override
  public boolean add(Runnable r) {
    Log.trace("TaskPriorityBlockingQueue", "[add]");
    return offerTask(r);
  }

  @Override
  public boolean addAll(Collection<? extends Runnable> collection) {
    Log.trace("TaskPriorityBlockingQueue", "[addAll] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    boolean added;
    try {
      added = false;
      // The lock is reentrant, so offerTask can take it again inside this loop; the result is true
      // if at least one task was added.
      for (Runnable r : collection) {
        added |= offerTask(r);
      }
    } finally {
      lock.unlock();
    }

    Log.trace("TaskPriorityBlockingQueue", "[addAll] end");
    return added;
  }

  @Override
  public Runnable remove() {
    Log.trace("TaskPriorityBlockingQueue", "[remove] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Reads only the current level, so it throws NoSuchElementException when that level is
      // empty, even if other levels hold tasks.
      return currentQueue.remove();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[remove] end");
    }
  }

  @Override
  public Runnable poll() {
    Log.trace("TaskPriorityBlockingQueue", "[poll] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Returns null when the current level is empty, whatever other levels hold.
      return currentQueue.poll();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[poll] end");
    }
  }

  @Override
  public Runnable element() {
    Log.trace("TaskPriorityBlockingQueue", "[element] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Like peek, this sees only the current level's head.
      return getQueue(runningPriority).element();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[element] end");
    }
  }

  @Override
  public Runnable peek() {
    Log.trace("TaskPriorityBlockingQueue", "[peek] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      return  getQueue(runningPriority).peek();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[peek] end");
    }
  }

  @Override
  public Runnable take() throws InterruptedException {
    Runnable r;
    Log.trace("TaskPriorityBlockingQueue", "[take] start");

    final ReentrantLock lock = this.lock;
    // lockInterruptibly and await let an interrupt end the wait with InterruptedException.
    lock.lockInterruptibly();
    try {
      // Re-reads runningPriority on each pass because the level may change during the wait;
      // ThreadPoolExecutor workers block here between tasks.
      while ((r = getQueue(runningPriority).poll()) == null) {
        Log.trace("TaskPriorityBlockingQueue", "[take] await");
        notEmpty.await();
      }
    } finally {
      lock.unlock();
    }

    Log.trace("TaskPriorityBlockingQueue", "[take] end. result=" + r);

    return r;
  }

  @Override
  public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
    Runnable r;
    Log.trace("TaskPriorityBlockingQueue", "[poll] start. timeout=" + timeout + ", unit=" + unit);

    // Converted once so awaitNanos can count down the remaining time across wake-ups.
    long nanos = unit.toNanos(timeout);

    final ReentrantLock lock = this.lock;
    lock.lockInterruptibly();
    try {
      while ((r = getQueue(runningPriority).poll()) == null) {
        // For example, a 2-second timeout starts at 2,000,000,000 nanos; each wake-up without a
        // task at the current level leaves the remainder that awaitNanos returns, and once that
        // reaches zero or below the loop ends with r null.
        if (nanos <= 0) {
          break;
        } else {
          Log.trace("TaskPriorityBlockingQueue", "[poll] awaitNanos");
          nanos = notEmpty.awaitNanos(nanos);
        }
      }
    } finally {
      lock.unlock();
    }

    Log.trace("TaskPriorityBlockingQueue", "[poll] end. result=" + r);

    return r;
  }

  @Override
  public int remainingCapacity() {
    Log.trace("TaskPriorityBlockingQueue", "[remainingCapacity] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Reports the current level's queue, which for an unbounded PriorityBlockingQueue is
      // Integer.MAX_VALUE.
      return getQueue(runningPriority).remainingCapacity();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[remainingCapacity] end");
    }
  }

  @Override
  public boolean remove(Object o) {
    Log.trace("TaskPriorityBlockingQueue", "[remove] start. o=" + o);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Searches only the queue of the task's own priority; anything that is not a NetworkTask
      // gives false.
      if (o instanceof NetworkTask) {
        NetworkTask task = (NetworkTask)o;
        return getQueue(task.getPriority()).remove(task);
      } else {
        return false;
      }
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[remove] end");
    }
  }

  @Override
  public boolean containsAll(Collection<?> c) {
    Log.trace("TaskPriorityBlockingQueue", "[containsAll] start. c=" + c);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // contains takes the same reentrant lock again, so the whole check sees one consistent
      // state.
      for (Object o : c) {
        if (!contains(o)) {
          return false;
        }
      }
      return true;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[containsAll] end");
    }
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    Log.trace("TaskPriorityBlockingQueue", "[removeAll] start. c=" + c);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      boolean modified = false;
      for (Object o : c) {
        // Goes through remove(Object), so each element is looked for only at its own priority
        // level.
        modified |= remove(o);
      }
      return modified;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[removeAll] end");
    }
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    Log.trace("TaskPriorityBlockingQueue", "[retainAll] start. c=" + c);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      boolean modified = false;

      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        // Applied to every level, not just the current one.
        modified |= getQueue(priority).retainAll(c);
      }

      return modified;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[retainAll] end");
    }
  }

  @Override
  public void clear() {
    Log.trace("TaskPriorityBlockingQueue", "[clear] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        getQueue(priority).clear();
      }
    } finally {
      lock.unlock();
    }

    Log.trace("TaskPriorityBlockingQueue", "[clear] end");
  }

  @Override
  public int size() {
    Log.trace("TaskPriorityBlockingQueue", "[size] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      int size = 0;

      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        // Counts tasks at every level, so size can be non-zero while take still blocks on an empty
        // current level.
        size += getQueue(priority).size();
      }

      Log.trace("TaskPriorityBlockingQueue", "[size] size=" + size);

      return size;

    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[size] end");
    }
  }

  @Override
  public boolean isEmpty() {
    Log.trace("TaskPriorityBlockingQueue", "[isEmpty] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        // Any task at any level makes the queue non-empty, even if take could not reach it yet.
        if (!getQueue(priority).isEmpty()) {
          return false;
        }
      }
      return true;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[isEmpty] end");
    }
  }

  @Override
  public boolean contains(Object o) {
    Log.trace("TaskPriorityBlockingQueue", "[contains] start. o=" + o);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        if (getQueue(priority).contains(o)) {
          return true;
        }
      }
      return false;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[contains] end");
    }
  }

  @Override
  public Iterator<Runnable> iterator() {
    Log.trace("TaskPriorityBlockingQueue", "[iterator] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      // Iterates a snapshot copy: later additions or removals do not show, and removing through
      // the iterator changes only the copy.
      Object[] objects = toArray();
      Collection<Runnable> queue = new ArrayList<>();
      for (Object o : objects) {
        queue.add((Runnable)o);
      }
      return queue.iterator();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[iterator] end");
    }
  }

  /*
   * Joins all underlying queues into a single array.
   */
  @Override
  public Object[] toArray() {
    Log.trace("TaskPriorityBlockingQueue", "[toArray] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      Collection<Object> queue = new ArrayList<>();
      // Levels follow enum declaration order, and within a level the order is the
      // PriorityBlockingQueue array order, which need not be sorted.
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        queue.addAll(Lists.newArrayList(getQueue(priority).toArray()));
      }
      return queue.toArray();
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[toArray] end");
    }
  }

  @Override
  public <T> T[] toArray(T[] array) {
    Log.trace("TaskPriorityBlockingQueue", "[toArray(T[])] start");

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      Collection<Object> queue = new ArrayList<>();
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        queue.addAll(Lists.newArrayList(getQueue(priority).toArray()));
      }
      // Fills the given array if it is large enough; otherwise a new array of its type is
      // returned.
      return queue.toArray(array);
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[toArray(T[])] end");
    }
  }

  @Override
  public int drainTo(Collection<? super Runnable> c) {
    Log.trace("TaskPriorityBlockingQueue", "[drainTo] c=" + c);

    // Integer.MAX_VALUE as the limit drains every level completely.
    return drainTo(c, Integer.MAX_VALUE);
  }

  @Override
  public int drainTo(Collection<? super Runnable> c, int maxElements) {
    Log.trace("TaskPriorityBlockingQueue", "[drainTo] strat. c=" + c + ", maxElements=" + maxElements);

    final ReentrantLock lock = this.lock;
    lock.lock();
    try {
      int num = 0;
      // Drains all levels, not only the current one. For example, with maxElements 5 and 3 tasks
      // taken from the first level, the next level may give at most 2, and later levels give 0
      // once the limit is met.
      for (NetworkTaskManager.TaskPriority priority : NetworkTaskManager.TaskPriority.values()) {
        // only the elements still allowed by maxElements are drained from each queue
        num += getQueue(priority).drainTo(c, maxElements - num);
      }
      return num;
    } finally {
      lock.unlock();
      Log.trace("TaskPriorityBlockingQueue", "[drainTo] end");
    }
  }

}
