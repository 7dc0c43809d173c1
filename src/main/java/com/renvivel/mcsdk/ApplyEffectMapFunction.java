/*
 * RxJava Function that pairs a List fixed at creation with each incoming ConcurrentHashMap and
 * returns ApplyEffectUtility.access$6200 of the two.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class ApplyEffectMapFunction implements io.reactivex.functions.Function
{
    private final List list;

    private ApplyEffectMapFunction(List list)
    {
        this.list = list;
    }

    public static io.reactivex.functions.Function create(List list)
    {
        return new ApplyEffectMapFunction(list);
    }

    @Override
    public Object apply(Object concurrentHashMapS2P)
    {
        // The stream value must be a ConcurrentHashMap. A plain Map of another class fails the
        // cast.
        return ApplyEffectUtility.access$6200(list, (ConcurrentHashMap) concurrentHashMapS2P);
    }
};
