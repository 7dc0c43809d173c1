package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.List;

/**
 * Maps each List through SkuFetchHelper.access$100 with the CancelableRequest captured at
 * creation.
 */
final class ListOwnerFunction implements io.reactivex.b.g {
    private final CancelableRequest owner;

    private ListOwnerFunction(CancelableRequest owner) {
        this.owner = owner;
    }

    public static io.reactivex.b.g create(CancelableRequest owner) {
        return new ListOwnerFunction(owner);
    }

    @Override
    public Object a(Object obj) {
        return SkuFetchHelper.access$100(this.owner, (List) obj);
    }
}
