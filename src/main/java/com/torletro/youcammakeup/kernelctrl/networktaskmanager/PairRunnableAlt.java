/*
 * Runnable holding an android.util.Pair that, when run, passes it to
 * IdSystemDataHelper.access$1100; unlike PairRunnable, it carries no handler.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

/* synthetic */ final class PairRunnableAlt implements Runnable {
    private final Pair pair;

    private PairRunnableAlt(Pair pair) {
        this.pair = pair;
    }

    public static Runnable create(Pair pair) {
        return new PairRunnableAlt(pair);
    }

    @Override
    public void run() {
        IdSystemDataHelper.access$1100(this.pair);
    }
}
