/*
 * Maps each CacheStrategyForCacheFirstThenUpdateDao.Type constant to a fixed case number (LOOK 1,
 * SKU 2, SKU_SET 3), indexed by that constant's ordinal, so switch code can branch on those
 * numbers.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.cachestrategy.CacheStrategyForCacheFirstThenUpdateDao;

// Ordinal lookup table for switching over cache strategy types.
class CacheTypeSwitchMap
{
	static final int[] $SwitchMap$com$torletro$youcammakeup$database$ymk$cachestrategy$CacheStrategyForCacheFirstThenUpdateDao$Type = new int[CacheStrategyForCacheFirstThenUpdateDao.Type.values().length];

	/**
	 * Each entry sits in its own try, so a constant absent from the enum at runtime raises
	 * NoSuchFieldError for that entry alone; its slot stays 0, which matches no case, and the
	 * other entries still load.
	 */
	static
	{
		try {
			$SwitchMap$com$torletro$youcammakeup$database$ymk$cachestrategy$CacheStrategyForCacheFirstThenUpdateDao$Type[CacheStrategyForCacheFirstThenUpdateDao.Type.LOOK.ordinal()] = 1;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$torletro$youcammakeup$database$ymk$cachestrategy$CacheStrategyForCacheFirstThenUpdateDao$Type[CacheStrategyForCacheFirstThenUpdateDao.Type.SKU.ordinal()] = 2;
		} catch (NoSuchFieldError e) { }
		try {
			$SwitchMap$com$torletro$youcammakeup$database$ymk$cachestrategy$CacheStrategyForCacheFirstThenUpdateDao$Type[CacheStrategyForCacheFirstThenUpdateDao.Type.SKU_SET.ordinal()] = 3;
		} catch (NoSuchFieldError e) { }
	}
}
