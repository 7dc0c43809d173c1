/*
 * Shared Callable returning MakeupLib.loadIoResult(); an IOException from that call propagates out
 * of call() to whoever invokes it.
 */
package com.renvivel.mcsdk;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class IoCallable implements Callable
{
	private static final IoCallable instance = new IoCallable();

	private IoCallable()
	{ }

	public static Callable get()
	{
		return instance;
	}

	@Override
	public Object call() throws IOException
	{
		return MakeupLib.loadIoResult();
	}
}
