/*
 * Groups the effect settings, which here hold only the hair dye config, into an immutable object
 * made by Builder. A builder whose hair dye was never set, or was set to null, falls back to
 * HairDyeEffectConfig.DEFAULT.
 */
package com.renvivel.mcsdk;

import com.pf.common.check.StringUtility;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Contains the initialization parameters of all the effects processing. */
@Keep
@KeepPublicClassMembers
public final class EffectConfig {

    /**
     * Sets a freshly built hair dye config explicitly; it has the same values as
     * HairDyeEffectConfig.DEFAULT, coverage 0 and strength 40.
     */
    public static final EffectConfig DEFAULT = EffectConfig.builder()
        .setHairDye(HairDyeEffectConfig.builder().build())
        .build();

    private final HairDyeEffectConfig hairDye;

    private EffectConfig(Builder builder) {
        // The builder does not hold null here, because both its initial value and setHairDye
        // substitute HairDyeEffectConfig.DEFAULT.
        this.hairDye = StringUtility.checkNotNull(builder.hairDye);
    }

    public static Builder builder() {
        return new Builder();
    }

    public HairDyeEffectConfig getHairDye() {
        return hairDye;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper("EffectConfig")
            .add("hairDye", hairDye)
            .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        private HairDyeEffectConfig hairDye = HairDyeEffectConfig.DEFAULT;

        public Builder setHairDye(HairDyeEffectConfig config) {
            this.hairDye = config == null ? HairDyeEffectConfig.DEFAULT : config;
            return this;
        }

        public EffectConfig build() {
            return new EffectConfig(this);
        }
    }
}
