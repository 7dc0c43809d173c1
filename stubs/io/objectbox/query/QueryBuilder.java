// Stand-in for io.objectbox.query.QueryBuilder (objectbox-java 2.9.1): collects conditions (all must hold) and the
// order of a query over the values the entities' Cursors stored.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QueryBuilder<T> implements Closeable {
    interface Condition {
        boolean matches(Object value);
    }

    private final Box<T> box;
    final List<Property<T>> conditionProperties = new ArrayList<>();
    final List<Condition> conditions = new ArrayList<>();
    final List<Property<T>> orderProperties = new ArrayList<>();

    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    public synchronized void close() {
    }

    public Query<T> build() {
        return new Query<>(box, this);
    }

    public QueryBuilder<T> order(Property<T> property) {
        orderProperties.add(property);
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    private QueryBuilder<T> where(Property<T> property, Condition condition) {
        conditionProperties.add(property);
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, v -> v instanceof Long && (Long) v == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        // Matches only strings of the same case, unlike ObjectBox, whose equal(Property, String)
        // ignores case by default.
        return where(property, v -> v instanceof String && Objects.equals(v, value));
    }
}
