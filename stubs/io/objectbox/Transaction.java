// Stand-in for io.objectbox.Transaction (objectbox-java 2.9.1): the in-memory store needs no native transaction, so this only hands out cursors.
package io.objectbox;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

public class Transaction implements Closeable {
    private static final AtomicLong nextCursorHandle = new AtomicLong();

    private final BoxStore store;
    private final long transaction;
    private boolean closed;

    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
        this.transaction = transaction;
    }

    public synchronized void close() {
        closed = true;
    }

    /**
     * Hands out cursors even after close(), unlike ObjectBox, which throws IllegalStateException
     * for a closed transaction.
     */
    public <T> Cursor<T> createCursor(Class<T> entityClass) {
        EntityInfo<T> entityInfo = store.getEntityInfo(entityClass);
        return entityInfo.getCursorFactory().createCursor(this, nextCursorHandle.incrementAndGet(), store);
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isClosed() {
        return closed;
    }
}
