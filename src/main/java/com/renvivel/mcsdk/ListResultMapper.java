/*
 * Stateless shared Guava Function that turns a List of IDs into the result of
 * MakeupCamInternal.effectsFromIds.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;

import java.util.List;

final class ListResultMapper implements Function {
    private static final ListResultMapper INSTANCE = new ListResultMapper();

    private ListResultMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object ids) {
        // The raw List cast does not check element types.
        return MakeupCamInternal.effectsFromIds((List) ids);
    }
}
