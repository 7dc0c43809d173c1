/*
 * DownloadListener that only logs. It writes one line under the SkuManager tag when a download
 * batch starts, and one line with the guid when a download finishes.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

import java.util.Collection;

final class LoggingDownloadListener extends SkuManager.DownloadListener {
    @Override
    void onStartDownload(Collection<SkuMetadata> downloadMetadata) {
        Log.b("SkuManager", "startDownload");
    }

    @Override
    void onDownloadFinish(String guid) {
        Log.b("SkuManager", "downloadFinish=" + guid);
    }
}
