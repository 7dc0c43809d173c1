// Stand-in for com.google.android.youtube.player.YouTubeStandalonePlayer (YouTube Android Player API, not served):
// builds the intent that plays a video in the YouTube app and reads the result it returns.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    private static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private static final String ACTION_START = "com.google.android.youtube.api.StandalonePlayerActivity.START";
    private static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        return new Intent(ACTION_START)
                .setPackage(YOUTUBE_PACKAGE)
                .putExtra("developer_key", developerKey)
                .putExtra("app_package", activity.getPackageName())
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String result = intent.getExtras() != null ? intent.getExtras().getString(EXTRA_INITIALIZATION_RESULT) : null;
        if (result == null) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
        try {
            return YouTubeInitializationResult.valueOf(result);
        } catch (IllegalArgumentException e) {
            return YouTubeInitializationResult.UNKNOWN_ERROR;
        }
    }
}
