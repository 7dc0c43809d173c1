/*
 * Consumer that, on each received list, runs MakeupCamInternal.loadEffectsInRange with a large set
 * of arguments fixed at creation. These are camera, source list, index range, effect config, cache
 * strategy, callback, cancel handle and a nested consumer. Each emission re-runs the load with the
 * same captured arguments and only the incoming list changing.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;

final class EffectLoadConsumer implements io.reactivex.functions.Consumer {
	private final MakeupCamInternal makeupCam;
	/**
	 * Captured list, distinct from the list that arrives in accept; both are passed to the
	 * delegate.
	 */
	private final List list;
	private final int startIndex;
	private final int endIndex;
	private final EffectConfig config;
	private final CacheStrategy strategy;
	private final MakeupCam.Callback callback;
	private final DownloadTaskCancelable handler;
	/**
	 * A second consumer that is only passed on to loadEffectsInRange, not called here.
	 */
	private final io.reactivex.functions.Consumer consumer;

	private EffectLoadConsumer(MakeupCamInternal makeupCam,
							   List list,
							   int startIndex,
							   int endIndex,
							   EffectConfig config,
							   CacheStrategy strategy,
							   MakeupCam.Callback callback,
							   DownloadTaskCancelable handler,
							   io.reactivex.functions.Consumer consumer) {
		this.makeupCam = makeupCam;
		this.list = list;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.config = config;
		this.strategy = strategy;
		this.callback = callback;
		this.handler = handler;
		this.consumer = consumer;
	}

	public static io.reactivex.functions.Consumer create(MakeupCamInternal makeupCam,
							 List list,
							 int startIndex,
							 int endIndex,
							 EffectConfig config,
							 CacheStrategy strategy,
							 MakeupCam.Callback callback,
							 DownloadTaskCancelable handler,
							 io.reactivex.functions.Consumer consumer) {
		return new EffectLoadConsumer(makeupCam, list, startIndex, endIndex, config, strategy, callback, handler, consumer);
	}

	@Override
	public void accept(Object data) {
		// The emitted item must be a List; it goes in as the last argument, after every captured
		// value.
		MakeupCamInternal.loadEffectsInRange(makeupCam, list, startIndex, endIndex, config, strategy, callback, handler, consumer, (List) data);
	}
}
