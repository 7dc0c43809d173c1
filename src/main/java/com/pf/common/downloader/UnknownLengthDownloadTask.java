/*
 * Single-piece DownloadTask that maps a fileSize of 0 or less to -1, DownloadTask's unknown-length
 * marker, so the range stays open until a response reveals the length.
 */
package com.pf.common.downloader;

/**
 * Downloads a file whose length is not known in advance, in one piece; the length is taken from
 * the response when the server sends it.
 */
final class UnknownLengthDownloadTask extends DownloadTask {

    UnknownLengthDownloadTask(MultiPartTaskManager manager, Task.Builder builder, int taskType) {
        super(builder, taskType, 0, 1, manager.fileSize > 0 ? manager.fileSize : -1L);
    }
}
