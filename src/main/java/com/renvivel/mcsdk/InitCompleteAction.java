/*
 * Shared stateless Action whose run() calls MakeupLib.onInitComplete(), so the call can be
 * attached wherever RxJava expects an Action.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class InitCompleteAction implements io.reactivex.functions.Action
{
	private static final InitCompleteAction instance = new InitCompleteAction();

	private InitCompleteAction()
	{ }

	public static io.reactivex.functions.Action get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		MakeupLib.onInitComplete();
	}
}
