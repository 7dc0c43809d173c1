/*
 * Binds two booleans at creation and maps each android.util.Pair in a stream to
 * ApplyEffectUtility.access$5100 with those flags.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class BooleanPairFunction implements io.reactivex.functions.Function
{
    /**
     * Both flags are fixed for the life of the instance. A different combination needs another
     * create() call.
     */
    private final boolean allowCache;
    private final boolean forceRefresh;

    private BooleanPairFunction(boolean allowCache, boolean forceRefresh)
    {
        this.allowCache = allowCache;
        this.forceRefresh = forceRefresh;
    }

    public static io.reactivex.functions.Function create(
            boolean allowCache, boolean forceRefresh)
    {
        return new BooleanPairFunction(allowCache, forceRefresh);
    }

    @Override
    public Object apply(Object pair)
    {
        // The flags are passed first and the Pair last, matching the helper's parameter order.
        return ApplyEffectUtility.access$5100(allowCache, forceRefresh, (Pair) pair);
    }
}
