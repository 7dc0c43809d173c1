package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

/**
 * Holds one disposable and forwards a() to that disposable's a(), with nothing else.
 */
final class DisposeAction implements io.reactivex.b.a_2 {
    private final io.reactivex.disposables.a_2 disposable;

    private DisposeAction(io.reactivex.disposables.a_2 disposable) {
        this.disposable = disposable;
    }

    public static io.reactivex.b.a_2 create(io.reactivex.disposables.a_2 disposable) {
        return new DisposeAction(disposable);
    }

    @Override
    public void a() {
        this.disposable.a();
    }
}
