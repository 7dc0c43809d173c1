/*
 * Builds a ResultState from the same DownloadState the pair wraps. The input must be a
 * ProgressState, such as ProgressWrapper produces, or the cast fails.
 */
package com.pf.common.network;

/**
 * Maps a progress event to its download result.
 */
final class ResultMapper implements io.reactivex.functions.Function<KeyValuePair.ProgressPair, KeyValuePair.FilePair> {
    @Override
    public KeyValuePair.FilePair apply(KeyValuePair.ProgressPair pair) {
        return toResult(pair);
    }

    public KeyValuePair.FilePair toResult(KeyValuePair.ProgressPair pair) {
        BaseDownloadTask.ProgressState progressState = (BaseDownloadTask.ProgressState) pair;
        return new BaseDownloadTask.ResultState(progressState.state);
    }
}
