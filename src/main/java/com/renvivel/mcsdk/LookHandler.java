/*
 * Manages makeup looks for the SDK. It syncs the server look list and per-look metadata into local
 * preferences and the database, downloads looks one at a time or in batches, reports whether looks
 * need updating, and removes or clears local looks. Each public method builds an RxJava chain that
 * works on io or ApplyEffectUtility.SCHEDULER threads and posts its callback to the Android main
 * thread, adding the subscription to the shared disposables so that release() stops all of them.
 * Shared state lives in two preference stores (list-wide sync state, and one lastModified value
 * per look GUID) and in effectCache, which holds the Look objects handed to every LookInfo.
 * getList refuses to run while a syncServer run is tracked in currentSync.
 */
package com.renvivel.mcsdk;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.look.LookDao;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.metadata.MetadataDao;
import com.torletro.youcammakeup.download.task.LookDownloadTask;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.torletro.youcammakeup.utility.networkcache.CacheProviders;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.renvivel.mcsdk.internal.InternalErrorRetriever;
import com.renvivel.mcsdk.internal.SkipCallbackException;
import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.DatabaseSharedPreferences;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.ListUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.PreferenceHelper;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Queries, downloads and deletes makeup looks and keeps track of their local state.
 */
@Keep
@KeepPublicClassMembers
public final class LookHandler {
    static final String TAG = "LookHandler";

    /**
     * Holds the two preference stores. statusPrefs keeps list-wide sync state. modifiedPrefs keeps
     * one long per look, keyed by the look GUID. Every write to modifiedPrefs in this class uses a
     * GUID as key, which is why checkNeedToUpdate can compare its entry count with the size of the
     * server list.
     */
    private static final class PreferenceStore {

        /**
         * Written by saveListState and wiped by clearStatusPrefs. Its two keys decide whether
         * checkNeedToUpdate reports the list as outdated or the makeup version as changed.
         */
        private static final PreferenceHelper statusPrefs = new PreferenceHelper(
                DatabaseSharedPreferences.getInstance("LookHandlerStatusPreferences"));
        /**
         * Written for every listed look after a successful sync, and for each look after a batch
         * download. It is read to decide whether a local look is older than the server copy. A
         * GUID that was never stored reads as Long.MIN_VALUE or 0, depending on the caller.
         */
        static final PreferenceHelper modifiedPrefs = new PreferenceHelper(
                DatabaseSharedPreferences.getInstance("LookHandlerLookModifiedDatePreferences"));

        /**
         * Records the server list timestamp and the current TemplateUtils.MAKEUP_VERSION in one
         * synchronous commit, so a later read sees both values or neither. syncServer calls it
         * only after every look's date has been written.
         */
        @SuppressLint("ApplySharedPref")
        static void saveListState(long lookListLastModified) {
            statusPrefs.edit()
                    .putLong(LOOK_LIST_LAST_MODIFIED, lookListLastModified)
                    .putFloat(KEY_MAKEUP_VERSION, TemplateUtils.MAKEUP_VERSION)
                    .commit();
        }

        /**
         * Long.MIN_VALUE until a sync has completed, so any server timestamp compares as newer and
         * isListOutdated returns true.
         */
        static long getLastListModified() {
            return statusPrefs.getLong(LOOK_LIST_LAST_MODIFIED, Long.MIN_VALUE);
        }

        /**
         * 0 when never saved, so any nonzero MAKEUP_VERSION compares as changed in
         * checkNeedToUpdate.
         */
        static float getMakeupVersion() {
            return statusPrefs.getFloat(KEY_MAKEUP_VERSION, 0);
        }
    }

    private static final String LOOK_LIST_LAST_MODIFIED = "LOOK_LIST_LAST_MODIFIED";
    private static final String KEY_MAKEUP_VERSION = "KEY_MAKEUP_VERSION";

    /**
     * Collects every subscription started by the public methods and the cancel hooks added by
     * cancelOnReleased. release() disposes it. A disposed CompositeDisposable disposes anything
     * added later at once, so the handler cannot start new work after release.
     */
    final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Maps each GUID to its loaded Look and is passed by reference into each LookInfo. It is
     * filled whenever findLook succeeds, emptied per GUID by removeLook and wholly by
     * clearEffectCache. It is concurrent because io and effect-scheduler threads write it.
     */
    final Map<String, YMKPrimitiveData.Look> effectCache = new ConcurrentHashMap<>();

    // the running syncServer task, if any
    final AtomicReference<Cancelable> currentSync = new AtomicReference<>();

    LookHandler() {
    }

    /**
     * The response carries the server's look-list last-modified time. isListOutdated compares that
     * time with the saved one, and syncServer saves it once a sync completes.
     */
    static io.reactivex.Single<SkuStatusResponse> requestSkuStatus() {
        return new RequestFactory.JsonRequest().request();
    }

    // Download the look list and remove the local looks that are outdated.
    final io.reactivex.Single<List<LookResponse.LookItem>> fetchLookList() {
        // Each item is checked against its stored date, and the look is removed when the stored
        // date is older. For example, stored 100 and server 120 remove it, while stored 120 keeps
        // it. A GUID never stored reads as Long.MIN_VALUE, so it is always passed to removeLook.
        // Removal happens while mapping, before syncServer writes the new dates.
        return new RequestFactory.DefaultRequest().request()
                .flattenAsObservable(LookResponse::getLookList)
                .map((LookResponse.LookItem entry) -> {
                    String guid = entry.guid;
                    long lastModified = entry.lastModified;
                    if (PreferenceStore.modifiedPrefs.getLong(guid, Long.MIN_VALUE) < lastModified) {
                        removeLook(guid);
                    }
                    return entry;
                })
                .toList();
    }

    // Query the metadata of the given looks, 30 GUIDs per request.
    static io.reactivex.Single<List<DatabaseResult>> fetchLookMetadata(List<String> lookGuids) {
        // Lists.partition splits the GUIDs into consecutive chunks of up to 30, so 65 GUIDs become
        // chunks of 30, 30 and 5. concatMap sends one request at a time, so results keep chunk
        // order, and flatMapIterable flattens each response list. An empty input sends no request
        // and yields an empty list. fromCallable defers the split until subscription.
        return io.reactivex.Single.fromCallable(() -> Lists.partition(lookGuids, 30))
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .concatMap((List<String> guids) -> new RequestFactory.MetadataRequest(guids).request().toObservable())
                .flatMapIterable(io.reactivex.internal.functions.Functions.identity())
                .toList();
    }

    // Lists the looks of the given type from the cached look list and the local database.
    public void getList(Type type, GetListCallback getListCallback) {
        StringUtility.requireNonNull(type, "type can't be null");
        StringUtility.requireNonNull(getListCallback, "getListCallback can't be null");
        Log.i(TAG, "getList start, type=" + type);
        // A running sync may be removing looks and rewriting stored dates, so the list is refused
        // with ErrorCode.OTHER instead. The failure is still posted to the main thread like every
        // other callback.
        if (currentSync.get() != null) {
            AppContext.runOnMainThread(() -> {
                Log.e(TAG, "getList failed. Data is synchronizing.");
                getListCallback.onFailure(ErrorCode.OTHER);
            });
            return;
        }
        // Builds the GUID order: cached server-list GUIDs first, in server order, then locally
        // stored GUIDs missing from that list. For example, server [a, b] and local [b, c] give
        // [a, b, c]. With no cached list, only the local GUIDs are used.
        io.reactivex.Observable<DatabaseResult> observable = io.reactivex.Single.fromCallable(() -> {
                    LookResponse lookList = CacheProviders.JSONCacheProviders.INSTANCE.getLookListCacheProvider.get();
                    List<String> serverGuids;
                    if (lookList != null) {
                        serverGuids = FluentIterable.from(lookList.getLookList())
                                .transform(look -> StringUtility.checkNotNull(look).guid)
                                .toList();
                    } else {
                        serverGuids = Collections.emptyList();
                    }
                    return ListUtils.concat(serverGuids,
                            FluentIterable.from(LookDao.queryGuids(YmkDatabase.getReadableDatabase3(), new String[0]))
                                    .filter(guid -> !serverGuids.contains(guid))
                                    .toList());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .map((String guid) -> {
                    // A GUID with no metadata row is logged and dropped through Optional, since an
                    // RxJava map step cannot emit null.
                    DatabaseResult metadata = MetadataDao.query(YmkDatabase.getReadableDatabase3(), guid);
                    if (metadata == null) {
                        Log.e(TAG, "Can't find metadata of " + guid);
                    }
                    return Optional.fromNullable(metadata);
                })
                .filter(Optional::isPresent)
                .map(Optional::get);
        // Keeps only metadata matching the requested Type, then refreshes effectCache for each
        // GUID whose Look is found. A LookInfo gets a null Look when none is found. Any error in
        // the chain reaches the callback as ErrorCode.OTHER.
        disposables.add(observable.filter(type::matches)
                .map((DatabaseResult metadata) -> {
                    String guid = metadata.getGuid();
                    Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(guid);
                    if (look.isPresent()) {
                        effectCache.put(guid, look.get());
                    }
                    return new LookInfo(effectCache, metadata, look.orNull());
                })
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(lookInfos -> {
                    Log.i(TAG, "getList success, type=" + type + " result.size=" + lookInfos.size());
                    getListCallback.onSuccess(lookInfos);
                }, throwable -> {
                    Log.d(TAG, "getList failed", throwable);
                    getListCallback.onFailure(ErrorCode.OTHER);
                }));

    }

    /**
     * Decides whether syncServer should be run. The answer is true when a reset is pending or the
     * server list timestamp is newer than the saved one. If the makeup version changed since the
     * last saved list state, it is true when the server list and the stored per-look dates
     * disagree.
     */
    public void checkNeedToUpdate(final CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        StringUtility.requireNonNull(checkNeedToUpdateCallback, "checkNeedToUpdateCallback can't be null");
        Log.i(TAG, "checkNeedToUpdate start");
        disposables.add(io.reactivex.Single.defer(() -> {
                    if (SettingHelper.isResetRequired()) {
                        return io.reactivex.Single.just(Boolean.TRUE);
                    }
                    return requestSkuStatus().flatMap((SkuStatusResponse skuStatusResponse) -> {
                        boolean listOutdated = isListOutdated(skuStatusResponse);
                        // The version branch runs only when the list itself is not outdated. It
                        // fetches the full list and compares dates instead of answering true
                        // outright. For example, 3 server looks with 3 stored entries of equal or
                        // newer dates yield false even after a version change.
                        if (!listOutdated
                                && Float.compare(TemplateUtils.MAKEUP_VERSION, PreferenceStore.getMakeupVersion()) != 0) {
                            Log.i(TAG, "checkNeedToUpdate version changed. newMakeupVer=" + TemplateUtils.MAKEUP_VERSION
                                    + ", oldMakeupVer=" + PreferenceStore.getMakeupVersion());
                            return new RequestFactory.DefaultRequest().request().map((LookResponse lookList) -> {
                                List<LookResponse.LookItem> looks = lookList.getLookList();
                                Map<String, ?> modifiedDates = PreferenceStore.modifiedPrefs.getAll();
                                // A count mismatch alone answers true. For example, 12 server
                                // looks against 11 stored dates means at least one look has no
                                // stored date.
                                if (looks.size() != modifiedDates.size()) {
                                    Log.i(TAG, "checkNeedToUpdate LOOK list size is different.");
                                    return true;
                                }
                                for (LookResponse.LookItem look : looks) {
                                    Object localModified = modifiedDates.get(look.guid);
                                    // The instanceof test also covers a missing key, because get
                                    // returns null and null is never an instance of Long.
                                    if (!(localModified instanceof Long)) {
                                        Log.i(TAG, "checkNeedToUpdate nonexistent LOOK=" + look.guid);
                                        return true;
                                    }
                                    if ((Long) localModified < look.lastModified) {
                                        Log.i(TAG, "checkNeedToUpdate outdated LOOK=" + look.guid);
                                        return true;
                                    }
                                }
                                return false;
                            });
                        }
                        return io.reactivex.Single.just(Boolean.valueOf(listOutdated));
                    });
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(needToUpdate -> {
                    Log.i(TAG, "checkNeedToUpdate success. needToUpdate=" + needToUpdate);
                    checkNeedToUpdateCallback.onSuccess(needToUpdate);
                }, throwable -> {
                    Log.d(TAG, "checkNeedToUpdate query failed", throwable);
                    checkNeedToUpdateCallback.onFailure(InternalErrorRetriever.retrieveErrorCodeChecked(throwable));
                }));
    }

    /**
     * Only a strictly newer server time counts. Saved 500 with server 500 gives false, and server
     * 501 gives true. A store never synced returns Long.MIN_VALUE, so the result is true.
     */
    private static boolean isListOutdated(SkuStatusResponse skuStatusResponse) {
        long currentLookListModified = PreferenceStore.getLastListModified();
        long lookListLastModified = skuStatusResponse.getLookListLastModified();
        return currentLookListModified < lookListLastModified;
    }

    /**
     * Runs the full sync in order: an optional reset, the SKU status request, the look list
     * (removing stale local looks), metadata for every listed look, then saving per-look dates and
     * the list state. The returned task cancels this run, and starting another sync cancels this
     * one.
     */
    public Cancelable syncServer(SyncServerCallback syncServerCallback) {
        StringUtility.requireNonNull(syncServerCallback, "syncServerCallback can't be null");
        Log.i(TAG, "syncServer start");
        final DownloadTaskCancelable newSyncTask = new DownloadTaskCancelable();
        // Registered before anything starts, so release() also cancels this run. With no handler
        // available, the task is canceled at once.
        cancelOnReleased(newSyncTask);
        // getAndSet marks this run as current before the previous one is canceled, so getList
        // never sees a gap with no sync recorded.
        final Cancelable prevSyncTask = currentSync.getAndSet(newSyncTask);
        if (prevSyncTask != null) {
            prevSyncTask.cancel();
        }
        // Holds the SKU status until the final step, because by then the chain's value has changed
        // to the look list and then to the metadata list.
        final AtomicReference<SkuStatusResponse> skuStatusResponseRef = new AtomicReference<>();

        disposables.add(io.reactivex.Completable.defer(() -> {
                    // A cancellation check comes before each stage, so a canceled run ends with an
                    // error before its next request is sent.
                    newSyncTask.throwIfCanceled();
                    // A pending reset first wipes all look usage and stored state. doOnComplete
                    // clears the flag only after that Completable finishes, so an error in it
                    // leaves the reset pending for the next call.
                    if (SettingHelper.isResetRequired()) {
                        return clearLookUsage();
                    }
                    return io.reactivex.Completable.complete();
                })
                .doOnComplete(() -> SettingHelper.setResetRequired(false))
                .andThen(io.reactivex.Single.defer(() -> {
                    newSyncTask.throwIfCanceled();
                    return requestSkuStatus();
                })) // SKU Status request
                .flatMap((SkuStatusResponse skuStatusResponse) -> {
                    newSyncTask.throwIfCanceled();
                    skuStatusResponseRef.set(skuStatusResponse);
                    return fetchLookList();
                }) // Look list request
                .flatMap((List<LookResponse.LookItem> looks) -> fetchLookMetadata(Lists.transform(looks, look -> look.guid))
                        .map(metadataList -> {
                            SharedPreferences.Editor editor = PreferenceStore.modifiedPrefs.edit();
                            for (LookResponse.LookItem look : looks) {
                                editor.putLong(look.guid, look.lastModified);
                            }
                            editor.commit();
                            return metadataList;
                        })) // Metadata request
                .doOnSuccess((List<DatabaseResult> metadataList) -> {
                    PreferenceStore.saveListState(skuStatusResponseRef.get().getLookListLastModified());
                    currentSync.compareAndSet(newSyncTask, null);
                }) // Save status
                .doOnError((Throwable throwable) -> {
                    currentSync.compareAndSet(newSyncTask, null);
                }) // Failure
                .doOnDispose(() -> {
                    currentSync.compareAndSet(newSyncTask, null);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(metadataList -> {
                    Log.i(TAG, "syncServer success");
                    syncServerCallback.onSuccess();
                }, throwable -> {
                    // A SkipCallbackException is only logged, and the callback receives no call in
                    // that case.
                    if (throwable instanceof SkipCallbackException) {
                        Log.w(TAG, "syncServer canceled.", throwable);
                    } else {
                        Log.d(TAG, "syncServer failed", throwable);
                        syncServerCallback.onFailure(InternalErrorRetriever.retrieveErrorCodeChecked(throwable));
                    }
                }));
        return newSyncTask;
    }

    /*
     * Download the given look.
     */
    public Cancelable download(LookInfo lookInfo, DownloadCallback downloadCallback) {
        StringUtility.requireNonNull(lookInfo, "lookInfo can't be null");
        StringUtility.requireNonNull(downloadCallback, "downloadCallback can't be null");
        Log.i(TAG, "download start, lookInfo.getGuid=" + lookInfo.getGuid());
        // The same task is checked before the download starts and is also passed to
        // LookDownloadTask so that cancel can stop the transfer.
        final DownloadTaskCancelable sync = new DownloadTaskCancelable();
        cancelOnReleased(sync);
        // The download is built and started on ApplyEffectUtility.SCHEDULER. Future::get then
        // blocks a thread of that scheduler until the download ends, and later steps move back to
        // io. Each progress value is posted to the main thread separately.
        disposables.add(io.reactivex.Single
                .just(lookInfo.getMakeupItemMetadata())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((DatabaseResult metadata) -> {
                    sync.throwIfCanceled();
                    return io.reactivex.Single.fromCallable(() -> LookDownloadTask.builder(metadata)
                                    .setCacheStrategy(CacheStrategy.CACHE_FIRST)
                                    .setCancelable(sync)
                                    .setPriority(NetworkTaskManager.TaskPriority.LOW)
                                    .build()
                                    .startWithProgress(progress -> AppContext.runOnMainThread(
                                            () -> downloadCallback.progress(progress.getProgress())), null)
                                    .toFuture())
                            .map(Future::get)
                            .subscribeOn(ApplyEffectUtility.SCHEDULER)
                            .observeOn(io.reactivex.schedulers.Schedulers.io());
                })
                .map(downloaded -> {
                    // After the download, the Look is looked up again so that effectCache holds
                    // the newly installed data for this GUID.
                    String guid = lookInfo.getGuid();
                    Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(guid);
                    if (look.isPresent()) {
                        effectCache.put(guid, look.get());
                    }
                    return downloaded;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(downloaded -> {
                    Log.i(TAG, "download success");
                    downloadCallback.onSuccess();
                }, throwable -> {
                    if (throwable instanceof SkipCallbackException) {
                        Log.w(TAG, "download canceled. guid=" + lookInfo.getGuid(), throwable);
                    } else {
                        Log.d(TAG, "download failed. guid=" + lookInfo.getGuid(), throwable);
                        downloadCallback.onFailure(InternalErrorRetriever.retrieveErrorCodeChecked(throwable));
                    }
                }));
        return sync;
    }

    // Download Looks in list.
    public Cancelable downloadLooks(List<String> lookGuids, DownloadLooksCallback downloadLooksCallback) {
        StringUtility.requireNonNull(lookGuids, "lookGuids can't be null");
        StringUtility.requireNonNull(downloadLooksCallback, "downloadLooksCallback can't be null");
        Log.i(TAG, "downloadLooks start, lookGuids.size=" + lookGuids.size());
        // An empty list completes at once with two empty maps and returns NO_OP, without
        // registering any task.
        if (lookGuids.isEmpty()) {
            Log.i(TAG, "Look GUID list is empty.");
            AppContext.runOnMainThread(() -> downloadLooksCallback.onComplete(Collections.emptyMap(), Collections.emptyMap()));
            return DownloadTaskCancelable.NO_OP;
        }
        // Each outcome path ticks result once: a local hit, a metadata failure, a validation
        // failure, a download failure, a success, or a LookInfo failure. For example, with 5 GUIDs
        // of which 2 are installed, ticks 1 and 2 arrive before any network call.
        final int total = lookGuids.size(); // Total looks.
        final AtomicInteger result = new AtomicInteger();
        final DownloadTaskCancelable task = new DownloadTaskCancelable();
        cancelOnReleased(task);
        // Results are gathered in concurrent maps because downloads finish on several threads. The
        // callback receives these same map objects.
        final ConcurrentMap<String, LookInfo> downloadResult = new ConcurrentHashMap<>();
        final ConcurrentMap<String, ErrorCode> failedResult = new ConcurrentHashMap<>();

        disposables.add(io.reactivex.Observable.defer(() -> {
                    // The 0-of-total report is posted at subscription, before the local lookup
                    // starts.
                    AppContext.runOnMainThread(() -> downloadLooksCallback.progress(0, total));
                    List<String> remoteGuids = new ArrayList<>();
                    for (String lookGuid : lookGuids) {
                        // Looks already installed, with a metadata row, are served locally and
                        // never requested.
                        if (loadLocalLook(downloadResult, lookGuid)) {
                            notifyProgress(downloadLooksCallback, result, total);
                            continue;
                        }
                        remoteGuids.add(lookGuid);
                    }
                    if (remoteGuids.isEmpty()) {
                        return io.reactivex.Observable.<DatabaseResult>empty();
                    }
                    task.throwIfCanceled();
                    // A metadata failure does not end the batch. Every remote GUID gets the same
                    // error code and a tick, and the stream continues empty so that onComplete is
                    // still called.
                    return fetchLookMetadata(remoteGuids)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .onErrorReturn((Throwable throwable) -> {
                                Log.d(TAG, "Get look metadata failed. guids=" + remoteGuids, throwable);
                                ErrorCode code = InternalErrorRetriever.retrieveErrorCode(throwable);
                                for (String lookGuid : remoteGuids) {
                                    failedResult.put(lookGuid, code);
                                    notifyProgress(downloadLooksCallback, result, total);
                                }
                                return Collections.<DatabaseResult>emptyList();
                            })
                            .flattenAsObservable((List<DatabaseResult> metadataList) -> {
                                task.throwIfCanceled();
                                return metadataList;
                            });
                })
                .flatMapSingle((DatabaseResult metadata) -> {
                    task.throwIfCanceled();
                    String guid = metadata.getGuid();
                    try {
                        // A validation failure is recorded for that GUID and skips its download.
                        ApplyEffectUtility.validateLook(metadata);
                    } catch (Throwable t) {
                        Log.d(TAG, "Invalid look metadata. guid=" + guid, t);
                        failedResult.put(guid, InternalErrorRetriever.retrieveErrorCode(t));
                        notifyProgress(downloadLooksCallback, result, total);
                        return io.reactivex.Single.just(Optional.<DatabaseResult>absent());
                    }
                    // On success the future is transformed into the metadata, and the modified
                    // date is stored only for a completed download. checkNeedToUpdateWithGUIDs and
                    // getLookModifiedDate read that date later.
                    return io.reactivex.Single.fromCallable(() -> LookDownloadTask.builder(metadata)
                                    .setCacheStrategy(CacheStrategy.CACHE_FIRST)
                                    .setCancelable(task)
                                    .setPriority(NetworkTaskManager.TaskPriority.LOW)
                                    .build()
                                    .start()
                                    .transform(downloaded -> {
                                        saveLookModifiedDate(metadata);
                                        return Optional.of(metadata);
                                    })
                                    .catching(throwable -> {
                                        // Cancellation is rethrown so it ends the whole batch and
                                        // reaches the final error handler, which sends no
                                        // callback. Any other error becomes a failure for that
                                        // GUID alone.
                                        if (throwable instanceof SkipCallbackException) {
                                            Log.w(TAG, "downloadLooks canceled. guid=" + guid, throwable);
                                            throw ExceptionUtils.propagate(throwable);
                                        }
                                        Log.d(TAG, "Download look failed. guid=" + guid, throwable);
                                        failedResult.put(guid, InternalErrorRetriever.retrieveErrorCode(throwable));
                                        notifyProgress(downloadLooksCallback, result, total);
                                        return Optional.<DatabaseResult>absent();
                                    })
                                    .toFuture())
                            .map(Future::get)
                            .subscribeOn(ApplyEffectUtility.SCHEDULER)
                            .observeOn(io.reactivex.schedulers.Schedulers.io());
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .map((DatabaseResult metadata) -> {
                    // Builds the LookInfo for a finished download. An error here is recorded as a
                    // failure for that GUID instead of ending the batch.
                    String guid = metadata.getGuid();
                    try {
                        Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(guid);
                        if (look.isPresent()) {
                            effectCache.put(guid, look.get());
                        }
                        downloadResult.put(guid, new LookInfo(effectCache, metadata, look.orNull()));
                        notifyProgress(downloadLooksCallback, result, total);
                    } catch (Throwable t) {
                        Log.d(TAG, "Create LookInfo failed. guid=" + guid, t);
                        failedResult.put(guid, InternalErrorRetriever.retrieveErrorCode(t));
                        notifyProgress(downloadLooksCallback, result, total);
                    }
                    return metadata;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(metadataList -> {
                    Log.i(TAG, "downloadLooks success, lookInfos.size=" + downloadResult.size());
                    downloadLooksCallback.onComplete(downloadResult, failedResult);
                }, throwable -> {
                    // Any error other than a cancel still calls onComplete with whatever has been
                    // gathered so far, so callers get partial results.
                    if (throwable instanceof SkipCallbackException) {
                        Log.w(TAG, "downloadLooks canceled.", throwable);
                    } else {
                        Log.d(TAG, "downloadLooks shouldn't failed!!!", throwable);
                        downloadLooksCallback.onComplete(downloadResult, failedResult);
                    }
                }));
        return task;
    }

    /**
     * Returns true and fills the map only when both the Look and its metadata row exist locally. A
     * query error counts as not local, so the GUID falls through to a download.
     */
    final boolean loadLocalLook(Map<String, LookInfo> lookInfoMap, String lookGuid) {
        try {
            Optional<LookInfo> localInfo = loadLookInfo(lookGuid);
            if (localInfo.isPresent()) {
                lookInfoMap.put(lookGuid, localInfo.get());
                return true;
            }
        } catch (Throwable t) {
            Log.d(TAG, "Query local look failed. guid=" + lookGuid, t);
        }
        return false;
    }

    /**
     * The Look is cached even when the metadata row is missing and absent is returned.
     */
    private Optional<LookInfo> loadLookInfo(String guid) {
        Optional<YMKPrimitiveData.Look> ymkLook = ApplyEffectUtility.findLook(guid);
        if (ymkLook.isPresent()) {
            effectCache.put(guid, ymkLook.get()); // Cache the result.
            DatabaseResult dbResult = MetadataDao.query(YmkDatabase.getReadableDatabase3(), guid);
            if (dbResult != null) {
                return Optional.of(new LookInfo(this.effectCache, dbResult, ymkLook.orNull()));
            }
        }
        return Optional.absent();
    }

    /**
     * incrementAndGet runs inside the posted task on the main thread, so counts rise in posting
     * order. The last report equals total once every tracked GUID has reported.
     */
    static void notifyProgress(final DownloadLooksCallback downloadLooksCallback, AtomicInteger result, int total) {
        AppContext.runOnMainThread(() -> downloadLooksCallback.progress(result.incrementAndGet(), total));
    }


    /**
     * Remove Looks from local storage.
     */
    public void deleteLooks(List<String> lookGuids, DeleteLooksCallback deleteLooksCallback) {
        StringUtility.requireNonNull(lookGuids, "lookGuids can't be null");
        StringUtility.requireNonNull(deleteLooksCallback, "deleteLooksCallback can't be null");
        Log.i(TAG, "deleteLooks start, lookGuids.size=" + lookGuids.size());
        // Removals run on io. doAfterTerminate calls onComplete after success or failure alike, so
        // the callback has no error path and failures are only logged.
        disposables.add(io.reactivex.Completable.fromAction(() -> {
                    for (String lookGuid : lookGuids) {
                        removeLook(lookGuid);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(deleteLooksCallback::onComplete)
                .subscribe(() -> Log.i(TAG, "deleteLooks success"),
                        throwable -> Log.w(TAG, "deleteLooks failed", throwable)));
    }

    /**
     * Deletes the stored data for the GUID through CacheCleaner and drops its cached Look. Called
     * both for user deletes and for stale looks found during a sync.
     */
    final void removeLook(String lookGuid) {
        CacheCleaner.deleteById(lookGuid);
        effectCache.remove(lookGuid);
    }

    /**
     * Classifies each GUID whose metadata comes back in the response. A GUID missing from the
     * response gets no entry in the result map.
     */
    public void checkNeedToUpdateWithGUIDs(List<String> lookGuids,
                                           final CheckNeedToUpdateWithGUIDsCallback checkNeedToUpdateWithGUIDsCallback) {
        StringUtility.requireNonNull(lookGuids,
                "lookGuids can't be null");
        StringUtility.requireNonNull(checkNeedToUpdateWithGUIDsCallback,
                "checkNeedToUpdateWithUIDsCallback can't be null");
        Log.i(TAG, "checkNeedToUpdateWithGUIDs start, lookGuids.size=" + lookGuids.size());
        final ConcurrentMap<String, MakeupItemStatus> resultMap = new ConcurrentHashMap<>();
        disposables.add(
                fetchLookMetadata(lookGuids).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                        .map((DatabaseResult metadata) -> {
                            String guid = metadata.getGuid();
                            // Status 1 and 2 are tested first, so those statuses win even when the
                            // look is installed. Otherwise, a missing local Look or a server date
                            // newer than the stored one (0 when missing) gives OUTDATED. For
                            // example, stored 100 with server 150 gives OUTDATED, and equal dates
                            // give UPDATED.
                            if (metadata.getStatus() == 1) {
                                resultMap.put(guid, MakeupItemStatus.NOT_FOUND);
                            } else if (metadata.getStatus() == 2) {
                                resultMap.put(guid, MakeupItemStatus.NOT_SUPPORTED);
                            } else if (!ApplyEffectUtility.findLook(guid).isPresent()) {
                                resultMap.put(guid, MakeupItemStatus.OUTDATED);
                            } else if (metadata.getLastModified() > PreferenceStore.modifiedPrefs.getLong(guid, 0L)) {
                                resultMap.put(guid, MakeupItemStatus.OUTDATED);
                            } else {
                                resultMap.put(guid, MakeupItemStatus.UPDATED);
                            }
                            return metadata;
                        })
                        .toList()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(metadataList -> {
                            Log.i(TAG, "checkNeedToUpdateWithGUIDs success, needToUpdateMap.size" + resultMap.size());
                            checkNeedToUpdateWithGUIDsCallback.onSuccess(resultMap);
                        }, throwable -> {
                            Log.d(TAG, "checkNeedToUpdateWithGUIDs failed", throwable);
                            checkNeedToUpdateWithGUIDsCallback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        }));
    }

    public void getLookInfosWithGUIDs(List<String> lookGuids,
                                      GetLookInfosWithGUIDsCallback getLookInfosWithGUIDsCallback) {
        StringUtility.requireNonNull(lookGuids, "lookGuids can't be null");
        StringUtility.requireNonNull(getLookInfosWithGUIDsCallback,
                "getLookInfosWithGUIDsCallback can't be null");
        Log.i(TAG, "getLookInfosWithGUIDs start, lookGuids.size=" + lookGuids.size());
        // Each GUID is loaded on io. An error from loadLookInfo becomes a single absent item and
        // completes the stream, so the result holds the looks loaded before it.
        disposables.add(io.reactivex.Observable.fromIterable(lookGuids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(this::loadLookInfo)
                .onErrorReturn((Throwable throwable) -> {
                    Log.d(TAG, "getDownloadedLookInfo failed", throwable);
                    return Optional.<LookInfo>absent();
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(lookInfos -> {
                    Log.i(TAG, "getLookInfosWithGUIDs success, result.size=" + lookInfos.size());
                    getLookInfosWithGUIDsCallback.onComplete(lookInfos);
                }, throwable -> {
                    Log.d(TAG, "getLookInfosWithGUIDs shouldn't failed!!!", throwable);
                    getLookInfosWithGUIDsCallback.onComplete(Collections.emptyList());
                }));
    }

    //Clear all cache
    public void clearAll(ClearCallback clearCallback) {
        StringUtility.requireNonNull(clearCallback, "clearCallback can't be null");
        Log.i(TAG, "clearAll start");
        // Clearing runs through clearLookUsage. onCleared fires on the main thread after success
        // or failure, and failures are only logged.
        disposables.add(clearLookUsage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(clearCallback::onCleared)
                .subscribe(() -> Log.i(TAG, "clearAll ended."),
                        throwable -> Log.w(TAG, "clearAll failed.", throwable)));
    }

    /**
     * Deletes all LOOK-type usage data, then wipes the list state, the per-look dates, the cached
     * server list and effectCache. Errors from the delete step are dropped, so the stored state is
     * wiped regardless. clearAll uses it, and so does syncServer when a reset is pending.
     */
    final io.reactivex.Completable clearLookUsage() {
        return CacheCleaner.deleteByType(IdUsageDao.Type.LOOK)
                // Errors are ignored.
                .onErrorResumeNext((Throwable throwable) -> io.reactivex.Completable.complete())
                // Then clear the stored state and the caches.
                .andThen(io.reactivex.Completable.fromAction(() -> {
                    clearStatusPrefs();
                    PreferenceStore.modifiedPrefs.clear();
                    CacheProviders.JSONCacheProviders.INSTANCE.getLookListCacheProvider.clear();
                    clearEffectCache();
                }));
    }

    @Keep
    @KeepPublicClassMembers
    public interface SyncServerCallback {
        void onSuccess();

        void onFailure(ErrorCode error);
    }

    /**
     * getList uses matches to filter metadata. ALL accepts a look that is edit, live or both.
     */
    @Keep
    @KeepPublicClassMembers
    public enum Type {
        ALL {
            @Override
            boolean matches(DatabaseResult result) {
                return result.isEdit() || result.isLive();
            }
        },
        LIVE {
            @Override
            boolean matches(DatabaseResult result) {
                return result.isLive();
            }
        },
        EDIT {
            @Override
            boolean matches(DatabaseResult result) {
                return result.isEdit();
            }
        };

        abstract boolean matches(DatabaseResult result);

        /**
         * Maps the metadata flags back to a Type. Both flags or neither give ALL, edit-only gives
         * EDIT, and live-only gives LIVE.
         */
        static Type fromMetadata(DatabaseResult metadata) {
            if ((metadata.isEdit() && metadata.isLive()) ||
                    (!metadata.isEdit() && !metadata.isLive())) {
                return ALL;
            } else {
                return metadata.isEdit() ? EDIT : LIVE;
            }
        }

    }


    @Keep
    @KeepPublicClassMembers
    public interface CheckNeedToUpdateCallback {
        void onSuccess(boolean needToUpdate);

        void onFailure(ErrorCode error);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetListCallback {
        void onSuccess(List<LookInfo> lookInfoList);

        void onFailure(ErrorCode error);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadCallback {
        void onSuccess();

        void progress(double progress);

        void onFailure(ErrorCode error);
    }

    /**
     * downloadLooks posts progress on the main thread, with curr counting up from 0 toward total.
     * onComplete receives the maps the batch filled.
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadLooksCallback {
        void onComplete(Map<String, LookInfo> looks, Map<String, ErrorCode> error);

        void progress(int curr, int total);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DeleteLooksCallback {
        void onComplete();
    }

    @Keep
    @KeepPublicClassMembers
    public interface CheckNeedToUpdateWithGUIDsCallback {
        void onSuccess(Map<String, MakeupItemStatus> needToUpdate);

        void onFailure(ErrorCode error);
    }

    @Keep
    @KeepPublicClassMembers
    public interface GetLookInfosWithGUIDsCallback {
        void onComplete(List<LookInfo> lookInfoList);
    }

    @FunctionalInterface
    @Keep
    @KeepPublicClassMembers
    public interface ClearCallback {
        void onCleared();
    }

    /**
     * Disposes every subscription and cancel hook, which cancels running tasks, then empties
     * effectCache. The disposed composite cannot hold new work afterward.
     */
    void release() {
        disposables.dispose();
        clearEffectCache();
    }

    /**
     * Ties the task to the handler returned by MakeupLib, which may be a different instance from
     * the caller. With no handler, the task is canceled immediately, and its chain stops at the
     * next cancellation check.
     */
    static void cancelOnReleased(final Cancelable task) {
        LookHandler handler = MakeupLib.getLookHandler();
        if (handler == null) {
            Log.i(TAG, "[cancelOnReleased] cancel directly");
            task.cancel();
        } else {
            Log.i(TAG, "[cancelOnReleased] add to taskDisposables");
            handler.disposables.add(io.reactivex.disposables.Disposables.fromRunnable(task::cancel));
        }
    }

    // cache management
    // memory
    final void clearEffectCache() {
        effectCache.clear();
    }

    // db status
    static void clearStatusPrefs() {
        PreferenceStore.statusPrefs.clear();
    }

    // Last modified date
    @SuppressLint("ApplySharedPref")
    static void saveLookModifiedDate(DatabaseResult lookInfo) {
        MakeupLib.checkWorkerThread();
        PreferenceStore.modifiedPrefs.edit()
                .putLong(lookInfo.getGuid(), lookInfo.getLastModified())
                .commit();
    }

    /**
     * Version of the installed copy of the look, or Integer.MIN_VALUE when none is installed, so
     * any preloaded version counts as newer.
     */
    static int getInstalledVersion(com.torletro.youcammakeup.database.ymk.look.DatabaseResult look) {
        DatabaseResult installed = MetadataDao.query(YmkDatabase.getReadableDatabase3(), look.getId());
        return installed != null ? installed.getVersion() : Integer.MIN_VALUE;
    }

    /**
     * Long.MIN_VALUE for a GUID never stored, the same default fetchLookList uses, so any server
     * date counts as newer. A worker thread is required here as well.
     */
    static long getLookModifiedDate(DatabaseResult lookInfo) {
        MakeupLib.checkWorkerThread();
        return PreferenceStore.modifiedPrefs.getLong(lookInfo.getGuid(), Long.MIN_VALUE);
    }
}
