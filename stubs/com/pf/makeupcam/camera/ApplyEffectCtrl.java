// Stand-in for the live camera's effect controller: it builds plain configuration records; nothing is drawn.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class ApplyEffectCtrl {
    public static final java.util.concurrent.locks.ReentrantLock EFFECT_LOCK = new java.util.concurrent.locks.ReentrantLock();
    public static final Set<BeautyMode> SUPPORTED_MODES = Collections.unmodifiableSet(EnumSet.complementOf(EnumSet.of(BeautyMode.UNDEFINED)));

    public ConfigurationBuilder configure(BeautyMode mode) {
        return new ConfigurationBuilder(mode, false);
    }

    /**
     * A configuration that removes the mode's effect.
     */
    public Configuration clear(BeautyMode mode) {
        return new ConfigurationBuilder(mode, true).build();
    }

    /**
     * One configuration per effect of the look; the payload of each comes from payloadFactory.
     */
    public LookSku configureLook(YMKPrimitiveData.Look look, Function<PayloadParams, Object> payloadFactory,
                                 Function<YMKPrimitiveData.EffectInfo, LookSku.Info> skuInfoFactory) {
        final List<Configuration> configurations = new ArrayList<>();
        for (YMKPrimitiveData.EffectInfo effect : look.getEffects()) {
            final LookSku.Info info = skuInfoFactory.apply(effect);
            final PayloadParams params = new PayloadParams.Builder()
                    .setBeautyMode(effect.getBeautyMode())
                    .setSkuGuid(info.skuGuid)
                    .setSkuItemGuid(info.skuItemGuid)
                    .setItemGuid(effect.getPatternGuid())
                    .setColorGuid(effect.getPaletteGuid())
                    .build();
            configurations.add(configure(effect.getBeautyMode())
                    .setSkuGuid(info.skuGuid)
                    .setSkuItemGuid(info.skuItemGuid)
                    .setPatternGuid(effect.getPatternGuid())
                    .setPaletteGuid(effect.getPaletteGuid())
                    .setPayload(payloadFactory.apply(params))
                    .build());
        }
        return new LookSku(configurations);
    }

    /**
     * Settings the SDK hands to the camera controller.
     */
    public static class SdkParams {
        public volatile long effectFlags;
        public volatile long effectOptions;
        public volatile String modelPath = "";
        public volatile boolean reshapeEnabled;
    }

    public static class Configuration {
        public final BeautyMode beautyMode;
        public final boolean clear;
        public final String skuSetGuid;
        public final String skuGuid;
        public final String skuItemGuid;
        public final String patternGuid;
        public final String paletteGuid;
        public final List<YMKPrimitiveData.Color> colors;
        public final Object payload;
        public final int opacity;

        Configuration(ConfigurationBuilder b) {
            beautyMode = b.mode;
            clear = b.clear;
            skuSetGuid = b.skuSetGuid;
            skuGuid = b.skuGuid;
            skuItemGuid = b.skuItemGuid;
            patternGuid = b.patternGuid;
            paletteGuid = b.paletteGuid;
            colors = Collections.unmodifiableList(new ArrayList<>(b.colors));
            payload = b.payload;
            opacity = b.opacity;
        }

        Configuration() {
            this(new ConfigurationBuilder(BeautyMode.UNDEFINED, false));
        }

        public boolean isValid() {
            return beautyMode != null;
        }
    }

    public static class CompositeConfiguration extends Configuration {
        public final List<Configuration> configurations;

        public CompositeConfiguration(Collection<? extends Configuration> configurations) {
            this.configurations = Collections.unmodifiableList(new ArrayList<>(configurations));
        }

        @Override
        public boolean isValid() {
            for (Configuration configuration : configurations) {
                if (!configuration.isValid()) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class ConfigurationBuilder {
        final BeautyMode mode;
        final boolean clear;
        String skuSetGuid = "";
        String skuGuid = "";
        String skuItemGuid = "";
        String patternGuid = "";
        String paletteGuid = "";
        Collection<YMKPrimitiveData.Color> colors = Collections.emptyList();
        Object payload;
        int opacity = 100;

        ConfigurationBuilder(BeautyMode mode, boolean clear) {
            this.mode = mode;
            this.clear = clear;
        }

        public ConfigurationBuilder setSkuSetGuid(String guid) {
            skuSetGuid = guid;
            return this;
        }

        public ConfigurationBuilder setSkuGuid(String guid) {
            skuGuid = guid;
            return this;
        }

        public ConfigurationBuilder setSkuItemGuid(String guid) {
            skuItemGuid = guid;
            return this;
        }

        public ConfigurationBuilder setPatternGuid(String guid) {
            patternGuid = guid;
            return this;
        }

        public ConfigurationBuilder setPaletteGuid(String guid) {
            paletteGuid = guid;
            return this;
        }

        public ConfigurationBuilder setColors(Collection<YMKPrimitiveData.Color> colors) {
            this.colors = colors;
            return this;
        }

        public ConfigurationBuilder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public ConfigurationBuilder setOpacity(int opacity) {
            this.opacity = opacity;
            return this;
        }

        /**
         * The configuration as the makeup panel shows it, with the given intensity on every color.
         */
        public Configuration toPanelState(int intensity) {
            final List<YMKPrimitiveData.Color> panelColors = new ArrayList<>();
            for (YMKPrimitiveData.Color color : colors) {
                final YMKPrimitiveData.Color copy = new YMKPrimitiveData.Color(color);
                copy.setIntensity(intensity);
                panelColors.add(copy);
            }
            final Collection<YMKPrimitiveData.Color> own = colors;
            colors = panelColors;
            final Configuration state = new Configuration(this);
            colors = own;
            return state;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }

    /**
     * The configuration one apply request hands to the camera.
     */
    public static class ApplyResult {
        public final Configuration configuration;

        public ApplyResult(Configuration configuration) {
            this.configuration = configuration;
        }
    }

    /**
     * The configurations of one look.
     */
    public static class LookSku {
        private final List<Configuration> configurations;

        LookSku(List<Configuration> configurations) {
            this.configurations = configurations;
        }

        public Configuration build() {
            return new CompositeConfiguration(configurations);
        }

        public static class Info {
            public final String brand;
            public final String skuGuid;
            public final String skuItemGuid;
            public final ItemSubType subType;

            public Info(String brand, String skuGuid, String skuItemGuid, ItemSubType subType) {
                this.brand = brand;
                this.skuGuid = skuGuid;
                this.skuItemGuid = skuItemGuid;
                this.subType = subType;
            }
        }
    }

    /**
     * The drawing parameters of one effect.
     */
    public static class EffectParameter {

        public static class Builder {
            int eyebrowPositionX;
            int eyebrowPositionY;
            int eyebrowThickness;
            int eyebrowCurvature;
            int eyebrowDefinition;
            int eyebrowHeadPosition;
            int eyebrowTailPosition;
            List<String> paletteGuids = Collections.emptyList();
            List<Integer> intensities = Collections.emptyList();
            List<Integer> colorIntensities = Collections.emptyList();
            float ombreRange;
            float ombreLineOffset;
            FaceContour.Setting highlight;
            FaceContour.Setting contour;
            int linerColor;
            int linerThickness;
            int linerSmoothness;
            int linerWidth;
            int linerHeight;
            int linerCurve;
            List<LipLiner.Setting> linerSettings = Collections.emptyList();

            void copyFrom(Builder other) {
                eyebrowPositionX = other.eyebrowPositionX;
                eyebrowPositionY = other.eyebrowPositionY;
                eyebrowThickness = other.eyebrowThickness;
                eyebrowCurvature = other.eyebrowCurvature;
                eyebrowDefinition = other.eyebrowDefinition;
                eyebrowHeadPosition = other.eyebrowHeadPosition;
                eyebrowTailPosition = other.eyebrowTailPosition;
                paletteGuids = other.paletteGuids;
                intensities = other.intensities;
                colorIntensities = other.colorIntensities;
                ombreRange = other.ombreRange;
                ombreLineOffset = other.ombreLineOffset;
                highlight = other.highlight;
                contour = other.contour;
                linerColor = other.linerColor;
                linerThickness = other.linerThickness;
                linerSmoothness = other.linerSmoothness;
                linerWidth = other.linerWidth;
                linerHeight = other.linerHeight;
                linerCurve = other.linerCurve;
                linerSettings = other.linerSettings;
            }

            public Builder eyebrowPositionX(int value) {
                eyebrowPositionX = value;
                return this;
            }

            public Builder eyebrowPositionY(int value) {
                eyebrowPositionY = value;
                return this;
            }

            public Builder eyebrowThickness(int value) {
                eyebrowThickness = value;
                return this;
            }

            public Builder eyebrowCurvature(int value) {
                eyebrowCurvature = value;
                return this;
            }

            public Builder eyebrowDefinition(int value) {
                eyebrowDefinition = value;
                return this;
            }

            public Builder eyebrowHeadPosition(int value) {
                eyebrowHeadPosition = value;
                return this;
            }

            public Builder eyebrowTailPosition(int value) {
                eyebrowTailPosition = value;
                return this;
            }

            public Builder paletteGuids(List<String> value) {
                paletteGuids = value;
                return this;
            }

            public Builder intensities(List<Integer> value) {
                intensities = value;
                return this;
            }

            public Builder colorIntensities(List<Integer> value) {
                colorIntensities = value;
                return this;
            }

            public Builder ombreRange(float value) {
                ombreRange = value;
                return this;
            }

            public Builder ombreLineOffset(float value) {
                ombreLineOffset = value;
                return this;
            }

            public Builder highlight(FaceContour.Setting value) {
                highlight = value;
                return this;
            }

            public Builder contour(FaceContour.Setting value) {
                contour = value;
                return this;
            }

            public Builder linerColor(int value) {
                linerColor = value;
                return this;
            }

            public Builder linerThickness(int value) {
                linerThickness = value;
                return this;
            }

            public Builder linerSmoothness(int value) {
                linerSmoothness = value;
                return this;
            }

            public Builder linerWidth(int value) {
                linerWidth = value;
                return this;
            }

            public Builder linerHeight(int value) {
                linerHeight = value;
                return this;
            }

            public Builder linerCurve(int value) {
                linerCurve = value;
                return this;
            }

            public Builder linerSettings(List<LipLiner.Setting> value) {
                linerSettings = value;
                return this;
            }
        }
    }

    /**
     * What a payload is built from: the effect's ids plus its drawing parameters.
     */
    public static class PayloadParams {
        private final Builder values;

        PayloadParams(Builder builder) {
            values = new Builder();
            values.copyFrom(builder);
            values.beautyMode = builder.beautyMode;
            values.skuSetGuid = builder.skuSetGuid;
            values.skuGuid = builder.skuGuid;
            values.skuItemGuid = builder.skuItemGuid;
            values.itemGuid = builder.itemGuid;
            values.colorGuid = builder.colorGuid;
            values.subItemGuid = builder.subItemGuid;
            values.duration = builder.duration;
            values.delay = builder.delay;
            values.eyeShadowColors = builder.eyeShadowColors;
        }

        public BeautyMode getBeautyMode() {
            return values.beautyMode;
        }

        public String getSkuSetGuid() {
            return values.skuSetGuid;
        }

        public String getSkuGuid() {
            return values.skuGuid;
        }

        public String getSkuItemGuid() {
            return values.skuItemGuid;
        }

        public String getItemGuid() {
            return values.itemGuid;
        }

        public String getColorGuid() {
            return values.colorGuid;
        }

        public String getSubItemGuid() {
            return values.subItemGuid;
        }

        public int getDuration() {
            return values.duration;
        }

        public int getDelay() {
            return values.delay;
        }

        public List<String> getPaletteGuids() {
            return values.paletteGuids;
        }

        public List<Integer> getIntensities() {
            return values.intensities;
        }

        public List<Integer> getColorIntensities() {
            return values.colorIntensities;
        }

        public FaceContour.Setting getHighlight() {
            return values.highlight;
        }

        public FaceContour.Setting getContour() {
            return values.contour;
        }

        public List<LipLiner.Setting> getLinerSettings() {
            return values.linerSettings;
        }

        public List<EyeShadowPayload.ColorItem> getEyeShadowColors() {
            return values.eyeShadowColors;
        }

        public static class Builder extends EffectParameter.Builder {
            BeautyMode beautyMode = BeautyMode.UNDEFINED;
            String skuSetGuid = "";
            String skuGuid = "";
            String skuItemGuid = "";
            String itemGuid = "";
            String colorGuid = "";
            String subItemGuid = "";
            int duration;
            int delay;
            List<EyeShadowPayload.ColorItem> eyeShadowColors = Collections.emptyList();

            public Builder() {
            }

            public Builder(PayloadParams params) {
                copyFrom(params.values);
                beautyMode = params.values.beautyMode;
                skuSetGuid = params.values.skuSetGuid;
                skuGuid = params.values.skuGuid;
                skuItemGuid = params.values.skuItemGuid;
                itemGuid = params.values.itemGuid;
                colorGuid = params.values.colorGuid;
                subItemGuid = params.values.subItemGuid;
                duration = params.values.duration;
                delay = params.values.delay;
                eyeShadowColors = params.values.eyeShadowColors;
            }

            public Builder setBeautyMode(BeautyMode mode) {
                beautyMode = mode;
                return this;
            }

            public Builder setSkuSetGuid(String guid) {
                skuSetGuid = guid;
                return this;
            }

            public Builder setSkuGuid(String guid) {
                skuGuid = guid;
                return this;
            }

            public Builder setSkuItemGuid(String guid) {
                skuItemGuid = guid;
                return this;
            }

            public Builder setItemGuid(String guid) {
                itemGuid = guid;
                return this;
            }

            public Builder setColorGuid(String guid) {
                colorGuid = guid;
                return this;
            }

            public Builder setSubItemGuid(String guid) {
                subItemGuid = guid;
                return this;
            }

            public Builder setDuration(int duration) {
                this.duration = duration;
                return this;
            }

            public Builder setDelay(int delay) {
                this.delay = delay;
                return this;
            }

            public Builder setEyeShadowColors(List<EyeShadowPayload.ColorItem> colors) {
                eyeShadowColors = colors;
                return this;
            }

            public PayloadParams build() {
                return new PayloadParams(this);
            }
        }
    }
}
