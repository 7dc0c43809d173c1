/*
 * Resolves, downloads and prepares makeup SKUs, SKU sets and looks so they can be applied as
 * camera effects. The download entry points (useSkuOrDownload, downloadSkuSets,
 * downloadAndApplyLook) pick a path by CacheStrategy: return the local copy, check the server
 * before using it, or return the local copy and register a background update whose Disposable is
 * kept by the SkuHandler or LookHandler. Network work is built as RxJava Singles and Observables,
 * partly run on one shared fixed-size thread pool exposed as SCHEDULER. The generate* methods turn
 * GUIDs into an ApplySkuInfo with resolved palette and pattern GUIDs and intensity-adjusted
 * colors. The fill* methods copy stored pattern and palette data into an
 * ApplyEffectCtrl.EffectParameter.Builder, and several methods call MakeupLib.checkWorkerThread
 * before reading the template database synchronously.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.DatabaseOpenHelper;
import com.torletro.youcammakeup.database.ymk.cachestrategy.CacheStrategyForCacheFirstThenUpdateDao;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.look.LookMetadataDao;
import com.torletro.youcammakeup.database.ymk.palette.PaletteColor;
import com.torletro.youcammakeup.database.ymk.palette.PaletteColorDao;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPattern;
import com.torletro.youcammakeup.feature.skuset.SkuSetHelper;
import com.torletro.youcammakeup.taskqueue.SelectionHolder.Selection;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.ZipDownloader;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;
import com.torletro.youcammakeup.look.download.LookDownloader;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.NamedThreadFactory;
import com.pf.common.guava.predicates.StringPredicates;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.ProgressListener;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.EffectState;
import com.pf.makeupcam.camera.FaceContour;
import com.pf.makeupcam.camera.LipLiner;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.SkuBeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.Pattern2;
import com.pf.ymk.template.TemplateConsts;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.renvivel.mcsdk.internal.ErrorCodeSupplier;
import com.renvivel.mcsdk.internal.FaceContourSettingHelper;

import java.io.File;
import java.net.URI;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplyEffectUtility {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is twice the processor count minus one, so 4 processors give 7 threads and 1
     * processor gives 1. Max equals core, and with the unbounded queue used below, tasks beyond
     * the core threads wait in the queue instead of starting extra threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT * 2 - 1;
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Static fields initialise in declaration order, so EXECUTOR must stay below the size and
     * time-unit constants that createExecutor reads; moved above them, those constants would still
     * be zero or null when the pool is built.
     */
    private static final Executor EXECUTOR = createExecutor();
    /**
     * Rx work subscribed on SCHEDULER shares EXECUTOR's threads; the per-component protocol
     * downloads and the per-SKU work in downloadSkuSets both run here.
     */
    static final io.reactivex.Scheduler SCHEDULER = io.reactivex.schedulers.Schedulers.from(EXECUTOR);
    static final Set<BeautyMode> SPECIAL_BEAUTY_MODES = ImmutableSet.of(BeautyMode.SKIN_SMOOTHER, BeautyMode.FACE_RESHAPER, BeautyMode.EYE_ENLARGER);

    /**
     * Builds the pool behind EXECUTOR: equal core and max sizes, a 30-second keep-alive, an
     * unbounded FIFO queue, and threads named through NamedThreadFactory with a fixed prefix.
     */
    private static Executor createExecutor() {
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                30,
                KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingQueue<Runnable>(),
                NamedThreadFactory.create("SkuAndLookDownloadExecutor#"));
        // Because core and max sizes are equal, every thread is a core thread; letting core
        // threads time out is what lets the pool shrink to zero threads after 30 idle seconds
        // instead of keeping them alive for the life of the process.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * A null consumer makes the returned handler a no-op. Each value is posted through AppContext,
     * and exceptions thrown by the consumer are only logged, so they never reach the stream.
     */
    static <T> io.reactivex.functions.Consumer<T> withErrorHandling(io.reactivex.functions.Consumer<T> consumer) {
        return value -> {
            if (consumer == null) {
                return;
            }
            // The stream's handler only posts the work and returns, so the stream does not wait
            // for the consumer; the consumer runs later on whatever thread AppContext.post
            // delivers to, with the captured value.
            AppContext.post(() -> {
                try {
                    consumer.accept(value);
                } catch (Exception e) {
                    ExceptionUtils.log(e);
                }
            });
        };
    }

    /**
     * Asks SkuManager whether the SKU's content is present; a present result passes through as the
     * Single's value, and an absent one fails the Single with TemplateNotFoundException naming the
     * SKU GUID.
     */
    static io.reactivex.Single<SkuMetadata> refreshSkuMetadata(SkuMetadata skuMetadata) {
        return
                SkuManager
                        .getInstance()
                        .checkDownloaded(skuMetadata)
                        .flatMap(optional -> {
                            if (!optional.isPresent()) {
                                throw new NetworkManager.TemplateNotFoundException("Isn't downloaded sku=" + skuMetadata.getSkuGuid());
                            }
                            return io.reactivex.Single.just(optional.get());
                        });
    }

    /**
     * Returns true when the local template database lacks what the beauty mode needs. Skin toner
     * and hair dye need only a palette row; eye wear, hair band, necklace and earrings need only a
     * pattern row; every other mode needs both GUIDs and a row linking that palette to that
     * pattern. An empty GUID counts as missing without a query.
     */
    private static boolean isSkuItemMissing(BeautyMode beautyMode, String patternGuid, String paletteGuid) {
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();

        switch (beautyMode) {
            case SKIN_TONER:
            case HAIR_DYE: {
                if (TextUtils.isEmpty(paletteGuid) || PaletteInfoDao.getById(db, paletteGuid) == null) {
                    return true;
                }
                return false;
            }
            case EYE_WEAR:
            case HAIR_BAND:
            case NECKLACE:
            case EARRINGS: {
                if (TextUtils.isEmpty(patternGuid) || PatternInfoDao.getById(db, patternGuid) == null) {
                    return true;
                }
                return false;
            }
            default: {
                if (TextUtils.isEmpty(paletteGuid) || TextUtils.isEmpty(patternGuid) || !PatternPaletteInfoDao.findFirstByPaletteAndPattern(db, paletteGuid, patternGuid).isPresent()) {
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Never returns null: a built-in SKU asks TemplateUtils for a default-source palette, any
     * other SKU takes the first palette of its SKU GUID with no sub-type filter, and a null from
     * either becomes "", which callers test with TextUtils.isEmpty.
     */
    private static String getDefaultItemGuid(BeautyMode beautyMode, SkuMetadata skuMetadata) {
        if (isBuiltInSku(skuMetadata)) {
            final String result = TemplateUtils.getPaletteGuid(beautyMode, YMKPrimitiveData.SourceType.DEFAULT, 1);
            return result == null ? "" : result;
        } else {
            String result = SkuTemplateUtils.getFirstPaletteGuid(skuMetadata.getSkuGuid(), new ItemSubType[0]);
            if (result == null)
                return "";
            return result;
        }
    }

    /**
     * Identity comparison, so only the exact SkuManager.BUILT_IN_SKU instance counts as built in;
     * a different object with equal contents does not.
     */
    private static boolean isBuiltInSku(SkuMetadata skuMetadata) {
        return SkuManager.BUILT_IN_SKU == skuMetadata;
    }

    /**
     * Takes the pattern IDs linked to the palette, with no source-type filter passed, and returns
     * the first one that findFirstUsableGuid accepts for the beauty mode, or "" when none does.
     */
    private static String getFirstPatternGuid(BeautyMode beautyMode, String paletteGuid) {
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        final List<String> patternGuids = PatternPaletteInfoDao.getPatternIdsByPaletteSource(db, paletteGuid, (YMKPrimitiveData.SourceType) null);
        return findFirstUsableGuid(beautyMode, patternGuids).or("");
    }

    /**
     * Unlike getFirstPatternGuid, the first palette linked to the pattern is returned in DAO order
     * with no usability check; "" when the pattern has no linked palettes.
     */
    private static String getFirstPaletteGuid(String patternGuid) {
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        final List<String> paletteGuids = PatternPaletteInfoDao.getPaletteIdsByPattern(db, patternGuid, null);
        return !paletteGuids.isEmpty() ? paletteGuids.get(0) : "";
    }

    /**
     * For a non-built-in SKU, candidates are the item GUIDs of the SKU's metadata as held by
     * SkuManager, with null items dropped; the first usable one wins. When the SKU is built in or
     * none of its items is usable, the panel's pattern list for the beauty mode is searched the
     * same way.
     */
    private static String resolveSubItemGuid(final BeautyMode beautyMode, SkuMetadata skuMetadata) {
        if (!isBuiltInSku(skuMetadata)) {
            final Optional<String> patternGuid = findFirstUsableGuid(
                    beautyMode,
                    com.google.common.collect.FluentIterable.from(SkuManager.getInstance().getSkuMetadata(skuMetadata.getSkuGuid()).getItems())
                            .filter(Predicates.notNull())
                            .transform((SkuMetadata.Item item) -> StringUtility.requireNonNull(item).getItemGuid())
                            .toList());
            if (patternGuid.isPresent()) {
                return patternGuid.get();
            }
        }

        // Fallback
        final Optional<String> patternGuid = findFirstUsableGuid(beautyMode, PanelDataCenter.getPatternGuids(beautyMode));
        // "" when neither source yields a usable pattern; buildApplySkuInfo then still checks the
        // pair with isSkuItemMissing and throws if it is unusable.
        return patternGuid.or("");
    }

    /**
     * Walks the GUIDs in list order and returns the first that has a pattern row whose
     * texture-supported mode SubItemInfo.shouldSkipPattern does not reject for this beauty mode.
     * GUIDs without a row are skipped rather than failing, and an empty list or no match gives
     * absent.
     */
    private static Optional<String> findFirstUsableGuid(BeautyMode beautyMode, List<String> patternGuids) {
        for (String guid : patternGuids) {
            final Pattern2 pattern = PatternInfoDao.getById(YmkDatabase.getReadableDatabase3(), guid);
            if (pattern == null)
                continue;

            final YMKPrimitiveData.TextureSupportedMode supportedMode = YMKPrimitiveData.TextureSupportedMode.from(pattern.getTextureSupportedMode());
            if (!SubItemInfo.shouldSkipPattern(beautyMode, supportedMode))
                return Optional.of(guid);
        }

        return Optional.absent();
    }

    /**
     * Builds a Selection holding one id plus start and end indices. The id is the first value from
     * TemplateUtils.getIds; if there is none, the intensity of the palette's first color; if the
     * palette has no colors it stays -1. For the indices, -1 from TemplateUtils means no stored
     * value, so the fallback's index is used. Example: getIds empty and first palette color
     * intensity 60 give id 60.
     */
    private static Selection buildApplyParams(String patternGuid, String paletteGuid, Selection fallbackSelection) {
        final List<Integer> ids = TemplateUtils.getIds(patternGuid, paletteGuid);
        int color = !ids.isEmpty() ? ids.get(0) : -1;
        final YMKPrimitiveData.PaletteData paletteData = TemplateUtils.getPalette(paletteGuid);
        if (color == -1) {
            final List<YMKPrimitiveData.Color> colors = PanelDataCenter.getColors(paletteData);
            if (!CollectionHelper.isEmpty(colors))
                color = colors.get(0).getIntensity();
        }

        int startIndex = TemplateUtils.getStartIndex(patternGuid, paletteGuid);
        if (startIndex == -1)
            startIndex = fallbackSelection.getStartIndex();

        int endIndex = TemplateUtils.getEndIndex(patternGuid, paletteGuid);
        if (endIndex == -1)
            endIndex = fallbackSelection.getEndIndex();

        return new Selection.Builder().addId(color).setStartIndex(startIndex).setEndIndex(endIndex).build();
    }

    /**
     * Present only when the GUID is non-empty and the look loaded by TemplateUtils reports exactly
     * that GUID; a load that returns null or a different GUID counts as not cached.
     */
    static Optional<YMKPrimitiveData.Look> findLook(String lookGuid) {
        YMKPrimitiveData.Look look = null;
        if (!TextUtils.isEmpty(lookGuid)) {
            final YMKPrimitiveData.Look findLook = TemplateUtils.getLook(lookGuid);
            if (findLook != null && lookGuid.equals(findLook.getGuid()))
                look = findLook;
        }

        return Optional.fromNullable(look);
    }

    /**
     * An unknown strategy throws while the Single is being assembled, not as an error emitted by a
     * Single, so callers see it synchronously.
     */
    static io.reactivex.Single<YMKPrimitiveData.Look> downloadAndApplyLook(
            String lookGuid,
            CacheStrategy cacheStrategy,
            MakeupCam.DownloadAndApplyCallback callback,
            DownloadTaskCancelable cancel) {

        Log.debug("ApplyEffectUtility", "[getDownloadAndApplyLookSingle] cacheStrategy=" + cacheStrategy);
        switch (cacheStrategy) {
            case CACHE_FIRST:
                return downloadLookCacheFirst(lookGuid, callback, cancel);
            case UPDATE_FIRST:
                return downloadLookUpdateFirst(lookGuid, callback, cancel);
            case CACHE_FIRST_THEN_UPDATE:
                return CacheFirstThenUpdateStrategy.downloadLookCacheFirstThenUpdate(lookGuid, callback, cancel);
            default:
                throw new IllegalArgumentException("[getDownloadAndApplyLookSingle] Unknown strategy=" + cacheStrategy);
        }
    }

    /**
     * Deferred so the cache lookup runs at subscribe time; a Single assembled earlier still sees a
     * look downloaded in between. A cached look is returned without any network call; otherwise a
     * full metadata query and download follow.
     */
    private static io.reactivex.Single<YMKPrimitiveData.Look> downloadLookCacheFirst(
            String lookGuid,
            MakeupCam.DownloadAndApplyCallback callback,
            DownloadTaskCancelable cancel) {

        return io.reactivex.Single.defer(() -> {
            final Optional<YMKPrimitiveData.Look> look = findLook(lookGuid);
            if (look.isPresent()) {
                Log.debug("ApplyEffectUtility", "[newLookCacheFirstStrategySingle] Look downloaded. lookGuid=" + lookGuid);
                return io.reactivex.Single.just(look.get());
            }
            Log.debug("ApplyEffectUtility", "[newLookCacheFirstStrategySingle] Start downloading. lookGuid=" + lookGuid);
            return downloadLook(lookGuid, callback, CacheStrategy.CACHE_FIRST, cancel);
        });
    }

    /**
     * A cached look triggers a metadata fetch; any failure there, including an empty result list,
     * becomes absent, so the cached look is still returned when offline. The look is downloaded
     * again only when the server's modified date is strictly greater than the stored one: server
     * 200 against stored 100 re-downloads, while equal dates keep the cache.
     */
    private static io.reactivex.Single<YMKPrimitiveData.Look> downloadLookUpdateFirst(
            String lookGuid,
            MakeupCam.DownloadAndApplyCallback callback,
            DownloadTaskCancelable cancel) {

        return io.reactivex.Single.defer(() -> {
            final Optional<YMKPrimitiveData.Look> look = findLook(lookGuid);
            if (look.isPresent()) {
                Log.debug("ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Look status checking. lookGuid=" + lookGuid);
                return LookHandler.fetchLookMetadata(Collections.singletonList(lookGuid))
                        .map(lookMetadataList -> {
                            // get(0) on an empty list throws inside this map, and the
                            // onErrorReturn below turns that into absent like any other fetch
                            // failure.
                            return Optional.of(lookMetadataList.get(0));
                        })
                        .onErrorReturn(throwable -> {
                            Log.d("ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Query look metadata failed. lookGuid=" + lookGuid, throwable);
                            return Optional.absent();
                        })
                        .flatMap(lookMetadata -> {
                            if (lookMetadata.isPresent()) {
                                final DatabaseResult result = (DatabaseResult) lookMetadata.get();
                                if (result.getModifiedDate() > LookHandler.getLookModifiedDate(result)) {
                                    Log.debug("ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Updating outdated look. lookGuid=" + lookGuid);
                                    // The cached look is removed before the fresh download begins,
                                    // so a download that fails after this point leaves no cached
                                    // copy of the look.
                                    CacheCleaner.deleteById(result.getGuid());
                                    return applyLookResult(result, callback, CacheStrategy.UPDATE_FIRST, cancel);
                                }
                            }
                            return io.reactivex.Single.just(look.get());
                        });
            }
            Log.debug("ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] Start downloading. lookGuid=" + lookGuid);
            return downloadLook(lookGuid, callback, CacheStrategy.UPDATE_FIRST, cancel);
        });
    }

    /**
     * The handler is looked up first and an IllegalStateException is thrown before the callable
     * runs, so no task is started once the SDK has dropped its SkuHandler. Checked exceptions from
     * the callable are rethrown unchecked through ExceptionUtils.propagate, and the returned
     * Disposable is added to the handler's disposables.
     */
    public static void addSkuTask(Callable<io.reactivex.disposables.Disposable> call) {
        final SkuHandler skuHandler = MakeupLib.getSkuHandler();
        if (skuHandler == null)
            throw new IllegalStateException("SkuHandler is null. SDK might be released.");

        io.reactivex.disposables.Disposable task;
        try {
            task = call.call();
        } catch (Throwable th) {
            throw ExceptionUtils.propagate(th);
        }

        skuHandler.disposables.add(task);
    }

    /**
     * Wraps a Disposable whose subscription has already started in a callable, so it joins the
     * LookHandler's disposables the same way as a task started by addLookTask.
     */
    public static void addLookDisposable(io.reactivex.disposables.Disposable disposable) {
        addLookTask(() -> disposable);
    }

    /**
     * Same pattern as addSkuTask but keeps the Disposable in the LookHandler's disposables, and
     * throws IllegalStateException when no LookHandler exists.
     */
    public static void addLookTask(Callable<io.reactivex.disposables.Disposable> call) {
        final LookHandler lookHandler = MakeupLib.getLookHandler();
        if (lookHandler == null)
            throw new IllegalStateException("LookHandler is null. SDK might be released.");

        io.reactivex.disposables.Disposable task;
        try {
            task = call.call();
        } catch (Throwable th) {
            throw ExceptionUtils.propagate(th);
        }

        lookHandler.disposables.add(task);
    }

    /**
     * Checks the cancel flag before the query and again after each stage, so cancellation between
     * the metadata query and the download stops the chain. The first entry that is valid and whose
     * GUID equals the requested one is validated and downloaded; a list with no such entry fails
     * with LookNotFoundException.
     */
    private static io.reactivex.SingleSource<YMKPrimitiveData.Look> downloadLook(
            String lookGuid,
            MakeupCam.DownloadAndApplyCallback callback,
            CacheStrategy cacheStrategy,
            DownloadTaskCancelable cancel) {

        cancel.throwIfCanceled();

        return
                queryLookMetadata(lookGuid)
                        .map(lookMetadataList -> {
                            cancel.throwIfCanceled();
                            for (DatabaseResult lookMetadata : lookMetadataList) {
                                if (!DatabaseResult.isInvalid(lookMetadata) && lookMetadata.getGuid().equals(lookGuid)) {
                                    return validateLook(lookMetadata);
                                }
                            }
                            throw new LookNotFoundException("No guid matched!");
                        })
                        .flatMap(lookMetadata -> {
                            cancel.throwIfCanceled();
                            return applyLookResult(lookMetadata, callback, cacheStrategy, cancel);
                        });
    }

    /**
     * Builds a LookDownloader for the metadata with the given strategy and cancel flag, posts each
     * progress value to the callback through AppContext, maps failures through ErrorMapper2, and
     * on success records the look's modified date before reloading the look from TemplateUtils by
     * its GUID.
     */
    private static io.reactivex.Single<YMKPrimitiveData.Look> applyLookResult(final DatabaseResult lookMetadata, MakeupCam.DownloadAndApplyCallback callback, CacheStrategy cacheStrategy, DownloadTaskCancelable cancelable) {
        cancelable.throwIfCanceled();

        return LookDownloader.builder(lookMetadata)
                .cacheStrategy(cacheStrategy)
                .cancelable(cancelable)
                .build()
                .downloadWithProgress(progress -> {
                    AppContext.post(() -> callback.downloadProgress(progress.getProgress()));
                }, null)
                .onErrorResumeNext(ErrorMapper2.getInstance())
                .doOnSuccess(result -> {
                    // The date stored here is what downloadLookUpdateFirst and queryLookUpdate
                    // compare against the server's date later; it is written only after a
                    // successful download.
                    LookHandler.saveLookModifiedDate(lookMetadata);
                })
                .map(result -> {
                    return TemplateUtils.getLook(lookMetadata.getGuid());
                });
    }

    /**
     * Status code 1 throws LookNotFoundException and 2 throws LookNotSupportedException; any other
     * code passes on to the URL check, where an empty download URL also throws
     * LookNotFoundException. Passing metadata is returned unchanged so the method can sit inside a
     * map.
     */
    public static DatabaseResult validateLook(DatabaseResult lookMetadata) {
        if (lookMetadata.getStatusCode() == 1)
            throw new LookNotFoundException("lookGuid=" + lookMetadata.getGuid());
        else if (lookMetadata.getStatusCode() == 2)
            throw new LookNotSupportedException("lookGuid=" + lookMetadata.getGuid());

        if (TextUtils.isEmpty(lookMetadata.getDownloadUrl().toString()))
            throw new LookNotFoundException("Empty URI. lookGuid=" + lookMetadata.getGuid() + ", statusCode=" + lookMetadata.getStatusCode());

        return lookMetadata;
    }

    /**
     * An empty GUID becomes an error Single rather than a thrown exception, so it reaches the
     * subscriber through the stream's error path like a network failure.
     */
    private static io.reactivex.Single<List<DatabaseResult>> queryLookMetadata(String lookGuid) {
        final io.reactivex.Single<List<DatabaseResult>> look;

        if (!TextUtils.isEmpty(lookGuid))
            look = new RequestFactory.YmkListRequest(Collections.singletonList(lookGuid)).query();
        else
            look = io.reactivex.Single.error(new IllegalArgumentException("Empty look guid."));

        return look;
    }

    /**
     * Must be called on a worker thread, which MakeupLib.checkWorkerThread verifies. A local SKU
     * cache row, found by its ext1 column, sends the request to useDownloadedSku; without one the
     * SKU is downloaded. Both download routes map errors through ThrowableMapper.
     */
    public static io.reactivex.Single<SkuMetadata> useSkuOrDownload(
            String skuGuid, CacheStrategy cacheStrategy, DownloadTaskCancelable cancel,
            NetworkTaskManager.TaskPriority priority,
            io.reactivex.functions.Consumer<Double> progressHandler) {

        MakeupLib.checkWorkerThread();

        final SkuMetadata skuInfo = SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), skuGuid);

        if (skuInfo != null) {
            Log.debug("ApplyEffectUtility", "[useSkuOrDownloadIt] Check sku download state. skuGuid=" + skuGuid);
            return useDownloadedSku(skuGuid, skuInfo, cacheStrategy, cancel, priority, progressHandler);
        } else {
            Log.debug("ApplyEffectUtility", "[useSkuOrDownloadIt] Start download. skuGuid=" + skuGuid);
            return downloadSkuWithErrorMapping(skuGuid, cancel, priority, progressHandler);
        }
    }

    /**
     * A cache row alone does not mean the content is on disk, so checkDownloaded is asked first;
     * missing content leads to a fresh download whatever the strategy. With content present,
     * CACHE_FIRST returns it, UPDATE_FIRST goes through downloadIfSkuUpdated, and
     * CACHE_FIRST_THEN_UPDATE returns it at once while a background update runs. An unknown
     * strategy fails the Single with IllegalArgumentException.
     */
    private static io.reactivex.Single<SkuMetadata> useDownloadedSku(String skuGuid, SkuMetadata skuMetadata, CacheStrategy cacheStrategy, DownloadTaskCancelable cancel, NetworkTaskManager.TaskPriority priority, io.reactivex.functions.Consumer<Double> progressHandler) {
        return SkuManager.getInstance().checkDownloaded(skuMetadata).flatMap(optional -> {
            if (optional.isPresent()) {
                Log.debug("ApplyEffectUtility", "[useSkuOrDownloadIt] Sku downloaded. skuGuid=" + skuGuid);
                Log.debug("ApplyEffectUtility", "[useSkuOrDownloadIt] CacheStrategy is " + cacheStrategy);
                switch (cacheStrategy) {
                    case CACHE_FIRST:
                        return io.reactivex.Single.just(optional.get());
                    case UPDATE_FIRST:
                        return downloadIfSkuUpdated((SkuMetadata) optional.get(), cancel, progressHandler);
                    case CACHE_FIRST_THEN_UPDATE:
                        // The background update is registered with the SkuHandler so it can be
                        // disposed on release; its success and failure are only logged and never
                        // reach the caller. If no SkuHandler exists, addSkuTask throws inside this
                        // flatMap and the Single fails.
                        addSkuTask(() -> SkuCacheStrategyHelper.downloadThenUpdate((SkuMetadata) optional.get(), cancel)
                                .subscribe(updatedSkuMetadata -> {
                                    Log.debug("ApplyEffectUtility", "downloadThenUpdateOnNextSdkInit task done, guid=" + ((SkuMetadata) optional.get()).getSkuGuid());
                                }, throwable -> {
                                    Log.e("ApplyEffectUtility", "downloadThenUpdateOnNextSdkInit failed, guid=" + ((SkuMetadata) optional.get()).getSkuGuid());
                                }));
                        return io.reactivex.Single.just(optional.get());
                    default:
                        throw new IllegalArgumentException("Unknown strategy=" + cacheStrategy);
                }
            }
            Log.debug("ApplyEffectUtility", "[useSkuOrDownloadIt] Start download. skuGuid=" + skuGuid);
            return downloadSkuWithErrorMapping(skuGuid, cancel, priority, progressHandler);
        });
    }

    /**
     * Fetches metadata only (no content), through queryRemoteSkus, and fails with a plain
     * Exception when the server returns no entry for the GUID.
     */
    static io.reactivex.Single<SkuMetadata> downloadSkuByGuid(String skuGuid) {
        io.reactivex.Single<Map<String, SkuMetadata>> downloadSkus = queryRemoteSkus(Collections.singleton(skuGuid));
        return downloadSkus.map(skuMap -> {
            if (skuMap.isEmpty() || skuMap.get(skuGuid) == null) {
                throw new Exception("get metadata from server failed, guid=" + skuGuid);
            }
            return skuMap.get(skuGuid);
        });
    }

    /**
     * The request sets setDownloadContent(false) and NORMAL priority, and the results are
     * collected into a map keyed by SKU GUID; when two entries share a GUID the later one wins.
     * ConcurrentHashMap rejects null keys and values, so an entry with a null GUID fails the
     * Single with NullPointerException.
     */
    static io.reactivex.Single<Map<String, SkuMetadata>> queryRemoteSkus(Collection<String> skuGuids) {
        final SkuManager.RequestKey key =
                new SkuManager.RequestKey.Builder().priority(NetworkTaskManager.TaskPriority.NORMAL).setDownloadContent(false).build();
        return SkuManager.getInstance()
                .querySkus(skuGuids, key)
                .flattenAsObservable(SkuValueFunction.getInstance())
                .collectInto(new ConcurrentHashMap(), (skuMap, skuMetadata) -> {
                    ((Map) skuMap).put(((SkuMetadata) skuMetadata).getSkuGuid(), skuMetadata);
                });
    }

    /**
     * deleteOutdatedSkus removes the local copy only when the server's copy is newer; the download
     * path then runs for the GUID either way, at NORMAL priority rather than the caller's
     * priority.
     */
    private static io.reactivex.SingleSource<SkuMetadata> downloadIfSkuUpdated(SkuMetadata skuMetadata, DownloadTaskCancelable cancel, io.reactivex.functions.Consumer<Double> progressHandler) {
        Log.debug("ApplyEffectUtility", "downloadIfSkuUpdated start.");
        return downloadSkuByGuid(skuMetadata.getSkuGuid())
                .flatMap(remoteSkuMetadata -> {
                    deleteOutdatedSkus(Collections.singleton(remoteSkuMetadata));
                    return downloadSkuWithErrorMapping(remoteSkuMetadata.getSkuGuid(), cancel, NetworkTaskManager.TaskPriority.NORMAL, progressHandler);
                });
    }

    /**
     * Every SKU download reached from useSkuOrDownload passes through here, so failures reach
     * callers after translation by ThrowableMapper.
     */
    private static io.reactivex.Single<SkuMetadata> downloadSkuWithErrorMapping(
            final String skuGuid,
            final DownloadTaskCancelable cancel,
            NetworkTaskManager.TaskPriority priority,
            io.reactivex.functions.Consumer<Double> progressHandler) {

        return
                downloadSku(skuGuid, cancel, priority, progressHandler)
                        .onErrorResumeNext(ThrowableMapper.getInstance());
    }

    /**
     * The route comes from MakeupLib.configuration.skuDownloadMethod: DEFAULT downloads through
     * SkuManager, PROTOCOL downloads the components listed in the metadata. An empty GUID gives an
     * error Single, while an unknown method throws during assembly. A null progressHandler passes
     * null down instead of an adapter.
     */
    private static io.reactivex.Single<SkuMetadata> downloadSku(
            final String skuGuid,
            final DownloadTaskCancelable cancelable,
            NetworkTaskManager.TaskPriority priority,
            final io.reactivex.functions.Consumer<Double> progressHandler) {

        if (TextUtils.isEmpty(skuGuid))
            return io.reactivex.Single.error(new IllegalArgumentException("Empty sku guid."));

        final io.reactivex.Single<SkuMetadata> downloadSkuSingle;
        switch (MakeupLib.configuration.skuDownloadMethod) {
            case DEFAULT: {
                downloadSkuSingle =
                        downloadRemoteSkus(
                                Collections.singletonList(skuGuid),
                                cancelable,
                                priority,
                                progressHandler == null ? null : progressPair -> {
                                    progressHandler.accept(progressPair.second);
                                })
                                .map(results -> {
                                    // downloadRemoteSkus emits one result per metadata entry the
                                    // query returns; if the query returns none the list is empty
                                    // and get(0) fails the Single. A failed result is rethrown
                                    // unchecked, and a successful result holds the SKU GUID used
                                    // to look up the metadata.
                                    final SkuResult<String> result = results.get(0);
                                    if (!result.isSuccess()) {
                                        throw ExceptionUtils.propagate(result.getError());
                                    }
                                    return SkuManager.getInstance().getSkuMetadata(result.getResult());
                                });
            }
            break;
            case PROTOCOL: {
                downloadSkuSingle = downloadSkuByProtocol(skuGuid, cancelable, priority, progressHandler);
            }
            break;
            default:
                throw new IllegalArgumentException("[downloadSku] Invalid method, MakeupLib.configuration.skuDownloadMethod=" + MakeupLib.configuration.skuDownloadMethod);
        }

        return downloadSkuSingle;
    }

    /**
     * Reports 0 at subscribe time, queries the metadata and converts it to SkuDataForProtocol.
     * Each download component is fetched separately on SCHEDULER, so components download in
     * parallel; then the data is written to the database and the metadata for the GUID is
     * returned. With no components nothing is downloaded and no progress is reported after 0.
     */
    private static io.reactivex.Single<SkuMetadata> downloadSkuByProtocol(
            final String skuGuid,
            final DownloadTaskCancelable cancel,
            NetworkTaskManager.TaskPriority priority,
            final io.reactivex.functions.Consumer<Double> progressHandler) {

        Log.debug("ApplyEffectUtility", "[downloadSkuByProtocolMethod] id=" + skuGuid);
        return
                io.reactivex.Observable.defer(() -> {
                    if (progressHandler != null)
                        progressHandler.accept(0.0);
                    return querySkuObservable(Collections.singleton(skuGuid));
                })
                        .toList()
                        .flatMap(skuMetadataList -> {
                            Log.debug("ApplyEffectUtility", "[downloadSkuByProtocolMethod] metadataList.size=" + skuMetadataList.size());
                            final SkuDataForProtocol protocolData = SkuDataForProtocol.fromMetadata(skuMetadataList);
                            if (protocolData.downloadComponents.isEmpty()) {
                                return io.reactivex.Single.just(protocolData);
                            }
                            // componentCount is a double so done/total is a fraction rather than
                            // integer division: with 4 components the handler receives 0.25, 0.5,
                            // 0.75 and 1.0 as downloads finish, in completion order rather than
                            // list order.
                            final double componentCount = protocolData.downloadComponents.size();
                            return io.reactivex.Observable.fromIterable(protocolData.downloadComponents)
                                    .flatMapSingle(component -> {
                                        return IdSystemDataHelper.download(Collections.singleton(component), skuGuid, priority, cancel).subscribeOn(SCHEDULER);
                                    })
                                    .collectInto(new AtomicInteger(0), (doneCount, result) -> {
                                        if (progressHandler != null)
                                            progressHandler.accept(doneCount.incrementAndGet() / componentCount);
                                    })
                                    .map(doneCount -> {
                                        return protocolData;
                                    });
                        })
                        .map(protocolData -> {
                            Log.debug("ApplyEffectUtility", "[downloadSkuByProtocolMethod] insertToDb id=" + skuGuid);
                            protocolData.insertToDb();
                            return protocolData.getMetadata(skuGuid);
                        });
    }

    /**
     * Each SKU returned by the query is downloaded on its own through SkuManager at the caller's
     * priority, then its local cache row is replaced. flatMap merges the results as they finish,
     * so the list order follows completion order, not the order of skuGuids.
     */
    private static io.reactivex.Single<List<SkuResult<String>>> downloadRemoteSkus(
            final Collection<String> skuGuids,
            DownloadTaskCancelable cancel,
            NetworkTaskManager.TaskPriority priority,
            final io.reactivex.functions.Consumer<Pair<SkuMetadata, Double>> progressPairHandler /* <SkuMetadata, Progress> */) {

        return
                querySkuObservable(skuGuids)
                        .flatMap(skuMetadata -> {
                            return SkuManager.getInstance()
                                    .downloadSkus(
                                            Collections.singleton(skuMetadata),
                                            new SkuManager.RequestKey.Builder().priority(priority).build(),
                                            false,
                                            cancel,
                                            progressPairHandler)
                                    .map(result -> {
                                        result.getResult();
                                        final SQLiteDatabase db = DatabaseOpenHelper.Type.SKU.getHelper().getWritableDatabase();
                                        // Delete and insert run in one transaction, so they commit
                                        // together and the cache never commits with the SKU's row
                                        // removed but not yet re-inserted.
                                        SqlHelpers.runInTransaction(db, () -> {
                                            SkuCacheDao.deleteSkuByExt1(db, skuMetadata.getSkuGuid());
                                            SkuCacheDao.getOrInsertSku(db, skuMetadata.getSkuGuid(), skuMetadata);
                                        });
                                        return result;
                                    });
                        })
                        .toList();
    }

    /**
     * Always queries at NORMAL priority whatever the caller's download priority, and flattens the
     * returned collection into one emission per SKU.
     */
    private static io.reactivex.Observable<SkuMetadata> querySkuObservable(final Collection<String> skuGuids) {
        final SkuManager.RequestKey requestKey = new SkuManager.RequestKey.Builder().priority(NetworkTaskManager.TaskPriority.NORMAL).build();
        return SkuManager.getInstance()
                .querySkus(skuGuids, requestKey)
                .flatMapObservable(result -> {
                    return io.reactivex.Observable.fromIterable((Iterable<SkuMetadata>) result.getResult());
                });
    }

    /**
     * All checks run in one write transaction. A cached SKU is removed, together with its cache
     * files, only when its lastModified is strictly less than the given one: local 100 against
     * remote 150 is removed, while 150 against 150 or a SKU with no local row is left alone.
     */
    static void deleteOutdatedSkus(Iterable<SkuMetadata> skuDatas) {
        final SQLiteDatabase db = DatabaseOpenHelper.Type.SKU.getHelper().getWritableDatabase();
        SqlHelpers.runInTransaction(db, () -> {
            for (SkuMetadata skuData : skuDatas) {
                final SkuMetadata cachedSku = SkuCacheDao.getSkuByExt1(db, skuData.getSkuGuid());
                if (cachedSku != null && cachedSku.getLastModified() < skuData.getLastModified()) {
                    SkuManager.getInstance().removeSku(cachedSku, true);
                    CacheCleaner.deleteById(cachedSku.getSkuGuid());
                }
            }
        });
    }

    /**
     * Same as generateApplySkuInfoWithIntensities with an empty intensity list, so only stored and
     * default intensities apply.
     */
    static ApplySkuInfo generateApplySkuInfo(String skuSetGuid, String skuGuid, String skuItemGuid, String patternGuid, String paletteGuid, SkuMetadata skuMetadata) {
        return generateApplySkuInfoWithIntensities(skuSetGuid, skuGuid, skuItemGuid, patternGuid, paletteGuid, skuMetadata, Collections.<Integer>emptyList());
    }

    /**
     * Requires a worker thread. For an eye-shadow SKU (type compared case-insensitively) in
     * eye-shadow V1 format, "" goes into buildApplySkuInfo's pattern slot and the caller's
     * patternGuid into its palette slot. buildApplySkuInfo passes those two slots on as the
     * sub-item and pattern of generateSubPaletteApplySkuInfo, so the sub-palette is left empty and
     * looked up there.
     */
    static ApplySkuInfo generateApplySkuInfoWithIntensities(String skuSetGuid, String skuGuid, String skuItemGuid, String patternGuid, String paletteGuid, SkuMetadata skuMetadata, List<Integer> intensities) {
        ApplySkuInfo applySkuInfo;
        MakeupLib.checkWorkerThread();
        if (MakeupLib.isEyeShadowFormatV1() && SkuBeautyMode.FeatureType.EYE_SHADOW.toString().equalsIgnoreCase(skuMetadata.getSkuType())) {
            Log.debug("ApplyEffectUtility", "[generateApplySkuInfo] use eye-shadow V1 format");
            applySkuInfo = buildApplySkuInfo(skuSetGuid, skuGuid, skuItemGuid, "", patternGuid, skuMetadata, intensities);
        } else {
            applySkuInfo = buildApplySkuInfo(skuSetGuid, skuGuid, skuItemGuid, patternGuid, paletteGuid, skuMetadata, intensities);
        }
        return applySkuInfo;
    }

    /**
     * Colors come from the SKU set's first supported pattern; caller intensities are then laid
     * over them with the mode's default as the filler. The result carries only the set GUID, with
     * every other GUID empty and intensity 0.
     */
    private static ApplySkuInfo generateSkuSetApplyInfo(BeautyMode beautyMode, String skuSetGuid, SkuMetadata skuMetadata, List<Integer> intensities) {
        Log.debug("ApplyEffectUtility", "[generateApplySkuInfoForSkuSetInternal] Use sku set. beautyMode=" + beautyMode + ", skuSetGuid=" + skuSetGuid);
        List<YMKPrimitiveData.Color> colors = ApplyEffectUtility.getSkuSetColors(beautyMode, skuSetGuid);
        TemplateConsts.Intensities.applyIntensities(colors, intensities, ApplyEffectUtility.getDefaultIntensity(beautyMode));
        return new ApplySkuInfo(skuMetadata, beautyMode, skuSetGuid, colors);
    }

    /**
     * For each color reference of the set's first supported pattern, takes the color at the
     * referenced index in the referenced palette and sets its color intensity from the reference.
     * An index outside the palette, for example index 3 in a 3-color palette, throws
     * IllegalArgumentException. The reference intensities are then applied to the built list
     * through applyIntensities with the mode's default.
     */
    public static List<YMKPrimitiveData.Color> getSkuSetColors(BeautyMode beautyMode, String skuSetGuid) {
        SkuSetSupportedPattern skuSetSupportedPattern = ApplyEffectUtility.getSupportedPattern(skuSetGuid);
        SkuSetSupportedPattern.PatternMetadata patternMetadata = StringUtility.requireNonNull(skuSetSupportedPattern.getMetadata());
        ImmutableList.Builder colorsFromColorRefs = new ImmutableList.Builder<>();
        List<Integer> colorIntensityList = new ArrayList<>();
        for (SkuSetSupportedPattern.ColorReference colorReference : patternMetadata.colorReferences) {
            List list = PanelDataCenter.getColors(TemplateUtils.getPalette(colorReference.paletteGuid));
            int colorIndex = colorReference.getPaletteColorIndexValue();
            if (colorIndex < 0 || colorIndex >= list.size()) {
                throw new IllegalArgumentException("color index out of bounds, skuSetGuid=" + skuSetGuid + ", colorRef.paletteGuid=" + colorReference.paletteGuid + ", colors.size()=" + list.size() + ", colorRef.getPaletteColorIndex()=" + colorReference.getPaletteColorIndexValue());
            }
            YMKPrimitiveData.Color color = (YMKPrimitiveData.Color) list.get(colorIndex);
            color.setColorIntensity(colorReference.getColorIntensityValue());
            colorsFromColorRefs.add(color);
            colorIntensityList.add(colorReference.getColorIntensityValue());
        }
        ImmutableList immutableList = colorsFromColorRefs.build();
        TemplateConsts.Intensities.applyIntensities(immutableList, colorIntensityList, ApplyEffectUtility.getDefaultIntensity(beautyMode));
        return immutableList;
    }

    /**
     * The beauty mode comes from the SKU type. A SKU set uses generateSkuSetApplyInfo, and face
     * contour, eye shadow and lip liner use generateSubPaletteApplySkuInfo. Every other mode picks
     * a palette GUID and a pattern GUID from the item and, if that pair is unusable, fills the
     * gaps once; if it is still unusable, IllegalArgumentException is thrown.
     */
    private static ApplySkuInfo buildApplySkuInfo(String skuSetGuid, String skuGuid, String skuItemGuid, String patternGuid, String paletteGuid, SkuMetadata skuMetadata, List<Integer> intensities) {
        ApplySkuInfo applySkuInfo;
        BeautyMode beautyMode = SkuTemplateUtils.findBeautyModeByName(skuMetadata.getSkuType());
        if (SkuSetHelper.isSkuSet(skuSetGuid)) {
            return ApplyEffectUtility.generateSkuSetApplyInfo(beautyMode, skuSetGuid, skuMetadata, intensities);
        } else {
            int intensity = ApplyEffectUtility.getDefaultIntensity(beautyMode);
            switch (beautyMode) {
                case FACE_CONTOUR:
                case EYE_SHADOW:
                case LIP_LINER: {
                    return ApplyEffectUtility.generateSubPaletteApplySkuInfo(beautyMode, skuGuid, skuItemGuid, patternGuid, paletteGuid, skuMetadata, intensities, intensity);
                }
            }
            String id;
            // id2 is the palette candidate and id3 the pattern candidate, matching the (pattern,
            // palette) order in which isSkuItemMissing receives them below.
            String id2 = SkuTemplateUtils.pickByAccessoryInverse(skuMetadata.getSkuType(), skuItemGuid, patternGuid);
            String id3 = SkuTemplateUtils.pickByAccessory(skuMetadata.getSkuType(), skuItemGuid, patternGuid);
            boolean isAccessoryMode = SkuTemplateUtils.isAccessoryMode(beautyMode);
            if (ApplyEffectUtility.isSkuItemMissing(beautyMode, id3, id2)) {
                Log.debug("ApplyEffectUtility", "[generateApplySkuInfo] Invalid sku parameter. Try to find first item. beautyMode=" + beautyMode + ", skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + patternGuid + ", subSubItemGuid=" + paletteGuid + ", patternGuid=" + id3 + ", paletteGuid=" + id2);
                // Accessory modes settle the pattern first, taking a usable one from the SKU items
                // or the panel, then the palette: the caller's patternGuid when non-empty,
                // otherwise the pattern's first palette. Other modes do the reverse, settling the
                // palette from the SKU defaults and then the pattern from the caller's patternGuid
                // or the palette's first usable pattern.
                if (isAccessoryMode) {
                    if (TextUtils.isEmpty(id3)) {
                        id3 = ApplyEffectUtility.resolveSubItemGuid(beautyMode, skuMetadata);
                    }
                    id2 = !TextUtils.isEmpty(patternGuid) ? patternGuid : ApplyEffectUtility.getFirstPaletteGuid(id3);
                } else {
                    if (TextUtils.isEmpty(id2)) {
                        id2 = ApplyEffectUtility.getDefaultItemGuid(beautyMode, skuMetadata);
                    }
                    id3 = !TextUtils.isEmpty(patternGuid) ? patternGuid : ApplyEffectUtility.getFirstPatternGuid(beautyMode, id2);
                }
                if (ApplyEffectUtility.isSkuItemMissing(beautyMode, id3, id2)) {
                    throw new IllegalArgumentException("[generateApplySkuInfo] Invalid sku parameter. No item can be applied. beautyMode=" + beautyMode + ", skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + patternGuid + ", subSubItemGuid=" + paletteGuid + ", patternGuid=" + id3 + ", paletteGuid=" + id2);
                }
            }
            // The main item GUID is the pattern in accessory modes and the palette otherwise; id4
            // below holds the other one as the sub-item.
            if (isAccessoryMode) {
                id = id3;
            } else {
                id = id2;
            }
            String id4 = isAccessoryMode ? id2 : id3;
            Log.debug("ApplyEffectUtility", "[generateApplySkuInfo] Usable IDs : beautyMode=" + beautyMode + ", skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + patternGuid + ", subSubItemGuid=" + paletteGuid + ", finalSkuItemGuid=" + id + ", finalSubItemGuid=" + id4);
            // Intensities are layered: the single id from buildApplyParams, with the mode default
            // as filler, then the caller's custom intensities on top. The fallback Selection
            // supplies only an id, so indices not stored in the template come from
            // Selection.Builder's defaults. The selection's end index becomes the ApplySkuInfo
            // intensity, logged as radiusIntensity.
            List<YMKPrimitiveData.Color> colors = PanelDataCenter.getColors(TemplateUtils.getPalette(id2));
            Selection selection = ApplyEffectUtility.buildApplyParams(id3, id2, new Selection.Builder().addId(intensity).build());
            int radiusIntensity = selection.getEndIndex();
            TemplateConsts.Intensities.applyIntensities(colors, selection.getIds(), intensity);
            TemplateConsts.Intensities.applyCustomIntensities(colors, intensities);
            Log.debug("ApplyEffectUtility", "[generateApplySkuInfo] Start apply. beautyMode:" + beautyMode + ", skuSetGuid:" + skuSetGuid + ", skuGuid:" + skuGuid + ", patternGuid:" + id3 + ", paletteGuid:" + id2 + ", intensity:" + (CollectionHelper.isEmpty(colors) ? "N/A" : Integer.valueOf(colors.get(0).getIntensity())) + ",radiusIntensity:" + radiusIntensity);
            applySkuInfo = new ApplySkuInfo(skuMetadata, beautyMode, skuGuid, id2, id3, id, id4, "", colors, radiusIntensity);
        }
        return applySkuInfo;
    }

    /**
     * Eye shadow defaults to 0 rather than EffectState's default; both the sub-palette and SKU-set
     * paths use this value as the filler for colors with no explicit intensity.
     */
    private static int getDefaultIntensity(BeautyMode beautyMode) {
        if (beautyMode == BeautyMode.EYE_SHADOW) {
            return 0;
        }
        return EffectState.getDefaultIntensity(beautyMode);
    }

    /**
     * The palette is skuItemGuid, or the SKU's default palette when that is empty. A missing
     * sub-item id (palette GUID joined with color indices by "_") is built from the named
     * pattern's linking row or, without a pattern, from the first pattern linked to the palette. A
     * missing pattern is then found from those rows or by the sub-item's color indices. Example:
     * palette "P" whose first pattern lists indices "0,2" gives sub-item "P_0_2".
     */
    private static ApplySkuInfo generateSubPaletteApplySkuInfo(BeautyMode beautyMode, String skuGuid, String skuItemGuid, String subItemGuid, String patternGuid, SkuMetadata skuMetadata, List<Integer> intensities, int intensity) {
        String paletteGuid = skuItemGuid;
        String finalPatternGuid = patternGuid;
        String beautyModeName = String.valueOf(beautyMode);
        String finalSubItemGuid = subItemGuid;
        Log.debug("ApplyEffectUtility", "[generateSubPaletteApplySkuInfo] Input sku parameters. Try to find first item. beautyMode=" + beautyModeName + ", skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + subItemGuid + ", subSubItemGuid=" + patternGuid + ", patternGuid=" + patternGuid + ", paletteGuid=" + skuItemGuid + ", intensities" + intensities);
        if (TextUtils.isEmpty(skuItemGuid)) {
            paletteGuid = ApplyEffectUtility.getDefaultItemGuid(beautyMode, skuMetadata);
        }
        if (!TextUtils.isEmpty(paletteGuid)) {
            List<PatternInfo> patterns = null;
            if (TextUtils.isEmpty(subItemGuid)) {
                if (TextUtils.isEmpty(patternGuid)) {
                    patterns = PatternPaletteInfoDao.getByPalette(YmkDatabase.getReadableDatabase3(), paletteGuid, "1");
                    if (!CollectionHelper.isEmpty(patterns)) {
                        finalSubItemGuid = ApplyEffectUtility.buildPaletteString(paletteGuid, patterns.get(0).getPaletteColorIndices());
                    }
                } else {
                    PatternInfo patternInfo = (PatternInfo) PatternPaletteInfoDao.findFirstByPaletteAndPattern(YmkDatabase.getReadableDatabase3(), paletteGuid, patternGuid).orNull();
                    if (patternInfo != null) {
                        finalSubItemGuid = ApplyEffectUtility.buildPaletteString(paletteGuid, patternInfo.getPaletteColorIndices());
                    }
                }
            }
            // The pattern is derived only when the caller gave none. Patterns already fetched
            // above are reused; otherwise "P_0_2" becomes the index string "0, 2" for the
            // color-index query.
            if (TextUtils.isEmpty(patternGuid) && !TextUtils.isEmpty(finalSubItemGuid)) {
                if (patterns == null) {
                    String colorIndices = ApplyEffectUtility.joinPatternGuids(paletteGuid, finalSubItemGuid);
                    patterns = PatternPaletteInfoDao.getByPaletteAndColorIndex(YmkDatabase.getReadableDatabase3(), paletteGuid, colorIndices, "1");
                }
                if (!CollectionHelper.isEmpty(patterns)) {
                    finalPatternGuid = patterns.get(0).getPatternGuid();
                }
            }
        }
        // Any of palette, sub-item or pattern still empty after the lookups throws
        // IllegalArgumentException. In the result the palette GUID fills both the palette and item
        // slots and the pattern GUID both the pattern and sub-sub-item slots, with intensity 0.
        if (TextUtils.isEmpty(paletteGuid) || TextUtils.isEmpty(finalSubItemGuid) || TextUtils.isEmpty(finalPatternGuid)) {
            throw new IllegalArgumentException("[generateSubPaletteApplySkuInfo] Fallback sku parameters. No item can be applied. beautyMode=" + beautyMode + ", skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + finalSubItemGuid + ", subSubItemGuid=" + patternGuid + ", patternGuid=" + finalPatternGuid + ", paletteGuid=" + paletteGuid);
        }
        List<YMKPrimitiveData.Color> colors = ApplyEffectUtility.getSubPaletteColors(finalPatternGuid, paletteGuid, finalSubItemGuid, intensities, intensity);
        return new ApplySkuInfo(skuMetadata, beautyMode, skuGuid, paletteGuid, finalPatternGuid, paletteGuid, finalSubItemGuid, finalPatternGuid, colors, 0);
    }

    /**
     * Loads the palette's colors and applies per-color intensities from
     * computeSubPaletteIntensities, with the given default as filler, before returning the same
     * list.
     */
    static List<YMKPrimitiveData.Color> getSubPaletteColors(String patternGuid, String paletteGuid, String subPaletteGuid, List<Integer> intensities, int intensity) {
        List<YMKPrimitiveData.Color> list = PanelDataCenter.getColors(TemplateUtils.getPalette(paletteGuid));
        TemplateConsts.Intensities.applyIntensities(list, ApplyEffectUtility.computeSubPaletteIntensities(patternGuid, paletteGuid, subPaletteGuid, list.size(), intensities, intensity), intensity);
        return list;
    }

    /**
     * Finds the pattern-palette row for the sub-item. With no stored indices, color i gets
     * intensities[i], else the stored intensity i, else the default. Otherwise color i listed at
     * position p gets intensities[p], else stored[p], else the default, and unlisted colors get
     * the default. Example: 4 colors, indices [1,3], intensities [70], stored [40,50], default 30
     * give [30,70,30,50]. With no row the list is empty.
     */
    private static List<Integer> computeSubPaletteIntensities(String patternGuid, String paletteGuid, String subPaletteGuid, int colorCount, List<Integer> intensities, int intensity) {
        PatternInfo patternInfo = ApplyEffectUtility.getPatternPaletteInfo(YmkDatabase.getReadableDatabase3(), patternGuid, paletteGuid, subPaletteGuid);
        if (patternInfo != null) {
            int value;
            List<Integer> list = new ArrayList<>(colorCount);
            Log.debug("ApplyEffectUtility", "[getSubPaletteIntensities] colorIndex=[" + patternInfo.getPaletteColorIndices() + "] colorIntensities=[" + patternInfo.getColorIntensities() + "]");
            List<Integer> colorIndexList = patternInfo.getPaletteColorIndexList();
            List<Integer> colorIntensityList = patternInfo.getColorIntensityList();
            if (colorIndexList.isEmpty()) {
                for (int i = 0; i < colorCount; ++i) {
                    value = i < intensities.size() ? intensities.get(i) : (i < colorIntensityList.size() ? colorIntensityList.get(i) : intensity);
                    list.add(value);
                }
            } else {
                for (int i = 0; i < colorCount; ++i) {
                    value = intensity;
                    if (colorIndexList.contains(i)) {
                        int position = colorIndexList.indexOf(i);
                        value = position >= 0 && position < intensities.size() ? intensities.get(position) : (position >= 0 && position < colorIntensityList.size() ? colorIntensityList.get(position) : intensity);
                    }
                    list.add(value);
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Removes everything CacheCleaner keeps for the look's GUID.
     */
    public static void deleteLook(String lookGuid) {
        CacheCleaner.deleteById(lookGuid);
    }

    /**
     * Clears the static status caches of both handlers, so later cache checks start from empty
     * state.
     */
    public static void releaseHandlers() {
        SkuHandler.clearCachedStatus();
        LookHandler.clearStatusPrefs();
    }

    /**
     * Reads the stored eyebrow effects for the pattern-palette pair and uses each one unless it
     * equals -1000, or -1 for definition, in which case the value from the pattern's first mask is
     * used. getMasks must return at least one mask or get(0) throws.
     */
    static void fillMaskParameters(ApplyEffectCtrl.EffectParameter.Builder builder, String patternGuid, String paletteGuid) {
        PatternInfo.Effects effects = PatternPaletteInfoDao.getExtra(YmkDatabase.getReadableDatabase3(), patternGuid, paletteGuid);
        YMKPrimitiveData.Mask mask = (YMKPrimitiveData.Mask) TemplateUtils.getMasks(patternGuid).get(0);
        builder.eyebrowPositionX(effects.getEyebrowPositionX() != -1000 ? effects.getEyebrowPositionX() : mask.getEyebrowPositionX())
                .eyebrowPositionY(effects.getEyebrowPositionY() != -1000 ? effects.getEyebrowPositionY() : mask.getEyebrowPositionY())
                .eyebrowThickness(effects.getEyebrowThickness() != -1000 ? effects.getEyebrowThickness() : mask.getEyebrowThickness())
                .eyebrowCurvature(effects.getEyebrowCurvature() != -1000 ? effects.getEyebrowCurvature() : mask.getEyebrowCurvature())
                .eyebrowDefinition(effects.getEyebrowDefinition() != -1 ? effects.getEyebrowDefinition() : mask.getEyebrowDefinition())
                .eyebrowHeadPosition(effects.getEyebrowHeadPosition() != -1000 ? effects.getEyebrowHeadPosition() : mask.getEyebrowHeadPosition())
                .eyebrowTailPosition(effects.getEyebrowTailPosition() != -1000 ? effects.getEyebrowTailPosition() : mask.getEyebrowTailPosition());
    }

    /**
     * Empty colors throw. Without a SKU set (empty or "N/A") the builder gets the single palette
     * plus the first color's intensity and color intensity. With a set it gets one palette and one
     * color intensity per color reference, one intensity per color, and the ombre range and line
     * offset. Lists.transform returns lazy views, so the requireNonNull checks run when the
     * builder's lists are read.
     */
    static void fillHairDyeParameters(ApplyEffectCtrl.EffectParameter.Builder builder, String skuSetGuid, String paletteGuid, List<YMKPrimitiveData.Color> colors) {
        if (CollectionHelper.isEmpty(colors)) {
            throw new IllegalArgumentException("[fillHairDyeParameters] color is empty!");
        }
        if (TextUtils.isEmpty(skuSetGuid) || "N/A".equals(skuSetGuid)) {
            int intensity = colors.get(0).getIntensity();
            int colorIntensity = colors.get(0).getColorIntensity();
            builder.paletteGuids(Collections.singletonList(paletteGuid)).intensities(Collections.singletonList(intensity)).colorIntensities(Collections.singletonList(colorIntensity));
        } else {
            SkuSetSupportedPattern skuSetSupportedPattern = ApplyEffectUtility.getSupportedPattern(skuSetGuid);
            SkuSetSupportedPattern.PatternMetadata patternMetadata = StringUtility.requireNonNull(skuSetSupportedPattern.getMetadata());
            float ombreRange = patternMetadata.getOmbreRangeValue();
            float ombreLineOffset = patternMetadata.getOmbreLineOffsetValue();
            builder.paletteGuids(Lists.transform(patternMetadata.colorReferences, colorReference -> StringUtility.requireNonNull(colorReference).getPaletteGuid()))
                    .intensities(Lists.transform(colors, color -> StringUtility.requireNonNull(color).getIntensity()))
                    .colorIntensities(Lists.transform(patternMetadata.colorReferences, colorReference -> StringUtility.requireNonNull(colorReference).getColorIntensityValue()))
                    .ombreRange(ombreRange)
                    .ombreLineOffset(ombreLineOffset);
        }
    }

    /**
     * Returns the first supported pattern of the set after checking that the list is non-empty,
     * the metadata is non-null and it has at least one color reference. The messages keep the
     * fillHairDyeParameters tag although getSkuSetColors calls this too.
     */
    static SkuSetSupportedPattern getSupportedPattern(String skuSetGuid) {
        List<SkuSetSupportedPattern> supportedPatterns = PanelDataCenter.SkuSets.getSupportedPatterns(skuSetGuid);
        if (CollectionHelper.isEmpty(supportedPatterns)) {
            throw new IllegalArgumentException("[fillHairDyeParameters] supportedPatterns is empty!");
        }
        SkuSetSupportedPattern skuSetSupportedPattern = supportedPatterns.get(0);
        SkuSetSupportedPattern.PatternMetadata patternMetadata = skuSetSupportedPattern.getMetadata();
        if (patternMetadata == null) {
            throw new IllegalArgumentException("[fillHairDyeParameters] metadata is null!");
        }
        if (CollectionHelper.isEmpty(patternMetadata.colorReferences)) {
            throw new IllegalArgumentException("[fillHairDyeParameters] colorReferences is empty!");
        }
        return skuSetSupportedPattern;
    }

    /**
     * Turns a sub-item id into the index string stored in the database: "P_0_2" with palette "P"
     * becomes "0, 2". replace removes every occurrence of "P_", not only the prefix; "-1" is
     * treated as no indices, and empty segments are dropped. A segment StringToIntFunction cannot
     * convert makes the method return null instead of throwing.
     */
    private static PatternInfo getPatternPaletteInfo(SQLiteDatabase db, String patternGuid, String paletteGuid, String subItemGuid) {
        String colorIndices = subItemGuid.replace(paletteGuid + "_", "");
        if ("-1".equals(colorIndices.trim())) {
            colorIndices = "";
        }
        String finalColorIndices;
        try {
            finalColorIndices = com.google.common.collect.FluentIterable.from(colorIndices.split("_")).filter(StringPredicates.nonEmpty()).transform(StringToIntFunction.instance()).join(com.google.common.base.Joiner.on(", "));
        } catch (Throwable th) {
            Log.d("ApplyEffectUtility", "[getPatternPaletteInfo] failed.", th);
            return null;
        }
        return PatternPaletteInfoDao.getByPatternPaletteAndIndex(db, paletteGuid, patternGuid, finalColorIndices);
    }

    /**
     * Like getPatternPaletteInfo but returns the indices as integers: "P_1_3" gives [1, 3]. Empty
     * segments are not dropped and "-1" is not special, so "P_-1" gives [-1], while an empty
     * segment fails parsing and yields an empty list.
     */
    static List<Integer> extractPaletteColorIndexes(final String paletteGuid, String subItemGuid) {
        String colorIndices = subItemGuid.replace(paletteGuid + "_", "");
        try {
            return com.google.common.collect.FluentIterable.from(colorIndices.split("_")).transform((String colorIndex) -> Integer.parseInt(StringUtility.requireNonNull(colorIndex).trim())).toList();
        } catch (Throwable th) {
            Log.d("ApplyEffectUtility", "[extractPaletteColorIndexes] failed", th);
            return Collections.emptyList();
        }
    }

    /**
     * Face contour setup. Stored color indices are used, or built when absent: highlight takes 0
     * and contour the next index, giving [0,1] for both or [0] for one. Caller intensities are set
     * on the colors at those indices in order, and out-of-range pairs are logged and skipped. A
     * pattern matching both positions but with a single index falls to the highlight-only branch,
     * and one matching neither throws.
     */
    static void fillFaceContourParameters(ApplyEffectCtrl.EffectParameter.Builder builder, String skuSetGuid, String skuGuid, String patternGuid, String paletteGuid, String subPaletteGuid, List<YMKPrimitiveData.Color> colors, ItemSubType itemSubType, boolean resetSetting, List<Integer> intensities) {
        Log.debug("ApplyEffectUtility", "[fillFaceContourParameters] skuGuid=" + skuGuid + " patternGuid=" + patternGuid + " paletteGuid" + paletteGuid + " subPaletteGuid=" + subPaletteGuid + " itemSubType=" + itemSubType.getName() + " colorSize=" + colors.size());
        if (CollectionHelper.isEmpty(colors)) {
            throw new IllegalArgumentException("[fillFaceContourParameters] color is empty");
        }
        SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        Pattern2 pattern = PatternInfoDao.getById(db, patternGuid);
        if (pattern == null) {
            throw new IllegalArgumentException("[fillFaceContourParameters] pattern is not in database, guid=" + patternGuid);
        }
        PatternInfo patternInfo = ApplyEffectUtility.getPatternPaletteInfo(db, patternGuid, paletteGuid, subPaletteGuid);
        List<Integer> paletteColorIndexes = patternInfo != null ? patternInfo.getPaletteColorIndexList() : Collections.<Integer>emptyList();
        boolean withHighlight = TemplateConsts.PatternPosition.HIGHLIGHT.matches(pattern.getPosition());
        boolean withContour = TemplateConsts.PatternPosition.CONTOUR.matches(pattern.getPosition());
        if (paletteColorIndexes.isEmpty()) {
            Log.debug("ApplyEffectUtility", "[fillFaceContourParameters] colorIndexList is empty");
            paletteColorIndexes = new LinkedList<Integer>();
            if (withHighlight) {
                paletteColorIndexes.add(paletteColorIndexes.size());
            }
            if (withContour) {
                paletteColorIndexes.add(paletteColorIndexes.size());
            }
        }
        Log.debug("ApplyEffectUtility", "[fillFaceContourParameters] colors.size()=" + colors.size() + ", intensities.size()=" + intensities.size() + ", colorIndexList=" + paletteColorIndexes);
        for (int i = 0; i < paletteColorIndexes.size(); ++i) {
            int colorIndex = paletteColorIndexes.get(i);
            if (colorIndex >= 0 && colorIndex < colors.size() && i < intensities.size()) {
                colors.get(colorIndex).setIntensity(intensities.get(i));
                continue;
            }
            Log.e("ApplyEffectUtility", "[fillFaceContourParameters] colorIndex=" + colorIndex + "colors.size()=" + colors.size() + ", intensityIndex=" + i + ", intensities.size()=" + intensities.size());
        }
        Log.debug("ApplyEffectUtility", "[fillFaceContourParameters] pattern withHighlight=" + withHighlight + " withContour=" + withContour);
        // Unless resetSetting is true or no face-contour effect is active, the current highlight
        // and contour settings are kept, so applying a highlight-only pattern replaces the
        // highlight and leaves the existing contour in place.
        boolean useCurrentSetting = !resetSetting && EffectState.getInstance().hasEffect(BeautyMode.FACE_CONTOUR);
        FaceContour.Setting highlight = useCurrentSetting ? FaceContourSettingHelper.getHighlight() : null;
        FaceContour.Setting contour = useCurrentSetting ? FaceContourSettingHelper.getContour() : null;
        if (paletteColorIndexes.size() >= 2 && withHighlight && withContour) {
            highlight = new FaceContour.Setting(skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid, colors, itemSubType, 0, paletteColorIndexes.get(0));
            contour = new FaceContour.Setting(skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid, colors, itemSubType, 1, paletteColorIndexes.get(1));
        } else if (withHighlight) {
            highlight = new FaceContour.Setting(skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid, colors, itemSubType, 0, paletteColorIndexes.get(0));
        } else if (withContour) {
            contour = new FaceContour.Setting(skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid, colors, itemSubType, 0, paletteColorIndexes.get(0));
        } else {
            throw new IllegalArgumentException("[fillFaceContourParameters] itemSubType=" + itemSubType.getName() + " is not supported");
        }
        builder.highlight(highlight).contour(contour);
    }

    /**
     * Turns a sub-item id into the comma list used for queries: palette "P" and "P_0_2" give "0,
     * 2". split always returns at least one element, so trimming the last two characters never
     * goes negative.
     */
    private static String joinPatternGuids(String paletteGuid, String subItem) {
        final String[] patternGuidArr = subItem.replace(paletteGuid + "_", "").split("_");
        final StringBuilder sb = new StringBuilder(patternGuidArr.length * 3);
        for (String patternGuid : patternGuidArr)
            sb.append(patternGuid).append(", ");
        sb.setLength(sb.length() - 2);
        return sb.toString();
    }

    /**
     * Parses a comma-separated index list and builds a sub-palette id: palette "P" with "0, 2"
     * gives "P_0_2". Each piece is trimmed and converted by TemplateConsts.parseColorIndex.
     */
    static String buildPaletteString(String skuItemGuid, String finalColorIndicesAsString) {
        final List<String> stringColorIndexList = Arrays.asList(finalColorIndicesAsString.split(","));
        final List<Integer> colorIndexList = Lists.transform(stringColorIndexList, colorIndex -> TemplateConsts.parseColorIndex(StringUtility.requireNonNull(colorIndex).trim()));
        return buildSubPaletteId(skuItemGuid, colorIndexList);
    }

    private static String buildPaletteIdString(String skuItemGuid, int colorIndex) {
        return buildSubPaletteId(skuItemGuid, Collections.singletonList(colorIndex));
    }

    /**
     * Joins the palette GUID and indices with "_": ("P", [0, 2]) gives "P_0_2", and an empty index
     * list gives "P_" because the trailing separator is trimmed only when indices exist.
     */
    private static String buildSubPaletteId(String paletteGuid, List<Integer> colorIndices) {
        final StringBuilder indicesBuilder = new StringBuilder(colorIndices.size() * 2);
        for (final Integer colorIndex : colorIndices)
            indicesBuilder.append(colorIndex).append("_");
        if (!colorIndices.isEmpty())
            indicesBuilder.setLength(indicesBuilder.length() - 1);
        return paletteGuid + "_" + indicesBuilder;
    }

    /**
     * A single effect maps its id to palette_colorIndex. Two or more effects are merged only when
     * all share the first effect's pattern and palette: the list is sorted by order in place, so
     * the caller's list is reordered, and every id maps to the same id. Example: orders 2 and 1
     * with indices 5 and 3 give "P_3_5". Mixed effects and an empty list leave the map unchanged.
     */
    public static void fillSkuMap(Map<String, String> skusMap, List<YMKPrimitiveData.EffectInfo> effects) {
        if (effects.size() == 1) {
            final YMKPrimitiveData.EffectInfo effectInfo = effects.get(0);
            skusMap.put(effectInfo.getId(), buildPaletteIdString(effectInfo.getPaletteGuid(), effectInfo.getColorIndex()));
        } else if (effects.size() >= 2) {
            final Iterator<YMKPrimitiveData.EffectInfo> iterator = effects.iterator();
            final YMKPrimitiveData.EffectInfo firstEffectInfo = iterator.next();
            boolean isSame = true;
            while (iterator.hasNext()) {
                final YMKPrimitiveData.EffectInfo effectInfo = iterator.next();
                if (!firstEffectInfo.getPatternGuid().equals(effectInfo.getPatternGuid()) || !firstEffectInfo.getPaletteGuid().equals(effectInfo.getPaletteGuid())) {
                    isSame = false;
                    break;
                }
            }
            // Only effects sharing one pattern and palette are merged into a single sub palette.
            if (isSame) {
                Collections.sort(effects, (left, right) -> left.getOrder() - right.getOrder());

                StringBuilder sb = new StringBuilder();
                for (YMKPrimitiveData.EffectInfo effectInfo : effects) {
                    sb.append(effectInfo.getColorIndex()).append(",");
                }
                sb.setLength(sb.length() - 1);

                String overrideSkuItemGuid = buildPaletteString(firstEffectInfo.getPaletteGuid(), sb.toString());
                for (YMKPrimitiveData.EffectInfo effectInfo : effects) {
                    skusMap.put(effectInfo.getId(), overrideSkuItemGuid);
                }
            }
        }
    }

    /**
     * Lip liner setup. The pattern row and the pattern-palette row for the sub-item must both
     * exist or IllegalArgumentException is thrown. The liner setting uses the first stored color
     * index, or 0 when none is stored. Liner color comes from the first palette color through
     * LipLiner.extract, thickness and smoothness from the stored effects, and width, height and
     * curve from the pattern data, each 0 when that data is absent.
     */
    static void fillLipLinerParameters(
            ApplyEffectCtrl.EffectParameter.Builder builder,
            String patternGuid,
            String skuItemGuid,
            String subItemGuid,
            List<YMKPrimitiveData.Color> colors) {

        final List colorItems = PaletteColorDao.getColors(YmkDatabase.getReadableDatabase3(), skuItemGuid);
        final PatternInfo.Effects liner = TemplateUtils.getEffects(patternGuid, skuItemGuid);
        final YMKPrimitiveData.PatternData pattern = TemplateUtils.getPatternData(patternGuid);
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        final Pattern2 patternInfo = PatternInfoDao.getById(db, patternGuid);

        if (patternInfo == null)
            throw new IllegalArgumentException("[fillLipLinerParameters] pattern is not in database, patternGuid=" + patternGuid);

        final PatternInfo patternPaletteInfo = ApplyEffectUtility.getPatternPaletteInfo(db, patternGuid, skuItemGuid, subItemGuid);
        if (patternPaletteInfo == null)
            throw new IllegalArgumentException("[fillLipLinerParameters] PatternPaletteInfo is not in database, patternGuid=" + patternGuid + ", paletteGuid=" + skuItemGuid + ", subPaletteGuid" + subItemGuid);

        final List<Integer> indexList = patternPaletteInfo.getPaletteColorIndexList();

        LipLiner.Setting liner2 = new LipLiner.Setting(
                patternGuid,
                skuItemGuid,
                subItemGuid,
                indexList.isEmpty() ? 0 : indexList.get(0),
                patternInfo.getPosition(),
                colors);

        builder.linerColor(LipLiner.extract(colorItems, items -> ((PaletteColor) items.get(0)).getColor()))
                .linerThickness(liner.getThickness())
                .linerSmoothness(liner.getSmoothness())
                .linerWidth(pattern != null ? pattern.getLinerWidth() : 0)
                .linerHeight(pattern != null ? pattern.getLinerHeight() : 0)
                .linerCurve(pattern != null ? pattern.getLinerCurve() : 0)
                .linerSettings(Collections.singletonList(liner2));
    }

    /**
     * Requires a worker thread. The first ID names only the SKU set; one ID per set item follows,
     * carrying that item's SKU GUID and item GUID in the order PanelDataCenter returns the items,
     * all with the root ID's type.
     */
    static List<ProductID> getProductIds(MakeupEffectID rootID) {
        MakeupLib.checkWorkerThread();

        final ImmutableList.Builder productIDs = ImmutableList.builder();
        productIDs.add(new ProductID(MakeupEffectID
                .builder(rootID.getType())
                .setSkuSetGuid(rootID.getSkuSetGuid())
                .build()));

        for (Pair pair : PanelDataCenter.SkuSets.getSkuSetItems(rootID.getSkuSetGuid())) {
            final SkuSetItem item = (SkuSetItem) pair.first;
            final String skuGuid = item.getSkuGuid();
            final String itemGuid = item.getItemGuid();

            productIDs.add(new ProductID(MakeupEffectID
                    .builder(rootID.getType())
                    .setSkuGuid(skuGuid)
                    .setSkuItemGuid(itemGuid)
                    .build()));
        }

        return productIDs.build();
    }

    /**
     * The strategy decides how set GUIDs become a stream of SKU GUIDs; each SKU is then resolved
     * through useSkuOrDownload with the same strategy and no progress handler. Results are emitted
     * on the io scheduler and collected in completion order. An unknown strategy throws during
     * assembly.
     */
    static io.reactivex.Single<List<SkuMetadata>> downloadSkuSets(
            final List<String> skuSetGuids,
            final CacheStrategy cacheStrategy,
            final DownloadTaskCancelable cancel,
            NetworkTaskManager.TaskPriority priority,
            boolean forceUpdate) {

        Log.debug("ApplyEffectUtility", "[downloadSkuSets] start");

        final io.reactivex.Observable<String> relatedSkuGuidSingle;
        switch (cacheStrategy) {
            case CACHE_FIRST: {
                Log.debug("ApplyEffectUtility", "[downloadSkuSets] CACHE_FIRST");
                relatedSkuGuidSingle = handleSkuSetCacheFirst(skuSetGuids, forceUpdate, false);
            }
            break;
            case UPDATE_FIRST: {
                Log.debug("ApplyEffectUtility", "[downloadSkuSets] UPDATE_FIRST");
                relatedSkuGuidSingle = transformToRelatedSkuGuids(SkuSetHelper.download(skuSetGuids, forceUpdate));
            }
            break;
            case CACHE_FIRST_THEN_UPDATE: {
                Log.debug("ApplyEffectUtility", "[downloadSkuSets] CACHE_FIRST_THEN_UPDATE");
                relatedSkuGuidSingle = handleSkuSetCacheFirst(skuSetGuids, forceUpdate, true /* thenUpdate */);
            }
            break;
            default:
                throw new IllegalArgumentException("[downloadSkuSets] Unsupported strategy=" + cacheStrategy);
        }

        return
                relatedSkuGuidSingle
                        .flatMapSingle(skuGuid -> {
                            // subscribeOn(SCHEDULER) makes the callable run on a pool thread,
                            // which satisfies useSkuOrDownload's worker-thread check; Future.get
                            // then blocks that thread until the SKU is ready, and a failure
                            // surfaces wrapped in ExecutionException.
                            return io.reactivex.Single
                                    .fromCallable(() -> useSkuOrDownload(skuGuid, cacheStrategy, cancel, priority, null).toFuture())
                                    .map(Future::get)
                                    .subscribeOn(SCHEDULER);
                        })
                        .doOnComplete(() -> {
                            Log.debug("ApplyEffectUtility", "[downloadSkuSets] end");
                        })
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .toList();
    }

    /**
     * Splits the requested sets into cached and uncached ones. Uncached sets are downloaded, and
     * cached sets are mapped straight to their related SKU GUIDs. With thenUpdate, a background
     * query for the cached sets is registered with the SkuHandler and only logs its outcome. Both
     * GUID streams are merged and deduplicated, keeping the first-seen order.
     */
    private static io.reactivex.Observable<String> handleSkuSetCacheFirst(List<String> skuSetGuids, boolean forceUpdate, boolean thenUpdate) {
        Log.debug("ApplyEffectUtility", "[handleSkuSetCacheFirst] start, skuSetIds=" + skuSetGuids + " thenUpdate=" + thenUpdate);
        return queryCacheFirstThenUpdateSets(skuSetGuids).flatMapObservable(skuSetsPair -> {
            final List<String> uncachedSkuSetGuids = skuSetsPair.second;
            final Collection<SkuSet> cachedSkuSets = skuSetsPair.first;
            final io.reactivex.Single<List<SkuSetResponse.SkuSetInfo>> uncachedResults = SkuSetHelper.download(uncachedSkuSetGuids, forceUpdate);
            final io.reactivex.Observable cachedSkuGuids = io.reactivex.Observable.fromIterable(cachedSkuSets)
                    .flatMap(skuSet -> {
                        return io.reactivex.Observable.fromIterable(PanelDataCenter.SkuSets.getRelatedSkus(skuSet.getSkuSetId()));
                    })
                    .map(item -> ((SkuSetItem) item).getSkuGuid());
            if (thenUpdate) {
                addSkuTask(() -> SkuCacheStrategyHelper.queryForCacheFirstThenUpdate(new ArrayList(cachedSkuSets))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnDispose(() -> {
                            Log.debug("ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate disposed");
                        })
                        .subscribe(() -> {
                            Log.debug("ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate done");
                        }, throwable -> {
                            Log.d("ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate failed", throwable);
                        }));
            }
            // Collecting into a LinkedHashSet drops SKUs shared by several sets, so each SKU is
            // downloaded once; flattening re-emits them in order, after both sources have
            // completed.
            return transformToRelatedSkuGuids(uncachedResults)
                    .mergeWith(cachedSkuGuids)
                    .toList(java.util.LinkedHashSet::new)
                    .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                    .doOnComplete(() -> {
                        Log.debug("ApplyEffectUtility", "[handleSkuSetCacheFirst] end");
                    });
        });
    }

    /**
     * Flattens each set response into its items' SKU GUIDs without deduplication, so the
     * UPDATE_FIRST path may emit a SKU shared by two sets twice.
     */
    private static io.reactivex.Observable<String> transformToRelatedSkuGuids(io.reactivex.Single<List<SkuSetResponse.SkuSetInfo>> tasks) {
        Log.debug("ApplyEffectUtility", "[transformToRelatedSkuGuidObservable] start");
        return
                tasks
                        .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                        .flatMap(result -> {
                            return io.reactivex.Observable.fromIterable(result.getItems());
                        })
                        .map(sku -> {
                            return sku.skuGuid;
                        })
                        .doOnComplete(ApplyEffectUtility::logTransformEnd);
    }

    /**
     * Package-visible so it can be passed as the doOnComplete method reference in
     * transformToRelatedSkuGuids.
     */
    static void logTransformEnd() {
        Log.debug("ApplyEffectUtility", "[transformToRelatedSkuGuidObservable] end");
    }

    /**
     * Deferred so the local query runs at subscribe time. Cached sets are keyed by set id; the
     * uncached list keeps the requested order, and a duplicated requested GUID that is not cached
     * appears twice. The pair's first element is the map's live values view.
     */
    private static io.reactivex.Single<Pair<Collection<SkuSet>, List<String>>> queryCacheFirstThenUpdateSets(final List<String> skuSetGuids) {
        return io.reactivex.Single.defer(() -> PanelDataCenter.SkuSets.querySkuSets(skuSetGuids))
                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                .collectInto(new ConcurrentHashMap<String, SkuSet>(), (skuSetMap, skuSet) -> {
                    skuSetMap.put(skuSet.getSkuSetId(), skuSet);
                })
                .map(skuSetMap -> {
                    // A requested GUID is uncached when no cached set has that id, so an empty
                    // request list yields an empty uncached list and no download.
                    final List<String> uncachedSkuSetGuids = com.google.common.collect.FluentIterable.from(skuSetGuids).filter((String skuSetGuid) -> !skuSetMap.containsKey(skuSetGuid)).toList();
                    return new Pair<Collection<SkuSet>, List<String>>(skuSetMap.values(), uncachedSkuSetGuids);
                });
    }

    /**
     * Requires a worker thread. A SKU set returns its set metadata directly. Otherwise an empty or
     * "N/A" GUID (case-insensitive) and a GUID with no cache row throw TemplateNotFoundException
     * synchronously rather than as an error Single; a cached SKU goes through refreshSkuMetadata.
     */
    static io.reactivex.Single<SkuMetadata> getSkuMetadataForSetting(SKUSetting skuSetting) {
        MakeupLib.checkWorkerThread();
        final String skuSetGuid = skuSetting.getSkuSetGuid();

        if (SkuSetHelper.isSkuSet(skuSetGuid)) {
            return io.reactivex.Single.just(SkuSetHelper.getSkuSetMetadata(skuSetGuid));
        }

        final String skuGuid = skuSetting.getSkuGuid();
        if (TextUtils.isEmpty(skuGuid) || "N/A".equalsIgnoreCase(skuGuid))
            throw new NetworkManager.TemplateNotFoundException("Can't find sku=" + skuGuid);

        final SkuMetadata skuMetadata = SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), skuGuid);
        if (skuMetadata != null) {
            return refreshSkuMetadata(skuMetadata);
        } else {
            throw new NetworkManager.TemplateNotFoundException("Can't find sku=" + skuGuid);
        }
    }

    /**
     * Runs background look updates tracked by rows in CacheStrategyForCacheFirstThenUpdateDao: a
     * row's presence means an update is running or finished, its state moves from DOWNLOADING to
     * DOWNLOADED, and the row is deleted when the look is current or the update fails, which lets
     * a later call start a new check.
     */
    static final class CacheFirstThenUpdateStrategy {
        /**
         * A cached look is always returned at once. The first time it is seen with no tracking
         * row, a background update is also registered with the LookHandler, and that update never
         * delays the caller. An uncached look goes through the normal downloadLook path.
         */
        static io.reactivex.Single<YMKPrimitiveData.Look> downloadLookCacheFirstThenUpdate(
                String lookGuid,
                MakeupCam.DownloadAndApplyCallback callback,
                DownloadTaskCancelable cancel) {

            return io.reactivex.Single.defer(() -> {
                final Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(lookGuid);
                if (look.isPresent()) {
                    Log.debug("LookCacheFirstThenUpdateStrategy", "[newSingle] Look status checking. lookGuid=" + lookGuid);
                    if (isLookUpdateDone(lookGuid)) {
                        return io.reactivex.Single.just(look.get());
                    }
                    ApplyEffectUtility.addLookTask(() -> queryLookUpdate(lookGuid, cancel));
                    return io.reactivex.Single.just(look.get());
                }
                Log.debug("LookCacheFirstThenUpdateStrategy", "[newSingle] Start downloading. lookGuid=" + lookGuid);
                return ApplyEffectUtility.downloadLook(lookGuid, callback, CacheStrategy.CACHE_FIRST_THEN_UPDATE, cancel);
            });
        }

        // Returns true when an update record already exists; otherwise records a new one.
        static boolean isLookUpdateDone(String lookGuid) {
            final SQLiteDatabase db = CacheStrategyForCacheFirstThenUpdateDao.getWritableDatabase2();
            // The lookup and the insert of a new row run in one transaction, so they commit
            // together.
            return (Boolean) SqlHelpers.runInTransaction(db, () -> {
                final Optional cacheRow = CacheStrategyForCacheFirstThenUpdateDao.findByGuid(lookGuid);
                if (cacheRow.isPresent()) {
                    Log.debug("LookCacheFirstThenUpdateStrategy", "Look is updating or updated. lookGuid=" + lookGuid + ", state=" + ((CacheStrategyForCacheFirstThenUpdateDao.CacheRow) cacheRow.get()).state);
                    return true;
                }
                // The new row has empty JSON and DOWNLOADING state; queryLookUpdate overwrites it
                // with real metadata if an update turns out to be needed.
                saveLookState(lookGuid, null);
                return false;
            });
        }

        /**
         * The look is re-downloaded when the server's modified date differs in either direction
         * from the stored one. The download runs silently at LOW priority, without applying,
         * notifying or showing progress, after the metadata JSON is saved in the tracking row. An
         * empty result list makes get(0) fail the chain.
         */
        static io.reactivex.disposables.Disposable queryLookUpdate(String lookGuid, DownloadTaskCancelable cancel) {
            return
                    new RequestFactory.YmkListRequest(Collections.singletonList(lookGuid), true, true, false)
                            .query()
                            .map(lookMetadataList -> {
                                return lookMetadataList.get(0);
                            })
                            .flatMap(lookMetadata -> {
                                if (lookMetadata.getModifiedDate() != LookHandler.getLookModifiedDate(lookMetadata)) {
                                    saveLookState(lookGuid, lookMetadata);
                                    Log.debug("LookCacheFirstThenUpdateStrategy", "[startLookUpdateTask] Updating outdated look. lookGuid=" + lookGuid);
                                    return LookDownloader.builder(lookMetadata)
                                            .setApply(false)
                                            .setNotify(false)
                                            .setShowProgress(false)
                                            .cacheStrategy(CacheStrategy.CACHE_FIRST_THEN_UPDATE)
                                            .cancelable(cancel)
                                            .priority(NetworkTaskManager.TaskPriority.LOW)
                                            .build()
                                            .downloadSilently()
                                            .onErrorResumeNext(ThrowableMapper.getInstance());
                                }
                                Log.debug("LookCacheFirstThenUpdateStrategy", "Look is up-to-date. lookGuid=" + lookGuid);
                                // A current look needs no tracking row, so removing it lets a
                                // later call check the server again.
                                CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(lookGuid);
                                return io.reactivex.Single.just(lookMetadata);
                            })
                            .subscribe(result -> {
                                Log.debug("LookCacheFirstThenUpdateStrategy", "[startLookUpdateTask] Look updated. lookGuid=" + lookGuid);
                                // Marks the row downloaded; updateDownloadedLook reads such a
                                // row's saved JSON to install the update.
                                CacheStrategyForCacheFirstThenUpdateDao.updateState(lookGuid, CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADED);
                            }, throwable -> {
                                Log.d("LookCacheFirstThenUpdateStrategy", "[startLookUpdateTask] Update look failed. lookGuid=" + lookGuid, (Throwable) throwable);
                                // Deleting the row on failure means the next
                                // cache-first-then-update request for the look starts a new check.
                                CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(lookGuid);
                            });
        }

        static void saveLookState(String lookGuid, DatabaseResult databaseResult) {
            CacheStrategyForCacheFirstThenUpdateDao.addOrUpdate(new CacheStrategyForCacheFirstThenUpdateDao.CacheRow(
                    lookGuid,
                    CacheStrategyForCacheFirstThenUpdateDao.Type.LOOK,
                    databaseResult != null ? databaseResult.toJson().toString() : "",
                    CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADING));
        }

        static void updateDownloadedLook(final CacheStrategyForCacheFirstThenUpdateDao.CacheRow lookRow) {
            final DatabaseResult updatedDatabaseResult;
            try {
                // A row still holding the empty placeholder JSON cannot be parsed, since new
                // JSONObject("") throws JSONException; the row is then deleted and nothing is
                // updated.
                updatedDatabaseResult = new DatabaseResult(new JSONObject(lookRow.jsonString));
            } catch (JSONException | ParseException e) {
                Log.d("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Parse JSON failed. row=" + lookRow, e);
                CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(lookRow.guid);
                return;
            }

            Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] MakeupItemMetadata parsed.");
            // The ZIP is fetched synchronously, blocking the calling thread. When no file comes
            // back the method returns before the finally block, so the tracking row stays for a
            // later attempt.
            final File zipFile = ZipDownloader.download(updatedDatabaseResult.getGuid(), URI.create(updatedDatabaseResult.getDownloadUrl()));
            if (zipFile == null) {
                Log.e("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Can't update look due to null ZIP file. row=" + lookRow);
                return;
            }
            Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] zipFile=" + zipFile);

            try {
                // The old look is deleted before the new one is installed from the ZIP. The
                // install is awaited uninterruptibly; after it the modified date and the stored
                // metadata row are updated, in that order.
                CacheCleaner.deleteById(lookRow.guid);
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Old look deleted.");
                com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(LookDownloader.builder(updatedDatabaseResult, zipFile)
                        .setShowProgress(false)
                        .build()
                        .downloadFuture((ProgressListener) null));
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Look updated.");
                LookHandler.saveLookModifiedDate(updatedDatabaseResult);
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Modified date updated.");
                LookMetadataDao.update(YmkDatabase.getWritableDatabase3(), updatedDatabaseResult.getId(), updatedDatabaseResult);
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] MakeupItemMetadata updated.");
            } catch (Throwable th) {
                Log.d("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] updateDownloadedLook failed.", th);
            } finally {
                // Runs whether the install succeeded or threw, so a failed install is not retried
                // from this row and the downloaded ZIP never stays on disk.
                CacheStrategyForCacheFirstThenUpdateDao.deleteByGuid(lookRow.guid);
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] Record deleted.");
                FileHelper.delete(zipFile);
                Log.debug("LookCacheFirstThenUpdateStrategy", "[updateDownloadedLook] ZIP deleted.");
            }
        }
    }

    /**
     * Result of the generate* methods: the resolved GUIDs, colors and intensity for one SKU, SKU
     * set or sub-palette item. The GUID fields are final, the colors list is held as passed in,
     * not copied, and only the applied and failed flags and the data edits change after
     * construction.
     */
    public static class ApplySkuInfo {
        /**
         * volatile so that a flag set by markApplied on one thread is seen by readers on another
         * without locking.
         */
        private volatile boolean applied;
        /**
         * Set by MakeupStateEditor when the info could not be appended to a makeup state.
         */
        private volatile boolean failed;
        /**
         * Wrapped in a synchronized list; setDataEdits and getDataEdits also lock on it so that a
         * replacement and a snapshot never interleave.
         */
        private final List<DataEditCenter.DataEdit> dataEdits = Collections.synchronizedList(new ArrayList<DataEditCenter.DataEdit>());
        private final SkuMetadata skuMetadata;
        private final BeautyMode mode;
        private final String skuSetGuid;
        private final String skuGuid;
        private final String paletteGuid;
        private final String patternGuid;
        private final String skuItemGuid;
        private final String subItemGuid;
        private final String subSubItemGuid;
        private final List<YMKPrimitiveData.Color> colors;
        private final int intensity;

        /**
         * Constructor for SKU-set results: every GUID other than the set GUID is "" and the
         * intensity is 0.
         */
        ApplySkuInfo(
                SkuMetadata skuMetadata,
                BeautyMode beautyMode,
                String skuSetGuid,
                List<YMKPrimitiveData.Color> colors) {
            this(
                    skuMetadata,
                    beautyMode,
                    skuSetGuid,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    colors,
                    0);
        }

        /**
         * Constructor for results without a SKU set, which store "" as the set GUID.
         */
        ApplySkuInfo(
                SkuMetadata skuMetadata,
                BeautyMode beautyMode,
                String skuGuid,
                String paletteGuid,
                String patternGuid,
                String skuItemGuid,
                String subItemGuid,
                String subSubItemGuid,
                List<YMKPrimitiveData.Color> colors,
                int intensity) {
            this(
                    skuMetadata,
                    beautyMode,
                    "",
                    skuGuid,
                    paletteGuid,
                    patternGuid,
                    skuItemGuid,
                    subItemGuid,
                    subSubItemGuid,
                    colors,
                    intensity);
        }

        ApplySkuInfo(
                SkuMetadata skuMetadata,
                BeautyMode beautyMode,
                String skuSetGuid,
                String skuGuid,
                String paletteGuid,
                String patternGuid,
                String skuItemGuid,
                String subItemGuid,
                String subSubItemGuid,
                List<YMKPrimitiveData.Color> colors,
                int intensity) {
            this.skuMetadata = skuMetadata;
            this.mode = beautyMode;
            this.skuSetGuid = skuSetGuid;
            this.skuGuid = skuGuid;
            this.paletteGuid = paletteGuid;
            this.patternGuid = patternGuid;
            this.skuItemGuid = skuItemGuid;
            this.subItemGuid = subItemGuid;
            this.subSubItemGuid = subSubItemGuid;
            this.colors = colors;
            this.intensity = intensity;
        }

        public boolean isApplied() {
            return applied;
        }

        public void markApplied() {
            applied = true;
        }

        public boolean isFailed() {
            return failed;
        }

        public void markFailed() {
            failed = true;
        }

        public SkuMetadata getSkuMetadata() {
            return skuMetadata;
        }

        public BeautyMode getBeautyMode() {
            return mode;
        }

        public String getSkuSetGuid() {
            return skuSetGuid;
        }

        public String getPaletteGuid() {
            return paletteGuid;
        }

        public String getPatternGuid() {
            return patternGuid;
        }

        public String getSkuItemGuid() {
            return skuItemGuid;
        }

        public String getSubItemGuid() {
            return subItemGuid;
        }

        public List<YMKPrimitiveData.Color> getColors() {
            return colors;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public int getIntensity() {
            return intensity;
        }

        /**
         * Clearing and refilling under the list's lock makes the replacement look like one step to
         * getDataEdits, which takes the same lock.
         */
        public void setDataEdits(List<DataEditCenter.DataEdit> dataEdits) {
            synchronized (this.dataEdits) {
                this.dataEdits.clear();
                this.dataEdits.addAll(dataEdits);
            }
        }

        /**
         * Returns an immutable snapshot, so later changes do not show through it;
         * ImmutableList.copyOf rejects null elements, so a null edit stored by setDataEdits makes
         * this throw.
         */
        public List<DataEditCenter.DataEdit> getDataEdits() {
            synchronized (this.dataEdits) {
                return ImmutableList.copyOf(this.dataEdits);
            }
        }
    }

    /**
     * Thrown by validateLook for status code 2, and reports ErrorCode.LOOK_NOT_SUPPORTED through
     * ErrorCodeSupplier.
     */
    public static final class LookNotSupportedException extends RuntimeException implements ErrorCodeSupplier {
        LookNotSupportedException(String message) {
            super(message);
        }

        @Override
        public ErrorCode getErrorCode() {
            return ErrorCode.LOOK_NOT_SUPPORTED;
        }
    }

    /**
     * Thrown when look metadata has status code 1, an empty download URL, or no entry matching the
     * requested GUID, and reports ErrorCode.LOOK_NOT_FOUND.
     */
    public static final class LookNotFoundException extends RuntimeException implements ErrorCodeSupplier {
        LookNotFoundException(String message) {
            super(message);
        }

        @Override
        public ErrorCode getErrorCode() {
            return ErrorCode.LOOK_NOT_FOUND;
        }
    }
}
