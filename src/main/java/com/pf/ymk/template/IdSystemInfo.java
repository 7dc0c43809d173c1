/*
 * One IdSystemInfo row: an id plus the set of ids that refer to it. The set is copied and frozen
 * at construction, and toContentValues writes it as JSON array text in the ReferencedIds column.
 */
package com.pf.ymk.template;

import android.content.ContentValues;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One row of IdSystemInfo: an id and the ids that refer to it.
 */
public class IdSystemInfo {
    private final String id;
    private final Set<String> referencedIds;

    public IdSystemInfo(String id, Collection<String> referencedIds) {
        this.id = id;
        // The LinkedHashSet copy drops duplicates and keeps first-seen order, so ["a","b","a"]
        // becomes [a, b]; the wrapper makes any change through getReferencedIds throw.
        this.referencedIds = Collections.unmodifiableSet(new LinkedHashSet<>(referencedIds));
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the id, the same as getId.
     */
    public String getName() {
        return id;
    }

    public Set<String> getReferencedIds() {
        return referencedIds;
    }

    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("Id", id);
        // For [a, b] the stored text is ["a","b"], which PathUtils.parseIds reads back as the same
        // set.
        values.put("ReferencedIds", PathUtils.toJson(referencedIds));
        return values;
    }
}
