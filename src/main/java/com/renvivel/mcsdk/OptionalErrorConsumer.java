/*
 * Error consumer that forwards each Throwable, with the Guava Optional fixed at creation, to
 * ApplyEffectUtility.handleOptionalError.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;

import io.reactivex.functions.Consumer;

final class OptionalErrorConsumer implements Consumer {
    private final Optional optional;

    private OptionalErrorConsumer(Optional optional) {
        this.optional = optional;
    }

    public static Consumer create(Optional optional) {
        return new OptionalErrorConsumer(optional);
    }

    @Override
    public void accept(Object throwable) {
        // A value that is not a Throwable fails the cast with ClassCastException.
        ApplyEffectUtility.handleOptionalError(optional, (Throwable) throwable);
    }
}
