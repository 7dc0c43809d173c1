/*
 * RxJava Predicate bound to one ContentPreloader; test casts each input to a SkuInfo.SkuEntry and
 * passes exactly when the owner's isCacheItemExpired returns true.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

final class ItemPredicate implements Predicate {

    private final ContentPreloader owner;

    private ItemPredicate(ContentPreloader owner) {
        this.owner = owner;
    }

    public static Predicate create(ContentPreloader owner) {
        return new ItemPredicate(owner);
    }

    @Override
    public boolean test(final Object input) {
        return owner.isCacheItemExpired((ContentPreloader.SkuInfo.SkuEntry) input);
    }
}
