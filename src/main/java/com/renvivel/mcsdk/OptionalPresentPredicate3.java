/*
 * Shared stateless RxJava Predicate that returns isPresent() of each Optional, so an absent one
 * tests false; a null argument throws NullPointerException.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;

final class OptionalPresentPredicate3 implements io.reactivex.functions.Predicate<Optional>
{
    private static final OptionalPresentPredicate3 INSTANCE = new OptionalPresentPredicate3();

    public static io.reactivex.functions.Predicate getInstance() {
        return INSTANCE;
    }

    private OptionalPresentPredicate3() {
    }

    @Override
    public boolean test(final Optional fullInfoOptional)
    {
        return fullInfoOptional.isPresent();
    }
}
