// Stand-in for io.objectbox.query.Query (objectbox-java 2.9.1): runs the built conditions and order over a Box's
// stored objects, in id order unless ordered.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<Property<T>> conditionProperties;
    private final List<QueryBuilder.Condition> conditions;
    private final List<Property<T>> orderProperties;

    Query(Box<T> box, QueryBuilder<T> builder) {
        this.box = box;
        this.conditionProperties = new ArrayList<>(builder.conditionProperties);
        this.conditions = new ArrayList<>(builder.conditions);
        this.orderProperties = new ArrayList<>(builder.orderProperties);
    }

    public synchronized void close() {
    }

    private List<Map.Entry<Long, T>> matches() {
        List<Map.Entry<Long, T>> result = new ArrayList<>();
        for (Map.Entry<Long, T> entry : box.internalSnapshot().entrySet()) {
            boolean match = true;
            for (int i = 0; i < conditions.size() && match; i++) {
                match = conditions.get(i).matches(box.internalValue(entry.getKey(), conditionProperties.get(i)));
            }
            if (match) {
                result.add(entry);
            }
        }
        for (int i = orderProperties.size() - 1; i >= 0; i--) {
            Property<T> property = orderProperties.get(i);
            result.sort(Comparator.comparing(entry -> box.internalValue(entry.getKey(), property), Query::compareValues));
        }
        return result;
    }

    /** Nulls first; strings case-insensitive, as ObjectBox orders by default. */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Values that are not both strings or both numbers compare as equal here, so such an order
        // key leaves the order unchanged; ObjectBox orders every property type it stores.
        return 0;
    }

    public T findFirst() {
        List<Map.Entry<Long, T>> found = matches();
        return found.isEmpty() ? null : found.get(0).getValue();
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, T> entry : matches()) {
            result.add(entry.getValue());
        }
        return result;
    }

    public long count() {
        return matches().size();
    }

    public long remove() {
        long removed = 0;
        for (Map.Entry<Long, T> entry : matches()) {
            if (box.remove(entry.getKey())) {
                removed++;
            }
        }
        return removed;
    }
}
