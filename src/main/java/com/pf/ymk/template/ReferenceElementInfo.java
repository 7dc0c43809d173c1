/*
 * Holds one ReferenceElementInfo row as an id and an unmodifiable, ordered copy of its referenced
 * ids, written out through toContentValues.
 */
package com.pf.ymk.template;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One row of ReferenceElementInfo: an element id and the ids that refer to it, in order.
 */
public class ReferenceElementInfo {
    private final String id;
    private final List<String> referencedIds;

    public ReferenceElementInfo(String id, Collection<String> referencedIds) {
        this.id = id;
        // Copying keeps the caller's later changes out; a null collection throws.
        this.referencedIds = Collections.unmodifiableList(new ArrayList<>(referencedIds));
    }

    public String getId() {
        return id;
    }

    /**
     * The id doubles as the name.
     */
    public String getName() {
        return id;
    }

    public List<String> getReferencedIds() {
        return referencedIds;
    }

    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("Id", id);
        // The whole id list is stored as one JSON text in a single column.
        values.put("ReferencedIds", PathUtils.toJson(referencedIds));
        return values;
    }
}
