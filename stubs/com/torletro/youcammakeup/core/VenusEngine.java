// Stand-in for the native makeup engine the model manager drives: model loading always succeeds, and the versions are the model file names.
package com.torletro.youcammakeup.core;

import com.torletro.youcammakeup.jniproxy.ShadeFinderMode;

public class VenusEngine {
    public boolean getInternalModelVersion(String[] versions) {
        return fill(versions, "YMK_Davinci_1.0.cade", "YMK_Venus_1.0.regressor", "");
    }

    public boolean getHairColorModelVersion(String[] versions) {
        return fill(versions, "");
    }

    public boolean getFace3DPoseModelVersion(String[] versions) {
        return fill(versions, "pose_1.0.mtnet");
    }

    public boolean get3DEyebrowModelVersion(String[] versions) {
        return fill(versions, "eyebrow_1.0.model");
    }

    public boolean get3DFaceartModelVersion(String[] versions) {
        return fill(versions, "faceart_1.0.model");
    }

    public boolean getShadeFinderModelVersion(String[] versions, ShadeFinderMode mode) {
        return fill(versions, "");
    }

    public int setInternalModelPaths(String davinciPath, String venusPath, String venusExtraPath) {
        return 0;
    }

    public boolean setHairDyeLiveModelPaths(String path) {
        return true;
    }

    public boolean setHairColorModelPath(String path) {
        return true;
    }

    public boolean setFace3DPoseModelPath(String path) {
        return true;
    }

    public boolean set3DEyebrowModelPath(String path) {
        return true;
    }

    public boolean set3DEyebrowModelPaths(String face3DPosePath, String eyebrowPath) {
        return true;
    }

    public boolean set3DFaceartModelPath(String path) {
        return true;
    }

    public boolean setShadeFinderModelPath(String path, ShadeFinderMode mode) {
        return true;
    }

    public boolean initialize() {
        return true;
    }

    public boolean releaseInternalModel() {
        return true;
    }

    public void delete() {
    }

    private static boolean fill(String[] out, String... values) {
        for (int i = 0; i < out.length && i < values.length; i++) {
            out[i] = values[i];
        }
        return true;
    }
}
