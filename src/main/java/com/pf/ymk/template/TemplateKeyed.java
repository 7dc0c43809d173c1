/*
 * Holds an id with four unmodifiable path lists and an extra text. Builder derives a changed copy
 * of an existing instance: it starts from the source's lists and lets any of them, or the extra
 * text, be replaced. build then runs the constructor again, which copies each collection.
 */
package com.pf.ymk.template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A template row keyed by id that carries up to four path lists and an extra JSON text.
 */
public class TemplateKeyed {
    private final String id;
    private final List<String> paths;
    private final List<String> secondPaths;
    private final List<String> thirdPaths;
    private final List<String> fourthPaths;
    private final String extra;

    public TemplateKeyed(String id, Collection<String> paths, Collection<String> secondPaths, Collection<String> thirdPaths,
                         Collection<String> fourthPaths, String extra) {
        this.id = id;
        // Each list is copied before it is wrapped; all four collections must be non-null, or the
        // constructor throws.
        this.paths = Collections.unmodifiableList(new ArrayList<>(paths));
        this.secondPaths = Collections.unmodifiableList(new ArrayList<>(secondPaths));
        this.thirdPaths = Collections.unmodifiableList(new ArrayList<>(thirdPaths));
        this.fourthPaths = Collections.unmodifiableList(new ArrayList<>(fourthPaths));
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public List<String> getPaths() {
        return paths;
    }

    public List<String> getSecondPaths() {
        return secondPaths;
    }

    public List<String> getThirdPaths() {
        return thirdPaths;
    }

    public List<String> getFourthPaths() {
        return fourthPaths;
    }

    public String getExtra() {
        return extra;
    }

    public static final class Builder {
        /**
         * The id is final in the builder, so a copy always keeps the source's id.
         */
        private final String id;
        private Collection<String> paths;
        private Collection<String> secondPaths;
        private Collection<String> thirdPaths;
        private Collection<String> fourthPaths;
        private String extra;

        public Builder(TemplateKeyed source) {
            id = source.id;
            paths = source.paths;
            secondPaths = source.secondPaths;
            thirdPaths = source.thirdPaths;
            fourthPaths = source.fourthPaths;
            extra = source.extra;
        }

        /**
         * The collection is kept as given and copied only in build, so changes made to it before
         * build show up in the result.
         */
        public Builder setPaths(Collection<String> paths) {
            this.paths = paths;
            return this;
        }

        public Builder setSecondPaths(Collection<String> paths) {
            this.secondPaths = paths;
            return this;
        }

        public Builder setThirdPaths(Collection<String> paths) {
            this.thirdPaths = paths;
            return this;
        }

        public Builder setFourthPaths(Collection<String> paths) {
            this.fourthPaths = paths;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several.
         */
        public TemplateKeyed build() {
            return new TemplateKeyed(id, paths, secondPaths, thirdPaths, fourthPaths, extra);
        }
    }
}
