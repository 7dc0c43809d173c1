package com.renvivel.mcsdk;

final class SkuResetAction implements io.reactivex.b.a_2 {
    /**
     * One shared instance suffices because the action carries no state.
     */
    private static final SkuResetAction INSTANCE = new SkuResetAction();

    private SkuResetAction() {
    }

    public static io.reactivex.b.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a() {
        SkuHandler.access$16800();
    }
}
