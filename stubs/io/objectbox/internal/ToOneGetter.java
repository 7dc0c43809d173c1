// Stand-in for io.objectbox.internal.ToOneGetter (objectbox-java 2.9.1): reads an entity's ToOne.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;
import java.io.Serializable;

public interface ToOneGetter<SOURCE> extends Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
