/*
 * Stateless Guava predicate, shared as one instance, that accepts or rejects each string by the
 * result of DownloadMakeupHandle.access$1600.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Predicate;

/* synthetic */ final class StringFilter implements Predicate {
    private static final StringFilter INSTANCE;

    static {
        INSTANCE = new StringFilter();
    }

    private StringFilter() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$1600((String) arg0);
    }
}
