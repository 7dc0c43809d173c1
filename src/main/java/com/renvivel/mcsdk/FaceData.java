/*
 * Wraps an engine face record and exposes its bounding rectangle.
 */
package com.renvivel.mcsdk;

import android.graphics.Rect;

import com.pf.ymk.engine.FaceData2;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Contains necessary information of a face. */
@Keep
@KeepPublicClassMembers
public final class FaceData {
    final FaceData2 face;

    public FaceData(FaceData2 face) {
        this.face = face;
    }

    public Rect getFaceRect() {
        // Falls back to an all-zero Rect when the face has no rectangle, so the result is not
        // null.
        return face.getFaceRectOptional().or(new Rect());
    }
}
