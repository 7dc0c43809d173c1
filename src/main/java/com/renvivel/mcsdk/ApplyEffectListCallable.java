/*
 * Holds a List given to create() and, when call() runs, returns whatever
 * ApplyEffectUtility.access$6000 produces for it, so no work happens until the Callable is
 * invoked.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.Callable;

final class ApplyEffectListCallable implements Callable
{
    private final List list;

    private ApplyEffectListCallable(List list)
    {
        this.list = list;
    }

    public static Callable create(List list)
    {
        return new ApplyEffectListCallable(list);
    }

    @Override
    public Object call()
    {
        return ApplyEffectUtility.access$6000(list);
    }
};
