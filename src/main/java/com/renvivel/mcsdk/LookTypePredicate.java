/*
 * An RxJava Predicate that is true for a DatabaseResult only when the matches method of the
 * captured LookHandler.Type returns true for it.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import io.reactivex.functions.Predicate;

final class LookTypePredicate implements Predicate {
    private final LookHandler.Type type;

    private LookTypePredicate(LookHandler.Type type) {
        this.type = type;
    }

    public static Predicate get(LookHandler.Type type) {
        return new LookTypePredicate(type);
    }

    @Override
    public boolean test(Object obj) {
        return this.type.matches((DatabaseResult) obj);
    }
}
