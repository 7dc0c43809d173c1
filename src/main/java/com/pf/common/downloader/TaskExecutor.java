package com.pf.common.downloader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread pool whose waiting tasks run in queue-key order: foreground before background, older
 * before newer. Tasks of a promoted key go ahead of all others, the latest promotion first.
 */
final class TaskExecutor {

    private final Object lock = new Object();

    /**
     * Promotion rank by key; a higher rank runs earlier. Keys are held weakly, so finished
     * downloads drop out.
     */
    private final Map<Object, Long> promoted = Collections.synchronizedMap(new WeakHashMap<Object, Long>());
    private final AtomicLong nextRank = new AtomicLong();

    private final PriorityBlockingQueue<Runnable> queue;
    private final ThreadPoolExecutor pool;

    private TaskExecutor(int poolSize, ThreadFactory factory) {
        this.queue = new PriorityBlockingQueue<Runnable>(16, new QueueOrder());
        this.pool = new ThreadPoolExecutor(poolSize, poolSize, 30L, TimeUnit.SECONDS, queue, factory);
        this.pool.allowCoreThreadTimeOut(true);
    }

    static TaskExecutor create(int poolSize, ThreadFactory factory) {
        return new TaskExecutor(poolSize, factory);
    }

    /**
     * The lock callers hold to change the pool together with their own task lists.
     */
    Object lock() {
        return lock;
    }

    void execute(Runnable task) {
        pool.execute(task);
    }

    void executeAll(Collection<Runnable> tasks) {
        if (tasks == null) {
            return;
        }
        for (Runnable task : tasks) {
            pool.execute(task);
        }
    }

    int getCorePoolSize() {
        return pool.getCorePoolSize();
    }

    void setCorePoolSize(int size) {
        pool.setCorePoolSize(size);
    }

    void setMaximumPoolSize(int size) {
        pool.setMaximumPoolSize(size);
    }

    /**
     * Moves the waiting tasks of key ahead of every other waiting task.
     */
    void promote(Object key) {
        synchronized (lock) {
            // Taken out before the rank changes, so the queue removes them in the order it holds.
            final List<Runnable> moved = takeQueued(key);
            promoted.put(key, nextRank.incrementAndGet());
            queue.addAll(moved);
        }
    }

    /**
     * Takes the waiting tasks of key out of the queue; running tasks are not affected.
     */
    Collection<Runnable> removeByKey(Object key) {
        synchronized (lock) {
            return takeQueued(key);
        }
    }

    private List<Runnable> takeQueued(Object key) {
        final List<Runnable> taken = new ArrayList<Runnable>();
        for (Iterator<Runnable> it = queue.iterator(); it.hasNext(); ) {
            final Runnable r = it.next();
            if (r instanceof Task && ((Task) r).getKey() == key) {
                taken.add(r);
            }
        }
        for (Runnable r : taken) {
            queue.remove(r);
        }
        return taken;
    }

    private long rankOf(Runnable r) {
        if (!(r instanceof Task)) {
            return 0L;
        }
        final Long rank = promoted.get(((Task) r).getKey());
        return rank != null ? rank : 0L;
    }

    private final class QueueOrder implements Comparator<Runnable> {
        @Override
        public int compare(Runnable a, Runnable b) {
            final long rankA = rankOf(a);
            final long rankB = rankOf(b);
            if (rankA != rankB) {
                return rankA > rankB ? -1 : 1;
            }
            final long keyA = a instanceof Task ? ((Task) a).getQueueKey() : Long.MAX_VALUE;
            final long keyB = b instanceof Task ? ((Task) b).getQueueKey() : Long.MAX_VALUE;
            return keyA < keyB ? -1 : (keyA == keyB ? 0 : 1);
        }
    }
}
