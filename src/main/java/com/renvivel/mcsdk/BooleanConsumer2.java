package com.renvivel.mcsdk;

final class BooleanConsumer2 implements io.reactivex.b.f {
    /**
     * Holds no state, so one instance is shared. Each Boolean input goes to access$2200.
     */
    private static final BooleanConsumer2 INSTANCE = new BooleanConsumer2();

    private BooleanConsumer2() {
    }

    public static io.reactivex.b.f getInstance() {
        return INSTANCE;
    }


    @Override
    public void a(final Object t) {
        MakeupLib.access$2200((Boolean) t);
    }
}
