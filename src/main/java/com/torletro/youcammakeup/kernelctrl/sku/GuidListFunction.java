/*
 * RxJava Function that maps each emitted List to the result of SkuManager.access$5400, called with
 * the guid bound at creation and that list.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.List;

final class GuidListFunction implements io.reactivex.functions.Function {
    private final String guid;

    private GuidListFunction(String guid) {
        this.guid = guid;
    }

    public static io.reactivex.functions.Function create(String guid) {
        return new GuidListFunction(guid);
    }

    @Override
    public Object apply(Object obj) {
        return SkuManager.access$5400(this.guid, (List) obj);
    }
}
