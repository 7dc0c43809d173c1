/*
 * Holds a MakeupCamInternal and one VideoConsultationStreamingFilter, and exposes that filter to
 * the package.
 */
package com.renvivel.mcsdk;

import android.annotation.SuppressLint;

import com.renvivel.videoconsultsdk.api.MakeupVideoSource;
import com.renvivel.videoconsultsdk.api.StreamingSinkMakeupCam;
import com.renvivel.videoconsultsdk.api.VideoCaptureSource;
import com.renvivel.videoconsultsdk.streaming.VideoConsultationStreamingFilter;

/**
 * Silences Android lint's restricted-API check for this whole class.
 */
@SuppressLint("RestrictedApi")
final class StreamingMakeupSource implements MakeupVideoSource, VideoCaptureSource<StreamingSinkMakeupCam> {
    private final MakeupCamInternal makeupCam;
    /**
     * Created once per source, so every getStreamingFilter() call returns the same filter
     * instance.
     */
    private final VideoConsultationStreamingFilter streamingFilter = new VideoConsultationStreamingFilter();

    StreamingMakeupSource(MakeupCamInternal makeupCam) {
        this.makeupCam = makeupCam;
    }

    VideoConsultationStreamingFilter getStreamingFilter() {
        return streamingFilter;
    }
}
