package com.renvivel.mcsdk;

final class SkuGuidFunction implements io.reactivex.b.g {
    /**
     * Holds no state, so one shared instance is reused.
     */
    private static final SkuGuidFunction INSTANCE = new SkuGuidFunction();

    private SkuGuidFunction() {
    }

    public static io.reactivex.b.g getInstance() {
        return INSTANCE;
    }


    @Override
    public Object a(final Object t) {
        // Maps each SKUSetting input to its skuSetGuid.
        return ((SKUSetting) t).getSkuSetGuid();
    }
}
