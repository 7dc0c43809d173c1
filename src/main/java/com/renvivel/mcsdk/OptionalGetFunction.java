package com.renvivel.mcsdk;

import com.google.common.base.Optional;

/**
 * Stateless shared instance. It returns whatever get() yields on the given Optional, typed only as
 * Object.
 */
final class OptionalGetFunction implements io.reactivex.functions.Function<Optional, Object>
{
    private static final OptionalGetFunction INSTANCE = new OptionalGetFunction();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private OptionalGetFunction() {
    }

    @Override
    public Object apply(final Optional fullInfoOptional)
    {
        return fullInfoOptional.get();
    }
}
