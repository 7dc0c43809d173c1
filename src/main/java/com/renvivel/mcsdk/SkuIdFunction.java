package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * Maps a String input to whatever SkuHandler.resolveSkuId returns for it.
 */
final class SkuIdFunction implements g {

    private static final SkuIdFunction instance = new SkuIdFunction();

    private SkuIdFunction() {
    }

    public static g getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return SkuHandler.resolveSkuId((String) input);
    }
}
