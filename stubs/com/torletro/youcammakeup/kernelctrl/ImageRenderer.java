// Stand-in for the engine's photo renderer: detection finds one face in the middle of a picture (none in a picture of one plain colour), and rendering hands back a copy of the picture.
package com.torletro.youcammakeup.kernelctrl;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.pf.ymk.engine.FaceAlignDataUtils;
import com.pf.ymk.engine.FaceData2;
import com.torletro.youcammakeup.jniproxy.FaceRect;
import com.torletro.youcammakeup.jniproxy.UIFaceAlignmentData;
import com.torletro.youcammakeup.kernelctrl.image.BitmapBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

public final class ImageRenderer {
    private static final ImageRenderer INSTANCE = new ImageRenderer();

    /**
     * The 51 landmarks in the order FaceAlignDataUtils reads them, as fractions of the face
     * rectangle: brows, eyes, nose, mouth, chin, ears, face sides, inner lip points, nose bridge,
     * forehead.
     */
    private static final float[][] LANDMARKS = {
            {0.20f, 0.30f}, {0.30f, 0.25f}, {0.42f, 0.30f}, {0.30f, 0.32f},
            {0.22f, 0.40f}, {0.31f, 0.36f}, {0.40f, 0.40f}, {0.31f, 0.43f}, {0.31f, 0.40f},
            {0.58f, 0.30f}, {0.70f, 0.25f}, {0.80f, 0.30f}, {0.70f, 0.32f},
            {0.60f, 0.40f}, {0.69f, 0.36f}, {0.78f, 0.40f}, {0.69f, 0.43f}, {0.69f, 0.40f},
            {0.42f, 0.58f}, {0.50f, 0.42f}, {0.58f, 0.58f}, {0.50f, 0.62f},
            {0.36f, 0.74f}, {0.50f, 0.70f}, {0.50f, 0.73f}, {0.64f, 0.74f}, {0.50f, 0.76f}, {0.50f, 0.80f},
            {0.50f, 0.95f},
            {0.05f, 0.40f}, {0.07f, 0.58f},
            {0.10f, 0.70f}, {0.25f, 0.88f},
            {0.95f, 0.40f}, {0.93f, 0.58f},
            {0.90f, 0.70f}, {0.75f, 0.88f},
            {0.57f, 0.71f}, {0.43f, 0.71f},
            {0.57f, 0.79f}, {0.43f, 0.79f},
            {0.60f, 0.745f}, {0.40f, 0.745f},
            {0.43f, 0.725f}, {0.57f, 0.725f},
            {0.43f, 0.765f}, {0.57f, 0.765f},
            {0.50f, 0.38f},
            {0.50f, 0.12f}, {0.30f, 0.15f}, {0.70f, 0.15f}
    };

    private ImageRenderer() {
    }

    public static ImageRenderer getInstance() {
        return INSTANCE;
    }

    /**
     * One face, a square of 60% of the picture's shorter side, centered; none when every pixel has the same colour.
     */
    public void detectFaces(BitmapBuffer image, UIImageOrientation orientation, FaceDetector.DetectCallback callback) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Bitmap pixels = image.toBitmap();
        boolean plain = true;
        for (int y = 0; y < height && plain; y += 8) {
            for (int x = 0; x < width && plain; x += 8) plain = pixels.getPixel(x, y) == pixels.getPixel(0, 0);
        }
        if (plain) {
            callback.onDetected(Collections.emptyList());
            return;
        }
        final int size = Math.min(width, height) * 3 / 5;
        final int left = (width - size) / 2;
        final int top = (height - size) / 2;

        final FaceRect rect = new FaceRect();
        rect.setLeft(left);
        rect.setTop(top);
        rect.setRight(left + size);
        rect.setBottom(top + size);

        final List<PointF> points = new ArrayList<>(LANDMARKS.length);
        for (float[] p : LANDMARKS) {
            points.add(new PointF(left + p[0] * size, top + p[1] * size));
        }
        final UIFaceAlignmentData landmarks = new UIFaceAlignmentData();
        FaceAlignDataUtils.fillAlignData(points, landmarks);

        final FaceData2 face = new FaceData2(0);
        face.setFaceData(rect, landmarks);
        callback.onDetected(Collections.singletonList(face));
    }

    public Single<BitmapBuffer> render(BitmapBuffer image, UIFaceAlignmentData alignment, boolean fastMode) {
        return Single.fromCallable(() -> new BitmapBuffer(image.toBitmap()));
    }
}
