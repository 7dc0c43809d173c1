/*
 * Lets a download step be plugged into a Single chain. The camera, type id, url and an index pair
 * are captured, and MakeupCamInternal.downloadTransform builds the replacement source from any
 * upstream it is given.
 */
package com.renvivel.mcsdk;

final class DownloadTransformer implements io.reactivex.SingleTransformer {
	private final MakeupCamInternal makeupCam;
	private final int typeId;
	private final String url;
	/**
	 * Neither index is checked here; whatever range rule applies is left to downloadTransform.
	 */
	private final int startIndex;
	private final int endIndex;


	private DownloadTransformer(MakeupCamInternal makeupCam,
								int typeId,
								String url,
								int startIndex,
								int endIndex) {
		this.makeupCam = makeupCam;
		this.typeId = typeId;
		this.url = url;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	public static io.reactivex.SingleTransformer create(MakeupCamInternal makeupCam,
							 int typeId,
							 String url,
							 int startIndex,
							 int endIndex) {
		return new DownloadTransformer(makeupCam, typeId, url, startIndex, endIndex);
	}

	@Override
	public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
		// The upstream is handed over together with all five captured values, in constructor
		// order.
		return MakeupCamInternal.downloadTransform(makeupCam, typeId, url, startIndex, endIndex, upstream);
	}
}
