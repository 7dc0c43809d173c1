// Stand-in for io.objectbox.relation.ToOne (objectbox-java 2.9.1): a to-one relation; the target is kept, or
// looked up by its id in the store of the source entity (its __boxStore field).
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import java.io.Serializable;
import java.lang.reflect.Field;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private transient BoxStore boxStore;
    private TARGET target;
    private long targetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public TARGET getTarget() {
        long id = getTargetId();
        if (target != null && idOf(target) == id) {
            return target;
        }
        if (id == 0) {
            return target;
        }
        target = store().boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        // Keeps the id only in this object; ObjectBox's ToOne also writes it to the source
        // entity's target id field unless that property is virtual, and offers setTargetId, which
        // this stub lacks.
        this.targetId = target != null ? idOf(target) : 0;
    }

    public long getTargetId() {
        return targetId;
    }

    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        boxStore = targetCursor.getTx().getStore();
        targetId = boxStore.boxFor(relationInfo.targetInfo.getEntityClass()).put(target);
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    private BoxStore store() {
        if (boxStore == null) {
            boxStore = storeOf(entity);
        }
        return boxStore;
    }

    static BoxStore storeOf(Object entity) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("__boxStore");
                field.setAccessible(true);
                BoxStore store = (BoxStore) field.get(entity);
                if (store != null) {
                    return store;
                }
                break;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("Cannot resolve relation for detached entities, call box.attach(entity) beforehand.");
    }
}
