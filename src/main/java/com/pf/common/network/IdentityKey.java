/*
 * Task key equal only to itself, so each instance names a distinct task whatever else it holds.
 */
package com.pf.common.network;

final class IdentityKey extends MultiPartDownloadTask.TaskKey {
    private final Object identity = new Object();

    @Override
    public int hashCode() {
        return identity.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }
}
