package com.pf.common.guava;

import io.reactivex.functions.Consumer;

/**
 * Base of consumers that handle each value and throw no checked exception.
 */
public abstract class AbstractConsumer<T> implements Consumer<T> {

    @Override
    public abstract void accept(T value);
}
