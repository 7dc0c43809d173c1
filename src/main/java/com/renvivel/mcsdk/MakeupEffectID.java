/*
 * Immutable description of one applied effect: its effect type, guids for a set or a SKU and its
 * items, and paired intensity and color lists. Instances are made through the nested Builder,
 * whose setters turn the INVALID_ID placeholder into an empty string; the constructor turns empty
 * or null guids back into INVALID_ID, so stored guids are never empty. toBuilder relies on that
 * round trip to copy an ID for editing. build rejects an ID that has both a set guid and a SKU
 * guid, or intensity and color lists of different lengths.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.CollectionHelper;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Collections;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * The MakeupEffectID represents an applied effect of an item.
 */
@Keep
@KeepPublicClassMembers
public final class MakeupEffectID {
    /**
     * Placeholder stored in place of any absent guid; the Builder compares it case-insensitively
     * when reading values back.
     */
    public static final String INVALID_ID = "N/A";
    final MakeupEffect type;
    final String skuSetGuid;
    final String skuGuid;
    final String skuItemGuid;
    final String subItemGuid;
    final String subSubItemGuid;
    final List<Integer> intensities;
    final List<YMKPrimitiveData.Color> colors;
    final EffectConfig effectConfig;
    /**
     * Captured from the library-wide configuration when each ID is constructed, and used by
     * getSubSubItemGuid and toString.
     */
    private final Configuration.EyeShadowFormat eyeShadowFormat = MakeupLib.configuration.eyeShadowFormat;

    private MakeupEffectID(final Builder builder) {
        type = builder.effect;
        skuSetGuid = orInvalid(builder.skuSetGuid);
        skuGuid = orInvalid(builder.skuGuid);
        skuItemGuid = orInvalid(builder.skuItemGuid);
        subItemGuid = orInvalid(builder.subItemGuid);
        subSubItemGuid = orInvalid(builder.subSubItemGuid);
        // Copied into immutable lists so later changes to the builder's or caller's lists can't
        // alter this ID; ImmutableList.copyOf rejects null elements.
        intensities = ImmutableList.copyOf(builder.intensities);
        colors = ImmutableList.copyOf(builder.colors);
        effectConfig = builder.effectConfig;
    }

    /**
     * Effects known only by mode are assumed to have sub-type NONE, so a mode such as FACE_CONTOUR
     * makes find throw, while EYE_LASHES yields MASCARA.
     */
    MakeupEffectID(BeautyMode mode, List<Integer> intensities) {
        this(builder(MakeupEffect.find(mode, ItemSubType.NONE)).setIntensities(intensities));
    }

    static String orInvalid(final String in) {
        return TextUtils.isEmpty(in) ? INVALID_ID : in;
    }

    private static String emptyIfInvalid(final String in) {
        // For example "N/A" or "n/a" becomes an empty string, while any other value, null
        // included, passes through unchanged.
        return INVALID_ID.equalsIgnoreCase(in) ? "" : in;
    }

    static Builder builder(final MakeupEffect effect) {
        return new Builder(effect);
    }

    static Builder toBuilder(final MakeupEffectID that) {
        // Absent guids are stored as INVALID_ID; the setters turn them back into empty strings,
        // otherwise build would see both skuSetGuid and skuGuid as set and throw.
        return new Builder(that.type)
                .setSkuSetGuid(that.skuSetGuid)
                .setSkuGuid(that.skuGuid)
                .setSkuItemGuid(that.skuItemGuid)
                .setSubItemGuid(that.subItemGuid)
                .setSubSubItemGuid(that.subSubItemGuid)
                .setIntensities(that.intensities)
                .setColors(that.colors)
                .setEffectConfig(that.effectConfig);
    }

    public MakeupEffect getType() {
        return type;
    }

    public String getSkuSetGuid() {
        return skuSetGuid;
    }

    public String getSkuGuid() {
        return skuGuid;
    }

    public String getSkuItemGuid() {
        return skuItemGuid;
    }

    public String getSubItemGuid() {
        return subItemGuid;
    }

    public String getSubSubItemGuid() {
        // Under the V1 eye-shadow format this guid is reported as an empty string, although
        // toString and toBuilder still use the stored value.
        if (type.beautyMode == BeautyMode.EYE_SHADOW && eyeShadowFormat == Configuration.EyeShadowFormat.V1) {
            return "";
        }
        return subSubItemGuid;
    }

    public List<Integer> getIntensities() {
        return intensities;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(MakeupEffectID.class)
                .add("type", type.name())
                .add("skuSetGuid", skuSetGuid)
                .add("skuGuid", skuGuid)
                .add("skuItemGuid", skuItemGuid)
                .add("subItemGuid", subItemGuid)
                .add("subSubItemGuid", subSubItemGuid)
                .add("intensities", intensities)
                .add("eyeShadowFormat", eyeShadowFormat)
                .toString();
    }

    static final class Builder {
        private final MakeupEffect effect;
        private String skuSetGuid;
        private String skuGuid;
        private String skuItemGuid;
        private String subItemGuid;
        private String subSubItemGuid;
        private List<Integer> intensities = Collections.emptyList();
        private List<YMKPrimitiveData.Color> colors = Collections.emptyList();
        private EffectConfig effectConfig = EffectConfig.DEFAULT;

        private Builder(final MakeupEffect effect) {
            this.effect = StringUtility.requireNonNull(effect);
        }

        Builder setSkuSetGuid(final String skuSetGuid) {
            this.skuSetGuid = MakeupEffectID.emptyIfInvalid(skuSetGuid);
            return this;
        }

        Builder setSkuGuid(final String skuGuid) {
            this.skuGuid = MakeupEffectID.emptyIfInvalid(skuGuid);
            return this;
        }

        Builder setSkuItemGuid(final String skuItemGuid) {
            this.skuItemGuid = MakeupEffectID.emptyIfInvalid(skuItemGuid);
            return this;
        }

        Builder setSubItemGuid(final String subItemGuid) {
            this.subItemGuid = MakeupEffectID.emptyIfInvalid(subItemGuid);
            return this;
        }


        Builder setSubSubItemGuid(final String subSubItemGuid) {
            this.subSubItemGuid = MakeupEffectID.emptyIfInvalid(subSubItemGuid);
            return this;
        }

        Builder setIntensities(final List<Integer> intensities) {
            this.intensities = CollectionHelper.nullToEmpty(intensities);
            return this;
        }

        Builder setColors(final List<YMKPrimitiveData.Color> colors) {
            this.colors = CollectionHelper.nullToEmpty(colors);
            return this;
        }

        Builder setEffectConfig(final EffectConfig effectConfig) {
            // Null falls back to DEFAULT, so a built ID always carries a config.
            if (effectConfig == null) {
                this.effectConfig = EffectConfig.DEFAULT;
            } else {
                this.effectConfig = effectConfig;
            }
            return this;
        }

        MakeupEffectID build() {
            // At most one of skuSetGuid and skuGuid may be non-empty; both empty is accepted.
            if (!TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and skuGuid, both of them are not empty!");
            }
            // Each intensity pairs with the color at the same index; for example two intensities
            // with one color throws, while leaving both lists at their empty defaults passes.
            if (intensities.size() != colors.size()) {
                throw new IllegalStateException("Size of intensity and color list is not the same!");
            }
            return new MakeupEffectID(this);
        }
    }
}
