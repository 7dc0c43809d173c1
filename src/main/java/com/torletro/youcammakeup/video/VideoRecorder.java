/*
 * Drives one recording at a time through IDLE, PREPARING, RECORDING and STOPPING. start only
 * stores the settings and moves to PREPARING; the encoder is built on the next updateState, on the
 * thread that calls it. stop either cancels a pending start or ends the encoder's input. STOPPING
 * is left once the encoder's drain thread has finished, either in updateState or at the next
 * start. Every method that touches the state is synchronized, so the settings, the state and the
 * encoder are read and written under the recorder's lock.
 */
package com.torletro.youcammakeup.video;

import android.view.Surface;

import com.torletro.clgpuimage.ImageFilter;
import com.pf.common.utility.Log;

/**
 * Records the live camera's frames into a video file. The camera polls it once a frame with
 * updateState: a started recording gets its encoder there, and a stopped one is let go there once
 * its file is complete.
 */
public final class VideoRecorder {

    private enum State {
        IDLE,
        PREPARING,
        RECORDING,
        STOPPING
    }

    private static final String TAG = "VideoRecorder";

    /**
     * Its place in the camera's filter chain; frames reach the encoder through getInputSurface.
     */
    private final ImageFilter filter = new ImageFilter();
    private State state = State.IDLE;
    private VideoEncoder encoder;
    /**
     * Kept here so an encoder built later in updateState starts with the most recent listener.
     */
    private VideoEncoder.EncodeListener listener;
    private String path;
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;

    public ImageFilter getFilter() {
        return filter;
    }

    public synchronized void start(String path, int width, int height, int bitRate, int frameRate) {
        // A finished encoder is dropped here too, so a new recording can start before updateState
        // has run again.
        if (state == State.STOPPING && encoder.isFinished()) {
            encoder = null;
            state = State.IDLE;
        }
        // Example: start during RECORDING or PREPARING, or during STOPPING while the file is still
        // open, throws IllegalStateException.
        if (state != State.IDLE) {
            throw new IllegalStateException("Recording already started, state=" + state);
        }
        this.path = path;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        state = State.PREPARING;
    }

    public synchronized void setListener(VideoEncoder.EncodeListener listener) {
        this.listener = listener;
        // Passed on to a live encoder, so the change reaches frames that are already being
        // encoded.
        if (encoder != null) {
            encoder.setListener(listener);
        }
    }

    public synchronized void stop() {
        // No encoder exists yet in PREPARING, so stopping just cancels; in IDLE or STOPPING the
        // call does nothing.
        if (state == State.PREPARING) {
            state = State.IDLE;
        } else if (state == State.RECORDING) {
            encoder.stop();
            state = State.STOPPING;
        }
    }

    public synchronized void updateState() {
        if (state == State.PREPARING) {
            try {
                encoder = new VideoEncoder(path, width, height, bitRate, frameRate, listener);
                state = State.RECORDING;
            } catch (Exception e) {
                Log.e(TAG, "[updateState] can't start the encoder", e);
                state = State.IDLE;
                if (listener != null) {
                    listener.onError(e);
                }
            }
        } else if (state == State.STOPPING && encoder.isFinished()) {
            encoder = null;
            state = State.IDLE;
        }
    }

    public synchronized boolean isRecording() {
        return state == State.RECORDING;
    }

    public synchronized boolean isPreparing() {
        return state == State.PREPARING;
    }

    /**
     * The surface the frames are drawn on while recording; null otherwise.
     */
    public synchronized Surface getInputSurface() {
        // Also null during PREPARING and STOPPING, so nothing is drawn on a surface whose input
        // has ended.
        return state == State.RECORDING ? encoder.getInputSurface() : null;
    }
}
