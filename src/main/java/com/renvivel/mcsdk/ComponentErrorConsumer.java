/*
 * An RxJava Consumer for errors tied to one DownloadComponent: each Throwable it receives is
 * passed, together with that component, to SkuHandler.access$9500.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import io.reactivex.functions.Consumer;

final class ComponentErrorConsumer implements Consumer {
    private final DownloadComponent component;

    private ComponentErrorConsumer(final DownloadComponent component) {
        this.component = component;
    }

    public static Consumer create(final DownloadComponent component) {
        return new ComponentErrorConsumer(component);
    }

    @Override
    public void accept(final Object throwable) {
        // The cast fails with ClassCastException if anything other than a Throwable arrives.
        SkuHandler.access$9500(component, (Throwable) throwable);
    }
}
