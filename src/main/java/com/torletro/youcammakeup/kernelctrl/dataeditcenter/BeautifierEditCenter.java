/*
 * Singleton that holds the current face for photo edits: setFace stores it, getFace reads it, and
 * clear drops it; EditorState.release calls clear.
 */
package com.torletro.youcammakeup.kernelctrl.dataeditcenter;

import com.pf.ymk.engine.FaceData2;

/**
 * Holds the face the photo edits apply to.
 */
public final class BeautifierEditCenter {

    private static final BeautifierEditCenter INSTANCE = new BeautifierEditCenter();

    /**
     * Volatile, so a face set or cleared on one thread is seen by readers on other threads.
     */
    private volatile FaceData2 face;

    private BeautifierEditCenter() {
    }

    public static BeautifierEditCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Only the face is kept; the photo editor passes false and null for the other two.
     */
    public void setFace(FaceData2 face, boolean reshaped, Object previous) {
        this.face = face;
    }

    public FaceData2 getFace() {
        return face;
    }

    public void clear() {
        face = null;
    }
}
