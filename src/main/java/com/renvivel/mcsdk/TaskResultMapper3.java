/*
 * A single, stateless Guava Function that converts each SkuListResponse.SkuRecord through
 * SkuHandler.access$3500, so it can be used with Guava's element-by-element transforms.
 */
package com.renvivel.mcsdk;

final class TaskResultMapper3 implements com.google.common.base.Function {
    private static final TaskResultMapper3 INSTANCE = new TaskResultMapper3();

    private TaskResultMapper3() {
    }

    public static com.google.common.base.Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return SkuHandler.access$3500((com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse.SkuRecord) object);
    }
}
