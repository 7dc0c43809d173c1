/*
 * Checks for and claims a SKU's cache-strategy row in one step. It returns true when a row for the
 * GUID already exists. Otherwise it inserts a DOWNLOADING SKU row with an empty JSON string and
 * returns false. SkuCacheStrategyHelper.downloadThenUpdate runs it inside a transaction, so the
 * lookup and the insert happen together.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.cachestrategy.CacheStrategyForCacheFirstThenUpdateDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.concurrent.Callable;

final class CheckDownloadInProgressCallable implements Callable<Boolean> {

    private final SkuMetadata metadata;

    private CheckDownloadInProgressCallable(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static Callable<Boolean> create(SkuMetadata metadata) {
        return new CheckDownloadInProgressCallable(metadata);
    }

    @Override
    public Boolean call() {
        // A row for this SKU already exists, so a download is in progress.
        if (CacheStrategyForCacheFirstThenUpdateDao.findByGuid(metadata.getGuid()).isPresent()) {
            return true;
        }
        // Writing the row is the claim, so a later call for the same GUID takes the early return.
        CacheStrategyForCacheFirstThenUpdateDao.addOrUpdate(new CacheStrategyForCacheFirstThenUpdateDao.CacheRow(
                metadata.getGuid(), CacheStrategyForCacheFirstThenUpdateDao.Type.SKU, "", CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADING));
        return false;
    }
}
