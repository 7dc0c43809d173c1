/*
 * Holds an immutable choice of what to apply: either a sku set guid, or a sku guid narrowed by
 * optional item, sub item and sub-sub item guids. The public constructors cover only the sku-guid
 * path and fill the unused levels with empty strings. The nested Builder also allows the sku set
 * path and checks that exactly one of the two roots is non-empty. Every path ends in one private
 * constructor, which also records the package-visible skuGuidOnly flag.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;

import com.torletro.youcammakeup.utility.StringUtils;
import com.google.common.base.MoreObjects;
import com.pf.common.check.StringUtility;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * This class represents the setting of sku item. All unspecified fields must be empty string.
 * Either a sku set guid is given, or a sku guid with optional sku item guid, sub item guid
 * and sub sub item guid.
 */
@Keep
@KeepPublicClassMembers
public class SKUSetting {
    private final String skuSetGuid;
    private final String skuGuid;
    private final String skuItemGuid;
    private final String subItemGuid;
    private final String subSubItemGuid;

    /**
     * True when only the sku guid matters. The four-argument constructor sets it when skuItemGuid
     * is empty, so new SKUSetting("K", "") gives true. The builder also requires a non-empty
     * skuGuid, so a setting built from a sku set guid alone gets false.
     */
    private final boolean skuGuidOnly;

    /**
     * Specify sku guid
     */
    public SKUSetting(String skuGuid) {
        // Sets skuGuidOnly to true whatever the guid is, and leaves skuSetGuid empty.
        this("",
                skuGuid,
                "",
                "",
                "",
                true);
    }

    /**
     * Specify sku guid and item guid
     */
    public SKUSetting(String skuGuid, String skuItemGuid) {
        this(skuGuid,
                skuItemGuid,
                "");
    }

    /**
     * Specify sku guid, item guid, and sub item guid
     */
    public SKUSetting(String skuGuid, String skuItemGuid, String subItemGuid) {
        this(skuGuid,
                skuItemGuid,
                subItemGuid,
                "");
    }

    /**
     * Specify sku guid, item guid, sub item guid and sub-sub item guid
     */
    public SKUSetting(String skuGuid, String skuItemGuid, String subItemGuid, String subSubItemGuid) {
        // On this path skuSetGuid is always empty, and skuGuidOnly follows
        // TextUtils.isEmpty(skuItemGuid), which is true for both null and "".
        this("",
                skuGuid,
                skuItemGuid,
                subItemGuid,
                subSubItemGuid,
                TextUtils.isEmpty(skuItemGuid));
    }

    /**
     * Each argument goes through StringUtility.checkNotNull with a message naming its field. The
     * public constructors pass their arguments on unchanged, so a null reaches that check; the
     * builder turns nulls into "" first.
     */
    private SKUSetting(String skuSetGuid, String skuGuid, String skuItemGuid, String subItemGuid, String subSubItemGuid, boolean skuGuidOnly) {
        this.skuSetGuid = StringUtility.checkNotNull(skuSetGuid, "skuSetGuid can not be null");
        this.skuGuid = StringUtility.checkNotNull(skuGuid, "skuGuid can not be null");
        this.skuItemGuid = StringUtility.checkNotNull(skuItemGuid, "skuItemGuid can not be null");
        this.subItemGuid = StringUtility.checkNotNull(subItemGuid, "subItemGuid can not be null");
        this.subSubItemGuid = StringUtility.checkNotNull(subSubItemGuid, "subSubItemGuid can not be null");
        this.skuGuidOnly = skuGuidOnly;
    }

    boolean isSkuGuidOnly() {
        return skuGuidOnly;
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
        return subSubItemGuid;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(SKUSetting.class)
                .add("skuSetGuid", skuSetGuid)
                .add("skuGuid", skuGuid)
                .add("skuItemGuid", skuItemGuid)
                .add("subItemGuid", subItemGuid)
                .add("subSubItemGuid", subSubItemGuid)
                .add("isSkuGuidOnly", skuGuidOnly)
                .toString();
    }

    /**
     * Mutable collector whose fields start as null. The setters store values unchanged and can be
     * called in any order, and the last call for a field wins. Nothing is validated until build,
     * and build does not reset the fields, so calling it again makes another instance with the
     * same values.
     */
    @Keep
    @KeepPublicClassMembers
    public final static class Builder {
        private String skuSetGuid;
        private String skuGuid;
        private String skuItemGuid;
        private String subItemGuid;
        private String subSubItemGuid;

        /**
         * Specify skuSetGuid. Can't specify skuGuid at the same time.
         */
        public final Builder setSkuSetGuid(String skuSetGuid) {
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        /**
         * Specify skuGuid. Can't specify skuSetGuid at the same time.
         */
        public final Builder setSkuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        /**
         * Specify skuItemGuid
         */
        public final Builder setSkuItemGuid(String skuItemGuid) {
            this.skuItemGuid = skuItemGuid;
            return this;
        }

        /**
         * Specify subItemGuid
         */
        public final Builder setSubItemGuid(String subItemGuid) {
            this.subItemGuid = subItemGuid;
            return this;
        }

        /**
         * Specify subSubItemGuid
         */
        public final Builder setSubSubItemGuid(String subSubItemGuid) {
            this.subSubItemGuid = subSubItemGuid;
            return this;
        }

        /**
         * Build the instance of SKUSetting.
         */
        public final SKUSetting build() {
            // TextUtils.isEmpty treats null and "" alike, so an unset field and an empty string
            // fail the same way. If neither root is set, this check throws; if both are set, the
            // next check throws.
            if (TextUtils.isEmpty(skuSetGuid) && TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Should setup one of skuSetGuid and skuGuid first, both of them are empty!");
            }
            if (!TextUtils.isEmpty(skuSetGuid) && !TextUtils.isEmpty(skuGuid)) {
                throw new IllegalStateException("Only can setup one of skuSetGuid and skuGuid, both of them are not empty!");
            }

            // Nulls become empty strings before the private constructor sees them. Example:
            // setSkuGuid("K") alone gives skuGuidOnly true, adding setSkuItemGuid("I") gives
            // false, and setSkuSetGuid("S") alone gives false because skuGuid is empty.
            return new SKUSetting(
                    StringUtils.nullToEmpty(skuSetGuid),
                    StringUtils.nullToEmpty(skuGuid),
                    StringUtils.nullToEmpty(skuItemGuid),
                    StringUtils.nullToEmpty(subItemGuid),
                    StringUtils.nullToEmpty(subSubItemGuid),
                    !TextUtils.isEmpty(skuGuid) && TextUtils.isEmpty(skuItemGuid)
            );
        }
    }
}
