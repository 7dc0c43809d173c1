// Stand-in for io.objectbox.BoxStore (objectbox-java 2.9.1): an in-memory store of the registered entities;
// its data lives as long as the store object is open.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private long lastTxId;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> entityInfo : builder.entityInfoList) {
            entityInfos.put(entityInfo.getEntityClass(), entityInfo);
        }
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> entityInfo = (EntityInfo<T>) entityInfos.get(entityClass);
        if (entityInfo == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return entityInfo;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (this) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                box = new Box<>(this, entityClass);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public Transaction beginTx() {
        synchronized (this) {
            checkOpen();
            return new Transaction(this, ++lastTxId, 0);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * This only sets the flag. ObjectBox also closes its database files, which keep the data for
     * the next store built on the same directory.
     */
    public void close() {
        synchronized (this) {
            closed = true;
        }
    }
}
