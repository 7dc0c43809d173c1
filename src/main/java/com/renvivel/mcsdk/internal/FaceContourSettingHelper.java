/*
 * Static read views of the face contour effect's two parts, highlight and contour, plus one
 * builder step that changes a part's intensity. Parts, GUIDs and part colors come from the payload
 * currently in MakeupStatus. Settings, paths, selected colors and intensities come from the
 * FaceContourFeature in FeatureManager, and each is looked up fresh on every call. Per-subtype
 * getters try highlight first, then contour, and fall back to null, an empty string, an empty list
 * or -1 when neither matches.
 */
package com.renvivel.mcsdk.internal;

import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.FaceContour;
import com.pf.makeupcam.camera.FaceContourFeature;
import com.pf.makeupcam.camera.FaceContourPayload;
import com.pf.makeupcam.camera.FeatureManager;
import com.pf.makeupcam.camera.MakeupStatus;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceContourSettingHelper {
    private static final BeautyMode FEATURE_MODE = BeautyMode.FACE_CONTOUR;

    /**
     * Gives null when the manager returns nothing or an object that is not a FaceContourFeature,
     * so callers only need a null check.
     */
    private static FaceContourFeature getFeature() {
        Object feature = FeatureManager.getInstance().getFeature(FEATURE_MODE);
        return feature instanceof FaceContourFeature ? (FaceContourFeature) feature : null;
    }

    /**
     * The face contour payload applied to the live camera, or null when none is applied.
     */
    private static FaceContourPayload getAppliedPayload() {
        Object payload = MakeupStatus.getInstance().getPayload(FEATURE_MODE);
        return payload instanceof FaceContourPayload ? (FaceContourPayload) payload : null;
    }

    /**
     * Null when no face contour payload is applied.
     */
    public static FaceContourPayload.Part getHighlightPart() {
        FaceContourPayload payload = getAppliedPayload();
        return payload == null ? null : payload.getHighlight();
    }

    public static FaceContourPayload.Part getContourPart() {
        FaceContourPayload payload = getAppliedPayload();
        return payload == null ? null : payload.getContour();
    }

    public static FaceContourPayload.Config getConfig() {
        FaceContourPayload payload = getAppliedPayload();
        return payload == null ? null : payload.getConfig();
    }

    /**
     * Null either when no payload is applied or when the payload has no highlight part.
     */
    public static FaceContour.Setting getHighlight() {
        FaceContourPayload.Part part = getHighlightPart();
        return part == null ? null : part.getSetting();
    }

    public static FaceContour.Setting getContour() {
        FaceContourPayload.Part part = getContourPart();
        return part == null ? null : part.getSetting();
    }

    /**
     * Highlight first, then contour, like the other per-subtype getters. Null when neither applied
     * part has the subtype.
     */
    private static FaceContourPayload.Part getPart(ItemSubType subType) {
        FaceContourPayload.Part part = getHighlightPart();
        if (part != null && part.getItemSubType() == subType) {
            return part;
        }

        part = getContourPart();
        if (part != null && part.getItemSubType() == subType) {
            return part;
        }

        return null;
    }

    /**
     * A null part gives an empty list.
     */
    public static List<YMKPrimitiveData.Color> getPartColors(FaceContourPayload.Part part) {
        return part == null ? Collections.<YMKPrimitiveData.Color>emptyList() : part.getColors();
    }

    public static List<YMKPrimitiveData.Color> getColors(ItemSubType subType) {
        return getPartColors(getPart(subType));
    }

    /**
     * Sort key of face contour effects: highlight, then contour, then anything else.
     */
    public static int getOrder(ItemSubType subType) {
        // Example: sorting HIGHLIGHT, any other subtype and CONTOUR by this key gives HIGHLIGHT
        // (0), CONTOUR (1), then the other subtype (2).
        if (subType == ItemSubType.HIGHLIGHT) {
            return 0;
        }
        if (subType == ItemSubType.CONTOUR) {
            return 1;
        }
        return 2;
    }

    public static String getSkuGuid(ItemSubType subType) {
        FaceContourPayload.Part part = getPart(subType);
        // The empty string, not null, is the miss value for all four GUID getters.
        return part == null ? "" : part.getSkuGuid();
    }

    public static String getSkuItemGuid(ItemSubType subType) {
        FaceContourPayload.Part part = getPart(subType);
        return part == null ? "" : part.getSkuItemGuid();
    }

    public static String getSubItemGuid(ItemSubType subType) {
        FaceContourPayload.Part part = getPart(subType);
        return part == null ? "" : part.getSubItemGuid();
    }

    public static String getSubSubItemGuid(ItemSubType subType) {
        FaceContourPayload.Part part = getPart(subType);
        return part == null ? "" : part.getSubSubItemGuid();
    }

    /**
     * Reads the feature's settings, not the applied payload, so the result can disagree with
     * getPart; -1 means neither setting has this subtype.
     */
    public static int getIntensity(ItemSubType subType) {
        FaceContourFeature.Setting setting = getHighlightSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getIntensity();
        }

        setting = getContourSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getIntensity();
        }

        return -1;
    }

    public static FaceContourFeature.Setting getHighlightSetting() {
        // Null when no FaceContourFeature is available; getFeature is looked up once for the check
        // and again for the value.
        return getFeature() == null ? null : getFeature().getHighlightSetting();
    }

    public static FaceContourFeature.Setting getContourSetting() {
        return getFeature() == null ? null : getFeature().getContourSetting();
    }

    public static int getDefaultIntensity() {
        // 50 is the fallback when no FaceContourFeature is available.
        return getFeature() == null ? 50 : getFeature().getIntensity();
    }

    public static String getColor(ItemSubType subType) {
        FaceContourFeature.Setting setting = getHighlightSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getColor();
        }

        setting = getContourSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getColor();
        }

        return "";
    }

    public static String getMaskPath(ItemSubType subType) {
        // Returns the texture path; no separate mask path is read.
        return getTexturePath(subType);
    }

    public static String getTexturePath(ItemSubType subType) {
        FaceContourFeature.Setting setting = getHighlightSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getTexturePath();
        }

        setting = getContourSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getTexturePath();
        }

        return "";
    }

    public static String getOverlayPath(ItemSubType subType) {
        FaceContourFeature.Setting setting = getHighlightSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getOverlayPath();
        }

        setting = getContourSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getOverlayPath();
        }

        return "";
    }

    public static String getImagePath(ItemSubType subType) {
        FaceContourFeature.Setting setting = getHighlightSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getImagePath();
        }

        setting = getContourSetting();
        if (setting != null && setting.getSubType() == subType) {
            return setting.getImagePath();
        }

        return "";
    }

    /**
     * Unlike the single-part getters, both settings are checked, so if highlight and contour share
     * a subtype, both selected colors are returned, highlight first.
     */
    public static List<YMKPrimitiveData.Color> getPayloadData(ItemSubType subType) {
        List<YMKPrimitiveData.Color> result = new ArrayList<>();
        FaceContourFeature.Setting highlight = getHighlightSetting();
        FaceContourFeature.Setting contour = getContourSetting();

        if (highlight != null && highlight.getSubType() == subType) {
            result.addAll(toPayloadData(highlight));
        }
        if (contour != null && contour.getSubType() == subType) {
            result.addAll(toPayloadData(contour));
        }

        return result;
    }

    public static List<YMKPrimitiveData.Color> toPayloadData(FaceContourFeature.Setting source) {
        // Returns only the selected color, in an immutable one-item list; getSelectedIndex must
        // lie inside getColors or get throws IndexOutOfBoundsException. Example: three colors with
        // selected index 1 give a list holding the second color.
        return source == null ? Collections.<YMKPrimitiveData.Color>emptyList() :
                Collections.singletonList(source.getColors().get(source.getSelectedIndex()));
    }

    /**
     * Returns the given builder untouched when the feature is disabled, newIntensities is empty,
     * or the requested part has no current setting; only newIntensities[0] is used. Example:
     * subType CONTOUR, newIntensities {30}, with a contour setting present: the builder gets a
     * contour copy whose selected color has intensity 30, plus the current highlight setting.
     */
    public static FaceContourFeature.PayloadBuilder getPayloadBuilder(ItemSubType subType, int[] newIntensities, FaceContourFeature.PayloadBuilder builder) {
        boolean isFeatureEnable = FeatureManager.getInstance().isFeatureEnabled(FEATURE_MODE);
        Log.debug("FaceContourSettingHelper", "[getNewPayloadBuilderIfNeed] isFeatureEnable=" + isFeatureEnable + " newIntensities.length=" + newIntensities.length);
        if (isFeatureEnable && newIntensities.length != 0) {
            FaceContourFeature.Setting highlight = getHighlightSetting();
            FaceContourFeature.Setting contour = getContourSetting();
            Log.debug("FaceContourSettingHelper", "[getNewPayloadBuilderIfNeed] highlightSetting=" + highlight + " contourSetting=" + contour + " newIntensities.length=" + newIntensities.length);

            FaceContourFeature.Setting newHighlight = null;
            FaceContourFeature.Setting newContour;
            // A HIGHLIGHT request with no highlight setting falls through to the final else and
            // changes nothing, even when a contour setting exists.
            if (subType == ItemSubType.HIGHLIGHT && highlight != null) {
                newHighlight = withIntensity(highlight, newIntensities[0]);
                newContour = null;
            } else if (subType == ItemSubType.CONTOUR && contour != null) {
                newContour = withIntensity(contour, newIntensities[0]);
            } else {
                newContour = null;
            }

            if (newHighlight != null || newContour != null) {
                // A null builder is replaced by a new one only when there is something to set.
                builder = orDefaultBuilder(builder);
                // The part that is not being changed keeps its current setting, which may be null.
                builder.setHighlightSetting(newHighlight != null ? newHighlight : highlight);
                builder.setContourSetting(newContour != null ? newContour : contour);
                // The builder's overall intensity comes from the feature, not from newIntensities.
                builder.setIntensity(getDefaultIntensity());
            }
            return builder;
        }

        return builder;
    }

    private static FaceContourFeature.Setting withIntensity(FaceContourFeature.Setting source, int intensity) {
        // A null source gives null; getPayloadBuilder never passes null, since it checks each
        // setting first.
        if (source == null) {
            return null;
        }

        // Works on a copy made by the Setting copy constructor and sets the intensity on that
        // copy's selected color.
        FaceContourFeature.Setting result = new FaceContourFeature.Setting(source);
        result.getColors().get(result.getSelectedIndex()).setIntensity(intensity);
        return result;
    }

    private static FaceContourFeature.PayloadBuilder orDefaultBuilder(FaceContourFeature.PayloadBuilder builder) {
        if (builder == null) {
            return new FaceContourFeature.PayloadBuilder();
        }

        return builder;
    }
}
