/*
 * Runs as the second stage of the default SKU download, after SkuDownloader finishes. apply
 * rejects defective downloaded files, parses the SKU into a SkuDownloadBundle, and then downloads
 * any template components through IdSystemDataHelper. It returns a Single for flatMap to subscribe
 * to. That Single is either the metadata itself or the component download, mapped back to the
 * metadata by ComponentListFunction. The stored metadata supplies only the GUID for the component
 * download; the incoming SKU supplies the rest.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloader;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloadHandlers.SkuDownloadBundle;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

final class IdSystemDownloadFunction implements io.reactivex.functions.Function {
    private final SkuMetadata metadata;
    private final NetworkTaskManager.TaskPriority priority;
    private final DownloadTaskCancelable helper;

    private IdSystemDownloadFunction(SkuMetadata metadata, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable helper) {
        this.metadata = metadata;
        this.priority = priority;
        this.helper = helper;
    }

    public static io.reactivex.functions.Function create(SkuMetadata metadata, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable helper) {
        return new IdSystemDownloadFunction(metadata, priority, helper);
    }

    @Override
    public Object apply(Object o) {
        final SkuMetadata skuMetadata = (SkuMetadata) o;
        if (SkuDownloader.isDownloadedFileDefective(skuMetadata)) {
            // Throwing inside flatMap's function errors the Single before any parsing or component
            // request.
            throw new IllegalStateException("sku downloaded file defects.");
        }
        final SkuDownloadBundle skuDownloadBundle = new SkuDownloadBundle(skuMetadata, true);
        skuDownloadBundle.process(false);
        final TemplateUpdateListener templateResult = skuDownloadBundle.getTemplateResult();

        // With an empty component map, no further network call is made and the SKU passes straight
        // through.
        if (templateResult.getComponents().isEmpty()) {
            return io.reactivex.Single.just(skuMetadata);
        }

        return IdSystemDataHelper.download(templateResult.getComponents().values(), metadata.getGuid(), priority, helper)
                .map(ComponentListFunction.create(skuMetadata));
    }
}
