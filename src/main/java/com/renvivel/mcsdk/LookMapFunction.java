/*
 * Maps each DatabaseResult by calling LookHandler.lookMapFunction with the Map captured at
 * creation, so one Map is shared by every item this Function processes.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;

import java.util.Map;

final class LookMapFunction implements io.reactivex.functions.Function<DatabaseResult, Object> {
    private final Map map;

    private LookMapFunction(Map map) {
        this.map = map;
    }

    public static io.reactivex.functions.Function create(Map map) {
        return new LookMapFunction(map);
    }

    @Override
    public Object apply(DatabaseResult databaseResult) {
        return LookHandler.lookMapFunction(map, databaseResult);
    }
}
