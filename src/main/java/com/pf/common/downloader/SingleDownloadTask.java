/*
 * Index 0 of 1 covers the whole file, so a fresh run sends no Range header.
 */
package com.pf.common.downloader;

/**
 * Downloads a file of known length in one piece.
 */
final class SingleDownloadTask extends DownloadTask {

    SingleDownloadTask(MultiPartTaskManager manager, Task.Builder builder, int taskType) {
        super(builder, taskType, 0, 1, manager.fileSize);
    }
}
