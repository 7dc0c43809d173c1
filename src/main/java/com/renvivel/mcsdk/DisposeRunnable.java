/*
 * Wraps one RxJava Disposable in a Runnable so code that accepts plain Runnables can dispose it;
 * running it calls dispose() on the captured instance.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class DisposeRunnable implements Runnable
{
	private final io.reactivex.disposables.Disposable disposable;

	private DisposeRunnable(io.reactivex.disposables.Disposable disposable)
	{
		this.disposable = disposable;
	}

	public static Runnable create(io.reactivex.disposables.Disposable disposable)
	{
		return new DisposeRunnable(disposable);
	}

	@Override
	public void run()
	{
		disposable.dispose();
	}
}
