/*
 * Immutable value of a pattern guid and its resource paths. The Builder starts from an existing
 * value, lets only the paths change, and build makes a new value from them.
 */
package com.torletro.youcammakeup.database.ymk.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A row of PatternResource: the resource files a pattern links to.
 */
public final class PatternResource {
    private final String id;
    private final List<String> paths;

    public PatternResource(String id, Collection<String> paths) {
        this.id = id;
        // The paths are copied into a new list and wrapped read-only, so later changes to the
        // caller's collection don't reach this object. A null collection throws
        // NullPointerException here.
        this.paths = Collections.unmodifiableList(new ArrayList<>(paths));
    }

    public String getId() {
        return id;
    }

    public List<String> getPaths() {
        return paths;
    }

    public static final class Builder {
        private final String id;
        private Collection<String> paths;

        public Builder(PatternResource source) {
            this.id = source.id;
            this.paths = source.paths;
        }

        public Builder setPaths(Collection<String> paths) {
            this.paths = paths;
            return this;
        }

        public PatternResource build() {
            // When setPaths was never called, the source's read-only list is copied again, so the
            // two values share nothing.
            return new PatternResource(id, paths);
        }
    }
}
