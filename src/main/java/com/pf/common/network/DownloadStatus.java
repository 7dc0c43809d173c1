/*
 * Groups status value types; the class itself cannot be instantiated.
 */
package com.pf.common.network;

/**
 * Download status values reported by key.
 */
public final class DownloadStatus {

    private DownloadStatus() {
    }

    /**
     * A {@link KeyValuePair.ProgressPair} that also gives the progress as a boxed value.
     */
    public static class ProgressPair extends KeyValuePair.ProgressPair {
        /**
         * Package-private, so progress pairs are created only inside this package.
         */
        ProgressPair(MultiPartDownloadTask.TaskKey taskKey, Double progress) {
            super(taskKey, progress);
        }

        public Double getProgress() {
            return getValue();
        }
    }
}
