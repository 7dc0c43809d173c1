/*
 * Holds two hair dye parameters, a coverage ratio and a blend strength, fixed once built. Builder
 * starts at coverage 0 and strength 40. Each setter runs its value through
 * ArgumentValidator.validate and stores what that returns, and build copies both values into the
 * new config.
 */
package com.renvivel.mcsdk;

import com.pf.common.utility.ArgumentValidator;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Contains the parameters of the hair dye effect. */
@Keep
@KeepPublicClassMembers
public final class HairDyeEffectConfig {

    /**
     * With no setter called, this gets coverage 0.0 and blend strength 40.
     */
    public static final HairDyeEffectConfig DEFAULT = HairDyeEffectConfig.builder().build();

    private final float coverageRatio;
    private final int blendStrength;

    private HairDyeEffectConfig(Builder builder) {
        this.coverageRatio = builder.coverageRatio;
        this.blendStrength = builder.blendStrength;
    }

    public static Builder builder() {
        return new Builder();
    }

    public float getCoverageRatio() {
        return coverageRatio;
    }

    public int getBlendStrength() {
        return blendStrength;
    }

    @Override
    public String toString() {
        // For DEFAULT this yields HairDyeEffectConfig{coverageRatio=0.0, blendStrength=40}.
        return com.google.common.base.MoreObjects.toStringHelper("HairDyeEffectConfig")
            .add("coverageRatio", coverageRatio)
            .add("blendStrength", blendStrength)
            .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        /**
         * Left at Java's default of 0.0f unless setCoverageRatio is called.
         */
        private float coverageRatio;
        private int blendStrength = 40;

        public Builder setCoverageRatio(float coverageRatio) {
            this.coverageRatio = ArgumentValidator.validate(coverageRatio, "coverageRatio");
            return this;
        }

        public Builder setBlendStrength(int blendStrength) {
            this.blendStrength = ArgumentValidator.validate(blendStrength, "blendStrength");
            return this;
        }

        public HairDyeEffectConfig build() {
            return new HairDyeEffectConfig(this);
        }
    }
}
