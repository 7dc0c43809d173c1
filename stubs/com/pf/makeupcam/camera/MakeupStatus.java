// Stand-in for the live camera's record of applied effects: it remembers the last configuration applied per mode.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MakeupStatus {
    private static final MakeupStatus INSTANCE = new MakeupStatus();

    private final Map<BeautyMode, ApplyEffectCtrl.Configuration> applied = new ConcurrentHashMap<>();
    private volatile int opacity = 100;

    private MakeupStatus() {
    }

    public static MakeupStatus getInstance() {
        return INSTANCE;
    }

    /**
     * Intensities are kept on layer 0 for every mode.
     */
    public static int getIntensityLayer(BeautyMode mode) {
        return 0;
    }

    void record(ApplyEffectCtrl.Configuration configuration) {
        if (configuration instanceof ApplyEffectCtrl.CompositeConfiguration) {
            for (ApplyEffectCtrl.Configuration part : ((ApplyEffectCtrl.CompositeConfiguration) configuration).configurations) {
                record(part);
            }
            return;
        }
        if (configuration.beautyMode == null || configuration.beautyMode == BeautyMode.UNDEFINED) {
            return;
        }
        if (configuration.clear) {
            applied.remove(configuration.beautyMode);
        } else {
            applied.put(configuration.beautyMode, configuration);
            opacity = configuration.opacity;
        }
    }

    void clear() {
        applied.clear();
    }

    public boolean isApplied(BeautyMode mode) {
        return applied.containsKey(mode);
    }

    /**
     * Modes with one kind of item match only NONE; face contour matches the kind of its payload
     * parts.
     */
    public boolean isEffectApplied(BeautyMode mode, ItemSubType subType) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        if (configuration == null) {
            return false;
        }
        if (configuration.payload instanceof FaceContourPayload) {
            final FaceContourPayload payload = (FaceContourPayload) configuration.payload;
            return (payload.getHighlight() != null && payload.getHighlight().getItemSubType() == subType)
                    || (payload.getContour() != null && payload.getContour().getItemSubType() == subType);
        }
        return subType == ItemSubType.NONE || ItemSubType.of(mode, subType.getName()) == subType;
    }

    public Object getPayload(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.payload : null;
    }

    public String getSkuSetGuid(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.skuSetGuid : "";
    }

    public String getSkuGuid(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.skuGuid : "";
    }

    public String getSkuItemGuid(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.skuItemGuid : "";
    }

    public String getPatternGuid(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.patternGuid : "";
    }

    public String getPaletteGuid(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.paletteGuid : "";
    }

    public List<YMKPrimitiveData.Color> getColors(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        return configuration != null ? configuration.colors : null;
    }

    /**
     * The payload when it is a number (skin smoothing, reshaping, eye enlarging), else the first
     * color's intensity; 0 when nothing is applied.
     */
    public int getIntensity(BeautyMode mode) {
        final ApplyEffectCtrl.Configuration configuration = applied.get(mode);
        if (configuration == null) {
            return 0;
        }
        if (configuration.payload instanceof Number) {
            return ((Number) configuration.payload).intValue();
        }
        return configuration.colors.isEmpty() ? 0 : configuration.colors.get(0).getIntensity();
    }

    public int getOpacity() {
        return opacity;
    }
}
