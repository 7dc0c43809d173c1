package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class DisposeRunnable implements Runnable
{
	/**
	 * Holds the disposable passed to create; run acts on that same object each time.
	 */
	private final io.reactivex.disposables.b_2 disposable;

	private DisposeRunnable(io.reactivex.disposables.b_2 disposable)
	{
		this.disposable = disposable;
	}

	public static Runnable create(io.reactivex.disposables.b_2 disposable)
	{
		return new DisposeRunnable(disposable);
	}

	@Override
	public void run()
	{
		disposable.a();
	}
}
