package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.LiveMakeupCtrl;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Representation of a single camera data frame. */
@Keep
@KeepPublicClassMembers
public final class CameraFrame {
    final byte[] data;
    final int width;
    final int height;
    final boolean mirrored;

    public CameraFrame(byte[] data, int width, int height, boolean mirrored) {
        // width and height must be even number and the data array must have data for YUV
        if (width <= 0 || width % 2 != 0) {
            throw new IllegalArgumentException("width must be positive even number");
        }
        if (height <= 0 || height % 2 != 0) {
            throw new IllegalArgumentException("height must be positive even number");
        }
        // A YUV 4:2:0 frame needs width*height luma bytes plus half that again for chroma. For
        // example, 640x480 needs 307200 + 153600 = 460800 bytes.
        if (data.length < width * height + ((width * height) >> 1)) {
            throw new IllegalArgumentException("data has insufficient length");
        }

        // The array is held by reference, not copied, so later writes by the caller show through.
        this.data = data;
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
    }

    private boolean orientationSet;
    private int orientation;

    /**
     * Set the orientation of the taken frame, in degrees.
     *
     * <p> The value should be one of 0, 90, 180 or 270; any other value is treated as 0.
     */
    public void setFrameOrientation(int orientation) {
        // The flag separates "never set" from an explicit 0, so an unset frame leaves the engine
        // frame's orientation untouched.
        orientationSet = true;
        this.orientation = orientation;
    }

    /** Copies the orientation, if set, onto the engine's frame; unsupported values become 0. */
    void applyOrientation(LiveMakeupCtrl.CameraFrame cameraFrame) {
        if (orientationSet) {
            cameraFrame.orientation = orientation == 0 || orientation == 90 || orientation == 180 || orientation == 270 ? orientation : 0;
        }
    }
}
