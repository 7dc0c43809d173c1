/*
 * Runnable that holds a PairHandler and an android.util.Pair and passes both to
 * PairHandler.access$100 only when run() is invoked.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

/* synthetic */ final class PairRunnable implements Runnable {
    private final PairHandler handler;
    private final Pair pair;

    private PairRunnable(PairHandler handler, Pair pair) {
        this.handler = handler;
        this.pair = pair;
    }

    public static Runnable create(PairHandler handler, Pair pair) {
        return new PairRunnable(handler, pair);
    }

    @Override
    public void run() {
        PairHandler.access$100(this.handler, this.pair);
    }
}
