/*
 * Guava function that converts a downloaded KeyValuePair.FilePair into the result of
 * DownloadMakeupHandle.access$2400 for the string key fixed at creation.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;
import com.pf.common.network.KeyValuePair;

/* synthetic */ final class KeyedMapper implements Function {
    private final String key;

    private KeyedMapper(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new KeyedMapper(key);
    }

    @Override
    public Object apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$2400(this.key, (KeyValuePair.FilePair) arg0);
    }
}
