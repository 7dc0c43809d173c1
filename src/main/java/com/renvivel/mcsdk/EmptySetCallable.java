package com.renvivel.mcsdk;

import com.google.common.collect.Sets;

import java.util.concurrent.Callable;

final class EmptySetCallable implements Callable
{
    private static final EmptySetCallable INSTANCE = new EmptySetCallable();

    private EmptySetCallable()
    {
    }

    public static Callable getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object call()
    {
        // Stateless; Sets.newConcurrentHashSet() is invoked afresh on each call() rather than cached.
        return Sets.newConcurrentHashSet();
    }
}
