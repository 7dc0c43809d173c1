/*
 * Collects RxJava Disposables and download handles for one task, so that a single cancel()
 * disposes them all; each handle is wrapped in a Disposable that cancels it. The
 * CompositeDisposable is both the store and the lock that guards the handle set. The shared NO_OP
 * instance ignores every add and cancel, reports not canceled and never throws.
 */
package com.renvivel.mcsdk.internal;

import com.renvivel.mcsdk.Cancelable;
import com.pf.common.network.DownloadHandle;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskCancelable implements Cancelable {
    /**
     * Shared instance for callers that need no cancellation; because it ignores additions, nothing
     * builds up in it.
     */
    public static final DownloadTaskCancelable NO_OP = new DownloadTaskCancelable(true);
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Kept so isCanceled can ask each handle whether its cancel took effect; guarded by
     * synchronizing on disposables.
     */
    private final Collection<DownloadHandle> handles = new HashSet<>();

    private final boolean noOp;

    private DownloadTaskCancelable(boolean noOp) {
        this.noOp = noOp;
    }

    public DownloadTaskCancelable() {
        this(false);
    }

    public void addDownloadHandles(List<? extends DownloadHandle> handles) {
        if (noOp) {
            return;
        }
        Log.debug("DownloadTaskCancelable", "[addDownloadHandle] add " + handles.size() + " handles");

        // Handles are recorded only before cancel. Handles added later are still passed to
        // disposables.add in the loop below, and a disposed CompositeDisposable disposes them at
        // once, which cancels them.
        synchronized (disposables) {
            if (!isDisposed()) {
                this.handles.addAll(handles);
            }
        }

        for (DownloadHandle handle : handles) {
            disposables.add(toDisposable(handle));
        }
    }

    /**
     * The same late-add rule applies: after cancel, CompositeDisposable disposes each added item
     * immediately.
     */
    public void addDisposables(List<? extends io.reactivex.disposables.Disposable> list) {
        if (noOp) {
            return;
        }
        Log.debug("DownloadTaskCancelable", "[addDisposables] add " + list.size() + " disposables");

        for (io.reactivex.disposables.Disposable disposable : list) {
            disposables.add(disposable);
        }
    }

    public static io.reactivex.disposables.Disposable toDisposable(final DownloadHandle handle) {
        return io.reactivex.disposables.Disposables.fromRunnable(CancelHandleRunnable.create(handle));
    }

    private boolean isDisposed() {
        // The noOp test means NO_OP never counts as disposed.
        return !noOp && disposables.isDisposed();
    }

    @Override
    public void cancel() {
        if (noOp) {
            return;
        }

        // Can be called more than once: a second call finds the composite already disposed and
        // does nothing.
        disposables.dispose();
    }

    @Override
    public boolean isCanceled() {
        if (noOp) {
            return false;
        }

        // After disposal, canceled if no handle was tracked or any tracked handle reports it.
        if (isDisposed()) {
            // Example: after cancel() with two tracked handles where only one reports isCancelled,
            // the result is true; before cancel() the result is false whatever the handles report.
            synchronized (disposables) {
                if (handles.isEmpty()) {
                    return true;
                }

                for (DownloadHandle handle : handles) {
                    if (handle.isCancelled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks disposal only, unlike isCanceled; after cancel() it throws SkipCallbackException even
     * when no handle reports being cancelled.
     */
    public void throwIfCanceled() {
        if (noOp) {
            return;
        }

        if (isDisposed()) {
            throw new SkipCallbackException("Cancelable had been canceled.");
        }
    }
}
