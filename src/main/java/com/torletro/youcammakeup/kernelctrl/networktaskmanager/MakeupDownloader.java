package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.network.KeyValuePair;
import com.pf.common.utility.Log;

import java.io.File;
import java.util.List;

/**
 * The steps of a makeup download that its stream lambdas call.
 */
public final class MakeupDownloader {

    private MakeupDownloader() {
    }

    public static final class DownloadMakeupHandle {

        private static final String TAG = "DownloadMakeupHandle";

        private DownloadMakeupHandle() {
        }

        /**
         * The components of the templates are downloaded: the templates are written, then the future gets the
         * downloaded components.
         */
        static <T> void access$1900(SettableFuture<List<T>> future, TemplateUpdateListener templates, List<T> components) {
            templates.insertToDb();
            future.set(components);
        }

        static void access$2000(SettableFuture<?> future, Throwable t) {
            future.setException(t);
        }

        static <T> void access$2200(SettableFuture<List<T>> future, List<T> result) {
            future.set(result);
        }

        static void access$2300(SettableFuture<?> future, Throwable t) {
            future.setException(t);
        }

        /**
         * The downloaded file of the key.
         */
        static File access$2400(String key, KeyValuePair.FilePair pair) {
            Log.d(TAG, "[download] key=" + key + ", file=" + pair.getFile());
            return pair.getFile();
        }
    }
}
