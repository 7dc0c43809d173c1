/*
 * Captures a Collection at creation and waits until call() to run ApplyEffectUtility.access$5300
 * on it, returning that result unchanged.
 */
package com.renvivel.mcsdk;

import java.util.Collection;
import java.util.concurrent.Callable;

final class ApplyEffectCollectionCallable implements Callable
{
    /**
     * Held by reference, so changes the caller makes to the collection before call() are seen by
     * the helper.
     */
    private final Collection collection;

    private ApplyEffectCollectionCallable(Collection collection)
    {
        this.collection = collection;
    }

    public static Callable create(Collection collection)
    {
        return new ApplyEffectCollectionCallable(collection);
    }

    @Override
    public Object call()
    {
        return ApplyEffectUtility.access$5300(collection);
    }
};
