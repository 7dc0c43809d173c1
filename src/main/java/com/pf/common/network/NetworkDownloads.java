/*
 * Builds and starts managed downloads. DownloadBuilder collects the URI, the file and the options,
 * and build creates a ManagedDownloadTask. That task submits a MultiPartDownloadTask to the given
 * NetworkTaskManager and chains unzip, file move and cleanup onto the download's result. When
 * autoStart is set, build then registers the task with DownloadUnitHolder. The returned handle is
 * the ManagedDownloadTask itself.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.guava.FutureChain;

import java.io.File;
import java.net.URI;

public final class NetworkDownloads {

    public static final class DownloadBuilder {
        private URI uri;
        File file;
        /**
         * When set, this becomes the handle's reported file, while the multi-part download still
         * writes to file.
         */
        File outputFile;
        private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        private int maxParts = Integer.MAX_VALUE;
        /**
         * Passed to the task as parallelism; its default of 0 leaves parallelism unset in the
         * manager.
         */
        private int attempts;
        MultiPartDownloadTask.TaskKey key = DownloadKey.NULL_KEY;
        private DownloadListener listener = DownloadListener.EMPTY;
        /**
         * False by default, so build skips registration unless it is set.
         */
        private boolean autoStart;

        public DownloadBuilder setUri(URI uri) {
            this.uri = StringUtility.checkNotNull(uri);
            return this;
        }

        public DownloadBuilder setFile(File file) {
            this.file = StringUtility.checkNotNull(file);
            return this;
        }

        public DownloadBuilder setMaxParts(int maxParts) {
            this.maxParts = maxParts;
            return this;
        }

        public DownloadBuilder setPriority(NetworkTaskManager.TaskPriority priority) {
            this.priority = StringUtility.checkNotNull(priority, "priority can't be null");
            return this;
        }

        public DownloadBuilder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * A null uri fails in the task constructor with IllegalArgumentException before anything
         * is submitted; start runs before registration.
         */
        public DownloadHandle build(NetworkTaskManager manager) {
            ManagedDownloadTask task = new ManagedDownloadTask(this);

            task.start(manager);

            if (autoStart) {
                DownloadUnitHolder.INSTANCE.register(key, task);
            }

            return task;
        }
    }

    /** Start and keep the download task state */
    static final class ManagedDownloadTask extends BaseDownloadTask {
        private volatile MultiPartDownloadTask task;
        private final URI uri;
        final DownloadBuilder builder;
        File resultFile;

        private ManagedDownloadTask(DownloadBuilder b) {
            super(b.key, b.outputFile == null ? b.file : b.outputFile);
            this.builder = b;
            this.uri = resolveUri(b);
        }

        private static URI resolveUri(DownloadBuilder b) {
            if (b.uri != null) {
                return b.uri;
            }

            throw new IllegalArgumentException("uri can't be null");
        }

        public void start(NetworkTaskManager manager) {
            ListenableFuture<File> resultFuture = createTask(manager);
            // Each step runs on the previous one's result: the download, then UnzipFunction, then
            // MoveFilesFunction, then CleanupCallback on any calling thread. The handle's future
            // gets the end of that chain.
            getFuture().setFuture(FutureChain.from(resultFuture).then(new UnzipFunction(this)).then(new MoveFilesFunction(this)).then(new CleanupCallback(this), CallingThread.ANY));
        }

        @Override
        public double getProgress() {
            // Zero until createTask has built the inner task.
            return (task != null) ? task.getProgress() : 0;
        }

        private ListenableFuture<File> createTask(final NetworkTaskManager manager) {
            MultiPartDownloadTask.MultiPartTaskBuilder taskBuilder = new MultiPartDownloadTask.MultiPartTaskBuilder(uri, builder.file)
                    .setPriority(builder.priority)
                    .setParallelism(builder.attempts)
                    .setKey(builder.key)
                    .setListener(builder.listener);

            if (builder.maxParts != Integer.MAX_VALUE) {
                taskBuilder.setMaxParts(builder.maxParts);
            }

            task = taskBuilder.build();
            // The forwarder is added before submission, so it receives every progress value the
            // run sends out.
            task.addListener(new ProgressForwarder(this));
            return manager.submit(task);
        }
    }

}
