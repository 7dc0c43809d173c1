package com.renvivel.mcsdk;

/**
 * Binds one ModelLoader. Each Boolean input goes with it to access$2100.
 */
final class LoadResultFunction implements io.reactivex.b.g {
    private final MakeupLib.ModelLoader loader;

    private LoadResultFunction(final MakeupLib.ModelLoader loader) {
        this.loader = loader;
    }

    public static io.reactivex.b.g create(final MakeupLib.ModelLoader loader) {
        return new LoadResultFunction(loader);
    }


    @Override
    public Object a(final Object t) {
        return MakeupLib.access$2100(loader, (Boolean) t);
    }
}
