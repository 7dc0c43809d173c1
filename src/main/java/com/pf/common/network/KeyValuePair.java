/*
 * Immutable key and value pair whose key and value are both passed through
 * StringUtility.checkNotNull on construction. Both subclasses fix the key to a task key.
 * ProgressPair carries a progress fraction as a Double, which getProgressValue unboxes, and
 * FilePair carries the downloaded File. The constructors are package-private, so pairs are created
 * only within this package.
 */
package com.pf.common.network;

import com.pf.common.check.StringUtility;

import java.io.File;

public class KeyValuePair<K, V> {
    final K key;
    final V value;

    KeyValuePair(K key, V value) {
        this.key = StringUtility.checkNotNull(key);
        this.value = StringUtility.checkNotNull(value);
    }

    public final K getKey() {
        return key;
    }

    public final V getValue() {
        return value;
    }

    public static class ProgressPair extends KeyValuePair<MultiPartDownloadTask.TaskKey, Double> {
        ProgressPair(MultiPartDownloadTask.TaskKey taskKey, Double progress) {
            super(taskKey, progress);
        }

        public double getProgressValue() {
            return value;
        }
    }

    public static class FilePair extends KeyValuePair<MultiPartDownloadTask.TaskKey, File> {
        FilePair(MultiPartDownloadTask.TaskKey taskKey, File file) {
            super(taskKey, file);
        }

        public File getFile() {
            return value;
        }
    }
}
