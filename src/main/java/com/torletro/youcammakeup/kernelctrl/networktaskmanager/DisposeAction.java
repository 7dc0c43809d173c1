package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

/**
 * Holds one disposable and forwards run() to that disposable's dispose(), with nothing else.
 */
final class DisposeAction implements io.reactivex.functions.Action {
    private final io.reactivex.disposables.CompositeDisposable disposable;

    private DisposeAction(io.reactivex.disposables.CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public static io.reactivex.functions.Action create(io.reactivex.disposables.CompositeDisposable disposable) {
        return new DisposeAction(disposable);
    }

    @Override
    public void run() {
        this.disposable.dispose();
    }
}
