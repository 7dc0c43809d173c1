/*
 * RxJava Function bound to one ContentPreloader that casts its input to a HashSet and returns the
 * owner's toSkuJsonArray result; a JSONException from that call propagates out of apply.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.HashSet;

import org.json.JSONException;

final class SetMapper implements Function {

    private final ContentPreloader owner;

    private SetMapper(ContentPreloader owner) {
        this.owner = owner;
    }

    public static Function create(ContentPreloader owner) {
        return new SetMapper(owner);
    }

    @Override
    public Object apply(final Object input) throws JSONException {
        return owner.toSkuJsonArray((HashSet) input);
    }
}
