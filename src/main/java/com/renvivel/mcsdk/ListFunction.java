/*
 * Stateless shared Function that maps a List to whatever LookHandler.listFromLookList returns for
 * it; getInstance() always yields the same instance.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ListFunction implements io.reactivex.functions.Function<List, Object>
{
    private static final ListFunction INSTANCE = new ListFunction();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private ListFunction() {
    }

    @Override
    public Object apply(final List list)
    {
        return LookHandler.listFromLookList(list);
    }
}
