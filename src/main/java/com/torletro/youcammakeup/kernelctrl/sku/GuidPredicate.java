/*
 * RxJava Predicate that filters String values through SkuManager.access$5300, called with the guid
 * bound at creation and the tested value.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class GuidPredicate implements io.reactivex.functions.Predicate {
    private final String guid;

    private GuidPredicate(String guid) {
        this.guid = guid;
    }

    public static io.reactivex.functions.Predicate create(String guid) {
        return new GuidPredicate(guid);
    }

    @Override
    public boolean test(Object obj) {
        return SkuManager.access$5300(this.guid, (String) obj);
    }
}
