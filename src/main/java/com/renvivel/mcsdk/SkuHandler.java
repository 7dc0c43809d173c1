/*
 * Runs the SKU operations of the makeup SDK as RxJava chains that do their database and network
 * work on background schedulers and hand results to caller callbacks on the main thread. Most
 * public methods subscribe at once and add their Disposable to the shared disposables, so
 * clearTasks stops them together. syncServer records its Cancelable in activeSync, and the list
 * queries refuse to run while it is set. Downloads follow a protocol path or a default path chosen
 * by MakeupLib.configuration.skuDownloadMethod, and caller IDs are turned into SKU GUIDs by
 * mapToSkuGuids. StatusPreferences keeps the last synced status array and versions that
 * checkNeedToUpdate compares against.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.taskqueue.ResultListMapper;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku.SkuTypeInfo;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItemDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPatternDao;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;
import com.torletro.youcammakeup.kernelctrl.version.MakeupVersionStore;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.renvivel.mcsdk.internal.InternalErrorRetriever;
import com.renvivel.mcsdk.internal.SkipCallbackException;
import com.pf.common.AppContext;
import com.pf.common.guava.FutureUtils;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.DatabaseSharedPreferences;
import com.pf.common.utility.Log;
import com.pf.common.utility.PreferenceHelper;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * SKU相關方法
 */
@KeepPublicClassMembers
@Keep
public final class SkuHandler {

    /**
     * {@link SkuHandler#getListStatusByEffect(MakeupEffect, Type)} 回傳的列表狀態
     */
    @KeepPublicClassMembers
    @Keep
    public enum ListStatus {
        /**
         * 成功
         */
        OK,
        /**
         * Mapping is not completed.
         */
        MAPPING_INCOMPLETE,
    }

    /**
     * Holds every subscription this handler starts plus the cancel hooks that cancelWhenReleased
     * adds, so one dispose in clearTasks stops running chains and cancels their download tasks.
     * Once disposed, a CompositeDisposable disposes anything added later straight away, so work
     * started on this instance after clearTasks is stopped as soon as it is registered.
     */
    final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Cancelable of the syncServer call now running, or null when none is. Each sync clears the
     * field only with compareAndSet against its own Cancelable, so an older sync that ends late
     * cannot clear the slot of a newer one. getListByEffect and getSkuSetListByEffect fail with
     * ErrorCode.OTHER while it is set.
     */
    final AtomicReference<Cancelable> activeSync = new AtomicReference<>();

    /**
     * Package-private, so only code in this package can create a handler; cancelWhenReleased finds
     * the current instance through MakeupLib.getSkuHandler.
     */
    SkuHandler() {
    }

    //region checkNeedToUpdate

    /**
     * Get Metadata result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface CheckNeedToUpdateCallback {
        /**
         * Called when get Metadata success.
         *
         * @param isUpdateRequired Indicate whether Metadata required update or not.
         *                         <ul>
         *                         <li>true means required to update.
         *                         <li>false means not need to update.
         *                         </ul>
         */
        void onSuccess(boolean isUpdateRequired);

        /**
         * Called when get Metadata failed.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);
    }

    /**
     * <p class="synopsis">檢查 Metadata 是否需要更新.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link SkuHandler.CheckNeedToUpdateCallback} 將用於接收結果.
     */
    public void checkNeedToUpdate(CheckNeedToUpdateCallback callback) {
        // The answer is true if any of three checks finds a change: a changed language setting; a
        // server status list that differs from the cached one, or, when it matches but the stored
        // format or makeup version does not, SKU metadata that differs from the local cache; or a
        // cached SKU set newer than its local copy or with SKUs missing from the cache. The set
        // check runs last and is skipped once the answer is already true.
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[checkNeedToUpdate] start");

        // Deferred so the language check and status request start only at subscription, after
        // subscribeOn below has moved the work to the io scheduler that the worker-thread check
        // expects.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.defer(() -> {
                    MakeupLib.checkWorkerThread();
                    Log.info("SkuHandler", "[checkNeedToUpdate] checking language");
                    // A language change answers true at once without any network request; the next
                    // sync's fetchSkuStatus clears SKU usage when the language has changed.
                    if (SettingHelper.isLanguageChanged()) {
                        Log.info("SkuHandler", "[checkNeedToUpdate] language changed");
                        return io.reactivex.Single.just(Boolean.TRUE);
                    }
                    Log.info("SkuHandler", "[checkNeedToUpdate] language no change");
                    io.reactivex.Single<SkuStatusResponse> statusSingle = new RequestFactory.JsonRequest().request();
                    Log.info("SkuHandler", "[checkNeedToUpdate] Single<SkuStatusResponse> built");
                    return statusSingle.flatMap(response -> {
                        Log.info("SkuHandler", "[checkNeedToUpdate] got status response");
                        List<SkuTypeInfo> skuStatuses = response.getSkuList();
                        Log.info("SkuHandler", "[checkNeedToUpdate] got SkuStatus list");
                        // If nothing was saved yet or the saved text is not a valid JSON array,
                        // the exception is only logged and null is passed to isSkuStatusChanged as
                        // the cached list. fetchSkuStatus clears this cache before every sync
                        // request, so after a sync that failed midway there is no cached list
                        // until a later sync succeeds and saves one.
                        List<SkuTypeInfo> cachedSkuStatuses = null;
                        try {
                            String cache = StatusPreferences.getStatus();
                            Log.info("SkuHandler", "[checkNeedToUpdate] got SkuStatus cache string");
                            cachedSkuStatuses = SkuStatusResponse.parseSkuList(new JSONArray(cache));
                            Log.info("SkuHandler", "[checkNeedToUpdate] got SkuStatus cache list");
                        } catch (Throwable t) {
                            Log.d("SkuHandler", "[checkNeedToUpdate] get SkuStatus cache failed", t);
                        }
                        boolean isStatusChanged = SkuManager.isSkuStatusChanged(cachedSkuStatuses, skuStatuses);
                        // The stored version pair is checked only when the status lists match.
                        // Example: if the stored makeup version were 1.0 and
                        // TemplateUtils.MAKEUP_VERSION 2.0, Float.compare returns nonzero and the
                        // full metadata comparison below decides. When the statuses differ the
                        // answer is already true; when they match and both versions match it is
                        // false.
                        if (!isStatusChanged && (Float.compare(4.0F, StatusPreferences.getFormatVersion()) != 0
                                || Float.compare(TemplateUtils.MAKEUP_VERSION, StatusPreferences.getMakeupVersion()) != 0)) {
                            Log.info("SkuHandler",
                                    "[checkNeedToUpdate] version changed. newSkuFormatVer=4.0, oldSkuFormatVer=" + StatusPreferences.getFormatVersion()
                                            + "newMakeupVer=" + TemplateUtils.MAKEUP_VERSION + ", oldMakeupVer=" + StatusPreferences.getMakeupVersion());
                            // Fetches metadata for all SKU types and compares it with the local
                            // SKU cache, which costs a metadata request on top of the status
                            // request.
                            return SkuManager.fetchSkuMetadata(response, SkuManager.getSkuTypes())
                                    .map(result -> {
                                        Collection<SkuMetadata> skuMetadataList = (Collection<SkuMetadata>) result.getResult();
                                        List<SkuMetadata> localSkus = SkuCacheDao.getAllSkus(YmkDatabase.getReadableDatabase3());
                                        // A different count means SKUs were added or removed.
                                        // Example: 120 server entries against 118 local rows
                                        // answers true without looking at any timestamp.
                                        if (skuMetadataList.size() != localSkus.size()) {
                                            Log.info("SkuHandler", "[checkNeedToUpdate] SKU list size is different.");
                                            return true;
                                        }
                                        // Guava's uniqueIndex throws if two local rows share a
                                        // GUID; that error then reaches onFailure instead of an
                                        // answer.
                                        ImmutableMap<String, SkuMetadata> localSkuMap = Maps.uniqueIndex(localSkus, SkuMetadata::getSkuGuid);
                                        for (SkuMetadata metadata : skuMetadataList) {
                                            SkuMetadata localMetadata = localSkuMap.get(metadata.getSkuGuid());
                                            // A server SKU is current only if a local row exists
                                            // whose lastModified is at least as new. Example:
                                            // local 1200 with server 1000 is current; local 1000
                                            // with server 1200, or no local row, answers true at
                                            // the first such SKU.
                                            if (localMetadata != null && localMetadata.getLastModified() >= metadata.getLastModified()) {
                                                continue;
                                            }
                                            Log.info("SkuHandler", "[checkNeedToUpdate] outdated SKU=" + metadata.getSkuGuid());
                                            return true;
                                        }
                                        return false;
                                    });
                        }
                        // Reached when the status lists differ, or when they match and the stored
                        // version pair equals the current one, so the status comparison alone
                        // decides.
                        return io.reactivex.Single.just(Boolean.valueOf(isStatusChanged));
                    });
                })
                .doOnSuccess(needToUpdate -> {
                    Log.info("SkuHandler", "[checkNeedToUpdate] SKUs needToUpdate=" + needToUpdate);
                })
                .flatMap(needToUpdate -> {
                    // Once SKUs need updating the SKU set check is skipped, because the result is
                    // already true.
                    if (needToUpdate) {
                        return io.reactivex.Single.just(Boolean.valueOf(true));
                    }
                    // Walks the payloads of the cached SKU set responses. A set passes the filter,
                    // meaning it needs updating, when it has no local row, is newer than its local
                    // row, or has a current local row but not all its SKU GUIDs in the SKU cache.
                    // take(1) stops at the first such set, so the list holds zero or one entry and
                    // a non-empty list answers true.
                    return ResultListMapper.getCachedSkuSets()
                            .flatMapObservable(skuSetResponses -> io.reactivex.Observable.fromIterable(skuSetResponses))
                            .concatMapIterable(SkuSetResponse::getPayloads)
                            .filter((SkuSetResponse.SkuSetInfo skuSet) -> {
                                Optional<SkuSet> entry = SkuSetDao.findSkuSet(YmkDatabase.getReadableDatabase3(), skuSet.skuSetId);
                                if (entry.isPresent() && skuSet.lastModified <= entry.get().getLastModified()) {
                                    List<String> skuGuids = Lists.transform(skuSet.getItems(), sku -> StringUtility.requireNonNull(sku).skuGuid);
                                    return !SkuCacheDao.containsAll(YmkDatabase.getReadableDatabase3(), (Collection) skuGuids);
                                }
                                return true;
                            })
                            .take(1L)
                            .toList()
                            .map(skuSets -> !skuSets.isEmpty())
                            .doOnSuccess(skuSetNeedToUpdate -> {
                                Log.info("SkuHandler", "[checkNeedToUpdate] SKU set needToUpdate=" + skuSetNeedToUpdate);
                            });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        needToUpdate -> {
                            Log.info("SkuHandler", "[checkNeedToUpdate] succeed. needUpdate=" + needToUpdate);
                            // Delivered on the main thread by observeOn; a chain disposed by
                            // clearTasks delivers neither callback.
                            callback.onSuccess(needToUpdate);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[checkNeedToUpdate] failed.", throwable);
                            // Errors from the language check, the status request, the metadata
                            // fetch or any database read all end here as one ErrorCode.
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCodeChecked(throwable));
                        });
        // Registered so clearTasks can stop a pending check before it calls back.
        disposables.add(disposable);
    }

    //endregion

    //region syncServer

    /**
     * Interface definition for a callback to be invoked when {@link SkuHandler#syncServer(SyncServerCallback)} finishes.
     */
    @KeepPublicClassMembers
    @Keep
    public interface SyncServerCallback {
        /**
         * Called when the update task completes successfully.
         */
        void onSuccess();

        /**
         * Called when the update task completes with error.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);

        /**
         * Called to report the progress of the task.
         *
         * @param currentCount Indicates how many items have been processed.
         * @param totalCount   Indicates the number of all items.
         */
        void progress(int currentCount, int totalCount);
    }

    /**
     * True from the moment syncServer stores its Cancelable until that sync finishes its SKU
     * download stage, fails or is disposed.
     */
    private boolean isSyncing() {
        return activeSync.get() != null;
    }

    //region syncServer(method, callback)

    /**
     * <p class="synopsis">同步 Server 端的數據與本機的數據的差異, 將需要更新 Metadata 從 Server 端下載並更新到本機. 更新後, 調用 {@link SkuHandler#getListByEffect(MakeupEffect, Type, SkuHandler.GetListCallback)} 取得列表甚會有新的資料.
     *
     * <p class="section">Returns</p>
     * 回傳取消此更新程序的 {@link Cancelable}, {@link SkuHandler.SyncServerCallback} 將用於接收結果.
     *
     * @param callback callback used to retrieve update status.
     * @return A {@link Cancelable} which can be used to cancel this update task.
     */
    public Cancelable syncServer(SyncServerCallback callback) {
        // Progress arrives through callback.progress while items download; onSuccess follows only
        // after both the SKU download stage and ResultListMapper.syncSkuSets complete.
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[syncServer] start");

        DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        // Registers the task so clearTasks cancels it; when no handler is current the task is
        // canceled right away.
        cancelWhenReleased(cancelable);
        // A second syncServer call cancels the Cancelable of a sync still running and takes over
        // the slot.
        Cancelable old = activeSync.getAndSet(cancelable);
        if (old != null) {
            old.cancel();
        }

        // Filled by the status fetch inside syncServerInternal and read only after that stage
        // completes, so the array saved below is the one matching the metadata just downloaded.
        AtomicReference<JSONArray> skuStatusArrayReference = new AtomicReference<>();

        io.reactivex.disposables.Disposable disposable = syncServerInternal(MakeupLib.configuration.skuDownloadMethod,
                cancelable, callback, skuStatusArrayReference)
                .doOnComplete(() -> {
                    // The status array and the current version pair are saved only after the whole
                    // download stage succeeded, which gives checkNeedToUpdate its new baseline.
                    // activeSync is released here, before syncSkuSets runs, so list queries are
                    // accepted again while SKU sets are still syncing.
                    StatusPreferences.saveStatus(skuStatusArrayReference.get().toString());
                    activeSync.compareAndSet(cancelable, null);
                })
                .andThen(ResultListMapper.syncSkuSets())
                .doOnError(throwable -> {
                    // On error or disposal the slot is released only if it still holds this sync's
                    // Cancelable.
                    activeSync.compareAndSet(cancelable, null);
                })
                .doOnDispose(() -> {
                    activeSync.compareAndSet(cancelable, null);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            Log.info("SkuHandler", "[syncServer] succeed");
                            callback.onSuccess();
                        },
                        throwable -> {
                            // A SkipCallbackException ends the sync with only a log entry and no
                            // callback; every other error becomes an ErrorCode for onFailure.
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn("SkuHandler", "[syncServer] canceled.", throwable);
                            } else {
                                Log.d("SkuHandler", "[syncServer] failed.", throwable);
                                callback.onFailure(InternalErrorRetriever.retrieveErrorCodeChecked(throwable));
                            }
                        });
        disposables.add(disposable);

        // The caller cancels the download tasks of this sync through this object.
        return cancelable;
    }

    /**
     * Picks the download path from the configured method and drops its results, leaving only
     * completion or error for syncServer.
     */
    private static io.reactivex.Completable syncServerInternal(final Configuration.SkuDownloadMethod method,
                                                       DownloadTaskCancelable cancelable,
                                                       SyncServerCallback callback,
                                                       AtomicReference<JSONArray> skuStatusArrayReference) {
        StringUtility.checkNotNull(method, "method can't be null");
        StringUtility.checkNotNull(cancelable, "cancelable can't be null");
        StringUtility.checkNotNull(callback, "progressCallback can't be null");
        StringUtility.checkNotNull(skuStatusArrayReference, "skuStatusArrayReference can't be null");

        Log.info("SkuHandler", "[syncServerInternal] start::method=" + method);

        // Despite its name this holds SkuManager.getSkuTypes(); the protocol path requests one SKU
        // tree per entry, and the default path passes the list to fetchSkuMetadata as the types to
        // fetch.
        final List<String> allSkuGuids = SkuManager.getSkuTypes();

        io.reactivex.Completable completable;
        if (method == Configuration.SkuDownloadMethod.PROTOCOL) {
            completable = syncServerByProtocol(allSkuGuids, cancelable, callback, skuStatusArrayReference).ignoreElement();
        } else {
            completable = syncServerByDefault(allSkuGuids, cancelable, callback, skuStatusArrayReference).ignoreElement();
        }
        // Logs on completion or error; disposal does not reach doOnTerminate.
        return completable.doOnTerminate(() -> Log.info("SkuHandler", "[syncServerInternal] end"));
    }

    /**
     * Requests the current SKU status list after preparing local state: a canceled task stops
     * first, a changed language wipes SKU usage through clearSkuUsage, and the cached status store
     * is cleared before the request is sent. Because the clear comes first, a sync whose request
     * or later download fails leaves no cached status for checkNeedToUpdate to compare with.
     */
    static io.reactivex.Single<SkuStatusResponse> fetchSkuStatus(DownloadTaskCancelable cancelable) {
        return io.reactivex.Completable
                .defer(() -> {
                    // Checked before any local state is touched, so a sync canceled before
                    // subscription clears nothing.
                    cancelable.throwIfCanceled();
                    if (SettingHelper.isLanguageChanged()) {
                        return clearSkuUsage();
                    }
                    return io.reactivex.Completable.complete();
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnComplete(SkuHandler::clearCachedStatus)
                .andThen(io.reactivex.Single.defer(() -> {
                    // Checked again after the clearing, since the sync may have been canceled
                    // while it ran.
                    cancelable.throwIfCanceled();
                    return new RequestFactory.JsonRequest().priority(NetworkTaskManager.TaskPriority.NORMAL).request();
                }));
    }

    /**
     * Default path: one status request, one metadata fetch for all types, then one item download
     * per SKU. Progress starts at 0 of the metadata count and rises by one for each SKU GUID a
     * finished download emits; total and count are atomics because downloads finish on several
     * threads.
     */
    private static io.reactivex.Single<List<String>> syncServerByDefault(List<String> allSkuGuids,
                                                                    DownloadTaskCancelable cancelable,
                                                                    SyncServerCallback progressCallback,
                                                                    AtomicReference<JSONArray> skuStatusArrayReference) {
        Log.info("SkuHandler", "[syncServerByDefault] start");

        // All item downloads share this LOW-priority key; the status request itself goes out at
        // NORMAL priority.
        final SkuManager.RequestKey requestKey = new SkuManager.RequestKey.Builder()
                .priority(NetworkTaskManager.TaskPriority.LOW)
                .build();
        final AtomicInteger total = new AtomicInteger();
        final AtomicInteger count = new AtomicInteger();

        return fetchSkuStatus(cancelable)
                // Fetch SKU metadata.
                .flatMap(response -> {
                    cancelable.throwIfCanceled();
                    // Keeps the server status array for syncServer to save once every download has
                    // succeeded.
                    skuStatusArrayReference.set(response.getSkuStatusArray());
                    return SkuManager.fetchSkuMetadata(response, allSkuGuids);
                })
                // Save SKU metadata and calculate total count of items.
                .map(result -> {
                    cancelable.throwIfCanceled();
                    Collection<SkuMetadata> skuMetadataList = (Collection<SkuMetadata>) result.getResult();
                    total.set(skuMetadataList.size());
                    // Metadata is saved and outdated SKUs are removed before any item download
                    // starts, and the makeup version is saved at this point too, even if downloads
                    // later fail.
                    SkuManager.getInstance().saveMetadata(skuMetadataList, true);
                    ApplyEffectUtility.deleteOutdatedSkus((Iterable) skuMetadataList);
                    AppContext.runOnMainThread(() -> progressCallback.progress(0, total.get()));
                    MakeupVersionStore.save(TemplateUtils.MAKEUP_VERSION);
                    return skuMetadataList;
                })
                // Download SKU items.
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .flatMapSingle(metadata -> {
                    // Each SKU downloads as its own Single: the download stream is turned into a
                    // Future that getUnchecked blocks on while running on
                    // ApplyEffectUtility.SCHEDULER, so how many run at once depends on that
                    // scheduler and on flatMapSingle; results return to the io scheduler.
                    cancelable.throwIfCanceled();
                    return io.reactivex.Single.fromCallable(() -> SkuManager.getInstance()
                                    .downloadItems(Collections.singletonList(metadata), requestKey, false, cancelable, null)
                                    .map(String::valueOf)
                                    .doOnNext(skuGuid -> {
                                        // Progress is posted to the main thread once per emitted
                                        // GUID. Example: with 50 SKUs the caller sees progress(0,
                                        // 50) first, then counts rising toward 50 in completion
                                        // order rather than list order.
                                        AppContext.runOnMainThread(() -> progressCallback.progress(count.incrementAndGet(), total.get()));
                                    })
                                    .toFuture())
                            .map(FutureUtils::getUnchecked)
                            .subscribeOn(ApplyEffectUtility.SCHEDULER)
                            .observeOn(io.reactivex.schedulers.Schedulers.io());
                })
                .toList();
    }

    /**
     * Protocol path: after the status request, the SKU tree of each type is fetched and saved, all
     * SKU records are gathered into one list, and that list is processed in batches. For each
     * batch the remote metadata is queried, a plan is built for SKUs not yet stored, the plan's
     * components are downloaded, and the plan is written to the database before the next batch
     * starts.
     */
    private static io.reactivex.Single<List<List<IdSystemInfo>>> syncServerByProtocol(List<String> allSkuGuids,
                                                                                                                            DownloadTaskCancelable cancelable,
                                                                                                                            SyncServerCallback progressCallback,
                                                                                                                            AtomicReference<JSONArray> skuStatusArrayReference) {
        Log.info("SkuHandler", "[syncServerByProtocol] start");

        final AtomicInteger total = new AtomicInteger();
        final AtomicInteger count = new AtomicInteger();

        return fetchSkuStatus(cancelable)
                .flatMap(response -> {
                    cancelable.throwIfCanceled();
                    skuStatusArrayReference.set(response.getSkuStatusArray());
                    // concatMap keeps tree requests sequential, one type after another, so the
                    // saveSkuTree calls do not overlap.
                    return io.reactivex.Observable.fromIterable(allSkuGuids)
                            .concatMap(type -> new RequestFactory.SkuTreeRequest(type).request().toObservable()
                                    .map(treeResponse -> {
                                        Log.info("SkuHandler", "Get sku tree returned with response. type=" + type);
                                        cancelable.throwIfCanceled();
                                        List<SkuListResponse.SkuRecord> skus = treeResponse.getSkus();
                                        SkuManager.getInstance().saveSkuTree(
                                                com.google.common.collect.Collections2.transform(skus, sku -> StringUtility.requireNonNull(sku).getSkuGuid()), type, true);
                                        return skus;
                                    }))
                            .concatMapIterable(io.reactivex.internal.functions.Functions.identity())
                            .toList()
                            .doOnSuccess(skus -> {
                                // total is the number of SKU records over all types, and
                                // progress(0, total) is the first report.
                                total.set(skus.size());
                                AppContext.runOnMainThread(() -> progressCallback.progress(0, total.get()));
                            });
                })
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .buffer(30)
                .concatMap(skus -> {
                    // Batches come from buffer(30): for example 95 SKUs become batches of 30, 30,
                    // 30 and 5. concatMap runs them in order, so count grows batch by batch.
                    cancelable.throwIfCanceled();
                    List<String> skuGuids = Lists.transform(skus, sku -> StringUtility.requireNonNull(sku).getSkuGuid());
                    Log.info("SkuHandler", "Start download SKUs=" + skuGuids);
                    int size = skuGuids.size();
                    return ApplyEffectUtility.queryRemoteSkus(skuGuids)
                            .map(metadataMap -> {
                                cancelable.throwIfCanceled();
                                ImmutableList.Builder<SkuMetadata> builder = ImmutableList.builder();
                                for (String skuGuid : skuGuids) {
                                    // requireNonNull fails the whole sync if the metadata query
                                    // returned no entry for a GUID of the batch.
                                    builder.add(StringUtility.requireNonNull(metadataMap.get(skuGuid)));
                                }
                                ImmutableList<SkuMetadata> metadataList = builder.build();
                                ApplyEffectUtility.deleteOutdatedSkus((Iterable) metadataList);
                                // Only SKUs that getSkuByExt1 cannot find are planned; the lookup
                                // runs after deleteOutdatedSkus, so it sees the table as that call
                                // left it.
                                return SkuDataForProtocol.fromMetadata(com.google.common.collect.FluentIterable.from(metadataList)
                                        .filter((SkuMetadata metadata) -> SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(),
                                                StringUtility.requireNonNull(metadata).getSkuGuid()) == null)
                                        .toList());
                            })
                            .flatMap(plan -> {
                                cancelable.throwIfCanceled();
                                // componentCount is read before downloads start and divides the
                                // batch size in the progress formula; an empty component list
                                // emits nothing, so that division is never reached with zero.
                                int componentCount = plan.downloadComponents.size();
                                AtomicInteger componentProgress = new AtomicInteger();
                                return io.reactivex.Observable.fromIterable(plan.downloadComponents)
                                        .flatMapSingle(component -> io.reactivex.Single.fromCallable(() -> {
                                            cancelable.throwIfCanceled();
                                            Log.info("SkuHandler", "Start download component=" + component.getGuid());
                                            return FutureUtils.getUnchecked(IdSystemDataHelper.download(Collections.singleton(component), "",
                                                    NetworkTaskManager.TaskPriority.LOW, cancelable)
                                                    .doOnSuccess(result -> {
                                                        Log.info("SkuHandler", "Download success component=" + component.getGuid());
                                                    })
                                                    .doOnError(throwable -> {
                                                        Log.d("SkuHandler", "Download failed component=" + component.getGuid()
                                                                + ", related SKUs=" + plan.getSkusForComponent(component.getGuid()), throwable);
                                                    })
                                                    .toFuture());
                                        }).subscribeOn(ApplyEffectUtility.SCHEDULER))
                                        .doOnNext(result -> {
                                            // Progress inside a batch is scaled by components.
                                            // Example: batch size 30, 12 components and count 60
                                            // from two earlier batches; after the 4th component
                                            // Math.round(4f * 30 / 12) + 60 = 70, and after the
                                            // 12th it is 90.
                                            AppContext.runOnMainThread(() -> progressCallback.progress(
                                                    Math.round((float) componentProgress.incrementAndGet() * size / componentCount) + count.get(),
                                                    total.get()));
                                        })
                                        .flatMapIterable(io.reactivex.internal.functions.Functions.identity())
                                        .toList()
                                        .doOnSuccess(results -> {
                                            cancelable.throwIfCanceled();
                                            // Templates go in before metadata, in one transaction.
                                            // If a template insert throws, no metadata row is
                                            // written, so the SKU still looks missing to SkuDao.get
                                            // and is planned again on the next sync.
                                            plan.insertToDb();
                                        });
                            })
                            .map(results -> {
                                cancelable.throwIfCanceled();
                                Log.info("SkuHandler", "Download success SKUs=" + skuGuids);
                                // count grows by the full batch size even when some SKUs were
                                // skipped as already stored, so after the last batch it equals
                                // total.
                                count.addAndGet(size);
                                AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total.get()));
                                return results;
                            })
                            .toObservable()
                            .observeOn(io.reactivex.schedulers.Schedulers.io());
                })
                .toList();
    }

    //endregion

    //endregion

    //region getListByEffect

    /**
     * Get SKU list result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetListCallback {
        /**
         * Called when get SKU list success.
         *
         * @param skuInfos SKU info list
         */
        void onSuccess(List<SkuInfo> skuInfos);

        /**
         * Called when get SKU list failed.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);
    }

    //region getListByEffect(MakeupEffect, SkuHandler.GetListCallback)

    /**
     * SKU operation type:
     * <ul>
     * <li>{@link SkuHandler.Type#LIVE}
     * <li>{@link SkuHandler.Type#EDIT}
     * </ul>
     */
    @KeepPublicClassMembers
    @Keep
    public enum Type {
        /**
         * Real-time
         */
        LIVE,
        /**
         * Edit mode functionality
         */
        EDIT,
    }

    private final Map<MakeupEffect, Map<Type, ListStatus>> statusByEffect = Collections.synchronizedMap(new EnumMap<MakeupEffect, Map<Type, ListStatus>>(MakeupEffect.class));

    /**
     * <p class="synopsis">取得指定的效果(類型)對應的 SKU 列表.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link SkuHandler.GetListCallback} 將用於接收結果.
     *
     * @param effect   指定的效果(類型)
     * @param type     指定的操作類型
     * @param callback callback used to retrieve SKU info list for a {@link MakeupEffect}.
     */
    public void getListByEffect(MakeupEffect effect,
                                Type type,
                                GetListCallback callback) {
        // Fails at once during a sync, reports an empty list for an effect not supported for the
        // type, and otherwise loads the SKUs of the effect's beauty mode from SkuManager and turns
        // them into SkuInfo objects.
        StringUtility.checkNotNull(effect, "effect can not be null");
        StringUtility.checkNotNull(callback, "callback can not be null");
        Log.info("SkuHandler", "[getListByEffect] start" + ", effect=" + effect);

        // The failure goes through AppContext.runOnMainThread, the same route the results of the
        // full chain take.
        if (isSyncing()) {
            Log.e("SkuHandler", "[getListByEffect] Metadata Synchronizing.");
            AppContext.runOnMainThread(() -> callback.onFailure(ErrorCode.OTHER));
            return;
        }

        // An unsupported effect is not an error: the caller gets an empty list and the stored
        // ListStatus is left unchanged.
        if (!isSupportedForType(effect.beautyMode, type)) {
            Log.d("SkuHandler", "[getListByEffect] Unsupported effect. effect=" + effect);
            AppContext.runOnMainThread(() -> callback.onSuccess(Collections.emptyList()));
            return;
        }

        // The mapping setting is read once here, so the whole listing uses one value even if it
        // changes while the chain runs.
        final boolean isMapperEnable = ProductMappingUtility.isEnabled();

        // Starts as OK; loadSkuListByEffect lowers it to MAPPING_INCOMPLETE when any SKU or shade
        // ID cannot be mapped. It is stored only on success, so a failed listing keeps the status
        // of the last successful one.
        AtomicReference<ListStatus> listStatusReference = new AtomicReference<>(ListStatus.OK);

        // loadSkus runs first and its result is ignored; the list is then read from SkuManager,
        // filtered by the effect's feature type and its single item subtype.
        io.reactivex.disposables.Disposable disposable = SkuManager.getInstance().loadSkus(effect.beautyMode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ignored -> SkuManager.getInstance()
                        .getSkuMetadataList(effect.beautyMode.getFeatureType().toString(), false, new ItemSubType[]{effect.itemSubType}))
                .compose(loadSkuListByEffect(effect, type, isMapperEnable, listStatusReference))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(skuInfos -> {
                    // Runs on the main thread before the subscriber, so getListStatusByEffect
                    // called from onSuccess already sees this listing's status. Every
                    // setListStatus call comes through here on the main thread, which keeps its
                    // get-then-put steps from racing.
                    setListStatus(effect, type, listStatusReference.get());
                })
                .subscribe(
                        skuInfos -> {
                            Log.info("SkuHandler", "[getListByEffect] succeed, effect=" + effect + " size=" + skuInfos.size());
                            callback.onSuccess(skuInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getListByEffect] failed.", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    /**
     * LIVE drops accessory SKUs lacking live pattern support, expired SKUs are skipped without
     * touching the status, a SKU whose own ID maps to an unavailable ID is dropped whole, and a
     * shade with an unavailable ID is dropped from its SKU only; each dropped ID sets
     * MAPPING_INCOMPLETE. Example: a SKU with three shades, one unmapped, yields a SkuInfo with
     * two items and the status MAPPING_INCOMPLETE.
     */
    private static io.reactivex.SingleTransformer<List<SkuMetadata>, List<SkuInfo>> loadSkuListByEffect(MakeupEffect effect,
                                                                                        Type type,
                                                                                        boolean isMapperEnable,
                                                                                        AtomicReference<ListStatus> listStatusReference) {
        return upstream -> upstream.map(skuMetadataList -> {
            List<SkuMetadata> skus = skuMetadataList;
            if (type == Type.LIVE) {
                skus = filterAccessorySkus(effect.beautyMode, skus);
            }
            // With mapping off the NOP resolver is used, so the lookups below run the same way in
            // both cases.
            ProductMappingUtility.MappingResolver mapper = ProductMappingUtility.MappingResolver.NOP;
            if (isMapperEnable) {
                mapper = ProductMappingUtility.createMappingResolver(effect.beautyMode.getFeatureType());
            }
            List<SkuInfo> skuInfos = new LinkedList<>();
            for (SkuMetadata metadata : skus) {
                if (SkuManager.isExpired(metadata)) {
                    Log.info("SkuHandler", "skip expired sku, guid=" + metadata.getSkuGuid());
                    continue;
                }
                String skuGuid = metadata.getSkuGuid();
                String mappedSkuGuid = mapper.getProductId(skuGuid);
                if (ProductMappingUtility.isUnavailableId(mappedSkuGuid)) {
                    listStatusReference.set(ListStatus.MAPPING_INCOMPLETE);
                    continue;
                }
                // The SkuInfo is added before its items are resolved, so a SKU whose shades all
                // fail to map still appears, with no items.
                SkuInfo skuInfo = new SkuInfo(effect, mappedSkuGuid, metadata);
                skuInfos.add(skuInfo);
                for (SkuMetadata.Item item : metadata.getItems()) {
                    String mappedItemGuid = mapper.getShadetId(skuGuid, item.getItemGuid());
                    if (ProductMappingUtility.isUnavailableId(mappedItemGuid)) {
                        listStatusReference.set(ListStatus.MAPPING_INCOMPLETE);
                        continue;
                    }
                    skuInfo.addItem(SkuItemInfo.create(skuInfo, mappedItemGuid, item));
                }
            }
            // An immutable copy is handed out so the caller cannot change the list.
            return ImmutableList.copyOf(skuInfos);
        });
    }

    //endregion

    //endregion

    //region getSkuSetListByEffect

    /**
     * Get SKU set list result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetSkuSetListCallback {
        /**
         * Called when get SKU set list success.
         *
         * @param skuSetInfos SKU set info list
         */
        void onSuccess(List<SkuSetInfo> skuSetInfos);

        /**
         * Called when get SKU set list failed.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);
    }

    /**
     * <p class="synopsis">取得指定的效果(類型)對應的 SKU set 列表.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link SkuHandler.GetSkuSetListCallback} 將用於接收結果.
     *
     * @param effect   指定的效果(類型)
     * @param callback callback used to retrieve SKU set info list for a {@link MakeupEffect}.
     */
    public void getSkuSetListByEffect(MakeupEffect effect, GetSkuSetListCallback callback) {
        // Unlike getListByEffect, this reads SKU sets from the local database only and drops any
        // set whose item list loads empty.
        StringUtility.checkNotNull(effect, "effect can not be null");
        StringUtility.checkNotNull(callback, "callback can not be null");

        if (isSyncing()) {
            Log.e("SkuHandler", "[getSkuSetListByEffect] #syncServer is not completed.");
            AppContext.runOnMainThread(() -> callback.onFailure(ErrorCode.OTHER));
            return;
        }

        Log.info("SkuHandler", "[getSkuSetListByEffect] start");

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();

        // No subscribeOn is applied, so the database reads and item loading run on the thread that
        // subscribes, which is the caller's thread; only the callback is moved to the main thread.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.fromCallable(() -> SkuSetDao.findSkuSets(YmkDatabase.getReadableDatabase3(),
                        SkuSetDao.getSkuSetIdsByType(YmkDatabase.getReadableDatabase3(), effect.beautyMode.getFeatureType().toString())))
                .filter(Objects::nonNull)
                .concatMapIterable(io.reactivex.internal.functions.Functions.identity())
                .map(entry -> new Pair<>(entry, SkuSetInfo.loadItems(entry.getSkuSetId(), isMapperEnable)))
                .filter((Pair<SkuSet, List<SkuSetItemInfo>> pair) -> !pair.second.isEmpty())
                .map(pair -> new SkuSetInfo(pair.first, pair.second))
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        skuSetInfos -> {
                            Log.info("SkuHandler", "[getSkuSetListByEffect] succeed. size=" + skuSetInfos.size());
                            callback.onSuccess(skuSetInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getSkuSetListByEffect] failed.", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    //endregion

    //region downloadSkus

    /**
     * Download SKUs result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface DownloadSkusCallback {
        /**
         * Called to report the count of completed SKU items.
         *
         * @param currentCount The count of processed items.
         * @param totalCount   The count of all SKU items.
         */
        void progress(int currentCount, int totalCount);

        /**
         * Called when SKU list download complete.
         * <p/>
         * <pre>
         * for (Entry&lt;String, SkuInfo&gt; entry : skuInfoMap.entrySet()) {
         *     // handle complete SKU data
         * }
         * for (Entry&lt;String, ErrorCode&gt; entry : errorCodeMap.entrySet()) {
         *     // handle error SKU data
         * }
         * </pre>
         *
         * @param completeItems Complete SKU info list
         * @param errorItems    Incomplete SKU info list
         */
        void onComplete(Map<String, SkuInfo> completeItems, Map<String, ErrorCode> errorItems);
    }

    //region downloadSkus(List<String>, DownloadSkusCallback)

    /**
     * <p class="synopsis">同步下載 SKUs 相關的資源.
     *
     * <p class="section">Returns</p>
     * 回傳取消下載的 {@link Cancelable}, {@link DownloadSkusCallback} 將用於接收結果.
     *
     * @param skuGUIDs SKU guid
     * @param callback callback used to retrieve SKU list.
     * @return A {@link Cancelable} which can be used to cancel this download task.
     */
    public Cancelable downloadSkus(List<String> skuGUIDs, DownloadSkusCallback callback) {
        // Downloads the given SKUs, given as product IDs when mapping is enabled, and ends with
        // onComplete listing IDs as completed or failed; progress counts processed IDs against the
        // input size.
        StringUtility.checkNotNull(skuGUIDs, "skuGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[downloadSkus] start, size=" + skuGUIDs.size());

        // An empty list completes with two empty maps and returns the shared NO_OP Cancelable,
        // since there is no task to cancel.
        if (skuGUIDs.isEmpty()) {
            Log.info("SkuHandler", "[downloadSkus] SKU GUID list is empty.");

            AppContext.runOnMainThread(() -> callback.onComplete(Collections.emptyMap(), Collections.emptyMap()));
            //return empty cancelable
            return DownloadTaskCancelable.NO_OP;
        }

        DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        cancelWhenReleased(cancelable);

        // Both download paths turn errors into the maps filled so far, so onComplete is the normal
        // end even after failures; the error branch here only logs and gives the caller no
        // callback.
        io.reactivex.disposables.Disposable disposable = downloadSkusInternal(skuGUIDs, MakeupLib.configuration.skuDownloadMethod, callback, cancelable)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            Log.info("SkuHandler", "[downloadSkus] onSuccess");
                            callback.onComplete(result.first, result.second);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[downloadSkus] failed", throwable);
                        });
        disposables.add(disposable);

        // The starting progress(0, n) is posted after the chain is subscribed, and n counts
        // repeated IDs in the input.
        AppContext.runOnMainThread(() -> callback.progress(0, skuGUIDs.size()));
        return cancelable;
    }

    /**
     * Shared entry for both download paths; the progress callback is required here as well as in
     * the public method.
     */
    static io.reactivex.Single<Pair<Map<String, SkuInfo>, Map<String, ErrorCode>>> downloadSkusInternal(final List<String> skuGUIDs,
                                                                                                   final Configuration.SkuDownloadMethod method,
                                                                                                   DownloadSkusCallback progressCallback,
                                                                                                   DownloadTaskCancelable cancelable) {
        StringUtility.checkNotNull(skuGUIDs, "skuGUIDs can't be null");
        StringUtility.checkNotNull(method, "method can't be null");
        StringUtility.checkNotNull(progressCallback, "progressCallback can't be null");
        StringUtility.checkNotNull(cancelable, "cancelable can't be null");

        Log.info("SkuHandler", "[downloadSkusInternal] start" +
                "::method=" + method +
                ", skuGUIDs=" + skuGUIDs);

        io.reactivex.Single<Pair<Map<String, SkuInfo>, Map<String, ErrorCode>>> quiet;
        // PROTOCOL queries metadata in batches and downloads components per plan; any other method
        // resolves each SKU separately through ApplyEffectUtility.useSkuOrDownload.
        if (method == Configuration.SkuDownloadMethod.PROTOCOL) {
            quiet = downloadSkusByProtocol(skuGUIDs, cancelable, progressCallback);
        } else {
            quiet = downloadSkusByDefault(skuGUIDs, cancelable, progressCallback);
        }

        // doFinally logs the end after success, error or disposal.
        return quiet.doFinally(() -> Log.info("SkuHandler", "[downloadSkusInternal] end"));
    }

    /**
     * Maps the IDs, marks unmapped ones PRODUCT_MAPPING_FAILED, then resolves each mapped SKU with
     * CACHE_FIRST on ApplyEffectUtility.SCHEDULER. Results are keyed by the caller's ID, not by
     * the SKU GUID.
     */
    private static io.reactivex.Single<Pair<Map<String, SkuInfo>, Map<String, ErrorCode>>> downloadSkusByDefault(List<String> skuGUIDs,
                                                                                                            DownloadTaskCancelable cancelable,
                                                                                                            DownloadSkusCallback progressCallback) {
        Log.info("SkuHandler", "[downloadSkusByDefault] start");

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();
        final Map<String, SkuInfo> successMap = new ConcurrentHashMap<>();
        final Map<String, ErrorCode> failMap = new ConcurrentHashMap<>();
        final int total = skuGUIDs.size();
        final AtomicInteger count = new AtomicInteger();

        // Collecting the pairs into a map keyed by caller ID collapses repeated IDs. Example:
        // input [a, a, b] gives total 3 but only two entries, so count ends at 2.
        return mapToSkuGuids(skuGUIDs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .collectInto(new ConcurrentHashMap<String, String>(), (map, pair) -> {
                    map.put(pair.first, pair.second);
                })
                .flatMap(productSkuMap -> {
                    boolean hasMappingFailure = false;
                    for (String skuGuid : skuGUIDs) {
                        // mapToSkuGuids drops IDs it cannot map, so absence from productSkuMap is
                        // how mapping failures are found here; each one counts as processed.
                        if (!productSkuMap.containsKey(skuGuid)) {
                            hasMappingFailure = true;
                            count.incrementAndGet();
                            failMap.put(skuGuid, ErrorCode.PRODUCT_MAPPING_FAILED);
                        }
                    }
                    if (hasMappingFailure) {
                        AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                    }
                    return io.reactivex.Observable.fromIterable(productSkuMap.entrySet())
                            .flatMapSingle(entry -> io.reactivex.Single.fromCallable(() -> ApplyEffectUtility.useSkuOrDownload(entry.getValue(), CacheStrategy.CACHE_FIRST, cancelable,
                                            NetworkTaskManager.TaskPriority.LOW, null)
                                            .onErrorReturn(throwable -> {
                                                // A failed download is recorded in failMap under the
                                                // caller's ID and replaced by the EMPTY_METADATA
                                                // sentinel, so one failure does not end the other
                                                // downloads.
                                                Log.d("SkuHandler",
                                                        "Download SKU by GUID failed, original GUID=" + entry.getKey() + ", SKU GUID="
                                                                + entry.getValue(), throwable);
                                                failMap.put(entry.getKey(), InternalErrorRetriever.retrieveErrorCode(throwable));
                                                return SkuManager.EMPTY_METADATA;
                                            })
                                            .doOnSuccess(metadata -> {
                                                // Progress counts failures and successes alike; the
                                                // sentinel check then keeps failed entries out of
                                                // successMap.
                                                AppContext.runOnMainThread(() -> progressCallback.progress(count.incrementAndGet(), total));
                                                if (metadata == SkuManager.EMPTY_METADATA) {
                                                    return;
                                                }
                                                // The beauty mode comes from the SKU type name
                                                // stored in the metadata.
                                                BeautyMode beautyMode = SkuTemplateUtils.findBeautyModeByName(metadata.getSkuType());
                                                successMap.put(entry.getKey(), createSkuInfo(beautyMode, entry.getKey(), metadata, isMapperEnable));
                                            })
                                            .toFuture())
                                    .map(FutureUtils::getUnchecked)
                                    .subscribeOn(ApplyEffectUtility.SCHEDULER)
                                    .observeOn(io.reactivex.schedulers.Schedulers.computation()))
                            .toList();
                })
                .map(results -> Pair.create(successMap, failMap))
                .onErrorReturn(throwable -> {
                    // Any error that escapes the per-SKU handling, such as a failed mapping query,
                    // still yields the maps as filled so far.
                    Log.d("SkuHandler", "[downloadSkusByDefault] failed.", throwable);
                    return Pair.create(successMap, failMap);
                });
    }

    /**
     * Builds a SkuInfo carrying the caller's ID and adds one SkuItemInfo per metadata item. With
     * mapping on, each item GUID is replaced by its shade ID; an item whose lookup throws or whose
     * shade ID is unavailable is left out, while the SkuInfo itself is returned in every case.
     */
    private static SkuInfo createSkuInfo(BeautyMode beautyMode, String skuGuid, SkuMetadata metadata, boolean isMapperEnable) {
        final SkuInfo skuInfo = new SkuInfo(beautyMode, skuGuid, metadata);
        for (SkuMetadata.Item i : metadata.getItems()) {
            String effectId = i.getItemGuid();
            if (isMapperEnable) {
                try {
                    effectId = ((ProductMappingDatabase.ProductMappingItem) ProductMappingUtility.createProductShadeQuery(metadata.getSkuGuid(), i.getItemGuid())
                            .call()).getShadeId();
                } catch (Throwable th) {
                    Log.d("SkuHandler", "createSkuInfoWithItems failed.", th);
                    continue;
                }
                if (ProductMappingUtility.isUnavailableId(effectId)) {
                    continue;
                }
            }

            SkuItemInfo subItem = SkuItemInfo.create(skuInfo, effectId, i);
            skuInfo.addItem(subItem);
        }

        return skuInfo;
    }

    /**
     * Protocol variant of downloadSkusByDefault: mapped entries are processed in batches of 30
     * with flatMap, so batches can overlap. In each batch, SKUs already in the cache are skipped,
     * remote metadata is queried for the rest, a plan lists the components to download, and each
     * SKU is marked success or failure as its components settle. Results are keyed by caller ID
     * through a reverse map.
     */
    private static io.reactivex.Single<Pair<Map<String, SkuInfo>, Map<String, ErrorCode>>> downloadSkusByProtocol(List<String> skuGUIDs,
                                                                                                             DownloadTaskCancelable cancelable,
                                                                                                             DownloadSkusCallback progressCallback) {
        Log.info("SkuHandler", "[downloadSkusByProtocol] start");

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();
        final Map<String, SkuInfo> successMap = new ConcurrentHashMap<>();
        final Map<String, ErrorCode> failMap = new ConcurrentHashMap<>();
        final int total = skuGUIDs.size();
        final AtomicInteger count = new AtomicInteger();

        return mapToSkuGuids(skuGUIDs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .collectInto(new ConcurrentHashMap<String, String>(), (map, pair) -> {
                    map.put(pair.first, pair.second);
                })
                .map(productSkuMap -> {
                    boolean hasMappingFailure = false;
                    for (String skuGuid : skuGUIDs) {
                        if (!productSkuMap.containsKey(skuGuid)) {
                            hasMappingFailure = true;
                            count.incrementAndGet();
                            failMap.put(skuGuid, ErrorCode.PRODUCT_MAPPING_FAILED);
                        }
                    }
                    if (hasMappingFailure) {
                        AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                    }
                    return productSkuMap.entrySet();
                })
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .buffer(30)
                .flatMap(entries -> {
                    // SKUs that getSkuByExt1 already finds are not downloaded; they advance the
                    // count below, and this path adds no entry for them to either map.
                    ImmutableList<Map.Entry<String, String>> entriesToDownload = com.google.common.collect.FluentIterable.from(entries)
                            .filter((Map.Entry<String, String> entry) -> SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(),
                                    StringUtility.requireNonNull(entry).getValue()) == null)
                            .toList();
                    List<String> skuGuidsToDownload = com.google.common.collect.FluentIterable.from(entriesToDownload).transform(Map.Entry::getValue).toList();
                    // Reverse map from SKU GUID to caller ID for this batch; if two caller IDs map
                    // to the same SKU GUID, the later entry wins.
                    Map<String, String> skuToProductMap = new ConcurrentHashMap<>();
                    for (Map.Entry<String, String> entry : entries) {
                        skuToProductMap.put(entry.getValue(), entry.getKey());
                    }
                    // Example: a batch of 30 entries with 12 already cached advances count by 12
                    // at once and downloads the other 18.
                    int skippedCount = entries.size() - skuGuidsToDownload.size();
                    if (skippedCount > 0) {
                        count.addAndGet(skippedCount);
                        AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                    }
                    // A batch with nothing to download ends without any network request.
                    if (skuGuidsToDownload.isEmpty()) {
                        return io.reactivex.Observable.empty();
                    }
                    return ApplyEffectUtility.queryRemoteSkus(skuGuidsToDownload)
                            .onErrorReturn(throwable -> {
                                Log.d("SkuHandler", "Get SKU metadata failed. skuIds=" + skuGuidsToDownload, throwable);
                                return Collections.emptyMap();
                            })
                            .map(metadataMap -> {
                                cancelable.throwIfCanceled();
                                ImmutableList.Builder<SkuMetadata> builder = ImmutableList.builder();
                                boolean hasMissingMetadata = false;
                                for (String skuGuid : skuGuidsToDownload) {
                                    SkuMetadata metadata = (SkuMetadata) metadataMap.get(skuGuid);
                                    // A GUID missing from the response is reported as
                                    // SKU_NOT_FOUND under its caller ID.
                                    if (metadata == null) {
                                        String productId = skuToProductMap.get(skuGuid);
                                        Log.e("SkuHandler", "No SKU metadata. original GUID=" + productId + ", SKU GUID=" + skuGuid);
                                        failMap.put(productId, ErrorCode.SKU_NOT_FOUND);
                                        count.incrementAndGet();
                                        hasMissingMetadata = true;
                                        continue;
                                    }
                                    builder.add(metadata);
                                }
                                if (hasMissingMetadata) {
                                    AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                                }
                                List<SkuMetadata> metadataList = builder.build();
                                if (metadataList.isEmpty()) {
                                    return Optional.absent();
                                }
                                try {
                                    // If building the plan throws, the batch yields an absent
                                    // plan; its remaining SKUs then get no entry in either map and
                                    // do not advance the count.
                                    return Optional.of(SkuDataForProtocol.fromMetadata(metadataList));
                                } catch (Throwable t) {
                                    Log.d("SkuHandler",
                                            "Parse template from metadata failed. skuIds="
                                                    + String.valueOf(com.google.common.collect.FluentIterable.from(metadataList).transform(SkuMetadata::getSkuGuid)), t);
                                    return Optional.absent();
                                }
                            })
                            .flatMap(planOptional -> {
                                if (planOptional.isPresent()) {
                                    SkuDataForProtocol plan = (SkuDataForProtocol) planOptional.get();
                                    cancelable.throwIfCanceled();
                                    // SKUs that need no component download are complete as soon as
                                    // the plan exists and go straight to successMap.
                                    List<String> skuIdsWithoutComponent = plan.getSkusWithoutComponents();
                                    for (String skuGuid : skuIdsWithoutComponent) {
                                        SkuMetadata metadata = plan.getMetadata(skuGuid);
                                        BeautyMode beautyMode = SkuTemplateUtils.findBeautyModeByName(metadata.getSkuType());
                                        String productId = skuToProductMap.get(skuGuid);
                                        Log.info("SkuHandler", "SKU no needs to download IDC. original GUID=" + productId + ", SKU GUID=" + skuGuid);
                                        count.incrementAndGet();
                                        successMap.put(productId, createSkuInfo(beautyMode, productId, metadata, isMapperEnable));
                                    }
                                    if (!skuIdsWithoutComponent.isEmpty()) {
                                        AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                                        Log.info("SkuHandler", "SkuIdsWithoutDownloadComponent=" + skuIdsWithoutComponent);
                                    }
                                    // Components download in parallel, each blocking on its Future
                                    // on ApplyEffectUtility.SCHEDULER; the outcome of one
                                    // component settles the SKUs that depend on it.
                                    return io.reactivex.Observable.fromIterable(plan.downloadComponents)
                                            .flatMapSingle(component -> io.reactivex.Single.fromCallable(() -> {
                                                        cancelable.throwIfCanceled();
                                                        Log.info("SkuHandler", "Start download component=" + component.getGuid());
                                                        return FutureUtils.getUnchecked(IdSystemDataHelper.download(Collections.singleton(component), "",
                                                                NetworkTaskManager.TaskPriority.LOW, cancelable)
                                                                .doOnSuccess(result -> {
                                                                    Log.info("SkuHandler", "Download success component=" + component.getGuid());
                                                                })
                                                                .doOnError(throwable -> {
                                                                    Log.d("SkuHandler", "Download failed component=" + component.getGuid(), throwable);
                                                                })
                                                                .toFuture());
                                                    })
                                                    .subscribeOn(ApplyEffectUtility.SCHEDULER)
                                                    .doOnSuccess(results -> {
                                                        cancelable.throwIfCanceled();
                                                        // releaseSkus returns the SKUs this component
                                                        // finishes; each is counted and added to successMap.
                                                        List<String> completedSkuIds = plan.releaseSkus(component);
                                                        for (String skuGuid : completedSkuIds) {
                                                            SkuMetadata metadata = plan.getMetadata(skuGuid);
                                                            BeautyMode beautyMode = SkuTemplateUtils.findBeautyModeByName(metadata.getSkuType());
                                                            String productId = skuToProductMap.get(skuGuid);
                                                            Log.info("SkuHandler", "Download SKU success cause by IDC. original GUID=" + productId + ", SKU GUID=" + skuGuid);
                                                            count.incrementAndGet();
                                                            successMap.put(productId, createSkuInfo(beautyMode, productId, metadata, isMapperEnable));
                                                        }
                                                        if (!completedSkuIds.isEmpty()) {
                                                            AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                                                        }
                                                    })
                                                    .onErrorReturn(throwable -> {
                                                        // A failed component marks the SKUs returned by
                                                        // removeSkus as failed with its error code and
                                                        // yields an empty list so the other components go
                                                        // on. If throwIfCanceled throws here, the error
                                                        // passes to the batch-level handler below instead.
                                                        cancelable.throwIfCanceled();
                                                        Log.d("SkuHandler", "Download IDC failed. GUID=" + component.getGuid(), throwable);
                                                        List<String> failedSkuIds = plan.removeSkus(component);
                                                        for (String skuGuid : failedSkuIds) {
                                                            String productId = skuToProductMap.get(skuGuid);
                                                            Log.e("SkuHandler", "Download SKU failed cause by IDC. original GUID=" + productId + ", SKU GUID=" + skuGuid);
                                                            count.incrementAndGet();
                                                            failMap.put(productId, InternalErrorRetriever.retrieveErrorCode(throwable));
                                                        }
                                                        if (!failedSkuIds.isEmpty()) {
                                                            AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                                                        }
                                                        return Collections.emptyList();
                                                    }))
                                            .flatMapIterable(io.reactivex.internal.functions.Functions.identity())
                                            .toList()
                                            .doOnSuccess(results -> {
                                                cancelable.throwIfCanceled();
                                                // The plan is written to the database only after
                                                // every component of the batch has settled.
                                                plan.insertToDb();
                                            })
                                            .onErrorReturn(throwable -> {
                                                for (Map.Entry<String, String> entry : entries) {
                                                    Log.d("SkuHandler",
                                                            "Download SKU by GUID failed (insert DB). original GUID=" + entry.getKey() + ", SKU GUID="
                                                                    + entry.getValue(), throwable);
                                                    count.incrementAndGet();
                                                    failMap.put(entry.getKey(), InternalErrorRetriever.retrieveErrorCode(throwable));
                                                }
                                                AppContext.runOnMainThread(() -> progressCallback.progress(count.get(), total));
                                                return Collections.emptyList();
                                            });
                                }
                                // An absent plan yields an empty result, leaving the batch's SKUs
                                // as already recorded above.
                                return io.reactivex.Single.just(Collections.emptyList());
                            })
                            .toObservable()
                            .observeOn(io.reactivex.schedulers.Schedulers.io());
                })
                .toList()
                .map(results -> Pair.create(successMap, failMap))
                .onErrorReturn(throwable -> {
                    // Errors not handled per batch still return the maps filled so far.
                    Log.d("SkuHandler", "[downloadSkusByProtocol] failed.", throwable);
                    return Pair.create(successMap, failMap);
                });
    }

    //endregion

    //endregion

    //region deleteSkus

    /**
     * Delete SKUs result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface DeleteSkusCallback {
        /**
         * Called when the SKU deletion task completes.
         */
        void onComplete();
    }

    //region deleteSkus(List<String>, DeleteSkusCallback)

    /**
     * <p class="synopsis">刪除 SKUs 相關的資源
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link DeleteSkusCallback} 將用於接收結果.
     *
     * @param skuGUIDs list of SKU guid to be deleted.
     * @param callback callback used to retrieve the SKU deletion status.
     */
    public void deleteSkus(List<String> skuGUIDs, final DeleteSkusCallback callback) {
        // Deletes each SKU's cached files by ID and then its SkuManager entry, one SKU after
        // another; an error stops the remaining deletions.
        StringUtility.checkNotNull(skuGUIDs, "skuGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[deleteSkus] start, size=" + skuGUIDs.size());

        // doFinally calls onComplete whether the deletions succeeded, stopped on an error or were
        // disposed, and the callback carries no result.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.fromIterable(skuGUIDs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(skuGuid -> {
                    CacheCleaner.deleteById(skuGuid);
                    SkuManager.getInstance().deleteSku(skuGuid);
                    return skuGuid;
                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(callback::onComplete)
                .subscribe(
                        deletedGuids -> {
                            Log.info("SkuHandler", "[deleteSkus] completed.");
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[deleteSkus] failed.", throwable);
                        });
        disposables.add(disposable);
    }

    //endregion

    //endregion

    //region checkNeedToUpdateWithGUIDs

    /**
     * Get SKU info result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface CheckNeedToUpdateWithGUIDsCallback {
        /**
         * Called when SKU status list get success.
         * <p/>
         * <pre>
         * for (Entry&lt;String, MakeupItemStatus&gt; entry : statusMap.entrySet()) {
         *     // handle MakeupItemStatus of each makeup item
         * }
         * </pre>
         *
         * @param statusMap Map of GUID and its {@link MakeupItemStatus}
         */
        void onSuccess(Map<String, MakeupItemStatus> statusMap);

        /**
         * Called when get SKU info list failed.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);
    }

    //region checkNeedToUpdateWithGUIDs(List<String>, CheckNeedToUpdateWithGUIDsCallback)

    /**
     * <p class="synopsis">檢查 SKU 相關的資源是否需要更新.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link CheckNeedToUpdateWithGUIDsCallback} 將用於接收結果.
     *
     * @param skuGUIDs SKU guid
     * @param callback callback used to retrieve the SKU status.
     */
    public void checkNeedToUpdateWithGUIDs(List<String> skuGUIDs, CheckNeedToUpdateWithGUIDsCallback callback) {
        // Queries remote SKU metadata without updating the database or downloading anything, and
        // reports a status per caller ID: NOT_FOUND, NOT_SUPPORTED, UPDATED or OUTDATED. IDs that
        // cannot be mapped get no entry, and an unsuccessful query result yields an empty map
        // through onSuccess.
        StringUtility.checkNotNull(skuGUIDs, "skuGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[checkNeedToUpdateWithGUIDs] start, size=" + skuGUIDs.size());

        Map<String, MakeupItemStatus> statusMap = new ConcurrentHashMap<>();
        // Maps each SKU GUID back to its caller ID so results are keyed the way the caller asked.
        Map<String, String> skuGuidMap = new ConcurrentHashMap<>();
        io.reactivex.disposables.Disposable disposable = mapToSkuGuids(skuGUIDs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(pair -> {
                    skuGuidMap.put(pair.second, pair.first);
                    return pair.second;
                })
                .toList()
                .flatMap(skuGuids -> SkuManager.getInstance().querySkuMetadata(skuGuids,
                        new SkuManager.RequestKey.Builder().priority(NetworkTaskManager.TaskPriority.NORMAL)
                                .updateDatabase(false).downloadItems(false).downloadComponents(false).build()))
                .flattenAsObservable(result -> {
                    if (result.isSuccess()) {
                        return (Iterable<SkuMetadata>) result.getResult();
                    }
                    return Collections.<SkuMetadata>emptyList();
                })
                .map(metadata -> {
                    String productId = skuGuidMap.get(metadata.getSkuGuid());
                    switch (metadata.getStatusCode()) {
                        case NOT_FOUND: {
                            statusMap.put(productId, MakeupItemStatus.NOT_FOUND);
                            break;
                        }
                        case NOT_SUPPORT: {
                            statusMap.put(productId, MakeupItemStatus.NOT_SUPPORTED);
                            break;
                        }
                        default: {
                            SkuMetadata localMetadata = SkuManager.getInstance().getSkuMetadata(metadata.getSkuGuid());
                            // Only an exactly equal lastModified counts as UPDATED. Example: local
                            // 1200 with server 1000 is OUTDATED here, while checkNeedToUpdate
                            // treats that SKU as current; a missing local row is OUTDATED too.
                            if (localMetadata != null && localMetadata.getLastModified() == metadata.getLastModified()) {
                                statusMap.put(productId, MakeupItemStatus.UPDATED);
                                break;
                            }
                            statusMap.put(productId, MakeupItemStatus.OUTDATED);
                            break;
                        }
                    }
                    return productId;
                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        results -> {
                            Log.info("SkuHandler", "[checkNeedToUpdateWithGUIDs] succeed. statusMap.size=" + statusMap.size());
                            callback.onSuccess(statusMap);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[checkNeedToUpdateWithGUIDs] failed", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    //endregion

    //endregion

    //region checkNeedToUpdateWithSkuSetGUIDs

    /**
     * <p class="synopsis">檢查 SKU set 相關的資源是否需要更新.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link CheckNeedToUpdateWithGUIDsCallback} 將用於接收結果.
     *
     * @param skuSetGUIDs SKU set guid
     * @param callback    callback used to retrieve the SKU set status.
     */
    public void checkNeedToUpdateWithSkuSetGUIDs(List<String> skuSetGUIDs, CheckNeedToUpdateWithGUIDsCallback callback) {
        // Fetches SKU set payloads in requests of up to 30 IDs, then gives each requested set a
        // status: NOT_FOUND with no payload, NOT_SUPPORTED unless its makeup version lies in (0,
        // 2.0], OUTDATED if the local copy is missing or older, and otherwise a per-SKU comparison
        // of server and local metadata chooses UPDATED or OUTDATED.
        StringUtility.checkNotNull(skuSetGUIDs, "skuSetGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[checkNeedToUpdateWithSkuSetGUIDs] start, size=" + skuSetGUIDs.size());

        // The copy is iterated twice, for the requests and for the status pass, so later changes
        // to the caller's list affect neither.
        ImmutableList<String> guids = ImmutableList.copyOf(skuSetGUIDs);

        Map<String, MakeupItemStatus> statusMap = new ConcurrentHashMap<>();
        Map<String, SkuMetadata> skuMetadataMap = new ConcurrentHashMap<>();
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.fromIterable(guids)
                .buffer(30)
                .flatMap(ids -> new RequestFactory.SkuSetRequest(ids).request()
                        .map(SkuSetResponse::getPayloads)
                        .toObservable()
                        .concatMapIterable(io.reactivex.internal.functions.Functions.identity()))
                .collectInto(new ConcurrentHashMap<String, SkuSetResponse.SkuSetInfo>(), (map, skuSet) -> {
                    map.put(skuSet.skuSetId, skuSet);
                })
                .flatMap(skuSetMap -> {
                    // Gathers the SKU GUIDs of every set passing the filter, repeats merged, for
                    // one metadata query.
                    Set<String> skuGuids = Sets.newConcurrentHashSet();
                    return io.reactivex.Observable.fromIterable(guids)
                            .filter((String skuSetId) -> {
                                SkuSetResponse.SkuSetInfo skuSet = skuSetMap.get(skuSetId);
                                if (skuSet == null) {
                                    statusMap.put(skuSetId, MakeupItemStatus.NOT_FOUND);
                                    return false;
                                }
                                float version = skuSet.getMakeupVersionValue();
                                // Example: version 2.0 passes, 2.5 fails the first test and 0.0
                                // fails the second; both failures report NOT_SUPPORTED.
                                if (!(version > 2.0F) && Float.compare(version, 0.0F) > 0) {
                                    Optional<SkuSet> entry = SkuSetDao.findSkuSet(YmkDatabase.getReadableDatabase3(), skuSetId);
                                    // Only sets whose local copy exists and is at least as new
                                    // move on to the per-SKU check.
                                    if (entry.isPresent() && skuSet.lastModified <= entry.get().getLastModified()) {
                                        skuGuids.addAll(Lists.transform(skuSet.getItems(), sku -> StringUtility.requireNonNull(sku).skuGuid));
                                        return true;
                                    }
                                    statusMap.put(skuSetId, MakeupItemStatus.OUTDATED);
                                    return false;
                                }
                                statusMap.put(skuSetId, MakeupItemStatus.NOT_SUPPORTED);
                                return false;
                            })
                            .toList()
                            .flatMap(validSkuSetIds -> skuGuids.isEmpty() ? io.reactivex.Single.just(validSkuSetIds)
                                    : SkuManager.getInstance()
                                    .querySkuMetadata(skuGuids,
                                            new SkuManager.RequestKey.Builder().priority(NetworkTaskManager.TaskPriority.NORMAL)
                                                    .updateDatabase(false).downloadItems(false).downloadComponents(false).build())
                                    .flattenAsObservable(result -> {
                                        if (result.isSuccess()) {
                                            return (Iterable<SkuMetadata>) result.getResult();
                                        }
                                        return Collections.<SkuMetadata>emptyList();
                                    })
                                    .collectInto(skuMetadataMap, (map, metadata) -> {
                                        map.put(metadata.getSkuGuid(), metadata);
                                    })
                                    .flatMapObservable(ignored -> io.reactivex.Observable.fromIterable(validSkuSetIds))
                                    .map(skuSetId -> {
                                        SkuSetResponse.SkuSetInfo skuSet = skuSetMap.get(skuSetId);
                                        boolean isOutdated = false;
                                        boolean hasMissingSku = false;
                                        for (SkuSetResponse.SkuItem sku : skuSet.getItems()) {
                                            SkuMetadata localMetadata = SkuManager.getInstance().getSkuMetadata(sku.skuGuid);
                                            SkuMetadata serverMetadata = skuMetadataMap.get(sku.skuGuid);
                                            // A SKU the server does not return with status OK
                                            // marks the set as having a missing SKU; a SKU whose
                                            // local copy is invalid or older than the server's
                                            // marks it outdated. Either makes the set OUTDATED.
                                            if (serverMetadata == null || serverMetadata.getStatusCode() != SkuMetadata.StatusCode.OK) {
                                                Log.e("SkuHandler",
                                                        "[checkNeedToUpdateWithSkuSetGUIDs] SKU id=" + sku.skuGuid + " not found in SKU set id="
                                                                + skuSet.skuSetId);
                                                hasMissingSku = true;
                                                continue;
                                            }
                                            if (SkuManager.isValid(localMetadata) && localMetadata.getLastModified() >= serverMetadata.getLastModified()) {
                                                continue;
                                            }
                                            Log.info("SkuHandler",
                                                    "[checkNeedToUpdateWithSkuSetGUIDs] SKU id=" + sku.skuGuid + " not found in SKU set id="
                                                            + skuSet.skuSetId);
                                            isOutdated = true;
                                        }
                                        if (!isOutdated && !hasMissingSku) {
                                            statusMap.put(skuSetId, MakeupItemStatus.UPDATED);
                                        } else {
                                            statusMap.put(skuSetId, MakeupItemStatus.OUTDATED);
                                        }
                                        return skuSetId;
                                    })
                                    .toList());
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        results -> {
                            Log.info("SkuHandler", "[checkNeedToUpdateWithSkuSetGUIDs] succeed. statusMap.size=" + statusMap.size());
                            callback.onSuccess(statusMap);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[checkNeedToUpdateWithSkuSetGUIDs] failed", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    //endregion

    //region getSkuInfosWithGUIDs

    /**
     * Get SKU info list result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetSkuInfosWithGUIDsCallback {
        /**
         * Called when get SKU info list success.
         *
         * @param skuInfos SKU info list
         */
        void onComplete(List<SkuInfo> skuInfos);
    }

    //region getSkuInfosWithGUIDs(List<String>, GetSkuInfosWithGUIDsCallback)

    /**
     * <p class="synopsis">取得指定的 SKU 對應的 {@link SkuInfo} 列表.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link GetSkuInfosWithGUIDsCallback} 將用於接收結果.
     *
     * @param skuGUIDs SKU guid
     * @param callback callback used to retrieve the list of SKU info.
     */
    public void getSkuInfosWithGUIDs(List<String> skuGUIDs, GetSkuInfosWithGUIDsCallback callback) {
        // Returns SkuInfo objects only for SKUs already stored locally; any failure ends in
        // onComplete with an empty list, so failure and no matches look the same to the caller.
        StringUtility.checkNotNull(skuGUIDs, "skuGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[getSkuInfosWithGUIDs] start, size=" + skuGUIDs.size());

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();

        io.reactivex.disposables.Disposable disposable = getSkuInfoStream(skuGUIDs, isMapperEnable)
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        skuInfos -> {
                            Log.info("SkuHandler", "[getSkuInfosWithGUIDs] succeed. size=" + skuInfos.size());
                            callback.onComplete(skuInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getSkuInfosWithGUIDs] failed.", throwable);
                            callback.onComplete(Collections.emptyList());
                        });
        disposables.add(disposable);
    }

    /**
     * Synchronous variant for worker threads: blocks until the stream finishes and returns the
     * SkuInfo objects keyed by mappedId.
     */
    static Map<String, SkuInfo> getSkuInfoMap(Collection<String> skuGuids, boolean isMapperEnable) {
        MakeupLib.checkWorkerThread();
        // Remove duplicated GUIDs.
        ArrayList<String> list = new ArrayList<>(new HashSet<>(skuGuids));
        // The HashSet drops the input order, which does not matter because the result is a map.
        return (Map) getSkuInfoStream(list, isMapperEnable)
                .collectInto(new ConcurrentHashMap<String, SkuInfo>(), (map, skuInfo) -> {
                    map.put(skuInfo.mappedId, skuInfo);
                })
                .blockingGet();
    }

    /**
     * SkuManager is initialized before the IDs are mapped. Only SKUs that hasSku finds produce a
     * SkuInfo; an error ends the stream after the items already emitted, because onErrorReturn
     * emits one absent value, which the filter drops, and then completes.
     */
    private static io.reactivex.Observable<SkuInfo> getSkuInfoStream(List<String> skuGUIDs, boolean isMapperEnable) {
        return SkuManager.getInstance().initialize()
                .andThen(mapToSkuGuids(skuGUIDs))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter((Pair<String, String> pair) -> SkuManager.getInstance().hasSku(pair.second))
                .map(pair -> {
                    SkuMetadata metadata = SkuManager.getInstance().getSkuMetadata(pair.second);
                    return Optional.of(createSkuInfo(SkuTemplateUtils.findBeautyModeByName(metadata.getSkuType()), pair.first, metadata, isMapperEnable));
                })
                .onErrorReturn(throwable -> {
                    Log.d("SkuHandler", "getSkuInfosWithGUIDs failed", throwable);
                    return Optional.absent();
                })
                .filter((Optional<SkuInfo> optional) -> optional.isPresent())
                .map(optional -> optional.get());
    }

    //endregion

    //endregion

    //region getSkuSetInfosWithGUIDs

    /**
     * Get SKU set info list result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetSkuSetInfosWithGUIDsCallback {
        /**
         * Called when get SKU set info list success.
         *
         * @param skuSetInfos SKU set info list
         */
        void onComplete(List<SkuSetInfo> skuSetInfos);
    }

    //region getSkuSetInfosWithGUIDs(List<String>, GetSkuSetInfosWithGUIDsCallback)

    /**
     * <p class="synopsis">取得指定的 SKU set 對應的 {@link SkuSetInfo} 列表.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link GetSkuSetInfosWithGUIDsCallback} 將用於接收結果.
     *
     * @param skuSetGUIDs SKU set guid
     * @param callback    callback used to retrieve the list of {@link SkuSetInfo}.
     */
    public void getSkuSetInfosWithGUIDs(List<String> skuSetGUIDs, GetSkuSetInfosWithGUIDsCallback callback) {
        // Reads the sets from the local database only, on the subscribing thread since no
        // subscribeOn is applied, drops sets whose items load empty and reports any failure as an
        // empty list.
        StringUtility.checkNotNull(skuSetGUIDs, "skuSetGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[getSkuSetInfosWithGUIDs] start, size=" + skuSetGUIDs.size());

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();

        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(() -> SkuSetDao.findSkuSets(YmkDatabase.getReadableDatabase3(), ImmutableList.copyOf(skuSetGUIDs)))
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .map(entry -> new Pair<>(entry, SkuSetInfo.loadItems(entry.getSkuSetId(), isMapperEnable)))
                .filter((Pair<SkuSet, List<SkuSetItemInfo>> pair) -> !pair.second.isEmpty())
                .map(pair -> new SkuSetInfo(pair.first, pair.second))
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        skuSetInfos -> {
                            Log.info("SkuHandler", "[getSkuSetInfosWithGUIDs] succeed. size=" + skuSetInfos.size());
                            callback.onComplete(skuSetInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getSkuSetInfosWithGUIDs] failed.", throwable);
                            callback.onComplete(Collections.emptyList());
                        });
        disposables.add(disposable);
    }

    //endregion

    //endregion

    //region Utility Method

    private static io.reactivex.Observable<Pair<String, String>> mapToSkuGuids(List<String> skuGUIDs) {

        // Pairs each caller ID with its SKU GUID, in input order and keeping repeats. With mapping
        // enabled all IDs are mapped in one call on the io scheduler, and IDs without a mapping
        // are logged and dropped, which is how callers detect mapping failures; with mapping
        // disabled each ID is paired with itself. The mapping flag is read here again, separately
        // from the value callers capture.
        io.reactivex.Observable<Pair<String, String>> mapPairFlowable;
        if (ProductMappingUtility.isEnabled()) {
            mapPairFlowable = io.reactivex.Single.fromCallable(() -> ProductMappingUtility.mapIds(skuGUIDs))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .toObservable().flatMap(productSkuMap -> io.reactivex.Observable.fromIterable(skuGUIDs)
                            .filter((String productId) -> {
                                if (productSkuMap.containsKey(productId)) {
                                    return true;
                                }
                                Log.e("SkuHandler", "map to skuGuid failed, productId=" + productId);
                                return false;
                            })
                            .map(productId -> new Pair<>(productId, productSkuMap.get(productId))));
        } else {
            mapPairFlowable = io.reactivex.Observable.fromIterable(skuGUIDs)
                    .map(skuGuid -> new Pair<>(skuGuid, skuGuid));
        }
        return mapPairFlowable;
    }

    /**
     * Check status of the SKU list.
     *
     * @param type     EDIT/LIVE
     * @param effect   makeup effect
     * @return {@link ListStatus#OK} or {@link ListStatus#MAPPING_INCOMPLETE}
     */
    public ListStatus getListStatusByEffect(MakeupEffect effect, Type type) {
        // Synchronous: returns the status stored by the last successful getListByEffect for this
        // effect and type, or OK when none was stored.
        Log.info("SkuHandler", "[getListStatusByEffect] start");

        Map<Type, ListStatus> statusMap = statusByEffect.get(effect);
        if (statusMap != null) {
            ListStatus listStatus = statusMap.get(type);
            if (listStatus != null) {
                Log.info("SkuHandler", "[getListStatusByEffect] end. status=" + listStatus);
                return listStatus;
            }
        }

        Log.info("SkuHandler", "[getListStatusByEffect] end. status ok.");
        return ListStatus.OK;
    }

    /**
     * Creates the per-type map for an effect on first use; it is called only from
     * getListByEffect's doOnSuccess on the main thread.
     */
    private void setListStatus(MakeupEffect effect, Type type, ListStatus listStatus) {
        Map<Type, ListStatus> statusMap = statusByEffect.get(effect);
        if (statusMap != null) {
            statusMap.put(type, listStatus);
        } else {
            statusMap = Collections.synchronizedMap(new EnumMap<Type, ListStatus>(Type.class));
            statusMap.put(type, listStatus);
            statusByEffect.put(effect, statusMap);
        }
    }

    /**
     * Get sub item list result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetSubItemListCallback {
        /**
         * Called when get sub item list success.
         *
         * @param subItemInfos sub item info list
         */
        void onSuccess(List<SubItemInfo> subItemInfos);

        /**
         * Called when get sub item list failed.
         *
         * @param errorCode The error code of this operation.
         */
        void onFailure(ErrorCode errorCode);
    }

    /**
     * Loads the sub items of the given SKU item on the io scheduler and returns them as an
     * unmodifiable list through the callback on the main thread.
     */
    public void getSubItemList(SkuItemInfo skuItemInfo, GetSubItemListCallback callback) {
        StringUtility.checkNotNull(skuItemInfo, "skuItemInfo can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[getSubItemList] start, skuItemInfo.guid=" + skuItemInfo.skuItemGuid);

        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(() -> Collections.unmodifiableList(SubItemInfo.getSubItemsForSku(skuItemInfo.beautyMode, skuItemInfo)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        subItemInfos -> {
                            Log.info("SkuHandler",
                                    "[getSubItemList] succeed, skuItemInfo.guid=" + skuItemInfo.skuItemGuid + " subItemInfoList.size=" + subItemInfos.size());
                            callback.onSuccess(subItemInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getSubItemList] failed.", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    /**
     * Without mapping, the beauty mode is found by trying each BeautyMode in declaration order and
     * taking the first whose metadata lookup is neither EMPTY_METADATA nor INVALID_METADATA; with
     * mapping, the product mapping row for the shade ID supplies both the mode and the SKU item
     * GUID. A mode left UNDEFINED raises IllegalArgumentException, which reaches onFailure.
     */
    public void getSubItemListWithGUID(String skuItemGuid, final GetSubItemListCallback callback) {
        StringUtility.checkNotNull(skuItemGuid, "skuItemGuid can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[getSubItemListWithGUID] start");

        final boolean isMapperEnable = ProductMappingUtility.isEnabled();

        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(() -> {
                    BeautyMode beautyMode;
                    String mappedGuid;
                    if (!isMapperEnable) {
                        beautyMode = BeautyMode.UNDEFINED;
                        for (BeautyMode mode : BeautyMode.values()) {
                            SkuMetadata metadata = SkuManager.getInstance().findSkuMetadata(mode, skuItemGuid);
                            if (metadata != SkuManager.EMPTY_METADATA && metadata != SkuManager.INVALID_METADATA) {
                                beautyMode = mode;
                                break;
                            }
                        }
                        mappedGuid = skuItemGuid;
                    } else {
                        ProductMappingDatabase.ProductMappingItem shade = (ProductMappingDatabase.ProductMappingItem) ProductMappingDatabase.getInstance()
                                .getByShadeId(skuItemGuid).get();
                        beautyMode = BeautyMode.valueOfSkuFeatureType(shade.getType());
                        mappedGuid = shade.getSkuItemGuid();
                    }
                    if (beautyMode == BeautyMode.UNDEFINED) {
                        throw new IllegalArgumentException("Unknown sku item guid. Can't get beauty mode. original guid=" + skuItemGuid
                                + ", mapped guid=" + mappedGuid);
                    }
                    Log.info("SkuHandler", "[getSubItemListWithGUID] mapped sku item guid=" + mappedGuid);
                    return Collections.unmodifiableList(SubItemInfo.getSubItems(beautyMode, mappedGuid));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        subItemInfos -> {
                            Log.info("SkuHandler", "[getSubItemListWithGUID] succeed.");
                            callback.onSuccess(subItemInfos);
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[getSubItemListWithGUID] failed.", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
        disposables.add(disposable);
    }

    //endregion

    //region Internal Method

    private static boolean isSupportedForType(BeautyMode beautyMode, Type type) {
        // An effect must not be in the excluded set, and EDIT also needs supportsEditing. Example:
        // FACE_CONTOUR passes for LIVE but not for EDIT, and SKIN_SMOOTHER passes for neither.
        return isEffectSupported(beautyMode) && (type != Type.EDIT || supportsEditing(beautyMode));
    }

    private static boolean isEffectSupported(BeautyMode beautyMode) {
        return beautyMode != BeautyMode.SKIN_SMOOTHER &&
                beautyMode != BeautyMode.FACE_ART &&
                beautyMode != BeautyMode.FACE_RESHAPER &&
                beautyMode != BeautyMode.EYE_ENLARGER;
    }

    private static boolean supportsEditing(BeautyMode beautyMode) {
        // Accessory modes and FACE_CONTOUR are supported for LIVE only.
        return !beautyMode.isAccessory() && beautyMode != BeautyMode.FACE_CONTOUR;
    }

    /**
     * Non-accessory modes get the same list back. For accessories a SKU is kept only if every item
     * has pattern data that supports live mode; a SKU with no items passes because the check loop
     * never runs.
     */
    private static List<SkuMetadata> filterAccessorySkus(BeautyMode beautyMode, List<SkuMetadata> rawSkus) {
        if (!beautyMode.isAccessory()) {
            return rawSkus;
        }

        List<SkuMetadata> ret = new LinkedList<>();
        for (SkuMetadata sku : rawSkus) {
            boolean canInclude = true;
            for (SkuMetadata.Item item : sku.getItems()) {
                // Pattern data is looked up by item GUID, and missing data counts as unsupported.
                YMKPrimitiveData.PatternData accessoryInfo = TemplateUtils.getPatternData(item.getItemGuid());
                if (accessoryInfo == null ||
                        !accessoryInfo.getSupportMode().isLiveSupported()) {
                    canInclude = false;
                    break;
                }
            }
            if (canInclude) {
                ret.add(sku);
            }
        }

        return ret;
    }

    //endregion

    //region downloadSkuSets

    /**
     * Download SKU sets result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface DownloadSkuSetsCallback {
        /**
         * Called to report the count of completed SKU sets items.
         *
         * @param currentCount The count of processed items.
         * @param totalCount   The count of all SKU sets items.
         */
        void progress(int currentCount, int totalCount);

        /**
         * Called when the SKU set download task completes.
         *
         * @param completeItems Complete SKU set info list
         * @param errorItems    Incomplete SKU set info list
         */
        void onComplete(Map<String, SkuSetInfo> completeItems, Map<String, ErrorCode> errorItems);
    }

    //region downloadSkuSets(List<String>, DownloadSkuSetsCallback)

    /**
     * <p class="synopsis">從指定 SKU set guid 下載<i>所有內容</i>檔案.
     *
     * <p class="section">Returns</p>
     * 回傳取消下載的 {@link Cancelable}, {@link DownloadSkuSetsCallback} 將用於接收結果.
     *
     * @param skuSetGUIDs SKU set guid
     * @param callback    callback used to retrieve the status of downloading SKU set items.
     * @return A {@link Cancelable} which can be used to cancel this SKU set download task.
     */
    public Cancelable downloadSkuSets(List<String> skuSetGUIDs, DownloadSkuSetsCallback callback) {
        // Downloads each SKU set and reports results keyed by set ID. Sets are fetched in one
        // request; each found set is then handled in parallel, either by refreshing each of its
        // SKUs with UPDATE_FIRST when the local set is current, or by downloading the whole set
        // when it is missing or older locally.
        StringUtility.checkNotNull(skuSetGUIDs, "skuSetGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[downloadSkuSets] start, size=" + skuSetGUIDs.size());

        // An empty list completes with empty maps and returns the shared NO_OP Cancelable.
        if (skuSetGUIDs.isEmpty()) {
            Log.info("SkuHandler", "[downloadSkuSets] SKU set GUID list is empty.");

            AppContext.runOnMainThread(() -> callback.onComplete(Collections.emptyMap(), Collections.emptyMap()));
            //return empty cancelable
            return DownloadTaskCancelable.NO_OP;
        }

        DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        cancelWhenReleased(cancelable);

        boolean isMapperEnable = ProductMappingUtility.isEnabled();
        final Map<String, SkuSetInfo> successMap = new ConcurrentHashMap<>();
        final Map<String, ErrorCode> failMap = new ConcurrentHashMap<>();
        final int total = skuSetGUIDs.size();
        final AtomicInteger count = new AtomicInteger();

        // onComplete is called through doFinally whether the chain succeeds, fails or is disposed,
        // with the maps as filled at that point; a failed set fetch therefore reports two empty
        // maps.
        io.reactivex.disposables.Disposable disposable = ResultListMapper.getSkuSets(skuSetGUIDs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flattenAsObservable(SkuSetResponse::getPayloads)
                .collectInto(new ConcurrentHashMap<String, SkuSetResponse.SkuSetInfo>(), (map, skuSet) -> {
                    map.put(skuSet.skuSetId, skuSet);
                })
                .flatMapObservable(skuSetMap -> io.reactivex.Observable.fromIterable(skuSetGUIDs)
                        .filter((String skuSetId) -> {
                            SkuSetResponse.SkuSetInfo skuSet = skuSetMap.get(skuSetId);
                            // A set absent from the response is reported as OTHER without
                            // advancing progress, so the count can stop short of total; a set with
                            // no items is CONTENT_ISSUE and does advance it.
                            if (skuSet == null) {
                                Log.e("SkuHandler", "[downloadSkuSets] sku set not found, id=" + skuSetId);
                                failMap.put(skuSetId, ErrorCode.OTHER);
                                return false;
                            }
                            if (skuSet.getItems().isEmpty()) {
                                failMap.put(skuSetId, ErrorCode.CONTENT_ISSUE);
                                AppContext.runOnMainThread(() -> callback.progress(count.incrementAndGet(), total));
                                return false;
                            }
                            return true;
                        })
                        .flatMapSingle(skuSetId -> {
                            SkuSetResponse.SkuSetInfo skuSet = skuSetMap.get(skuSetId);
                            Optional<SkuSet> entry = SkuSetDao.findSkuSet(YmkDatabase.getReadableDatabase3(), skuSetId);
                            return (entry.isPresent() && skuSet.lastModified <= entry.get().getLastModified()
                                    ? io.reactivex.Observable.fromIterable(skuSet.getItems())
                                    .map(sku -> sku.skuGuid)
                                    .flatMapSingle(skuGuid -> ApplyEffectUtility.useSkuOrDownload(skuGuid, CacheStrategy.UPDATE_FIRST, cancelable,
                                            NetworkTaskManager.TaskPriority.LOW, null))
                                    .toList()
                                    : ApplyEffectUtility.downloadSkuSets(Collections.singletonList(skuSetId), CacheStrategy.UPDATE_FIRST, cancelable,
                                    NetworkTaskManager.TaskPriority.LOW, false))
                                    .doOnSuccess(results -> {
                                        try {
                                            // After the download the local row is read back and
                                            // its items are loaded; a missing row makes get()
                                            // throw, which the catch records as a failure, and a
                                            // set whose items load empty counts as CONTENT_ISSUE.
                                            Optional<SkuSet> downloadedEntry = SkuSetDao.findSkuSet(YmkDatabase.getReadableDatabase3(), skuSetId);
                                            List<SkuSetItemInfo> items = SkuSetInfo.loadItems(downloadedEntry.get().getSkuSetId(), isMapperEnable);
                                            if (items.isEmpty()) {
                                                failMap.put(downloadedEntry.get().getSkuSetId(), ErrorCode.CONTENT_ISSUE);
                                            } else {
                                                successMap.put(skuSetId, new SkuSetInfo(downloadedEntry.get(), items));
                                            }
                                        } catch (Throwable t) {
                                            Log.d("SkuHandler", "[downloadSkuSets] get downloaded SkuSetInfo failed", t);
                                            failMap.put(skuSetId, InternalErrorRetriever.retrieveErrorCode(t));
                                        }
                                        AppContext.runOnMainThread(() -> callback.progress(count.incrementAndGet(), total));
                                    })
                                    .onErrorReturn(throwable -> {
                                        // A failed download records the error under this set ID
                                        // and yields an empty list so the other sets go on.
                                        Log.d("SkuHandler", "[downloadSkuSets] get downloaded SkuSetInfo failed, skuSetId=" + skuSetId, throwable);
                                        failMap.put(skuSetId, InternalErrorRetriever.retrieveErrorCode(throwable));
                                        AppContext.runOnMainThread(() -> callback.progress(count.incrementAndGet(), total));
                                        return Collections.emptyList();
                                    });
                        }))
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> callback.onComplete(successMap, failMap))
                .subscribe(
                        results -> {
                            Log.info("SkuHandler", "[downloadSkuSets] succeed.");
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[downloadSkuSets] failed.", throwable);
                        });
        disposables.add(disposable);

        // The starting progress(0, n) is posted after the chain is subscribed.
        AppContext.runOnMainThread(() -> callback.progress(0, skuSetGUIDs.size()));

        return cancelable;
    }

    //endregion

    //endregion

    //region deleteSkuSets

    /**
     * Delete SKU sets result.
     */
    @KeepPublicClassMembers
    @Keep
    public interface DeleteSkuSetsCallback {
        /**
         * Called when the SKU set deletion task completes.
         */
        void onComplete();
    }

    //region deleteSkuSets(List<String>, DeleteSkuSetsCallback)

    /**
     * <p class="synopsis">刪除 SKU sets 相關的資源
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link DeleteSkuSetsCallback} 將用於接收結果.
     *
     * @param skuSetGUIDs list of SKU set guid to be deleted
     * @param callback    callback used to retrieve the SKU set deletion status.
     */
    public void deleteSkuSets(List<String> skuSetGUIDs, DeleteSkuSetsCallback callback) {
        // Deletes the set rows, their item rows and their supported-pattern rows for all IDs
        // inside one transaction; onComplete runs afterwards whatever the outcome, with no error
        // reported.
        StringUtility.checkNotNull(skuSetGUIDs, "skuSetGUIDs can't be null");
        StringUtility.checkNotNull(callback, "callback can't be null");
        Log.info("SkuHandler", "[deleteSkuSets] start, size=" + skuSetGUIDs.size());

        io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(() -> {
                    SQLiteDatabase database = YmkDatabase.getWritableDatabase3();
                    SqlHelpers.runInTransaction(database, () -> {
                        for (String skuSetId : skuSetGUIDs) {
                            SkuSetDao.deleteSkuSet(database, skuSetId);
                            SkuSetItemDao.deleteBySkuSetId(database, skuSetId);
                            SkuSetSupportedPatternDao.deleteBySkuSetId(database, skuSetId);
                        }
                    });
                    return skuSetGUIDs;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(callback::onComplete)
                .subscribe(
                        deletedGuids -> {
                            Log.info("SkuHandler", "[deleteSkuSets] completed.");
                        },
                        throwable -> {
                            Log.d("SkuHandler", "[deleteSkuSets] failed.", throwable);
                        });
        disposables.add(disposable);
    }

    //endregion

    //endregion

    //region clearAll

    @KeepPublicClassMembers
    @Keep
    @FunctionalInterface
    public interface ClearCallback {
        /**
         * Called on the main thread after clearAll's work finishes, whether it succeeded or
         * failed.
         */
        void onCleared();
    }

    /**
     * <p class="synopsis">清除所有 SKU 資源.
     *
     * <p class="section">Returns</p>
     * 無回傳值, {@link ClearCallback} 將用於通知操作完成.
     *
     * @param callback Called after clearing all SKU resources successfully.
     */
    public void clearAll(ClearCallback callback) {
        // doAfterTerminate calls onCleared after success or failure but not when the chain is
        // disposed by clearTasks, unlike the doFinally used by the delete methods.
        StringUtility.checkNotNull(callback, "clearCallback can't be null");
        Log.info("SkuHandler", "[clearAll] start");

        io.reactivex.disposables.Disposable disposable = clearSkuUsage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(callback::onCleared)
                .subscribe(
                        () -> Log.info("SkuHandler", "clearAll ended."),
                        throwable -> {
                            Log.warn("SkuHandler", "clearAll failed.", throwable);
                        });
        disposables.add(disposable);
    }

    /**
     * A failure while deleting SKU files by type is ignored so the remaining state is reset
     * anyway: the cached status is cleared, SkuManager is reset and its tasks canceled, and
     * ResultListMapper is cleared. fetchSkuStatus also runs this when the language has changed.
     */
    static io.reactivex.Completable clearSkuUsage() {
        return CacheCleaner.deleteByType(IdUsageDao.Type.SKU)
                .onErrorResumeNext(throwable -> io.reactivex.Completable.complete())
                .andThen(io.reactivex.Completable.fromAction(() -> {
                    clearCachedStatus();
                    SkuManager.reset();
                    SkuManager.getInstance().cancelAll();
                    ResultListMapper.clear();
                }));
    }

    //endregion

    void clearTasks() {
        // Disposing the composite ends every chain this handler registered and cancels the
        // Cancelables added by cancelWhenReleased; SkuManager's own tasks are then canceled.
        // Chains that call a callback from doFinally, such as the delete methods and
        // downloadSkuSets, still call it on disposal; the others deliver no callback.
        disposables.dispose();
        SkuManager.getInstance().cancelAll();
    }

    /**
     * Registers the cancel with whatever handler MakeupLib.getSkuHandler returns, not necessarily
     * the calling instance. With no handler the task is canceled at once, so a download started
     * then ends canceled.
     */
    static void cancelWhenReleased(Cancelable cancelable) {
        SkuHandler skuHandler = MakeupLib.getSkuHandler();
        if (skuHandler != null) {
            Log.info("SkuHandler", "[cancelOnReleased] add to taskDisposables");
            skuHandler.disposables.add(io.reactivex.disposables.Disposables.fromRunnable(cancelable::cancel));
        } else {
            Log.info("SkuHandler", "[cancelOnReleased] cancel directly");
            cancelable.cancel();
        }
    }

    /**
     * Preference store behind checkNeedToUpdate: the last synced status array as JSON text plus
     * the SKU format version and makeup version it was saved with. Both versions read 0.0 when
     * nothing was saved, and a format version of 0.0 never equals the 4.0 that checkNeedToUpdate
     * compares it with.
     */
    private static final class StatusPreferences {
        private static final PreferenceHelper preferences = new PreferenceHelper(DatabaseSharedPreferences.getInstance("SKU_HANDLER_STATUS_PREFERENCES"));
        private static final String KEY_SKU_STATUS = "KEY_SKU_STATUS";
        private static final String KEY_SKU_FORMAT_VERSION = "KEY_SKU_FORMAT_VERSION";
        private static final String KEY_MAKEUP_VERSION = "KEY_MAKEUP_VERSION";

        static void saveStatus(String status) {
            preferences.put(KEY_SKU_STATUS, status);
            // The status and both versions are written in one editor batch, so they are saved
            // together.
            preferences.edit()
                    .putString(KEY_SKU_STATUS, status)
                    .putFloat(KEY_SKU_FORMAT_VERSION, 4.0F)
                    .putFloat(KEY_MAKEUP_VERSION, TemplateUtils.MAKEUP_VERSION)
                    .apply();
        }

        static String getStatus() {
            return preferences.getString(KEY_SKU_STATUS, "");
        }

        static float getFormatVersion() {
            return preferences.getFloat(KEY_SKU_FORMAT_VERSION, 0.0f);
        }

        static float getMakeupVersion() {
            return preferences.getFloat(KEY_MAKEUP_VERSION, 0.0f);
        }
    }

    /**
     * Clears the whole store, status and versions alike; until the next saveStatus both versions
     * read 0.0 and the status reads its default.
     */
    static void clearCachedStatus() {
        StatusPreferences.preferences.clear();
    }
}
