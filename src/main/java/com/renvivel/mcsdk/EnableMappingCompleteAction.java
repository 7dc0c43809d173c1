/*
 * Wraps an enable-mapping-mode callback as an RxJava Action. When run is invoked, it passes the
 * callback to ProductMappingUtility.onMappingEnabled.
 */
package com.renvivel.mcsdk;

final class EnableMappingCompleteAction implements io.reactivex.functions.Action {
    private final MakeupLib.EnableMappingModeCallback callback;

    private EnableMappingCompleteAction(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        this.callback = enableMappingModeCallback;
    }

    /**
     * Each call returns a new instance bound to the given callback.
     */
    public static io.reactivex.functions.Action create(MakeupLib.EnableMappingModeCallback enableMappingModeCallback) {
        return new EnableMappingCompleteAction(enableMappingModeCallback);
    }

    @Override
    public void run() {
        ProductMappingUtility.onMappingEnabled(this.callback);
    }
}
