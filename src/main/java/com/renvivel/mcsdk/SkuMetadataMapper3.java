/*
 * Maps each SkuMetadata to the result of ApplyEffectUtility.downloadIfSkuUpdated, passing along
 * the cancel handle and consumer captured at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class SkuMetadataMapper3 implements io.reactivex.functions.Function {
	private final DownloadTaskCancelable handler;
	private final io.reactivex.functions.Consumer consumer;

	private SkuMetadataMapper3(
			DownloadTaskCancelable handler,
			io.reactivex.functions.Consumer consumer) {
		this.handler = handler;
		this.consumer = consumer;
	}

	public static io.reactivex.functions.Function create(DownloadTaskCancelable handler,
								 io.reactivex.functions.Consumer consumer) {
		return new SkuMetadataMapper3(handler, consumer);
	}

	@Override
	public Object apply(Object sku_metadata) {
		// A non-SkuMetadata item throws ClassCastException before the download check is reached.
		return ApplyEffectUtility.downloadIfSkuUpdated(handler, consumer, (SkuMetadata) sku_metadata);
	}
}
