/*
 * Stateless RxJava predicate, shared as one instance, that keeps or drops each download component
 * by the result of IdSystemDataHelper.access$300.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUtils;

import io.reactivex.functions.Predicate;

/* synthetic */ final class DownloadComponentFilter implements Predicate {
    private static final DownloadComponentFilter INSTANCE;

    static {
        INSTANCE = new DownloadComponentFilter();
    }

    private DownloadComponentFilter() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object arg0) {
        // Any element that is not a TemplateUtils.DownloadComponent fails the cast.
        return IdSystemDataHelper.access$300((TemplateUtils.DownloadComponent) arg0);
    }
}
