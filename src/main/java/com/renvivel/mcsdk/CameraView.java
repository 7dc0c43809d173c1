package com.renvivel.mcsdk;

import android.content.Context;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GPUImage;
import com.pf.makeupcam.camera.BaseCameraView;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class CameraView extends BaseCameraView {

    public CameraView(Context context) {
        super(context);
        // The field has no initializer, so assigning it here after super() keeps it set. Without
        // this, getScaleType() would return null.
        setDefaultScaleType();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultScaleType();
    }

    private void setDefaultScaleType() {
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Keep
    @KeepPublicClassMembers
    public enum ScaleType {
        /**
         * Scale the image uniformly (maintain the image's aspect ratio) so that both dimensions (width and height)
         * of the image will be equal to or less than the corresponding dimension of the view (minus padding).
         * The image is then centered in the view.
         */
        CENTER_INSIDE(GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER),

        /**
         * Scale the image uniformly (maintain the image's aspect ratio) so that both dimensions (width and height)
         * of the image will be equal to or larger than the corresponding dimension of the view (minus padding).
         * The image is then centered in the view.
         */
        CENTER_CROP(GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER),

        /**
         * Scale the image to fit to the dimensions of the view. If the ratio of the width and height are different
         * from the image's original ratio, the image will be stretched horizontally or vertically to fit the view.
         */
        FIT_XY(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);

        /**
         * The engine scale type this option maps to. Each one is the variant meant for camera YUV
         * buffers.
         */
        final GPUImage.ScaleType scaleType;

        ScaleType(GPUImage.ScaleType type) {
            scaleType = type;
        }
    }

    /**
     * Volatile so that a value set on one thread is seen by getScaleType() on another.
     */
    private volatile ScaleType scaleType;

    /** Set scale type. The default value is CENTER_INSIDE. */
    public void setScaleType(ScaleType scaleType) {
        // The field is stored first, then forwarded to the engine through the overload taking
        // GPUImage.ScaleType. A null argument is stored, then throws NullPointerException when it
        // is dereferenced.
        this.scaleType = scaleType;
        setScaleType(scaleType.scaleType);
    }

    /** Return the current scale type. */
    public ScaleType getScaleType() {
        return scaleType;
    }
}
