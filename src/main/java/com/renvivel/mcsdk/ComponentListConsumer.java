/*
 * An RxJava Consumer that receives a List and passes it, with the DownloadComponent captured at
 * creation, to SkuHandler.access$9400. It returns nothing, so any effect lies in that method.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import io.reactivex.functions.Consumer;

import java.util.List;

final class ComponentListConsumer implements Consumer {
    private final DownloadComponent component;

    private ComponentListConsumer(final DownloadComponent component) {
        this.component = component;
    }

    public static Consumer create(final DownloadComponent component) {
        return new ComponentListConsumer(component);
    }

    @Override
    public void accept(final Object skuMetadataList) {
        SkuHandler.access$9400(component, (List) skuMetadataList);
    }
}
