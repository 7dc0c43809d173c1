// Stand-in for io.objectbox.Box (objectbox-java 2.9.1): keeps one entity type of a BoxStore in memory, the
// entity objects and the rows their generated Cursor wrote, in id order.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private final Map<Long, Map<Integer, Object>> rows = new HashMap<>();
    private long lastId;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = store.getEntityInfo(entityClass);
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    /**
     * This returns the very object that was put, and getAll returns those same instances, so
     * changes made to an entity after put show up here without another put. ObjectBox itself reads
     * a new object from the database on each get.
     */
    public T get(long id) {
        synchronized (store) {
            store.checkOpen();
            return objects.get(id);
        }
    }

    public long count() {
        synchronized (store) {
            store.checkOpen();
            return objects.size();
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            store.checkOpen();
            return new ArrayList<>(objects.values());
        }
    }

    public long put(T entity) {
        synchronized (store) {
            initRelations(entity);
            Transaction tx = store.beginTx();
            try {
                Cursor<T> cursor = tx.createCursor(entityClass);
                try {
                    long id = cursor.put(entity);
                    objects.put(id, entity);
                    return id;
                } finally {
                    cursor.close();
                }
            } finally {
                tx.close();
            }
        }
    }

    /**
     * Here and in the Collection overload below, each entity goes through its own transaction, so
     * if one put throws, the entities before it stay stored. ObjectBox puts all of them in a
     * single write transaction.
     */
    @SafeVarargs
    public final void put(T... entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            store.checkOpen();
            rows.remove(id);
            return objects.remove(id) != null;
        }
    }

    public boolean remove(T object) {
        return remove(getId(object));
    }

    public void removeAll() {
        synchronized (store) {
            store.checkOpen();
            rows.clear();
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, entityInfo.getDbName());
    }

    public BoxStore getStore() {
        return store;
    }

    public synchronized EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    /** Objects whose relation id property (a ToOne's target id) holds the given key. */
    public List<T> internalGetBacklinkEntities(int entityId, Property<?> relationIdProperty, long key) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, T> entry : internalSnapshot().entrySet()) {
            Object value = internalValue(entry.getKey(), relationIdProperty);
            if (value instanceof Long && (Long) value == key) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /** Queries of this stand-in: the stored objects by id, in id order. */
    public LinkedHashMap<Long, T> internalSnapshot() {
        synchronized (store) {
            store.checkOpen();
            return new LinkedHashMap<>(objects);
        }
    }

    /** Queries of this stand-in: the value the Cursor wrote for a property (Long, Double, String or byte[]), or null. */
    public Object internalValue(long id, Property<?> property) {
        if (property.isId) {
            return id;
        }
        synchronized (store) {
            Map<Integer, Object> row = rows.get(id);
            return row != null ? row.get(property.id) : null;
        }
    }

    /** Completes a put begun by a Cursor: assigns an id when keyOrId is 0 and keeps the row under it. */
    long internalPutRow(long keyOrId, Map<Integer, Object> row) {
        synchronized (store) {
            store.checkOpen();
            long id = keyOrId != 0 ? keyOrId : lastId + 1;
            lastId = Math.max(lastId, id);
            rows.put(id, row);
            return id;
        }
    }

    /**
     * Gives an entity the ToOne and ToMany objects that ObjectBox's build plugin would create for fields the
     * entity leaves null (lateinit), from the RelationInfo fields of its generated EntityInfo class.
     */
    private void initRelations(T entity) {
        List<RelationInfo<?, ?>> relations = new ArrayList<>();
        for (Field field : entityInfo.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RelationInfo.class) {
                try {
                    field.setAccessible(true);
                    RelationInfo<?, ?> info = (RelationInfo<?, ?>) field.get(null);
                    if (info != null && info.sourceInfo == entityInfo) {
                        relations.add(info);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (relations.isEmpty()) {
            return;
        }
        for (Class<?> type = entityClass; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean toMany = field.getType() == ToMany.class;
                if (Modifier.isStatic(field.getModifiers()) || !(toMany || field.getType() == ToOne.class)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(entity) != null) {
                        continue;
                    }
                    RelationInfo<?, ?> match = null;
                    for (RelationInfo<?, ?> info : relations) {
                        if ((info.toManyGetter != null) == toMany && (match == null || info.targetInfo.getEntityName()
                                .equalsIgnoreCase(field.getName()))) {
                            match = info;
                        }
                    }
                    if (match != null) {
                        field.set(entity, toMany ? new ToMany<>(entity, match) : new ToOne<>(entity, match));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
