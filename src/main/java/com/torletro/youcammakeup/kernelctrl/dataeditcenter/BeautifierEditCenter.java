package com.torletro.youcammakeup.kernelctrl.dataeditcenter;

import com.pf.ymk.engine.FaceData2;

/**
 * Holds the face the photo edits apply to.
 */
public final class BeautifierEditCenter {

    private static final BeautifierEditCenter INSTANCE = new BeautifierEditCenter();

    private volatile FaceData2 face;
    private volatile boolean faceChanged;

    private BeautifierEditCenter() {
    }

    public static BeautifierEditCenter getInstance() {
        return INSTANCE;
    }

    /**
     * @param faceChanged whether the face was edited (reshaped) before being set
     * @param source      unused; kept for the callers' signature
     */
    public void setFace(FaceData2 face, boolean faceChanged, Object source) {
        this.face = face;
        this.faceChanged = faceChanged;
    }

    public FaceData2 getFace() {
        return face;
    }

    public boolean isFaceChanged() {
        return faceChanged;
    }

    public void clear() {
        face = null;
        faceChanged = false;
    }
}
