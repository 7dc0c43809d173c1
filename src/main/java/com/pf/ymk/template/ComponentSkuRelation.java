/*
 * A relation row mapping a component id (the Id column) to the guids of the SKUs using it
 * (ReferencedIds).
 */
package com.pf.ymk.template;

import java.util.Collection;

/**
 * Records which SKUs use a downloaded component, stored as an IdSystemInfo row.
 */
public class ComponentSkuRelation extends IdSystemInfo {

    public ComponentSkuRelation(String componentId, Collection<String> skuGuids) {
        super(componentId, skuGuids);
    }
}
