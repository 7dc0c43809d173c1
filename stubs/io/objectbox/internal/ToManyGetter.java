// Stand-in for io.objectbox.internal.ToManyGetter (objectbox-java 2.9.1): reads an entity's to-many list.
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE> extends Serializable {
    <TARGET> List<TARGET> getToMany(SOURCE object);
}
