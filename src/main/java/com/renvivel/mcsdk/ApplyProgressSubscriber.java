package com.renvivel.mcsdk;

import com.pf.common.guava.AbstractConsumer;
import com.pf.common.rx.RxErrors;

/**
 * Forwards each progress source it receives to one apply callback.
 */
final class ApplyProgressSubscriber extends AbstractConsumer<io.reactivex.Observable<Integer>> {
    final PhotoEditor.ApplyCallback callback;
    final io.reactivex.internal.disposables.a_2 disposables;

    ApplyProgressSubscriber(PhotoEditor.ApplyCallback applyCallback, io.reactivex.internal.disposables.a_2 disposables) {
        this.callback = applyCallback;
        this.disposables = disposables;
    }

    @Override
    public void accept(io.reactivex.Observable<Integer> progress) {
        // Each source's returned handle is added to disposables; errors go to RxErrors.logErrors
        // and never reach the callback.
        this.disposables.a(progress.a(io.reactivex.android.schedulers.AndroidSchedulers.a()).a(ApplyProgressConsumer.create(this.callback), RxErrors.logErrors));
    }
}
