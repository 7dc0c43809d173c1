/*
 * RxJava Function bound to one MakeupLib.ModelLoader; it maps each Boolean item to the value
 * MakeupLib.access$2100 returns for that loader and item.
 */
package com.renvivel.mcsdk;

final class LoadResultFunction implements io.reactivex.functions.Function {
    private final MakeupLib.ModelLoader loader;

    private LoadResultFunction(final MakeupLib.ModelLoader loader) {
        this.loader = loader;
    }

    public static io.reactivex.functions.Function create(final MakeupLib.ModelLoader loader) {
        return new LoadResultFunction(loader);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.access$2100(loader, (Boolean) t);
    }
}
