/*
 * RxJava Consumer that sends each emitted FilePair to ApplyEffectUtility.downloadWebEffectLog,
 * together with the DatabaseResult captured by create, so a stream can log per item without a
 * lambda.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;
import com.pf.common.network.KeyValuePair.FilePair;

import io.reactivex.functions.Consumer;

/*package*/ final class ApplyEffectConsumer implements Consumer {
    /**
     * Bound once in create and reused for every item this consumer receives.
     */
    private final DatabaseResult task;

    private ApplyEffectConsumer(final DatabaseResult databaseResult) {
        task = databaseResult;
    }

    public static Consumer create(final DatabaseResult databaseResult) {
        return new ApplyEffectConsumer(databaseResult);
    }

    @Override
    public void accept(final Object filePair) {
        // The raw Object is cast to FilePair, so any other emitted type fails here with
        // ClassCastException before the utility runs.
        ApplyEffectUtility.downloadWebEffectLog(task, (FilePair) filePair);
    }
}
