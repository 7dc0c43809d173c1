// Stand-in for the live makeup renderer: every frame reports one face in its middle, a picture is a copy of the camera frame as given, and a recorded video gets the frames as given.
package com.pf.makeupcam.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import com.torletro.clgpuimage.ImageFilter;

public class LiveMakeupCtrl {

    public static class CameraFrame {
        public int orientation;
    }

    /**
     * One NV21 camera frame.
     */
    public static class Frame extends CameraFrame {
        public byte[] data;
        public int width;
        public int height;
        public boolean mirrored;
        public long timestampUs;
        public Surface videoInput;

        @Override
        public String toString() {
            return "Frame{" + width + "x" + height + ", orientation=" + orientation + ", mirrored=" + mirrored + "}";
        }
    }

    public static class PictureResult {
        public Bitmap firstImage;
        public Bitmap secondImage;
    }

    /**
     * The skin smoothing filter of the live chain; it only keeps its settings.
     */
    public static class BeautyFilter extends ImageFilter {
        private volatile boolean enabled = true;
        private volatile float smoothFactor;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSmoothFactor(float smoothFactor) {
            this.smoothFactor = smoothFactor;
        }
    }

    public interface PictureListener {
        void onImageReady();

        void onPictureResult(PictureResult result);
    }

    public final Object lock = new Object();
    public int faceCount;
    public Rect[] faceRects = new Rect[0];
    public int frameWidth;
    public int frameHeight;
    public int frameRotation;
    public int displayRotation;

    private final MakeupCameraCtrl owner;
    private final BeautyFilter beautyFilter = new BeautyFilter();
    private volatile Frame lastFrame;
    private volatile int cameraRotation;
    private volatile int skinSmoothStrength;
    private volatile boolean skinSmoothEnabled;
    private PendingPicture pendingPicture;

    LiveMakeupCtrl(MakeupCameraCtrl owner) {
        this.owner = owner;
    }

    public BeautyFilter getBeautyFilter() {
        return beautyFilter;
    }

    public void processFrame(Frame frame) {
        synchronized (lock) {
            frameWidth = frame.width;
            frameHeight = frame.height;
            frameRotation = frame.orientation;
            faceCount = 1;
            faceRects = new Rect[]{centeredFace(frame.width, frame.height)};
        }
        lastFrame = frame;
        owner.onFrameSize(frame.width, frame.height);
        if (frame.videoInput != null) {
            drawTo(frame.videoInput, frame);
        }
        final PendingPicture picture;
        synchronized (this) {
            picture = pendingPicture;
            pendingPicture = null;
        }
        if (picture != null) {
            deliver(frame, picture);
        }
    }

    /**
     * The picture is the given frame, or else the latest camera frame; with no frame yet it waits
     * for the next one.
     */
    public void takePicture(boolean rotate, boolean flip, boolean withWatermark, boolean continueCapture, boolean needOriginal,
                            Frame frame, PictureListener listener) {
        final PendingPicture picture = new PendingPicture(needOriginal, listener);
        final Frame source = frame != null ? frame : lastFrame;
        if (source == null) {
            synchronized (this) {
                pendingPicture = picture;
            }
            return;
        }
        deliver(source, picture);
    }

    public int getCameraRotation() {
        return cameraRotation;
    }

    void setCameraRotation(int rotation) {
        cameraRotation = rotation;
    }

    public int getSkinSmoothStrength() {
        return skinSmoothStrength;
    }

    public void setSkinSmoothStrength(int strength) {
        skinSmoothStrength = strength;
    }

    public void setSkinSmoothEnabled(boolean enabled) {
        skinSmoothEnabled = enabled;
    }

    private static Rect centeredFace(int width, int height) {
        final int size = Math.min(width, height) / 2;
        final int left = (width - size) / 2;
        final int top = (height - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /**
     * While a video is recorded, the frame as given is what is drawn on its input.
     */
    private static void drawTo(Surface surface, Frame frame) {
        final Canvas canvas = surface.lockHardwareCanvas();
        try {
            canvas.drawBitmap(nv21ToBitmap(frame.data, frame.width, frame.height), 0, 0, null);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    private static void deliver(Frame frame, PendingPicture picture) {
        final PictureResult result = new PictureResult();
        result.firstImage = nv21ToBitmap(frame.data, frame.width, frame.height);
        result.secondImage = picture.needOriginal ? result.firstImage.copy(Bitmap.Config.ARGB_8888, true) : null;
        picture.listener.onImageReady();
        picture.listener.onPictureResult(result);
    }

    private static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        final int[] argb = new int[width * height];
        final int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            final int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                final int y = Math.max((data[j * width + i] & 0xff) - 16, 0);
                final int uvIndex = uvRow + (i & ~1);
                final int v = (data[uvIndex] & 0xff) - 128;
                final int u = (data[uvIndex + 1] & 0xff) - 128;
                final int y1192 = 1192 * y;
                final int r = clamp(y1192 + 1634 * v);
                final int g = clamp(y1192 - 833 * v - 400 * u);
                final int b = clamp(y1192 + 2066 * u);
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }

    private static final class PendingPicture {
        final boolean needOriginal;
        final PictureListener listener;

        PendingPicture(boolean needOriginal, PictureListener listener) {
            this.needOriginal = needOriginal;
            this.listener = listener;
        }
    }
}
