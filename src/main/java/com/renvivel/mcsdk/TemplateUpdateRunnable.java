/*
 * Runnable that, when run, calls ContentPreloader.notifyTemplateUpdate with a
 * TemplateUtils.TemplateUpdateListener and a string captured at creation, so the notification can
 * be posted to another thread.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils;

/*package*/ final class TemplateUpdateRunnable implements Runnable {

    private final TemplateUtils.TemplateUpdateListener listener;
    /**
     * Captured with the listener so that both reach the callee together, however much later the
     * runnable executes.
     */
    private final String name;

    private TemplateUpdateRunnable(final TemplateUtils.TemplateUpdateListener templateUpdateListener, final String s) {
        listener = templateUpdateListener;
        name = s;
    }

    public static Runnable create(final TemplateUtils.TemplateUpdateListener templateUpdateListener, final String s) {
        return new TemplateUpdateRunnable(templateUpdateListener, s);
    }

    @Override
    public void run() {
        // Neither value is null-checked before this static call.
        ContentPreloader.notifyTemplateUpdate(listener, name);
    }
}
