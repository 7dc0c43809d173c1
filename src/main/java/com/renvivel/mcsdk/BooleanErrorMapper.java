package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class BooleanErrorMapper implements io.reactivex.b.g
{
	private final Boolean flag;

	private BooleanErrorMapper(Boolean flag)
	{
		this.flag = flag;
	}

	public static io.reactivex.b.g create(Boolean flag)
	{
		return new BooleanErrorMapper(flag);
	}

	@Override
	public Object a(Object o)
	{
		// The captured flag and the Throwable argument go together to handleBooleanError.
		return MakeupLib.handleBooleanError(flag, (Throwable)o);
	}
}
