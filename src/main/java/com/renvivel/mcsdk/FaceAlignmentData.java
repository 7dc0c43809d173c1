package com.renvivel.mcsdk;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Face alignment detection result. */
@Keep
@KeepPublicClassMembers
public abstract class FaceAlignmentData {

    /** Returns whether this data holds a valid detection. Check validity first before accessing it. */
    public abstract boolean isValid();

    /** Returns the facial feature landmarks. */
    public abstract List<PointF> getFeaturePoints();

    /** Returns the rotation, in degrees. */
    public abstract int getRotation();

    // Placeholder instance holding no detection.
    private static final FaceAlignmentData EMPTY = new EmptyFaceAlignmentData();

    /**
     * Null object: invalid, no landmarks, rotation 0. Callers can skip null checks but must still
     * test isValid().
     */
    private static final class EmptyFaceAlignmentData extends FaceAlignmentData {
        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public List<PointF> getFeaturePoints() {
            // A shared immutable list; adding to it throws UnsupportedOperationException.
            return Collections.emptyList();
        }

        @Override
        public int getRotation() {
            return 0;
        }
    }
}
