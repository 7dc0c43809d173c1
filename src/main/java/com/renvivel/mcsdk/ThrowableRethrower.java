package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableRethrower implements io.reactivex.b.f
{
	private static final ThrowableRethrower instance = new ThrowableRethrower();

	private ThrowableRethrower()
	{ }

	public static io.reactivex.b.f get()
	{
		return instance;
	}

	@Override
	public void a(Object o)
	{
		// Non-Throwable arguments fail the cast with ClassCastException before MakeupLib is
		// reached.
		MakeupLib.handleInitError((Throwable)o);
	}
}
