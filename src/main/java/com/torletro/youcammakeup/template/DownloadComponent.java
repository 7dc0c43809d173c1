/*
 * A value object naming one downloadable component by guid and type. Equality and hashing use only
 * the guid, so two components with one guid but different types count as one in sets and maps.
 */
package com.torletro.youcammakeup.template;

import com.google.common.base.MoreObjects;

/**
 * A part of a template that comes from the id system by its id, e.g. the pattern a palette is
 * drawn with. Components with the same guid are the same component.
 */
public final class DownloadComponent {

    public enum Type {
        /**
         * A component the id system serves by its id.
         */
        ID_SYSTEM
    }

    private final String guid;
    private final Type type;

    public DownloadComponent(String guid, Type type) {
        this.guid = guid;
        this.type = type;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Gives the same value as getGuid.
     */
    public String getId() {
        return guid;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // The guid of both sides must not be null, or equals and hashCode throw
        // NullPointerException.
        return o instanceof DownloadComponent && ((DownloadComponent) o).guid.equals(guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("guid", guid).add("type", type).toString();
    }
}
