/*
 * Installs one look and returns its DatabaseResult. If CACHE_FIRST finds the look already
 * installed, nothing is done; otherwise the zip is downloaded, or the zip handed to the builder is
 * used, then the reference elements are checked, the zip is unpacked into a folder named by the
 * guid, and Look and IdUsage rows are written. The Builder fixes the options. downloadFuture,
 * downloadWithProgress and downloadSilently all run the same download method on a background
 * thread and differ only in how progress reaches the caller. The cancelable is checked before any
 * work and again once the zip is in hand, and it is given every download handle.
 */
package com.torletro.youcammakeup.look.download;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.look.LookDao;
import com.torletro.youcammakeup.database.ymk.metadata.MetadataDao;
import com.torletro.youcammakeup.kernelctrl.networkmanager.ZipDownloader;
import com.torletro.youcammakeup.kernelctrl.sku.IdUsageTable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.mcsdk.CacheStrategy;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.downloader.UnzipHelper;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.ProgressListener;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.Executors;

/**
 * Downloads the zip of a look, unzips it into the look's folder and records the look in the
 * Look and IdUsage tables. A look given with its zip file is installed from that file.
 */
public final class LookDownloader {

    private static final String TAG = "LookDownloader";

    /**
     * A cached pool shared by all instances for downloadFuture: it makes threads as needed and
     * reuses idle ones, with no upper bound.
     */
    private static final ListeningExecutorService EXECUTOR = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    private final DatabaseResult look;
    private final File zipFile;
    private final CacheStrategy cacheStrategy;
    private final DownloadTaskCancelable cancelable;
    private final NetworkTaskManager.TaskPriority priority;
    private final boolean showProgress;
    private final java.util.Set<String> availableIds;

    private LookDownloader(Builder builder) {
        this.look = builder.look;
        this.zipFile = builder.zipFile;
        this.cacheStrategy = builder.cacheStrategy;
        this.cancelable = builder.cancelable;
        this.priority = builder.priority;
        this.showProgress = builder.showProgress;
        this.availableIds = builder.availableIds;
    }

    public static Builder builder(DatabaseResult look) {
        return new Builder(look, null);
    }

    public static Builder builder(DatabaseResult look, File zipFile) {
        return new Builder(look, zipFile);
    }

    /**
     * The same folder for every install of a guid, so a new install replaces what an earlier
     * install of that look left.
     */
    public static File getLookFolder(DatabaseResult look) {
        return new File(AppContext.getFilesDirPath(), "mcsdk/look/" + look.getGuid());
    }

    /**
     * The download progress, from 0 to 1.
     */
    public static final class Progress {
        private final double progress;

        Progress(double progress) {
            this.progress = progress;
        }

        public double getProgress() {
            return progress;
        }
    }

    /**
     * With CACHE_FIRST, an installed look is not downloaded again.
     */
    private boolean isInstalled() {
        // All three must hold. With any other strategy, or when the metadata row or the folder is
        // missing, the look is downloaded and installed again.
        return cacheStrategy == CacheStrategy.CACHE_FIRST
                && MetadataDao.query(YmkDatabase.getReadableDatabase3(), look.getGuid()) != null
                && getLookFolder(look).isDirectory();
    }

    private DatabaseResult download(ProgressListener listener) throws Exception {
        // Checked first, so a cancelled task does no network or database work.
        cancelable.throwIfCanceled();
        // A zip given by the caller is always installed, even over an installed look; the
        // installed check applies only to downloads.
        if (zipFile == null && isInstalled()) {
            Log.d(TAG, "[download] installed, guid=" + look.getGuid());
            return look;
        }
        File zip = zipFile;
        if (zip == null) {
            // The handle is registered with the cancelable before the transfer starts. With
            // showProgress off, no listener is passed to the download.
            final DownloadHandle handle = ZipDownloader.start(ZipDownloader.getZipFile(look.getGuid()), URI.create(look.getDownloadUrl()), priority);
            cancelable.addDownloadHandles(Collections.singletonList(handle));
            zip = handle.startDownload(showProgress ? listener : null).get().getFile();
        }
        // Checked again after the transfer, so a cancel during the download stops before the
        // folder is touched.
        cancelable.throwIfCanceled();
        // The reference check runs before install, so a look with a missing element leaves the
        // existing folder and rows untouched.
        checkReferenceElements();
        install(zip);
        // Only a zip downloaded here is deleted; a zip handed in by the caller is kept.
        if (zipFile == null) {
            FileHelper.delete(zip);
        }
        return look;
    }

    /**
     * With available ids given, every element the look refers to must be among them.
     */
    private void checkReferenceElements() {
        if (availableIds == null) {
            return;
        }
        // For example, with availableIds {a, b}, a look that refers to a and c fails on c and the
        // whole download fails with IllegalStateException. An empty set rejects any look that has
        // reference elements.
        for (DatabaseResult.ReferenceElement element : look.getReferenceElements()) {
            if (!availableIds.contains(element.id)) {
                throw new IllegalStateException("Reference element not available, id=" + element.id + ", look=" + look.getGuid());
            }
        }
    }

    private void install(File zip) {
        final File folder = getLookFolder(look);
        // The old folder is removed first so files from an earlier install cannot survive next to
        // the unpacked ones.
        FileHelper.deleteFolder(folder);
        UnzipHelper.unzipFile(zip, folder);
        final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
        LookDao.insert(db, look.getKey(), look);
        // The usage record keeps the folder path, its size and the install time in milliseconds.
        IdUsageDao.insert(db, new IdUsageDao.Record(look.getGuid(), IdUsageDao.Type.LOOK, folder.getAbsolutePath(),
                IdUsageTable.sizeOf(folder), System.currentTimeMillis()));
        Log.d(TAG, "[install] guid=" + look.getGuid() + ", folder=" + folder);
    }

    public ListenableFuture<DatabaseResult> downloadFuture(ProgressListener listener) {
        // Any exception thrown by download fails the returned future instead of reaching the
        // caller's thread.
        return EXECUTOR.submit(() -> download(listener));
    }

    /**
     * Progress goes to the consumer, on the scheduler when one is given.
     */
    public io.reactivex.Single<DatabaseResult> downloadWithProgress(io.reactivex.functions.Consumer<Progress> progress,
                                                                   io.reactivex.Scheduler scheduler) {
        // Runs on the io scheduler once subscribed. Each progress value is wrapped in a Progress,
        // and an exception from the consumer is only logged, so it never aborts the download.
        return io.reactivex.Single.fromCallable(() -> download(value -> {
            final Runnable report = () -> {
                try {
                    progress.accept(new Progress(value));
                } catch (Exception e) {
                    Log.e(TAG, "[downloadWithProgress] progress failed", e);
                }
            };
            // With a scheduler the report is posted and may arrive after the download has
            // finished; without one the consumer runs on the download thread.
            if (scheduler != null) {
                scheduler.scheduleDirect(report);
            } else {
                report.run();
            }
        })).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public io.reactivex.Single<DatabaseResult> downloadSilently() {
        // A null listener means nothing receives progress, whatever showProgress says.
        return io.reactivex.Single.fromCallable(() -> download(null)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static final class Builder {
        private final DatabaseResult look;
        private final File zipFile;
        /**
         * Defaults: an installed look is reused, nothing can cancel, priority is normal, progress
         * is shown and no reference check is made.
         */
        private CacheStrategy cacheStrategy = CacheStrategy.CACHE_FIRST;
        private DownloadTaskCancelable cancelable = DownloadTaskCancelable.NO_OP;
        private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        private boolean showProgress = true;
        private boolean apply = true;
        private boolean notify = true;
        private java.util.Set<String> availableIds;

        /**
         * With zipFile null the look is downloaded; otherwise the given file is installed.
         */
        Builder(DatabaseResult look, File zipFile) {
            this.look = look;
            this.zipFile = zipFile;
        }

        public Builder cacheStrategy(CacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder cancelable(DownloadTaskCancelable cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder priority(NetworkTaskManager.TaskPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        /**
         * Whether the caller applies the look once it is installed; logged with the download.
         */
        public Builder setApply(boolean apply) {
            this.apply = apply;
            return this;
        }

        /**
         * Whether the caller is told of the download; logged with the download.
         */
        public Builder setNotify(boolean notify) {
            this.notify = notify;
            return this;
        }

        /**
         * The ids of the elements that count as available to the look; unset, none is checked.
         */
        public Builder setAvailableIds(java.util.Set<String> availableIds) {
            // The set is kept as given, not copied, and is read only when download runs.
            this.availableIds = availableIds;
            return this;
        }

        public LookDownloader build() {
            // The options are logged when build is called, not when the download runs.
            Log.d(TAG, "[build] guid=" + look.getGuid() + ", strategy=" + cacheStrategy + ", apply=" + apply + ", notify=" + notify);
            return new LookDownloader(this);
        }
    }
}
