/*
 * An RxJava Consumer for error notifications: accept casts what it receives to Throwable and
 * passes it, with the captured download component and listener, to SkuHandler.access$4600.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils;

final class DownloadErrorConsumer5 implements io.reactivex.functions.Consumer {
    private final TemplateUtils.DownloadComponent component;
    private final SkuDataForProtocol listener;

    private DownloadErrorConsumer5(TemplateUtils.DownloadComponent component, SkuDataForProtocol listener) {
        this.component = component;
        this.listener = listener;
    }

    public static io.reactivex.functions.Consumer create(TemplateUtils.DownloadComponent component, SkuDataForProtocol listener) {
        return new DownloadErrorConsumer5(component, listener);
    }

    @Override
    public void accept(Object object) {
        // Any object other than a Throwable fails this cast with ClassCastException, so the
        // consumer fits only error paths.
        SkuHandler.access$4600(component, listener, (Throwable) object);
    }
}
