/*
 * A Callable that defers SkuHandler.access$9300 for one session and one DownloadComponent. Nothing
 * runs at creation, and each call() invokes it again with the same two captured values and returns
 * its result.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class ComponentDownloadCallable implements Callable {
    private final DownloadTaskCancelable session;

    private final DownloadComponent component;

    private ComponentDownloadCallable(final DownloadTaskCancelable session, final DownloadComponent component) {
        this.session = session;
        this.component = component;
    }

    public static Callable create(final DownloadTaskCancelable session, final DownloadComponent component) {
        return new ComponentDownloadCallable(session, component);
    }

    @Override
    public Object call() {
        // This runs on whatever thread calls call(), and repeated calls repeat the invocation.
        return SkuHandler.access$9300(session, component);
    }
}
