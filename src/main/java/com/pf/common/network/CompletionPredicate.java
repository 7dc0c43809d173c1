/*
 * Passes a progress pair only when its value is exactly 1.0, the value that marks a finished
 * download.
 */
package com.pf.common.network;

final class CompletionPredicate implements io.reactivex.functions.Predicate<KeyValuePair.ProgressPair> {
    @Override
    public boolean test(KeyValuePair.ProgressPair pair) {
        return isComplete(pair);
    }

    public boolean isComplete(KeyValuePair.ProgressPair pair) {
        return pair.getValue().doubleValue() == 1.0;
    }
}
