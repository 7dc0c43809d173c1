/*
 * Implements every DownloadListener callback as an empty method, so it can be passed wherever a
 * listener must be given but no download event, errors included, needs handling.
 */
package com.pf.common.network;

import com.pf.common.downloader.MultiPartTaskManager;

/**
 * A listener that ignores every event.
 */
final class NoOpDownloadListener implements DownloadListener {

    @Override
    public void onInit() {
    }

    @Override
    public void onResult(MultiPartTaskManager.DownloadResult result) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onAbort() {
    }
}
