/*
 * Function that returns what MakeupLib.handleBooleanError gives for the Boolean captured at
 * creation and the incoming Throwable; any other input type fails the cast.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class BooleanErrorMapper implements io.reactivex.functions.Function
{
	private final Boolean flag;

	private BooleanErrorMapper(Boolean flag)
	{
		this.flag = flag;
	}

	public static io.reactivex.functions.Function create(Boolean flag)
	{
		return new BooleanErrorMapper(flag);
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.handleBooleanError(flag, (Throwable)o);
	}
}
