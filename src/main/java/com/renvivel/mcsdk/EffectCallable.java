/*
 * Captures a Consumer and a name and, when called, hands both to ApplyEffectUtility.applyEffect
 * and returns its result; nothing runs until call(), so the effect applies on the invoking thread.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class EffectCallable implements Callable
{
	private final io.reactivex.functions.Consumer action;
	private final String name;

	private EffectCallable(io.reactivex.functions.Consumer action, String name)
	{
		this.action = action;
		this.name = name;
	}

	public static Callable create(io.reactivex.functions.Consumer action, String name)
	{
		return new EffectCallable(action, name);
	}

	@Override
	public Object call()
	{
		return ApplyEffectUtility.applyEffect(action, name);
	}
}
