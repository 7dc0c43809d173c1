/*
 * Implements a cache-first-then-update scheme for SKUs and SKU sets, keyed by GUID in the
 * CacheStrategyForCacheFirstThenUpdate table. downloadThenUpdate claims a row before fetching
 * metadata by GUID. updateIfModified downloads at low priority, by the configured default or
 * protocol method, only when the last-modified value changed. The download hooks move the row to
 * DOWNLOADED or delete it along with the files. On SDK init, updateSkuOnSdkInit and
 * updateSkuSetOnSdkInit write a stored row's content into the database, then delete the row
 * whether or not that succeeded. The SKU-set helpers keep server entries newer than the local copy
 * and store them as DOWNLOADED SKU_SET rows.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.cachestrategy.CacheStrategyForCacheFirstThenUpdateDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.kernelctrl.sku.IdUsageTable;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloadHandlers.SkuDownloadBundle;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloader;
import com.torletro.youcammakeup.taskqueue.ResultListMapper;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.google.common.collect.ImmutableList;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.checks.Checks;
import com.pf.common.gson.GsonHelper;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

final class SkuCacheStrategyHelper {

    /**
     * Shared log tag; the Rx end actions in this package log under it as well.
     */
    static final String TAG = "SkuCacheStrategyHelper";

    /**
     * Returns the given metadata unchanged when a row for the SKU already exists. Otherwise it
     * fetches by SKU GUID and runs the processing step and the hooks after it on the io scheduler.
     */
    static io.reactivex.Single<SkuMetadata> downloadThenUpdate(final SkuMetadata metadata, final DownloadTaskCancelable cancelable) {
        Log.i(TAG, "[downloadThenUpdateOnNextSdkInit] start id=" + metadata.getSkuGuid());
        // The row lookup and the claiming insert run in one transaction on the cache-strategy
        // database.
        if ((Boolean) SqlHelpers.runInTransaction(CacheStrategyForCacheFirstThenUpdateDao.getWritableDatabase2(),
                CheckDownloadInProgressCallable.create(metadata))) {
            Log.i(TAG, "download then update already in progress, doesn't need send task again, guid=" + metadata.getSkuGuid());
            // A repeated request for the same SKU gets back the metadata it passed in, and no new
            // network task is started.
            return io.reactivex.Single.just(metadata);
        }

        // doOnError and doFinally sit after the flatMap, so they cover failures and termination of
        // the whole fetch-and-process chain.
        return ApplyEffectUtility.downloadSkuByGuid(metadata.getSkuGuid())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(SkuMetadataProcessor.create(metadata, cancelable))
                .doOnError(SkuErrorConsumer3.create(metadata))
                .doFinally(SkuCompleteAction.create(metadata));
    }

    // Downloads only when the fetched metadata was modified since the cached one.
    static io.reactivex.SingleSource updateIfModified(SkuMetadata metadata, DownloadTaskCancelable cancelable,
                                           SkuMetadata newMetadata) {
        // Any difference starts a download. For example, cached 100 and fetched 120 start a
        // LOW-priority download of the new metadata, while 100 and 100 skip it.
        if (metadata.getLastModified() != newMetadata.getLastModified()) {
            Log.i(TAG, "start download, guid=" + metadata.getSkuGuid());
            return downloadSkuLowPriority(newMetadata, cancelable);
        }
        Log.i(TAG, "skip update, last modified date is the same between old and new metadata");
        // Removing the row on skip frees the GUID, so a later downloadThenUpdate can claim it
        // again.
        removeCacheStrategyRecord(metadata);
        return io.reactivex.Single.just(metadata);
    }

    /**
     * Dropping the row on failure means a later call does not find a row and take the
     * already-in-progress return.
     */
    static void onDownloadThenUpdateError(SkuMetadata metadata, Throwable e) {
        Log.w(TAG, " remove CacheStrategyForCacheFirstThenUpdate table guid=" + metadata.getSkuGuid(), e);
        removeCacheStrategyRecord(metadata);
    }

    static void onDownloadThenUpdateEnd(SkuMetadata metadata) {
        Log.i(TAG, "[downloadThenUpdateOnNextSdkInit] end id=" + metadata.getSkuGuid());
    }

    /**
     * Entry point used by updateIfModified; it fixes the network priority to LOW.
     */
    static io.reactivex.Single<SkuMetadata> downloadSkuLowPriority(final SkuMetadata metadata, final DownloadTaskCancelable cancelable) {
        return SkuCacheStrategyHelper.downloadSku(metadata, cancelable,
                NetworkTaskManager.TaskPriority.LOW);
    }

    /**
     * fromCallable defers loading until subscription. The success, error and finally hooks then
     * wrap the loaded-then-downloaded result.
     */
    private static io.reactivex.Single<SkuMetadata> downloadSku(final SkuMetadata metadata, final DownloadTaskCancelable cancelable,
                                                           NetworkTaskManager.TaskPriority priority) {
        Log.i(TAG, "[downloadSku] start id=" + metadata.getSkuGuid());
        return io.reactivex.Single.fromCallable(SkuLoadCallable.create(metadata))
                .flatMap(SkuDownloadFunction.create(cancelable, priority))
                .doOnSuccess(SkuSuccessConsumer.create(metadata))
                .doOnError(SkuFailureConsumer.create(metadata))
                .doFinally(SkuFinishAction.create(metadata));
    }

    /**
     * Upserts the SKU row as DOWNLOADING, carrying the metadata's full JSON, which
     * updateSkuOnSdkInit later parses back into SkuMetadata. It returns the same metadata so it
     * can sit in a map step.
     */
    static SkuMetadata markDownloading(SkuMetadata metadata) {
        CacheStrategyForCacheFirstThenUpdateDao.addOrUpdate(new CacheStrategyForCacheFirstThenUpdateDao.CacheRow(metadata.getSkuGuid(),
                CacheStrategyForCacheFirstThenUpdateDao.Type.SKU, metadata.toJsonString(),
                CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADING));
        return metadata;
    }

    /**
     * Reads the global MakeupLib configuration on each call. A method other than PROTOCOL or
     * DEFAULT throws IllegalArgumentException, and a null method throws NullPointerException at
     * the switch.
     */
    static io.reactivex.SingleSource downloadByConfiguredMethod(DownloadTaskCancelable cancelable, NetworkTaskManager.TaskPriority priority,
                                                     SkuMetadata metadata) {
        Configuration.SkuDownloadMethod method = MakeupLib.configuration.skuDownloadMethod;
        switch (method) {
            case PROTOCOL:
                return downloadSkuByProtocolMethod(metadata, cancelable, priority);
            case DEFAULT:
                return downloadSkuByDefaultMethod(metadata, cancelable, priority);
            default:
                throw new IllegalArgumentException("[downloadThenUpdateOnNextSdkInit] Invalid method, MakeupLib.configuration.skuDownloadMethod="
                        + method);
        }
    }

    /**
     * Marks the downloaded SKU's row DOWNLOADED, then deletes only the unzipped files. The
     * ZIP_FILE target is deleted later by updateSkuOnSdkInit.
     */
    static void onDownloadSkuSuccess(SkuMetadata metadata, SkuMetadata downloaded) {
        Log.i(TAG, "download sku zips success " + downloaded.getSkuGuid());
        CacheStrategyForCacheFirstThenUpdateDao.updateState(downloaded.getSkuGuid(),
                CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADED);
        Log.i(TAG, "delete unzipped files " + downloaded.getSkuGuid());
        SkuDownloader.deleteFiles(metadata, SkuDownloader.DeleteTarget.UNZIPPED_FILES, true);
        Log.i(TAG, "delete unzipped files done " + downloaded.getSkuGuid());
    }

    /**
     * Deletes all of the SKU's files and drops the row, so a failed download leaves neither
     * partial files nor a claim behind.
     */
    static void onDownloadSkuError(SkuMetadata metadata, Throwable e) {
        Log.d(TAG, "download sku failed, try to remove downloaded files, guid=" + metadata.getSkuGuid(), e);
        SkuDownloader.deleteFiles(metadata, SkuDownloader.DeleteTarget.ALL, true);
        removeCacheStrategyRecord(metadata);
    }

    static void onDownloadSkuEnd(SkuMetadata metadata) {
        Log.i(TAG, "[downloadSku] end id=" + metadata.getSkuGuid());
    }

    /**
     * Shared by the skip path in updateIfModified and by both error handlers; it deletes by SKU
     * GUID.
     */
    static void removeCacheStrategyRecord(final SkuMetadata metadata) {
        Log.i(TAG, " remove CacheStrategyForCacheFirstThenUpdate table guid=" + metadata.getSkuGuid());
        CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(metadata.getSkuGuid());
    }

    /**
     * Downloads the SKU's files with SkuDownloader at the given priority. IdSystemDownloadFunction
     * then validates and parses them and fetches any components, and the end is logged in
     * doFinally.
     */
    static io.reactivex.SingleSource<? extends SkuMetadata> downloadSkuByDefaultMethod(final SkuMetadata metadata, DownloadTaskCancelable cancelable, NetworkTaskManager.TaskPriority priority) {
        Log.i(TAG, "[downloadSkuByDefaultMethod] start id=" + metadata.getSkuGuid());
        return new SkuDownloader(metadata, priority)
                .download(cancelable, null)
                .flatMap(IdSystemDownloadFunction.create(metadata, priority, cancelable))
                .doFinally(DownloadSkuEndAction.create(metadata));
    }

    /**
     * Ignores the component list and passes the metadata through unchanged, only logging.
     */
    static SkuMetadata onIdSystemDownloaded(SkuMetadata metadata, List components) {
        Log.i(TAG, "id system downloaded");
        return metadata;
    }

    /**
     * Builds protocol data from a one-element set holding this metadata, downloads its components,
     * and maps the result back to the metadata. Unlike the default method, this chain does not
     * call SkuDownloader.
     */
    static io.reactivex.SingleSource<SkuMetadata> downloadSkuByProtocolMethod(SkuMetadata metadata, DownloadTaskCancelable cancelable, NetworkTaskManager.TaskPriority priority) {
        Log.i(TAG, "[downloadSkuByProtocolMethod] start id=" + metadata.getSkuGuid());
        return io.reactivex.Single.just(SkuDataForProtocol.fromMetadata(Collections.singleton(metadata)))
                .flatMap(IdSystemProtocolFunction.create(metadata, priority, cancelable))
                .map(ProtocolResultFunction.create(metadata))
                .doFinally(ProtocolEndAction.create(metadata));
    }

    /**
     * Chosen by updateSkuOnSdkInit when the downloaded files are defective; the content is built
     * from the metadata through SkuDataForProtocol and inserted.
     */
    private static void updateByProtocolMethod(SkuMetadata metadata) {
        Log.i(TAG, "[updateByProtocolMethod] start");
        SkuDataForProtocol data = SkuDataForProtocol.fromMetadata(Collections.singleton(metadata));
        Log.i(TAG, "[updateByProtocolMethod] insert content");
        data.insertToDb();
        Log.i(TAG, "[updateByProtocolMethod] end");
    }

    /**
     * Parses the downloaded files into a bundle before opening the transaction, then runs the
     * inserts inside one transaction on the writable database.
     */
    private static void updateByDefaultMethod(SkuMetadata metadata) {
        final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
        Log.i(TAG, "[updateByDefaultMethod] start");
        SkuDownloadBundle skuDownloadBundle = new SkuDownloadBundle(metadata);
        skuDownloadBundle.process(false);
        SqlHelpers.runInTransaction(db, SkuDbInsertTask.create(skuDownloadBundle, metadata, db));
    }

    /**
     * Takes the bundle, metadata and database that updateByDefaultMethod hands to SkuDbInsertTask.
     * Any cached SKU row matching the GUID is deleted before getOrInsertSku, so the new metadata
     * is stored in place of an earlier entry.
     */
    static void insertSkuContent(SkuDownloadBundle skuDownloadBundle, SkuMetadata metadata, SQLiteDatabase db) {
        Log.i(TAG, "[updateByDefaultMethod] insert content");
        skuDownloadBundle.insertContent();
        Log.i(TAG, "[updateByDefaultMethod] update ID usage table");
        IdUsageTable.update(metadata);
        Log.i(TAG, "[updateByDefaultMethod] finish parse sku and insert db" + metadata.getSkuGuid());
        SkuCacheDao.deleteSkuByExt1(db, metadata.getSkuGuid());
        SkuCacheDao.getOrInsertSku(db, metadata.getSkuGuid(), metadata);
        Log.i(TAG, "[updateByDefaultMethod] end");
    }

    /**
     * Must run on a worker thread. It rebuilds metadata from the row's JSON and clears cached data
     * for the GUID, then chooses the protocol path for defective files and the default path
     * otherwise.
     */
    static void updateSkuOnSdkInit(CacheStrategyForCacheFirstThenUpdateDao.CacheRow cacheRow) {
        MakeupLib.checkWorkerThread();
        SkuMetadata metadata = null;
        try {
            Log.i(TAG, "[updateSkuOnSdkInit] start update SKU guid=" + cacheRow.guid);
            // If parsing throws, metadata stays null, so the finally block still deletes the row
            // but skips the zip deletion.
            metadata = new SkuMetadata(new JSONObject(cacheRow.jsonString));
            CacheCleaner.deleteById(metadata.getSkuGuid());

            if (SkuDownloader.isDownloadedFileDefective(metadata)) {
                updateByProtocolMethod(metadata);
            } else {
                updateByDefaultMethod(metadata);
            }
        } catch (Throwable ex) {
            // Errors are logged and not rethrown. Because the row is removed in finally, a failed
            // row is not kept for a later attempt.
            Log.d(TAG, "[updateSkuOnSdkInit] sfailed while update SKU data, row=" + cacheRow, ex);
        } finally {
            Log.i(TAG, "[updateSkuOnSdkInit] sremove guid=" + cacheRow.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(cacheRow.guid);
            if (metadata != null) {
                SkuDownloader.deleteFiles(metadata, SkuDownloader.DeleteTarget.ZIP_FILE, true);
            }
        }
        Log.i(TAG, "[updateSkuOnSdkInit] end SKU guid=" + cacheRow.guid);
    }

    /**
     * Must run on a worker thread. It parses the row's JSON with Gson into an entry and writes it
     * in one transaction; failures are only logged, and the row is deleted either way.
     */
    static void updateSkuSetOnSdkInit(CacheStrategyForCacheFirstThenUpdateDao.CacheRow cacheRow) {
        MakeupLib.checkWorkerThread();
        try {
            Log.i(TAG, "[updateSkuSetOnSdkInit] start update SKU set guid=" + cacheRow.guid);
            SkuSetResponse.SkuSetEntry skuSet = GsonHelper.GSON.fromJson(cacheRow.jsonString, SkuSetResponse.SkuSetEntry.class);

            final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
            SqlHelpers.runInTransaction(db, TaskDbRunnable.create(db, skuSet));
        } catch (Throwable ex) {
            Log.d(TAG, "[updateSkuSetOnSdkInit] failed while update SKU set data, row=" + cacheRow, ex);
        } finally {
            Log.i(TAG, "[updateSkuSetOnSdkInit] remove guid=" + cacheRow.guid + " from CacheStrategyForCacheFirstThenUpdate table");
            CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(cacheRow.guid);
        }
        Log.i(TAG, "[updateSkuSetOnSdkInit] end SKU set guid=" + cacheRow.guid);
    }

    /**
     * Deletes by GUID before inserting, so the stored set ends up holding only the new payload.
     */
    static void replaceSkuSet(SQLiteDatabase db, SkuSetResponse.SkuSetEntry skuSet) {
        PanelDataCenter.SkuSetTable.delete(db, skuSet.guid);
        PanelDataCenter.SkuSetTable.insert(db, skuSet.payload, false);
    }

    /**
     * Upserts unconditionally, storing the whole entry as JSON with state DOWNLOADED;
     * updateSkuSetOnSdkInit later parses that JSON back.
     */
    private static void insertSkuSetIfNeed(final SkuSetResponse.SkuSetEntry skuSet) {
        CacheStrategyForCacheFirstThenUpdateDao.CacheRow newCacheRow = new CacheStrategyForCacheFirstThenUpdateDao.CacheRow(
                skuSet.guid, CacheStrategyForCacheFirstThenUpdateDao.Type.SKU_SET,
                GsonHelper.GSON.toJson(skuSet), CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADED);

        CacheStrategyForCacheFirstThenUpdateDao.addOrUpdate(newCacheRow);
    }

    /**
     * Collects the given sets' IDs, queries them, gathers the results into one list, and
     * re-expands that list after a list-level mapping step. It then filters elements against the
     * given sets and runs a Single for each survivor. ignoreElements discards those results, so
     * the Completable only signals completion or error.
     */
    static io.reactivex.Completable queryForCacheFirstThenUpdate(final List<SkuSet> skuSets) {
        final ImmutableList<String> skuSetIds = com.google.common.collect.FluentIterable.from(skuSets)
                .transform(SkuFromRecordFunction.instance())
                .toList();

        Log.i(TAG, "[queryForCacheFirstThenUpdate] start::skuSetIds=" + skuSetIds);

        return ResultListMapper.query(skuSetIds)
                .flattenAsObservable(GetResultFunction.instance())
                .toList()
                .map(SkuListMapper3.create(skuSetIds))
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .filter(SkuInListPredicate.create(skuSets))
                .flatMapSingle(TaskResultFunction4.instance())
                .ignoreElements()
                .doAfterTerminate(CompletionAction2.instance());
    }

    static String getSkuSetId(SkuSet skuSet) {
        return Checks.notNull(skuSet).getSkuSetId();
    }

    // Logs the requested SKU set IDs that the server did not return.
    static List<SkuSetResponse.SkuSetEntry> logMissingSkuSets(List<String> skuSetIds,
                                                              List<SkuSetResponse.SkuSetEntry> skuSetEntries) {
        Log.i(TAG, "[queryForCacheFirstThenUpdate] getSkuSetList::size=" + skuSetEntries.size());
        // Copies the requested IDs and removes each returned GUID. For example, requesting [a, b,
        // c] and getting entries a and c leaves [b] to log. List.remove is case-sensitive and
        // removes one occurrence per entry.
        Collection<String> missingIds = new ArrayList<>(skuSetIds);
        for (SkuSetResponse.SkuSetEntry entry : skuSetEntries) {
            Log.i(TAG, "[queryForCacheFirstThenUpdate] getSkuSetList::skuSetId=" + entry.guid);
            missingIds.remove(entry.guid);
        }
        if (!missingIds.isEmpty()) {
            Log.e(TAG, "[queryForCacheFirstThenUpdate] Can't get these SKU sets=" + missingIds);
        }
        // Returns the entries unchanged, so the method can sit in a map step.
        return skuSetEntries;
    }

    static boolean isSameSkuSet(SkuSetResponse.SkuSetEntry entry, SkuSet skuSet) {
        // Compares IDs ignoring case, unlike the exact-match removal in logMissingSkuSets.
        return Checks.notNull(skuSet).getSkuSetId().equalsIgnoreCase(entry.guid);
    }

    // Keeps only entries newer than the locally stored SKU set with the same ID.
    static boolean isNewerSkuSet(List<SkuSet> skuSets, SkuSetResponse.SkuSetEntry entry) {
        try {
            // Iterables.find throws when no local set matches, and the catch turns that into
            // false, dropping the entry.
            SkuSet skuSet = (SkuSet) com.google.common.collect.Iterables.find(skuSets, candidate -> isSameSkuSet(entry, candidate));
            // Strictly greater, so equal timestamps count as not newer: 200 against 200 returns
            // false.
            return entry.payload.lastModified > skuSet.getLastModified();
        } catch (Throwable e) {
            Log.d(TAG, "[queryForCacheFirstThenUpdate] rawData filtered, SKU set ID=" + entry.guid, e);
            return false;
        }
    }

    static io.reactivex.SingleSource insertSkuSetAsync(SkuSetResponse.SkuSetEntry entry) {
        // onErrorReturn turns an insert failure into the entry's payload, so one failed insert
        // does not error the surrounding stream.
        return io.reactivex.Single.just(entry).map(e -> insertAndGetPayload(entry, e)).onErrorReturn(t -> onInsertSkuSetError(entry, t));
    }

    /**
     * The second parameter is unused; the result is always the entry's payload after the upsert.
     */
    static SkuSetResponse.SkuSetInfo insertAndGetPayload(SkuSetResponse.SkuSetEntry entry, SkuSetResponse.SkuSetEntry ignored) {
        insertSkuSetIfNeed(entry);
        return entry.payload;
    }

    /**
     * Yields the same payload as the success path, so a failure shows up only in the log.
     */
    static SkuSetResponse.SkuSetInfo onInsertSkuSetError(SkuSetResponse.SkuSetEntry entry, Throwable e) {
        Log.d(TAG, "[queryForCacheFirstThenUpdate] insertSkuSetIfNeed failed", e);
        return entry.payload;
    }

    static void onQueryForCacheFirstThenUpdateEnd() {
        Log.i(TAG, "[queryForCacheFirstThenUpdate] end");
    }
}
