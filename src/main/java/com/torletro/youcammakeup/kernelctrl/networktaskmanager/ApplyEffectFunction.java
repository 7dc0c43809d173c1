/*
 * Maps a list of look metadata to one Single of downloaded files. It validates every item, calls
 * prepareDownload on the job, creates one download task per item and publishes the tasks, wrapped
 * as disposables, on the job's resultSubject. It then returns a Single that zips all downloads
 * through DownloadZipFunction. Folder, timeouts, priority, refresh settings and executor all come
 * from the shared DownloadJob.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.kernelctrl.networkmanager.tracker.DownloadEventTracker;
import com.google.common.collect.Lists;
import com.renvivel.mcsdk.ApplyEffectUtility;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.network.DownloadKey;
import com.pf.common.network.KeyValuePair;
import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class ApplyEffectFunction implements Function {


    /**
     * The job whose settings configure each request and which receives the task handles.
     */
    final MakeupItemDownloader.DownloadJob holder;
    final NetworkTaskManager manager;

    ApplyEffectFunction(MakeupItemDownloader.DownloadJob holder, NetworkTaskManager manager) {
        this.holder = holder;
        this.manager = manager;
    }

    @Override
    public Object apply(Object list) {
            // Bridges the raw RxJava Function to the typed overload; input that is not a List
            // throws ClassCastException.
            return this.apply((List<DatabaseResult>) list);
    }

    public io.reactivex.Single<KeyValuePair.FilePair> apply(List<DatabaseResult> list) {
        for (DatabaseResult makeupItemMetadata : list) {
            // Every item is validated before prepareDownload is called and before any task is
            // created.
            ApplyEffectUtility.validateLook(makeupItemMetadata);
        }
        this.holder.prepareDownload();
        Pair<List<MakeupItemDownloader.DownloadTask>, List<io.reactivex.Single<KeyValuePair.FilePair>>> downloads = createDownloads(list);
        // Lists.transform returns a lazy view, so ItemFunction runs each time an element of the
        // view is read, not at this line.
        this.holder.resultSubject.set(Lists.transform(downloads.first, ItemFunction.getInstance()));
        // The zip emits only after every download Single succeeds, and it errors as soon as any
        // one of them fails; an empty list gives a zip over no sources, which signals
        // NoSuchElementException.
        return io.reactivex.Single.zip(downloads.second, new DownloadZipFunction(this, downloads));
    }


    /**
     * Returns two parallel lists in which index i of each refers to the same item, which the zip
     * function relies on.
     */
    private Pair<List<MakeupItemDownloader.DownloadTask>, List<io.reactivex.Single<KeyValuePair.FilePair>>> createDownloads(List<DatabaseResult> list) {
        List<MakeupItemDownloader.DownloadTask> arrayList = new ArrayList();
        List<io.reactivex.Single<KeyValuePair.FilePair>> arrayList2 = new ArrayList();
        for (DatabaseResult makeupItemMetadata : list) {
            // The key is built from the item id, tracking is turned off through NO_OP, and
            // downloads are not resumable. Refresh holds only if the job enables it and the id
            // appears in refreshIds; for example, with refreshIds containing "A", item "A"
            // refreshes and item "B" does not.
            MakeupItemDownloader.DownloadTask downloadTask = new MakeupItemDownloader.DownloadTask(MakeupItemDownloader.DownloadRequest.of(makeupItemMetadata).folder(this.holder.folder).key(DownloadKey.StringDownloadKey.of(makeupItemMetadata.getId())).listener(DownloadEventTracker.NO_OP).resumable(false).connectTimeout(this.holder.connectTimeout).readTimeout(this.holder.readTimeout).priority(this.holder.priority).refresh(this.holder.refreshEnabled && CollectionHelper.contains(this.holder.refreshIds, makeupItemMetadata.getId())));
            // The manager is set before start is called on the task.
            downloadTask.setManager(this.manager);
            arrayList.add(downloadTask);
            // Each task gets the job's executor and the io scheduler, and the Single that start
            // returns is collected for the zip.
            arrayList2.add(downloadTask.start(this.holder.executor, io.reactivex.schedulers.Schedulers.io()));
        }
        return Pair.create(arrayList, arrayList2);
    }


}
