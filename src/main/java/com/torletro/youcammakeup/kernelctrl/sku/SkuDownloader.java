/*
 * Downloads and unpacks a SKU's zips. getDownloadTypes picks the content, image and dfp zips that
 * have a URL, in that order. download fetches them one after another on the io scheduler, reports
 * overall progress and registers each handle with the cancelable; unzip then rebuilds the SKU
 * folder from all of them. The zips stay at their download paths, so getZipFiles,
 * isDownloadedFileDefective and deleteFiles can find them later from the metadata alone.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networkmanager.DownloadFolderHelper;
import com.torletro.youcammakeup.kernelctrl.networkmanager.ZipDownloader;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.downloader.UnzipHelper;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Downloads the zips of a SKU (content, image, dfp) and unzips them into the SKU's folder. The
 * zips are kept until deleteFiles removes them, so the content can be unzipped again.
 */
public final class SkuDownloader {

    private static final String TAG = "SkuDownloader";

    /**
     * ZIP_FILE removes only the kept zips, UNZIPPED_FILES only the SKU folder, and ALL removes
     * both.
     */
    public enum DeleteTarget {
        ZIP_FILE,
        UNZIPPED_FILES,
        ALL
    }

    /**
     * The zips of a SKU.
     */
    public enum DownloadType {
        CONTENT_ZIP,
        IMAGE_ZIP,
        DFP_ZIP
    }

    private final SkuMetadata metadata;
    private final NetworkTaskManager.TaskPriority priority;

    public SkuDownloader(SkuMetadata metadata, NetworkTaskManager.TaskPriority priority) {
        this.metadata = metadata;
        this.priority = priority;
    }

    public static File getSkuFolder(SkuMetadata metadata) {
        // Each SKU gets its own folder, named by its guid, under mcsdk/sku in the app's files dir.
        return new File(AppContext.getFilesDirPath(), "mcsdk/sku/" + metadata.getSkuGuid());
    }

    public static String getDownloadUrl(SkuMetadata metadata, DownloadType type) {
        switch (type) {
            case CONTENT_ZIP:
                return metadata.getContentZipUrl();
            case IMAGE_ZIP:
                return metadata.getImageZipUrl();
            // Any type other than the first two maps to the dfp URL.
            default:
                return metadata.getDfpZipUrl();
        }
    }

    /**
     * The zips the SKU has a download for.
     */
    static List<DownloadType> getDownloadTypes(SkuMetadata metadata) {
        final List<DownloadType> types = new ArrayList<>();
        for (DownloadType type : DownloadType.values()) {
            final String url = getDownloadUrl(metadata, type);
            // A null or empty URL means the SKU has no such zip, so that zip is left out of
            // downloads, unzipping, defect checks and deletion.
            if (url != null && !url.isEmpty()) {
                types.add(type);
            }
        }
        return types;
    }

    static File getZipFile(SkuMetadata metadata, DownloadType type) {
        return new File(DownloadFolderHelper.getLocalPath(getDownloadUrl(metadata, type)));
    }

    /**
     * Downloads every zip, then unzips them into a new SKU folder.
     *
     * @param progress told of the part done, from 0 to 1; may be null
     */
    public io.reactivex.Single<SkuMetadata> download(DownloadTaskCancelable cancelable, io.reactivex.functions.Consumer<Double> progress) {
        return io.reactivex.Single.fromCallable(() -> {
            final List<DownloadType> types = getDownloadTypes(metadata);
            final List<File> zips = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                // Checked before each zip, so a cancel between downloads throws and fails the
                // Single before the next download starts.
                cancelable.throwIfCanceled();
                // The loop index is copied into a final local so the progress lambda can use it.
                final int done = i;
                final DownloadHandle handle = ZipDownloader.start(getZipFile(metadata, types.get(i)),
                        URI.create(getDownloadUrl(metadata, types.get(i))), priority);
                // Each handle is registered with the cancelable before the code waits on it.
                cancelable.addDownloadHandles(Collections.singletonList(handle));
                // get blocks this io thread until the zip is done; a download failure throws out
                // of the callable and fails the Single.
                zips.add(handle.startDownload(value -> {
                    if (progress != null) {
                        try {
                            // Overall progress counts the finished zips plus the current zip's
                            // part. With 3 zips, halfway through the second gives (1 + 0.5) / 3 =
                            // 0.5.
                            progress.accept((done + value) / types.size());
                        } catch (Exception e) {
                            // A failing progress callback is only logged, so it never aborts the
                            // download.
                            Log.e(TAG, "[download] progress failed", e);
                        }
                    }
                }).get().getFile());
            }
            // Unzipping starts only after every zip is downloaded; with no zips the SKU folder is
            // simply recreated empty.
            unzip(metadata, zips);
            Log.d(TAG, "[download] guid=" + metadata.getSkuGuid() + ", zips=" + zips.size());
            return metadata;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Told how far the download of each zip is, from 0 to 1.
     */
    interface DownloadListener {
        void onProgress(DownloadType type, double progress);
    }

    /**
     * Unboxes the Double for the listener, so a null progress throws.
     */
    static void reportProgress(DownloadListener listener, DownloadType type, Double progress) {
        listener.onProgress(type, progress);
    }

    static void unzip(SkuMetadata metadata, List<File> zips) {
        final File folder = getSkuFolder(metadata);
        // The old folder is removed first so that files from an earlier unzip don't linger.
        FileHelper.deleteFolder(folder);
        final File part = new File(folder.getPath() + "_part");
        folder.mkdirs();
        for (File zip : zips) {
            // UnzipHelper makes its destination whole, so each zip goes to its own folder, then into the SKU's
            UnzipHelper.unzipFile(zip, part);
            for (File file : part.listFiles()) {
                // Each top-level entry is moved into the SKU folder, so later zips add their files
                // alongside those of earlier ones.
                file.renameTo(new File(folder, file.getName()));
            }
            FileHelper.deleteFolder(part);
        }
    }

    static List<File> getZipFiles(SkuMetadata metadata) {
        final List<File> zips = new ArrayList<>();
        for (DownloadType type : getDownloadTypes(metadata)) {
            zips.add(getZipFile(metadata, type));
        }
        return zips;
    }

    /**
     * Whether a zip of the SKU is missing, so its content can't be unzipped again.
     */
    public static boolean isDownloadedFileDefective(SkuMetadata metadata) {
        for (File zip : getZipFiles(metadata)) {
            // An empty file counts as missing too; a SKU with no zip URLs is never defective.
            if (!zip.isFile() || zip.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param log whether a file that could not be deleted is logged
     */
    public static void deleteFiles(SkuMetadata metadata, DeleteTarget target, boolean log) {
        if (target != DeleteTarget.UNZIPPED_FILES) {
            for (File zip : getZipFiles(metadata)) {
                // Only existing files are deleted, so a missing zip is not logged as a failure.
                if (zip.exists() && !FileHelper.delete(zip) && log) {
                    Log.e(TAG, "[deleteFiles] can't delete " + zip);
                }
            }
        }
        if (target != DeleteTarget.ZIP_FILE) {
            final File folder = getSkuFolder(metadata);
            if (folder.exists() && !FileHelper.deleteFolder(folder) && log) {
                Log.e(TAG, "[deleteFiles] can't delete " + folder);
            }
        }
    }
}
