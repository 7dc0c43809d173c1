/*
 * RxJava mapping that wraps a DownloadState as a ProgressState, which makes it a ProgressPair that
 * progress consumers and ResultMapper accept.
 */
package com.pf.common.network;

final class ProgressWrapper implements io.reactivex.functions.Function<BaseDownloadTask.DownloadState, KeyValuePair.ProgressPair> {
    @Override
    public KeyValuePair.ProgressPair apply(BaseDownloadTask.DownloadState progress) {
        return toProgressEvent(progress);
    }

    public KeyValuePair.ProgressPair toProgressEvent(BaseDownloadTask.DownloadState progress) {
        return new BaseDownloadTask.ProgressState(progress);
    }
}
