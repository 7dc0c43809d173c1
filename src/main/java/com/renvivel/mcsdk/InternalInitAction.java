package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DebugConfig;

/**
 * Used internally.
 */
final class InternalInitAction implements io.reactivex.b.a_2
{
	private static final InternalInitAction instance = new InternalInitAction();

	private InternalInitAction()
	{ }

	public static io.reactivex.b.a_2 get()
	{
		return instance;
	}

	@Override
	public void a()
	{
		// Each invocation calls DebugConfig.loadConfig again; one shared instance serves all
		// callers.
		DebugConfig.loadConfig();
	}
}
