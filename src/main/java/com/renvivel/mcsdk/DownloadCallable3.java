/*
 * Wraps a download-and-apply request as a Callable, so
 * MakeupCamInternal.downloadAndApplyLookByType runs only when call() is invoked, on the invoking
 * thread. Camera, type id, url, cache strategy, callback and cancel handle are captured at
 * creation and passed through unchanged.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class DownloadCallable3 implements Callable {
	private final MakeupCamInternal makeupCam;
	private final int typeId;
	private final String url;
	private final CacheStrategy strategy;
	private final MakeupCam.DownloadAndApplyCallback callback;
	/**
	 * Passed to the delegate with the other arguments; this class only holds it and does not act
	 * on it.
	 */
	private final DownloadTaskCancelable handler;

	private DownloadCallable3(MakeupCamInternal makeupCam,
							  int typeId,
							  String url,
							  CacheStrategy strategy,
							  MakeupCam.DownloadAndApplyCallback callback,
							  DownloadTaskCancelable handler) {
		this.makeupCam = makeupCam;
		this.typeId = typeId;
		this.url = url;
		this.strategy = strategy;
		this.callback = callback;
		this.handler = handler;
	}

	public static Callable create(MakeupCamInternal makeupCam,
								  int typeId,
								  String url,
								  CacheStrategy strategy,
								  MakeupCam.DownloadAndApplyCallback callback,
								  DownloadTaskCancelable handler) {
		return new DownloadCallable3(makeupCam, typeId, url, strategy, callback, handler);
	}

	@Override
	public Object call() {
		// Each call starts the delegation again with identical arguments.
		return MakeupCamInternal.downloadAndApplyLookByType(makeupCam, typeId, url, strategy, callback, handler);
	}
}
