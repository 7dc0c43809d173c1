package com.renvivel.mcsdk;

import com.google.common.base.c;

import java.util.List;

/**
 * Stateless singleton; the input must be a List or null and is passed unchanged to
 * MakeupCamInternal.effectsFromIds.
 */
final class ListResultMapper implements c {
    private static final ListResultMapper INSTANCE = new ListResultMapper();

    private ListResultMapper() {
    }

    public static c getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object ids) {
        return MakeupCamInternal.effectsFromIds((List) ids);
    }
}
