/*
 * Downloads zips through the shared network task manager into files under the app's files folder,
 * named by guid. start makes sure the target's folder exists and hands back the download handle
 * for the caller to start, while download builds, starts and waits for one download on the calling
 * thread.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.NetworkDownloads;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.ProgressListener;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;

/**
 * Downloads content zips into the zip folder, one file per guid.
 */
public final class ZipDownloader {

    private static final String TAG = "ZipDownloader";

    private ZipDownloader() {
    }

    public static File getZipFolder() {
        return new File(AppContext.getFilesDirPath(), "mcsdk/download/zip");
    }

    public static File getZipFile(String guid) {
        // One fixed name per guid, so a later download of the same guid writes to the same file.
        return new File(getZipFolder(), guid + ".zip");
    }

    /**
     * Starts the download into the file; the handle gives the file.
     */
    public static DownloadHandle start(File file, URI uri, NetworkTaskManager.TaskPriority priority) {
        final File folder = file.getParentFile();
        // A folder that can't be created is only logged; the download is still built.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.e(TAG, "[start] can't create " + folder);
        }
        return new NetworkDownloads.DownloadBuilder()
                .setUri(uri)
                .setFile(file)
                .setPriority(priority)
                .build(NetworkTaskManagers.getNetworkTaskManager());
    }

    /**
     * Blocks until the zip is downloaded; null when it failed.
     */
    public static File download(String guid, URI uri) {
        try {
            // get() blocks the calling thread until the download ends, so call this off the main
            // thread; no progress listener is passed.
            return start(getZipFile(guid), uri, NetworkTaskManager.TaskPriority.NORMAL).startDownload((ProgressListener) null).get().getFile();
        } catch (Throwable t) {
            // Throwable is caught, so any failure, interruption included, is logged and reported
            // as null instead of thrown.
            Log.e(TAG, "[download] failed, guid=" + guid + ", uri=" + uri, t);
            return null;
        }
    }
}
