/*
 * RxJava Function that maps each emitted FilePair to the return value of
 * ApplyEffectUtility.parseApplyEffectJSONResponse for it and the captured DatabaseResult; unlike
 * ApplyEffectConsumer, the utility's result flows downstream.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;
import com.pf.common.network.KeyValuePair.FilePair;

import io.reactivex.functions.Function;

/*package*/ final class ApplyEffectResultMapper implements Function {
    private final DatabaseResult task;

    private ApplyEffectResultMapper(final DatabaseResult databaseResult) {
        task = databaseResult;
    }

    public static Function create(final DatabaseResult databaseResult) {
        return new ApplyEffectResultMapper(databaseResult);
    }

    @Override
    public Object apply(final Object pair) {
        // The cast fails with ClassCastException if upstream emits anything but a FilePair, and a
        // runtime exception from the parser becomes the stream's error.
        return ApplyEffectUtility.parseApplyEffectJSONResponse(task, (FilePair) pair);
    }
}
