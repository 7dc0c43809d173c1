/*
 * Holds the SDK start-up settings (how full SKU info is downloaded and which eye shadow format the
 * bundle uses) as an immutable object made through Builder. The builder starts at DEFAULT and V1.
 * Each setter replaces one field and returns the builder for chaining, and build copies both
 * fields into a new Configuration.
 */
package com.renvivel.mcsdk;

import com.pf.common.check.StringUtility;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Contains the initialization parameters of the SDK */
@Keep
@KeepPublicClassMembers
public final class Configuration {
    /** Where the Sku full info is downloaded. */
    @Keep
    @KeepPublicClassMembers
    public enum SkuDownloadMethod {
        DEFAULT,

        PROTOCOL
    }

    /** The eye shadow format in bundle. */
    @Keep
    @KeepPublicClassMembers
    public enum EyeShadowFormat {
        V1,
        V2
    }

    /**
     * Built from an untouched builder, so it carries SkuDownloadMethod.DEFAULT and
     * EyeShadowFormat.V1.
     */
    public static final Configuration DEFAULT = Configuration.builder().build();

    final SkuDownloadMethod skuDownloadMethod;
    final EyeShadowFormat eyeShadowFormat;

    private Configuration(Builder builder) {
        this.skuDownloadMethod = builder.skuDownloadMethod;
        this.eyeShadowFormat = builder.eyeShadowFormat;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Prints the enum names, giving Configuration{skuDownloadMethod=DEFAULT,
        // eyeShadowFormat=V1} for DEFAULT.
        return com.google.common.base.MoreObjects.toStringHelper("Configuration")
            .add("skuDownloadMethod", skuDownloadMethod.name())
            .add("eyeShadowFormat", eyeShadowFormat.name())
            .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        SkuDownloadMethod skuDownloadMethod = SkuDownloadMethod.DEFAULT;
        EyeShadowFormat eyeShadowFormat = EyeShadowFormat.V1;

        /** Set how the Sku full info is downloaded. */
        public Builder skuDownloadMethod(SkuDownloadMethod method) {
            // The argument passes through checkNotNull with this message before it is stored.
            skuDownloadMethod = StringUtility.checkNotNull(method, "method can't be null");
            return this;
        }

        public Builder eyeShadowFormat(EyeShadowFormat version) {
            eyeShadowFormat = StringUtility.checkNotNull(version, "version can't be null");
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
