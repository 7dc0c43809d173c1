/*
 * Subscribes to each incoming progress Observable on the Android main thread and feeds its values
 * to an apply callback through ApplyProgressConsumer, so the callback runs on the UI thread.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.AbstractConsumer;
import com.pf.common.rx.ErrorConsumers;

final class ApplyProgressSubscriber extends AbstractConsumer<io.reactivex.Observable<Integer>> {
    final PhotoEditor.ApplyCallback callback;
    /**
     * Receives the handle of each subscription. This class only adds handles and never disposes
     * them.
     */
    final io.reactivex.internal.disposables.DisposableContainer disposables;

    ApplyProgressSubscriber(PhotoEditor.ApplyCallback applyCallback, io.reactivex.internal.disposables.DisposableContainer disposables) {
        this.callback = applyCallback;
        this.disposables = disposables;
    }

    @Override
    public void accept(io.reactivex.Observable<Integer> progress) {
        // Each source's returned handle is added to disposables; errors go to ErrorConsumers.logErrors
        // and never reach the callback.
        this.disposables.add(progress.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ApplyProgressConsumer.create(this.callback), ErrorConsumers.logErrors));
    }
}
