package com.renvivel.mcsdk;

final class SkuRefreshErrorConsumer implements io.reactivex.b.f {
    private static final SkuRefreshErrorConsumer INSTANCE = new SkuRefreshErrorConsumer();

    private SkuRefreshErrorConsumer() {
    }

    public static io.reactivex.b.f getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable) {
        // Stateless shared instance; the Throwable is passed unchanged to SkuHandler.access$16700.
        SkuHandler.access$16700((Throwable) throwable);
    }
}
