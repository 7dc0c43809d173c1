/*
 * RxJava Function that maps each emitted List through SkuFetchHelper.access$100, passing the
 * CancelableRequest fixed at creation alongside the list.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.List;

final class ListOwnerFunction implements io.reactivex.functions.Function {
    private final CancelableRequest owner;

    private ListOwnerFunction(CancelableRequest owner) {
        this.owner = owner;
    }

    public static io.reactivex.functions.Function create(CancelableRequest owner) {
        return new ListOwnerFunction(owner);
    }

    @Override
    public Object apply(Object obj) {
        // The input must be a List; any other type fails the cast.
        return SkuFetchHelper.access$100(this.owner, (List) obj);
    }
}
