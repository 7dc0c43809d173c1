/*
 * Encodes frames drawn on a codec input surface as H.264 into an MP4 file. The constructor
 * configures and starts the encoder, then launches a drain thread. That thread moves encoded
 * buffers into the muxer, reports each written frame to the listener, and releases the codec, the
 * surface and the muxer when the stream ends or fails. stop only signals the end of input; the
 * drain thread writes what remains and exits, and isFinished turns true once it has. The listener
 * can be swapped at any time and is read once per frame.
 */
package com.torletro.youcammakeup.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import com.pf.common.utility.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes what is drawn on its input surface as H.264 into an MP4 file. The encoded frames are
 * written out on the encoder's own thread.
 */
public final class VideoEncoder {

    public interface EncodeListener {
        void onFrameEncoded(long frameNumber);

        void onError(Throwable t);
    }

    private static final String TAG = "VideoEncoder";
    private static final String MIME_TYPE = "video/avc";
    private static final int I_FRAME_INTERVAL_S = 1;
    /**
     * Wait per dequeue in microseconds, which is 10 ms, so the loop keeps polling while no output
     * is ready.
     */
    private static final long DEQUEUE_TIMEOUT_US = 10_000;

    private final MediaCodec codec;
    private final MediaMuxer muxer;
    private final Surface inputSurface;
    private final Thread drainThread;
    /**
     * volatile because setListener runs on the caller's thread while drain reads the field on its
     * own thread.
     */
    private volatile EncodeListener listener;

    public VideoEncoder(String path, int width, int height, int bitRate, int frameRate, EncodeListener listener) throws IOException {
        this.listener = listener;
        final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // COLOR_FormatSurface makes the codec take its input from the surface rather than from
        // input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Asks for one key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_S);
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        // If setup fails after the codec exists, the codec is released before the exception goes
        // on, and no drain thread is started.
        try {
            // MediaCodec requires configure before createInputSurface, and the surface must exist
            // before start.
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = codec.createInputSurface();
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            codec.start();
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
        // Started last, once the codec, the surface and the muxer all exist, because drain uses
        // all three.
        drainThread = new Thread(this::drain, "VideoEncoder#drain");
        drainThread.start();
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    public void setListener(EncodeListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the input; the file is complete once isFinished() is true.
     */
    public void stop() {
        // Returns at once after queuing the end of input; the drain thread finishes the file.
        codec.signalEndOfInputStream();
    }

    public boolean isFinished() {
        // Stays false until drain has left its finally block, so true means the file is written
        // and all three objects are released.
        return !drainThread.isAlive();
    }

    private void drain() {
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Stays -1 until the codec reports its output format, so no sample is written before the
        // muxer has a track.
        int track = -1;
        long frameNumber = 0;
        try {
            while (true) {
                final int index = codec.dequeueOutputBuffer(info, DEQUEUE_TIMEOUT_US);
                // The muxer can take its track only from the format the codec reports, and it must
                // start before the first writeSampleData.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (index >= 0) {
                    final ByteBuffer data = codec.getOutputBuffer(index);
                    // Codec config data is not written as a sample, because the muxer received it
                    // with the format; empty buffers are skipped but still released below.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                        muxer.writeSampleData(track, data, info);
                        final EncodeListener l = listener;
                        if (l != null) {
                            // Frame numbers start at 1 and count only the samples actually
                            // written.
                            l.onFrameEncoded(++frameNumber);
                        }
                    }
                    codec.releaseOutputBuffer(index, false);
                    // Checked after the release, so the end-of-stream buffer is also handed back
                    // to the codec.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            // If no format ever arrived, the muxer never started, so it is not stopped.
            if (track >= 0) {
                muxer.stop();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "[drain] failed", e);
            final EncodeListener l = listener;
            if (l != null) {
                l.onError(e);
            }
        } finally {
            // Runs on success and on failure alike, so isFinished turns true only after all three
            // objects are released.
            codec.release();
            inputSurface.release();
            muxer.release();
        }
    }
}
