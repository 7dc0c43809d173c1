/*
 * Enum with no constants, used as a holder for download task keys: the NULL_KEY sentinel and
 * StringDownloadKey. StringDownloadKey takes its equality and hash from its string, so keys built
 * from equal strings address the same entry in a key-based map.
 */
package com.pf.common.network;

import com.pf.common.check.StringUtility;

public enum DownloadKey {
    ;

    public static final MultiPartDownloadTask.TaskKey NULL_KEY = new IdentityKey();

    public static class StringDownloadKey extends MultiPartDownloadTask.TaskKey {

        private final String key;

        StringDownloadKey(String key) {
            this.key = StringUtility.requireNonNull(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof StringDownloadKey && this.key.equals(((StringDownloadKey) other).key);
        }

        public static MultiPartDownloadTask.TaskKey of(String key) {
            return new StringDownloadKey(key);
        }
    }
}
