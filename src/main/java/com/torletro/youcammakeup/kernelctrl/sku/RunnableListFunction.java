/*
 * RxJava Function that maps each emitted List through SkuManager.access$2700 and passes along the
 * Runnable bound at creation. That method decides what is returned and whether the Runnable runs.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.List;

final class RunnableListFunction implements io.reactivex.functions.Function {
    private final Runnable runnable;

    private RunnableListFunction(Runnable runnable) {
        this.runnable = runnable;
    }

    public static io.reactivex.functions.Function create(Runnable runnable) {
        return new RunnableListFunction(runnable);
    }

    @Override
    public Object apply(Object obj) {
        return SkuManager.access$2700(this.runnable, (List) obj);
    }
}
