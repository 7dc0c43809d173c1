/*
 * An RxJava Consumer that receives a List and passes it, with the captured download component, to
 * SkuHandler.access$4500.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils;

import java.util.List;

final class TemplateListConsumer implements io.reactivex.functions.Consumer {
    private final TemplateUtils.DownloadComponent component;

    private TemplateListConsumer(TemplateUtils.DownloadComponent component) {
        this.component = component;
    }

    public static io.reactivex.functions.Consumer create(TemplateUtils.DownloadComponent component) {
        return new TemplateListConsumer(component);
    }

    @Override
    public void accept(Object object) {
        // RxJava 2 does not allow null items, so the List passed here is never null.
        SkuHandler.access$4500(component, (List) object);
    }
}
