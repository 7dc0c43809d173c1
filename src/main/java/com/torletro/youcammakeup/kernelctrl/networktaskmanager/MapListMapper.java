/*
 * RxJava function that passes each List, together with the int and the map captured at creation,
 * to IdSystemDataHelper.access$1500 and emits the result.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/* synthetic */ final class MapListMapper implements Function {
    private final int id;
    private final Map map;

    private MapListMapper(int id, Map map) {
        this.id = id;
        // Stores the caller's map reference, so later changes to that map are visible to each
        // apply call.
        this.map = map;
    }

    public static Function create(int id, Map map) {
        return new MapListMapper(id, map);
    }

    @Override
    public Object apply(Object arg0) {
        return IdSystemDataHelper.access$1500(this.id, this.map, (List) arg0);
    }
}
