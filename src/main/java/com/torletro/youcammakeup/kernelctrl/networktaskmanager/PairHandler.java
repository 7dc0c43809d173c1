/*
 * An RxJava Consumer of Pair. Its static helper calls accept and rethrows any exception through
 * ExceptionUtils.propagate, so it can be called where checked exceptions are not allowed.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.pf.common.utility.ExceptionUtils;

import io.reactivex.functions.Consumer;

/**
 * Takes a Pair handed to it later, as PairRunnable does when it runs.
 */
abstract class PairHandler implements Consumer<Pair> {

    static void access$100(PairHandler handler, Pair pair) {
        try {
            handler.accept(pair);
        } catch (Exception e) {
            throw ExceptionUtils.propagate(e);
        }
    }
}
