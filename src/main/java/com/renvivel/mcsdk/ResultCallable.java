/*
 * Callable bound to one ContentPreloader that returns the owner's getResult value, read when call
 * runs rather than when created.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class ResultCallable implements Callable {

    private final ContentPreloader owner;

    private ResultCallable(ContentPreloader owner) {
        this.owner = owner;
    }

    public static Callable create(ContentPreloader owner) {
        return new ResultCallable(owner);
    }

    @Override
    public Object call() {
        return owner.getResult();
    }
}
