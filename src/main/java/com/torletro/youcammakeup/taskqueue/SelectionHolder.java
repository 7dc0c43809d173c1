/*
 * Holds Selection, an immutable record of selected ids with a start and an end index, built
 * through its Builder. The builder starts with no ids and both indices at -1, so calling build
 * with no setters gives an empty list and -1, -1. Ids are copied into an ImmutableList both when
 * set and again in the Selection constructor, so later changes to the caller's collection never
 * reach a built Selection.
 */
package com.torletro.youcammakeup.taskqueue;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SelectionHolder {

    static public final class Selection {

        final List<Integer> ids;
        final int startIndex;
        final int endIndex;

        private Selection(Builder builder) {
            ids = ImmutableList.copyOf(builder.ids);
            startIndex = builder.startIndex;
            endIndex = builder.endIndex;
        }

        public List<Integer> getIds() {
            return ids;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        static public class Builder {

            private Collection<Integer> ids = Collections.emptyList();
            private int startIndex = -1;
            private int endIndex = -1;

            Builder setIds(Collection<Integer> ids) {
                // ImmutableList.copyOf rejects null elements with a NullPointerException, so a
                // collection containing null cannot be set.
                this.ids = ImmutableList.copyOf(ids);
                return this;
            }

            /**
             * Appends to any earlier ids, so a chain of addId calls keeps every id in call order.
             */
            public Builder addId(int id) {
                return setIds(ImmutableList.<Integer>builder().addAll(ids).add(id).build());
            }

            public Builder setStartIndex(int startIndex) {
                this.startIndex = startIndex;
                return this;
            }

            public Builder setEndIndex(int endIndex) {
                this.endIndex = endIndex;
                return this;
            }

            public Selection build() {
                return new Selection(this);
            }
        }
    }
}
