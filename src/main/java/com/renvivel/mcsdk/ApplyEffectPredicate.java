/*
 * Guava Predicate that tests each String against a ConcurrentHashMap bound at creation, answering
 * with ApplyEffectUtility.access$6300(map, s).
 */
package com.renvivel.mcsdk;

import java.util.concurrent.ConcurrentHashMap;

final class ApplyEffectPredicate implements com.google.common.base.Predicate
{
    /**
     * Shared by every apply() call on this instance; no copy is taken.
     */
    private final ConcurrentHashMap map;

    private ApplyEffectPredicate(ConcurrentHashMap map)
    {
        this.map = map;
    }

    public static com.google.common.base.Predicate create(ConcurrentHashMap map)
    {
        return new ApplyEffectPredicate(map);
    }

    @Override
    public boolean apply(Object s)
    {
        return ApplyEffectUtility.access$6300(map, (String) s);
    }
}
