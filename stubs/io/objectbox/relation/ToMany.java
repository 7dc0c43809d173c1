// Stand-in for io.objectbox.relation.ToMany (objectbox-java 2.9.1): a to-many backlink list, read from the store on
// first use; additions and removals are written when the source entity is put.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.Cursor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ToMany<TARGET> implements List<TARGET>, Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> entitiesAdded = new ArrayList<>();
    private final List<TARGET> entitiesRemoved = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private synchronized List<TARGET> ensureEntities() {
        if (entities == null) {
            long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (id == 0) {
                entities = new ArrayList<>();
            } else {
                Box<TARGET> targetBox = ToOne.storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass());
                entities = new ArrayList<>(targetBox.internalGetBacklinkEntities(
                        relationInfo.targetInfo.getEntityId(), relationInfo.targetIdProperty, id));
            }
        }
        return entities;
    }

    public synchronized boolean add(TARGET object) {
        ensureEntities().add(object);
        entitiesRemoved.remove(object);
        entitiesAdded.add(object);
        return true;
    }

    public synchronized void add(int location, TARGET object) {
        ensureEntities().add(location, object);
        entitiesRemoved.remove(object);
        entitiesAdded.add(object);
    }

    public synchronized boolean addAll(Collection<? extends TARGET> objects) {
        for (TARGET object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    public synchronized boolean addAll(int index, Collection<? extends TARGET> objects) {
        for (TARGET object : objects) {
            add(index++, object);
        }
        return !objects.isEmpty();
    }

    public synchronized void clear() {
        List<TARGET> all = new ArrayList<>(ensureEntities());
        for (TARGET object : all) {
            remove(object);
        }
    }

    public boolean contains(Object object) {
        return ensureEntities().contains(object);
    }

    public boolean containsAll(Collection<?> collection) {
        return ensureEntities().containsAll(collection);
    }

    public TARGET get(int location) {
        return ensureEntities().get(location);
    }

    public int indexOf(Object object) {
        return ensureEntities().indexOf(object);
    }

    public boolean isEmpty() {
        return ensureEntities().isEmpty();
    }

    public Iterator<TARGET> iterator() {
        return ensureEntities().iterator();
    }

    public int lastIndexOf(Object object) {
        return ensureEntities().lastIndexOf(object);
    }

    public ListIterator<TARGET> listIterator() {
        return ensureEntities().listIterator();
    }

    public ListIterator<TARGET> listIterator(int location) {
        return ensureEntities().listIterator(location);
    }

    public synchronized TARGET remove(int location) {
        TARGET removed = ensureEntities().remove(location);
        trackRemoved(removed);
        return removed;
    }

    @SuppressWarnings("unchecked")
    public synchronized boolean remove(Object object) {
        boolean removed = ensureEntities().remove(object);
        if (removed) {
            trackRemoved((TARGET) object);
        }
        return removed;
    }

    private void trackRemoved(TARGET object) {
        if (!entitiesAdded.remove(object)) {
            entitiesRemoved.add(object);
        }
    }

    public synchronized boolean removeAll(Collection<?> objects) {
        boolean changes = false;
        for (Object object : objects) {
            changes |= remove(object);
        }
        return changes;
    }

    public synchronized boolean retainAll(Collection<?> objects) {
        boolean changes = false;
        for (TARGET object : new ArrayList<>(ensureEntities())) {
            if (!objects.contains(object)) {
                changes |= remove(object);
            }
        }
        return changes;
    }

    public synchronized TARGET set(int location, TARGET object) {
        TARGET old = ensureEntities().set(location, object);
        trackRemoved(old);
        entitiesRemoved.remove(object);
        entitiesAdded.add(object);
        return old;
    }

    public int size() {
        return ensureEntities().size();
    }

    public List<TARGET> subList(int start, int end) {
        return ensureEntities().subList(start, end);
    }

    public Object[] toArray() {
        return ensureEntities().toArray();
    }

    public <T> T[] toArray(T[] array) {
        return ensureEntities().toArray(array);
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return !entitiesAdded.isEmpty() || !entitiesRemoved.isEmpty();
    }

    /** Points the added targets' to-one at the source entity (the removed ones at nothing) and puts them. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        List<TARGET> added;
        List<TARGET> removed;
        synchronized (this) {
            added = new ArrayList<>(entitiesAdded);
            removed = new ArrayList<>(entitiesRemoved);
            entitiesAdded.clear();
            entitiesRemoved.clear();
        }
        // Targets are put through their Box rather than through targetCursor, and sourceCursor is
        // ignored; ObjectBox writes them with the cursors of the source entity's put.
        Box<TARGET> targetBox = targetCursor.getTx().getStore().boxFor(relationInfo.targetInfo.getEntityClass());
        for (TARGET target : added) {
            relationInfo.backlinkToOneGetter.<Object>getToOne(target).setTarget(entity);
            targetBox.put(target);
        }
        for (TARGET target : removed) {
            // Removed targets are always kept, with their to-one cleared; ObjectBox's ToMany
            // deletes them from their box instead after setRemoveFromTargetBox(true), a setting
            // this stub lacks.
            relationInfo.backlinkToOneGetter.<Object>getToOne(target).setTarget(null);
            targetBox.put(target);
        }
    }
}
