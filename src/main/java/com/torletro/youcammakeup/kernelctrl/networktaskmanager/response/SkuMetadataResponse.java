/*
 * Holds the SKU metadata one query returned, as an immutable list.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.response;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

/**
 * The SKU metadata a query gave.
 */
public final class SkuMetadataResponse {

    private final List<SkuMetadata> skuMetadata;

    public SkuMetadataResponse(Collection<SkuMetadata> skuMetadata) {
        // ImmutableList.copyOf detaches the list from the caller's collection and rejects null
        // elements.
        this.skuMetadata = ImmutableList.copyOf(skuMetadata);
    }

    public List<SkuMetadata> getSkuMetadata() {
        return skuMetadata;
    }
}
