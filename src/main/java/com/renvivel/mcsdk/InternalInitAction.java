/*
 * Shared Action that calls DebugConfig.loadConfig() when run, letting the load be chained into an
 * RxJava pipeline as a side step.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DebugConfig;

/**
 * Used internally.
 */
final class InternalInitAction implements io.reactivex.functions.Action
{
	private static final InternalInitAction instance = new InternalInitAction();

	private InternalInitAction()
	{ }

	public static io.reactivex.functions.Action get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		DebugConfig.loadConfig();
	}
}
