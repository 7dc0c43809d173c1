package com.renvivel.mcsdk;

import io.reactivex.b.i;

/**
 * Tests each ContentPreloader.SkuInfo.SkuEntry with the owner's isCacheItemExpired; other input
 * fails the cast.
 */
final class ItemPredicate implements i {

    private final ContentPreloader owner;

    private ItemPredicate(ContentPreloader owner) {
        this.owner = owner;
    }

    public static i create(ContentPreloader owner) {
        return new ItemPredicate(owner);
    }

    @Override
    public boolean a(final Object input) {
        return owner.isCacheItemExpired((ContentPreloader.SkuInfo.SkuEntry) input);
    }
}
