/*
 * Guava Predicate over GUID strings; apply() returns LookHandler.lookNamePredicate for the
 * captured List and the tested GUID, with the list held by reference.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class LookNamePredicate implements com.google.common.base.Predicate<String> {
    private final List list;

    private LookNamePredicate(List list) {
        this.list = list;
    }

    public static com.google.common.base.Predicate create(List list) {
        return new LookNamePredicate(list);
    }

    @Override
    public boolean apply(String guid) {
        return LookHandler.lookNamePredicate(list, guid);
    }
}
