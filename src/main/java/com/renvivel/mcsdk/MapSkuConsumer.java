/*
 * Stateless BiConsumer, shared through one instance, that writes one SkuMetadata into a Map
 * through ApplyEffectUtility.putSkuMetadata. It takes a container and an item, the form RxJava's
 * collect operator expects.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.Map;

final class MapSkuConsumer implements io.reactivex.functions.BiConsumer {

	private static final MapSkuConsumer INSTANCE = new MapSkuConsumer();

	private MapSkuConsumer() {
	}

	public static io.reactivex.functions.BiConsumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object map, Object metadata) {
		// Both casts must succeed: first argument a Map, second a SkuMetadata.
		ApplyEffectUtility.putSkuMetadata((Map) map, (SkuMetadata) metadata);
	}
}
