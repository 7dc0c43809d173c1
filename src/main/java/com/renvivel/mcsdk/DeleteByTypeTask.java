/*
 * Runnable holding one IdUsageDao type, built by CacheCleaner.deleteByType; running it calls
 * CacheCleaner.doDeleteByType, which deletes every record of that type.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;

final class DeleteByTypeTask implements Runnable {

    private final IdUsageDao.Type type;

    private DeleteByTypeTask(IdUsageDao.Type type) {
        this.type = type;
    }

    public static Runnable create(IdUsageDao.Type type) {
        return new DeleteByTypeTask(type);
    }

    @Override
    public void run() {
        CacheCleaner.doDeleteByType(type);
    }

}
