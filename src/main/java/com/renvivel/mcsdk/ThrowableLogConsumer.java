package com.renvivel.mcsdk;

final class ThrowableLogConsumer implements io.reactivex.b.f {
    private static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    private ThrowableLogConsumer() {
    }

    public static io.reactivex.b.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable) {
        // Argument must be a Throwable; otherwise the cast throws before the handler runs.
        SkuHandler.access$16900((Throwable) throwable);
    }
}
