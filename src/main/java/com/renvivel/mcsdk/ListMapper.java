/*
 * Function that maps each upstream item, uncast, through the static PhotoEditorCore.mapList,
 * paired with the List captured at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Function;

final class ListMapper implements Function {
    private final List list;

    private ListMapper(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new ListMapper(list);
    }

    @Override
    public Object apply(Object object) {
        return PhotoEditorCore.mapList(list, object);
    }
}
