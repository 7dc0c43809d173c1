/*
 * Records a downloaded SKU's folder in the IdUsage table: update measures the folder with sizeOf
 * and inserts a record with the guid, type SKU, path, size and the current time.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.io.File;

/**
 * Records the folder of a downloaded SKU in the IdUsage table, with its size and use time.
 */
public final class IdUsageTable {

    private IdUsageTable() {
    }

    public static void update(SkuMetadata metadata) {
        final File folder = SkuDownloader.getSkuFolder(metadata);
        IdUsageDao.insert(YmkDatabase.getWritableDatabase3(), new IdUsageDao.Record(metadata.getSkuGuid(), IdUsageDao.Type.SKU,
                folder.getAbsolutePath(), sizeOf(folder), System.currentTimeMillis()));
    }

    /** The bytes of a file, or of every file under a folder. */
    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a missing or unreadable path, so such a path counts as 0
        // bytes. For example, a folder with a 10-byte file and a subfolder holding a 5-byte file
        // gives 15.
        final File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
