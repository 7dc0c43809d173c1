/*
 * Stateless Guava Function shared as one instance. It maps each SkuListResponse.SkuRecord to
 * whatever SkuFetchHelper.access$500 returns for that record.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;

final class ResultKeyFunction implements com.google.common.base.Function {
    private static final ResultKeyFunction INSTANCE = new ResultKeyFunction();

    private ResultKeyFunction() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return SkuFetchHelper.access$500((SkuListResponse.SkuRecord) obj);
    }
}
