/*
 * Guava Predicate that tests each String input by passing it to SkuFetchHelper.access$400 together
 * with the collection captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.Collection;

final class GuidInCollectionPredicate implements com.google.common.base.Predicate {
    private final Collection guids;

    private GuidInCollectionPredicate(Collection guids) {
        this.guids = guids;
    }

    public static com.google.common.base.Predicate create(Collection guids) {
        return new GuidInCollectionPredicate(guids);
    }

    @Override
    public boolean apply(Object obj) {
        // The collection is held by reference, so later changes to it affect this test.
        return SkuFetchHelper.access$400(this.guids, (String) obj);
    }
}
