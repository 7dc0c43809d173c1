/*
 * RxJava Consumer that takes each emitted list and passes it, with the download task and template
 * data captured at creation, to SkuHandler.access$10000. Since accept returns nothing, the stream
 * receives no value back from this step.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

import java.util.List;

final class TemplateSkuConsumer implements Consumer {
    private final DownloadTaskCancelable task;
    private final SkuDataForProtocol template;

    private TemplateSkuConsumer(DownloadTaskCancelable task, SkuDataForProtocol template) {
        this.task = task;
        this.template = template;
    }

    static Consumer create(final DownloadTaskCancelable task, final SkuDataForProtocol template) {
        return new TemplateSkuConsumer(task, template);
    }

    @Override
    public void accept(Object skuList) {
        SkuHandler.access$10000(task, template, (List) skuList);
    }
}
