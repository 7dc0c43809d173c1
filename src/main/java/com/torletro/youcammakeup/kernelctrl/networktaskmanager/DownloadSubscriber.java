/*
 * Produces a SingleOnSubscribe that passes all of its captured state to SdkInitHandler.subscribe
 * each time a subscriber arrives. The cancelled flag, counter, pending list and
 * CompositeDisposable are the instances given to create, so every subscription and every other
 * holder of them read and change the same objects. total is a fixed int copied at creation.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadSubscriber implements io.reactivex.SingleOnSubscribe {
    private final Collection items;
    private final io.reactivex.disposables.CompositeDisposable disposable;
    private final AtomicInteger counter;
    private final NetworkTaskManager.FutureRequester requester;
    private final List pending;
    private final AtomicBoolean cancelled;
    /**
     * Passed through unchanged; the counter and pending list change while this value stays the
     * same.
     */
    private final int total;

    private DownloadSubscriber(Collection items, NetworkTaskManager.FutureRequester requester, AtomicBoolean cancelled, AtomicInteger counter, List pending, int total, io.reactivex.disposables.CompositeDisposable disposable) {
        this.items = items;
        this.requester = requester;
        this.cancelled = cancelled;
        this.counter = counter;
        this.pending = pending;
        this.total = total;
        this.disposable = disposable;
    }

    public static io.reactivex.SingleOnSubscribe create(Collection items, NetworkTaskManager.FutureRequester requester, AtomicBoolean cancelled, AtomicInteger counter, List pending, int total, io.reactivex.disposables.CompositeDisposable disposable) {
        return new DownloadSubscriber(items, requester, cancelled, counter, pending, total, disposable);
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        // A second subscription calls subscribe again with the same shared objects, so both
        // subscriptions share the counter and pending state.
        SdkInitHandler.subscribe(this.items, this.requester, this.cancelled, this.counter, this.pending, this.total, this.disposable, emitter);
    }
}
