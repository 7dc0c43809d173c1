// Stand-in for io.objectbox.annotation.Id (objectbox-java-api 2.9.1): marks the long id property of an entity.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
    boolean monotonic() default false;

    boolean assignable() default false;
}
