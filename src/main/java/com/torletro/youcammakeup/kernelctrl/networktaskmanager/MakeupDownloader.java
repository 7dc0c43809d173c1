/*
 * Holds the step functions that a makeup download's streams call, most taking the
 * DownloadMakeupHandle whose look, cache strategy, cancelable, priority and progress listener they
 * share. access$2600 starts a record's zip, stores it as the handle's zipHandle and gives its
 * download handle to the cancelable; install then passes the zip to LookDownloader and attaches
 * ZipCleanupCallback to the result. The component steps download only components without a folder,
 * or all with force, through IdSystemDataHelper and, when asked, write the templates before
 * completing their future. Failures travel as FutureResult values, which access$2800 rethrows and
 * access$3000 turns into null.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.kernelctrl.networkmanager.ZipDownloader;
import com.torletro.youcammakeup.look.download.LookDownloader;
import com.torletro.youcammakeup.template.DownloadComponent;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.mcsdk.CacheStrategy;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.guava.FutureResult;
import com.pf.common.network.KeyValuePair;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.ProgressListener;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The steps of a makeup download that its stream lambdas call.
 */
public final class MakeupDownloader {

    private MakeupDownloader() {
    }

    public static final class DownloadMakeupHandle {

        private static final String TAG = "DownloadMakeupHandle";

        private final DatabaseResult look;
        private final CacheStrategy cacheStrategy;
        private final DownloadTaskCancelable cancelable;
        private final NetworkTaskManager.TaskPriority priority;
        private final ProgressListener listener;
        /**
         * Whether the zips are deleted once the makeup is installed; a failed install always deletes them.
         */
        final boolean cleanupZip;
        /**
         * The zip download of the last record started, null before one.
         */
        ZipHandle zipHandle;
        /**
         * volatile, so the latest value set by updateProgress is seen by whichever thread reads it
         * for the log.
         */
        private volatile double progress;

        DownloadMakeupHandle(DatabaseResult look, CacheStrategy cacheStrategy, DownloadTaskCancelable cancelable,
                             NetworkTaskManager.TaskPriority priority, ProgressListener listener, boolean cleanupZip) {
            this.look = look;
            this.cacheStrategy = cacheStrategy;
            this.cancelable = cancelable;
            this.priority = priority;
            this.listener = listener;
            this.cleanupZip = cleanupZip;
        }

        /**
         * The value is stored before the listener is told, so the log and the listener see the
         * same progress; with no listener it is only kept.
         */
        void updateProgress(double progress) {
            this.progress = progress;
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        /**
         * The installed makeup of a key: its metadata (from the Look table first unless the strategy updates
         * first), then its zip downloaded and installed as the strategy says.
         */
        static io.reactivex.Single<DatabaseResult> access$1700(CacheStrategy strategy, DownloadTaskCancelable sdk,
                                                                NetworkTaskManager.TaskPriority priority, String key) {
            // A single key is asked for, so only the first record of the list is used.
            return new RequestFactory.YmkListRequest(Collections.singletonList(key), strategy == CacheStrategy.UPDATE_FIRST, true, false)
                    .query()
                    .map(list -> {
                        // An empty list means no metadata for the key, and the error ends the
                        // Single before any download starts.
                        if (list.isEmpty()) {
                            throw new IllegalStateException("No metadata, key=" + key);
                        }
                        return list.get(0);
                    })
                    .flatMap(look -> LookDownloader.builder(look).cacheStrategy(strategy).cancelable(sdk).priority(priority)
                            .setShowProgress(false).build().downloadSilently());
        }

        /**
         * Only keys that name something are downloaded.
         */
        static boolean access$1600(String key) {
            // Null and empty keys give false; a key of a single space is not empty and passes.
            return !Strings.isNullOrEmpty(key);
        }

        /**
         * The failed download of a key fails with the key named.
         */
        static io.reactivex.Single<File> access$1800(String key, Throwable t) {
            Log.e(TAG, "[download] failed, key=" + key, t);
            // The original error is kept as the cause, so the key and the underlying failure both
            // reach the caller.
            return io.reactivex.Single.error(new IllegalStateException("Download failed, key=" + key, t));
        }

        /**
         * Starts the zip download of the record, with the handle's progress.
         */
        static ListenableFuture<File> access$2600(DownloadMakeupHandle handle, DatabaseResult record) {
            // The zip file is named by the record's guid, and each call replaces zipHandle with
            // the new download; progress reaches the handle through ProgressForwarder.
            handle.zipHandle = new ZipHandle(record.getGuid(), ZipDownloader.start(ZipDownloader.getZipFile(record.getGuid()),
                    URI.create(record.getDownloadUrl()), handle.priority), new ProgressForwarder(handle));
            // The zip's download handle is added to the cancelable, as IdSystemDataHelper does for
            // component zips.
            handle.cancelable.addDownloadHandles(Collections.singletonList(handle.zipHandle.downloadHandle));
            return handle.zipHandle.getZipFileFuture();
        }

        static FutureResult<File> access$1500(DownloadMakeupHandle handle, File zip) {
            Log.d(TAG, "[download] zip=" + zip + ", progress=" + handle.progress);
            return FutureResult.success(zip);
        }

        static <V> FutureResult<V> access$500(DownloadMakeupHandle handle, Throwable t) {
            Log.e(TAG, "[download] failed, guid=" + handle.look.getGuid(), t);
            // The error is wrapped rather than thrown, so a later step decides whether it fails
            // the download (access$2800) or is skipped (access$3000).
            return FutureResult.failure(t);
        }

        /**
         * The value of the result; a failed result fails with its error.
         */
        static <V> V access$2800(DownloadMakeupHandle handle, FutureResult<V> result) {
            if (!result.isSuccess()) {
                // The stored error is rethrown unchecked through ExceptionUtils.propagate.
                throw ExceptionUtils.propagate(result.getError());
            }
            return result.getValue();
        }

        /**
         * The value of the result; a failed result gives null, so that the others go on.
         */
        static <V> V access$3000(DownloadMakeupHandle handle, FutureResult<V> result) {
            if (!result.isSuccess()) {
                // A null value stands for a skipped item, so callers of access$3000 must accept
                // null.
                Log.w(TAG, "[download] skipped, guid=" + handle.look.getGuid(), result.getError());
                return null;
            }
            return result.getValue();
        }

        /**
         * Installs the handle's makeup from the downloaded zip; the future gives its folder.
         */
        static ListenableFuture<File> access$2900(DownloadMakeupHandle handle, File zip) {
            return handle.install(handle.look, zip);
        }

        /**
         * Installs the fetched makeup from the downloaded zip; a failed fetch fails the future.
         */
        static ListenableFuture<File> access$1400(DownloadMakeupHandle handle, FutureResult<DatabaseResult> metadata, File zip) {
            if (!metadata.isSuccess()) {
                // A failed metadata fetch fails the future without installing, and no
                // ZipCleanupCallback is attached to this zip.
                return Futures.immediateFailedFuture(metadata.getError());
            }
            return handle.install(metadata.getValue(), zip);
        }

        private ListenableFuture<File> install(DatabaseResult makeup, File zip) {
            // LookDownloader is built with the zip already downloaded, and its result is mapped to
            // the look's folder through LookDownloader::getLookFolder.
            final ListenableFuture<File> folder = Futures.transform(LookDownloader.builder(makeup, zip).cacheStrategy(cacheStrategy)
                    .cancelable(cancelable).priority(priority).build().downloadFuture(null), LookDownloader::getLookFolder, MoreExecutors.directExecutor());
            // The callback is attached to the mapped future, so it sees the install's outcome,
            // success or failure, and gets this handle, which carries cleanupZip.
            Futures.addCallback(folder, new ZipCleanupCallback(this, zip), MoreExecutors.directExecutor());
            return folder;
        }

        /**
         * Downloads every component of the templates and writes the templates.
         */
        static ListenableFuture<List<Object>> access$2700(DownloadMakeupHandle handle, TemplateUpdateListener templates) {
            return handle.downloadComponents(templates, true, true);
        }

        /**
         * Downloads the components of the templates (with force also those already downloaded) and writes the templates.
         */
        static ListenableFuture<List<Object>> access$1100(DownloadMakeupHandle handle, boolean force, TemplateUpdateListener templates) {
            return handle.downloadComponents(templates, force, true);
        }

        /**
         * Downloads the components of the templates (with force also those already downloaded) without writing the
         * templates.
         */
        static ListenableFuture<List<Object>> access$1200(DownloadMakeupHandle handle, boolean force, TemplateUpdateListener templates) {
            return handle.downloadComponents(templates, force, false);
        }

        private ListenableFuture<List<Object>> downloadComponents(TemplateUpdateListener templates, boolean force, boolean write) {
            final List<DownloadComponent> components = new ArrayList<>();
            for (DownloadComponent component : templates.getComponents().values()) {
                // Without force a component counts as present when its folder exists: with A's
                // folder present and B's missing only B is fetched; with force both are.
                if (force || !IdSystemDataHelper.getComponentFolder(component.getGuid()).isDirectory()) {
                    components.add(component);
                }
            }
            final SettableFuture<List<Object>> future = SettableFuture.create();
            // With nothing to fetch the Single gives an empty list at once, so the templates are
            // still written when write is true.
            final io.reactivex.Single<List<Object>> download = components.isEmpty()
                    ? io.reactivex.Single.just(Collections.emptyList())
                    : IdSystemDataHelper.download(components, look.getGuid(), priority, cancelable).map(ArrayList<Object>::new);
            // The Single is bridged into the SettableFuture: with write the templates are written
            // before the future gets the list, otherwise it gets the list as is, and an error
            // fails it either way.
            if (write) {
                download.subscribe(TemplateResultConsumer.create(future, templates), ErrorFailureConsumer.create(future));
            } else {
                download.subscribe(ListResultConsumer.create(future), ErrorConsumer2.create(future));
            }
            return future;
        }

        /**
         * The components of the templates are downloaded: the templates are written, then the future gets the
         * downloaded components.
         */
        static <T> void access$1900(SettableFuture<List<T>> future, TemplateUpdateListener templates, List<T> components) {
            // Templates are written before the future is set, so code waiting on the future finds
            // them already inserted.
            templates.insertToDb();
            future.set(components);
        }

        static void access$2000(SettableFuture<?> future, Throwable t) {
            // An error completes the future exceptionally rather than leaving it pending.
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
            // Only the file of the pair is used; the key is just logged.
            Log.d(TAG, "[download] key=" + key + ", file=" + pair.getFile());
            return pair.getFile();
        }
    }

    /**
     * A zip download: its handle and the future of the zip file.
     */
    static final class ZipHandle {
        /**
         * Kept so the download can be given to the cancelable.
         */
        final com.pf.common.network.DownloadHandle downloadHandle;
        private final ListenableFuture<File> zipFileFuture;

        ZipHandle(String key, com.pf.common.network.DownloadHandle downloadHandle, ProgressListener listener) {
            this.downloadHandle = downloadHandle;
            // The download is started as soon as the ZipHandle is built, with the listener
            // attached from the start; the future gives the file of the finished download.
            this.zipFileFuture = Futures.transform(downloadHandle.startDownload(listener),
                    pair -> DownloadMakeupHandle.access$2400(key, pair), MoreExecutors.directExecutor());
        }

        ListenableFuture<File> getZipFileFuture() {
            return zipFileFuture;
        }
    }
}
