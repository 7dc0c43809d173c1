/*
 * Stateless RxJava Predicate singleton that, when used in a filter, keeps each
 * SkuSetResponse.SkuSetInfo for which SkuHandler.access$1100 returns true and drops the rest.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

final class TaskPredicate implements io.reactivex.functions.Predicate {
    private static final TaskPredicate INSTANCE = new TaskPredicate();

    private TaskPredicate() {
    }

    public static io.reactivex.functions.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object result) throws Exception {
        return SkuHandler.access$1100((SkuSetResponse.SkuSetInfo) result);
    }
}
