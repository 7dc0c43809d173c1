/*
 * Pairs a tracked id with the SKU guid it came with.
 */
package com.pf.ymk.template;

/**
 * A downloaded id whose use is tracked, with the SKU it came with when there is one.
 */
public class IdUsage {
    private final String id;
    private final String skuGuid;

    public IdUsage(String id) {
        // No SKU is recorded as the empty guid.
        this(id, "");
    }

    public IdUsage(String id, String skuGuid) {
        this.id = id;
        this.skuGuid = skuGuid;
    }

    public String getId() {
        return id;
    }

    public String getSkuGuid() {
        return skuGuid;
    }
}
