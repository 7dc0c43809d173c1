/*
 * Static helpers that create a DataEditCenter or its panels. forMode wraps any beauty mode, and
 * the eye shadow, lip liner and hair dye helpers pass fixed modes to it. forFaceContour builds a
 * panel from a contour part's sub type and the intensity of its first colour.
 */
package com.torletro.youcammakeup.tracking.panel.builder;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import com.pf.makeupcam.camera.FaceContour;
import com.pf.makeupcam.camera.FaceContourPayload;
import com.pf.ymk.model.BeautyMode;

/**
 * Builds the panels that tracking events describe applied effects with.
 */
public final class PanelFactory {

    private PanelFactory() {
    }

    public static DataEditCenter createDataEditCenter() {
        return new DataEditCenter();
    }

    public static DataEditCenter.Panel forMode(BeautyMode mode) {
        return new DataEditCenter.Panel(mode);
    }

    public static DataEditCenter.Panel forEyeShadow() {
        return forMode(BeautyMode.EYE_SHADOW);
    }

    public static DataEditCenter.Panel forLipLiner() {
        return forMode(BeautyMode.LIP_LINER);
    }

    public static DataEditCenter.Panel forHairDye() {
        return forMode(BeautyMode.HAIR_DYE);
    }

    /**
     * The part's intensity is that of its first color, 0 without colors.
     */
    public static DataEditCenter.FaceContourPanel forFaceContour(FaceContourPayload.Part part) {
        final FaceContour.Setting setting = part.getSetting();
        // A part with no setting or an empty colour list gives 0 instead of failing; otherwise
        // only the first colour counts, so intensities 70 and 40 give 70.
        final int intensity = setting == null || setting.colors.isEmpty() ? 0 : setting.colors.get(0).getIntensity();
        return new DataEditCenter.FaceContourPanel(part.getItemSubType(), intensity);
    }
}
