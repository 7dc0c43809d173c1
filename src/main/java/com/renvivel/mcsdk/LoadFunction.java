/*
 * RxJava Function bound to a Path and a MakeupLib.InitialCallbackWrapper; each Boolean item is
 * passed with both to MakeupLib.access$1900, and that call's result is emitted in its place.
 */
package com.renvivel.mcsdk;

final class LoadFunction implements io.reactivex.functions.Function {
    private final Path path;
    private final MakeupLib.InitialCallbackWrapper callback;

    private LoadFunction(final Path path, final MakeupLib.InitialCallbackWrapper callback) {
        this.path = path;
        this.callback = callback;
    }

    public static io.reactivex.functions.Function create(final Path path, final MakeupLib.InitialCallbackWrapper callback) {
        return new LoadFunction(path, callback);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.access$1900(path, callback, (Boolean) t);
    }
}
