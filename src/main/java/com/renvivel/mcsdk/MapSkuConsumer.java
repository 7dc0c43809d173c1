package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.Map;

final class MapSkuConsumer implements io.reactivex.b.b_2 {

	/**
	 * Holds no fields, so this one instance is shared by every caller.
	 */
	private static final MapSkuConsumer INSTANCE = new MapSkuConsumer();

	private MapSkuConsumer() {
	}

	public static io.reactivex.b.b_2 getInstance() {
		return INSTANCE;
	}

	/**
	 * The argument order matters: the map comes first and the metadata second, otherwise the casts
	 * throw ClassCastException.
	 */
	@Override
	public void a(Object map, Object metadata) {
		ApplyEffectUtility.putSkuMetadata((Map) map, (SkuMetadata) metadata);
	}
}
