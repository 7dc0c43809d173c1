/*
 * Keeps the data for one face: its rectangle, its landmark parts, a fixed index and a FaceParams
 * set. The setters store objects newly constructed from their arguments rather than the arguments
 * themselves, while the getters return the stored objects directly. faceRect and landmarks stay
 * null until set, which getFaceRectOptional accounts for.
 */
package com.pf.ymk.engine;

import android.graphics.Rect;

import com.torletro.youcammakeup.jniproxy.FaceRect;
import com.torletro.youcammakeup.jniproxy.IrisRadiusData;
import com.torletro.youcammakeup.jniproxy.UIFaceAlignmentData;
import com.torletro.youcammakeup.jniproxy.WigLuminanceParameter;
import com.google.common.base.Optional;
import com.pf.common.debug.NotAnError;
import com.pf.common.utility.Log;

/**
 * Holds the rectangle, landmarks and parameters of one detected face.
 */
public final class FaceData2 {

    public FaceRect faceRect;
    public UIFaceAlignmentData landmarks;
    /**
     * Fixed at construction; nothing here changes it.
     */
    public final int index;
    /**
     * Never null: the constructor sets it, and setParams(null) throws in the copy constructor, at
     * other.mode, before anything is assigned.
     */
    private FaceParams params;

    public static final class FaceParams {
        private int mode;
        private int level;
        private IrisRadiusData shape;
        private WigLuminanceParameter extra;
        private boolean enabled;

        /**
         * Starts with mode and level 0, enabled false by Java default, and new default shape and
         * extra objects.
         */
        public FaceParams() {
            mode = 0;
            level = 0;
            shape = new IrisRadiusData();
            extra = new WigLuminanceParameter();
        }

        public FaceParams(FaceParams other) {
            mode = other.mode;
            level = other.level;
            shape = new IrisRadiusData(other.shape);
            extra = new WigLuminanceParameter(other.extra);
            enabled = other.enabled;
        }

        /**
         * Stores a newly constructed IrisRadiusData built from the argument, not the argument
         * itself.
         */
        public void setShape(IrisRadiusData shape) {
            this.shape = new IrisRadiusData(shape);
        }

        public void setExtra(WigLuminanceParameter extra) {
            this.extra = new WigLuminanceParameter(extra);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public IrisRadiusData getShape() {
            return shape;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public FaceData2(int index) {
        this.index = index;
        params = new FaceParams();
    }

    public void setFaceData(FaceRect faceRect, UIFaceAlignmentData landmarks) {
        setFaceRect(faceRect);
        setLandmarks(landmarks);
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public UIFaceAlignmentData getLandmarks() {
        return landmarks;
    }

    public void setFaceRect(FaceRect faceRect) {
        // A rectangle with zero or negative width or height, for example left 10 and right 10, is
        // logged as an error but is still stored below; a null rect throws here at getLeft.
        if (faceRect.getLeft() >= faceRect.getRight() || faceRect.getTop() >= faceRect.getBottom()) {
            Log.e("FaceData", "[setFaceRect]", new NotAnError("Invalid input face rect " + faceRect));
        }
        this.faceRect = new FaceRect(faceRect);
    }

    public void setLandmarks(UIFaceAlignmentData landmarks) {
        this.landmarks = copyLandmarks(landmarks);
    }

    public void setParams(FaceParams params)
    {
        this.params = new FaceParams(params);
    }

    public FaceParams getParams()
    {
        return params;
    }

    public Optional<Rect> getFaceRectOptional() {
        // Builds a new Rect on each call, for example a FaceRect of 10, 20, 110, 220 gives
        // Rect(10, 20, 110, 220); absent when no rectangle has been set.
        return (faceRect != null) ? Optional.of(new Rect(faceRect.getLeft(), faceRect.getTop(), faceRect.getRight(), faceRect.getBottom())) : Optional.<Rect>absent();
    }

    /**
     * Creates a new container and passes each of the twelve parts across through its getter and
     * setter, the same twelve parts that fillAlignData sets.
     */
    public static UIFaceAlignmentData copyLandmarks(UIFaceAlignmentData src) {
        UIFaceAlignmentData dest = new UIFaceAlignmentData();
        dest.setChin(src.getChin());
        dest.setNose(src.getNose());
        dest.setMouth(src.getMouth());
        dest.setLeftBrow(src.getLeftBrow());
        dest.setRightBrow(src.getRightBrow());
        dest.setLeftEye(src.getLeftEye());
        dest.setRightEye(src.getRightEye());
        dest.setLeftEar(src.getLeftEar());
        dest.setRightEar(src.getRightEar());
        dest.setRightShape(src.getRightShape());
        dest.setLeftShape(src.getLeftShape());
        dest.setForehead(src.getForehead());
        return dest;
    }
}
