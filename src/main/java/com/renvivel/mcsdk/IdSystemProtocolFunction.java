/*
 * Serves as the flat-map step of the protocol download method. It casts the incoming value to
 * SkuDataForProtocol and passes its downloadComponents to IdSystemDataHelper.download, along with
 * the stored SKU's GUID, priority and cancel helper. The returned Single replaces the input, and
 * ProtocolResultFunction then maps its result back to the metadata.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

final class IdSystemProtocolFunction implements io.reactivex.functions.Function {
    private final SkuMetadata metadata;
    private final NetworkTaskManager.TaskPriority priority;
    private final DownloadTaskCancelable helper;

    private IdSystemProtocolFunction(SkuMetadata metadata, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable helper) {
        this.metadata = metadata;
        this.priority = priority;
        this.helper = helper;
    }

    public static io.reactivex.functions.Function create(SkuMetadata metadata,
                                          NetworkTaskManager.TaskPriority priority,
                                          DownloadTaskCancelable helper) {
        return new IdSystemProtocolFunction(metadata, priority, helper);
    }

    @Override
    public Object apply(Object o) {
        // An input of any other type throws ClassCastException here, which errors the stream.
        SkuDataForProtocol skuDataForProtocol = (SkuDataForProtocol) o;
        return IdSystemDataHelper.download(skuDataForProtocol.downloadComponents, metadata.getGuid(), priority, helper);
    }
}
