/*
 * Exposes the identifiers of one applied makeup effect in product terms, and every getter reads
 * straight through to the wrapped MakeupEffectID, so a ProductID always reports that effect's
 * current type and guid values.
 */
package com.renvivel.mcsdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class ProductID {
    private final MakeupEffectID effectId;

    /**
     * The constructor is package-private, so only code in this package builds instances; the given
     * effect id reference is stored as is.
     */
    ProductID(final MakeupEffectID effectId) {
        this.effectId = effectId;
    }

    public MakeupEffect getType() {
        return effectId.getType();
    }

    public String getSkuSetGuid() {
        return effectId.getSkuSetGuid();
    }

    public String getSkuGuid() {
        return effectId.getSkuGuid();
    }

    public String getSkuItemGuid() {
        return effectId.getSkuItemGuid();
    }

    public String getSubItemGuid() {
        return effectId.getSubItemGuid();
    }

    public String getSubSubItemGuid() {
        return effectId.getSubSubItemGuid();
    }

    @Override
    public String toString() {
        // The type is printed by enum name, while guid fields that are null appear as null in the
        // output.
        return com.google.common.base.MoreObjects.toStringHelper(ProductID.class)
                .add("type", getType().name())
                .add("skuSetGuid", getSkuSetGuid())
                .add("skuGuid", getSkuGuid())
                .add("skuItemGuid", getSkuItemGuid())
                .add("subItemGuid", getSubItemGuid())
                .add("subSubItemGuid", getSubSubItemGuid())
                .toString();
    }
}
