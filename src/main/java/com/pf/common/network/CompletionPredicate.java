package com.pf.common.network;

final class CompletionPredicate implements io.reactivex.b.i<KeyValuePair.ProgressPair> {
    @Override
    public boolean a(KeyValuePair.ProgressPair pair) {
        return isComplete(pair);
    }

    public boolean isComplete(KeyValuePair.ProgressPair pair) {
        // This is an exact comparison, so only a progress of exactly 1.0 counts as complete.
        return pair.getValue().doubleValue() == 1.0;
    }
}
