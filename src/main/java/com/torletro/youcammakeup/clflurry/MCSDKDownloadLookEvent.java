/*
 * Builds the MCSDK_Download_Look event from a Builder. The status and source are fixed in the
 * Builder's constructor, and the setters fill the timing and abort fields. Builder.send makes the
 * event and sends it.
 */
package com.torletro.youcammakeup.clflurry;

public final class MCSDKDownloadLookEvent extends BaseEvent {

    /**
     * Declares no constants, so the only Source a builder can hold is null, and no source
     * parameter is then put.
     */
    public enum Source {
    }

    public enum Status {
        START_DOWNLOAD,
        COMPLETE_DOWNLOAD,
        FAIL_DOWNLOAD
    }

    private MCSDKDownloadLookEvent(Builder builder) {
        super("MCSDK_Download_Look");
        // status must be non-null, because name() is called on it.
        params.put("status", builder.status.name());
        if (builder.source != null) {
            params.put("source", builder.source.name());
        }
        // Fields never set are sent as their defaults, e.g. "0" for the times and "false" for
        // aborted.
        params.put("start_time", String.valueOf(builder.startTime));
        params.put("look_guid", builder.lookId);
        params.put("download_time", String.valueOf(builder.downloadTime));
        params.put("aborted", String.valueOf(builder.aborted));
    }

    public static final class Builder {
        private final Status status;
        private final Source source;
        private long startTime;
        private String lookId;
        private long downloadTime;
        private boolean aborted;

        public Builder(Status status, Source source) {
            this.status = status;
            this.source = source;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder lookId(String lookId) {
            this.lookId = lookId;
            return this;
        }

        public Builder downloadTime(long downloadTime) {
            this.downloadTime = downloadTime;
            return this;
        }

        public Builder aborted(boolean aborted) {
            this.aborted = aborted;
            return this;
        }

        public void send() {
            new MCSDKDownloadLookEvent(this).send();
        }
    }
}
