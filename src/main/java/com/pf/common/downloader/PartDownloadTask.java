/*
 * DownloadTask whose range is fixed at construction from the manager's fileSize, index and count.
 */
package com.pf.common.downloader;

/**
 * Downloads part index of count of a file of known length.
 */
final class PartDownloadTask extends DownloadTask {

    PartDownloadTask(MultiPartTaskManager manager, Task.Builder builder, int taskType, int index, int count) {
        super(builder, taskType, index, count, manager.fileSize);
    }
}
