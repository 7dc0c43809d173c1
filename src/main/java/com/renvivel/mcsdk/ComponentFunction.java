/*
 * An RxJava Function that maps each DownloadComponent to whatever SkuHandler.access$4300 returns
 * for it. It uses a session and a SkuDataForProtocol request captured once at creation, so every
 * element handled by one instance shares them.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

final class ComponentFunction implements Function {
    private final DownloadTaskCancelable session;

    private final SkuDataForProtocol request;

    private ComponentFunction(final DownloadTaskCancelable session,
                              final SkuDataForProtocol request) {
        this.session = session;
        this.request = request;
    }

    public static Function create(final DownloadTaskCancelable session,
                                           final SkuDataForProtocol request) {
        return new ComponentFunction(session, request);
    }

    @Override
    public Object apply(final Object component) {
        // The element is cast to DownloadComponent, so an element of a different type fails here
        // before SkuHandler is reached.
        return SkuHandler.access$4300(session, request, (DownloadComponent) component);
    }
}
