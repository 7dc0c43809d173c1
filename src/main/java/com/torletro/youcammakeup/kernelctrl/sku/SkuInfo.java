/*
 * Snapshot of a SkuMetadata taken once at construction: its guid, its absolute content folder path
 * from SkuDownloader and its status code, read by SkuManager's stream helpers such as guidOf and
 * passesFilter.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

/**
 * A SKU as the stream steps of SkuManager see it: its guid, the folder its content unzips into
 * and the status the server gave it.
 */
final class SkuInfo {
    final SkuMetadata metadata;
    final String guid;
    final String path;
    final SkuMetadata.StatusCode status;

    SkuInfo(SkuMetadata metadata) {
        this.metadata = metadata;
        this.guid = metadata.getSkuGuid();
        this.path = SkuDownloader.getSkuFolder(metadata).getAbsolutePath();
        this.status = metadata.getStatusCode();
    }
}
