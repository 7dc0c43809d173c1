package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class InitCompleteAction implements io.reactivex.b.a_2
{
	/**
	 * Stateless, so one shared instance serves every caller; get never allocates.
	 */
	private static final InitCompleteAction instance = new InitCompleteAction();

	private InitCompleteAction()
	{ }

	public static io.reactivex.b.a_2 get()
	{
		return instance;
	}

	@Override
	public void a()
	{
		MakeupLib.onInitComplete();
	}
}
