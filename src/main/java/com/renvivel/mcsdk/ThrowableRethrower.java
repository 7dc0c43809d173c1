/*
 * Shared Consumer that casts each input to Throwable and passes it to MakeupLib.handleInitError;
 * it returns nothing and keeps no state.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableRethrower implements io.reactivex.functions.Consumer
{
	private static final ThrowableRethrower instance = new ThrowableRethrower();

	private ThrowableRethrower()
	{ }

	public static io.reactivex.functions.Consumer get()
	{
		return instance;
	}

	@Override
	public void accept(Object o)
	{
		MakeupLib.handleInitError((Throwable)o);
	}
}
