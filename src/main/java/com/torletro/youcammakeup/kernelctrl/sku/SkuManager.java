/*
 * Keeps an in-memory map of SKU metadata keyed by guid, mirrored from the SkuCache table, and runs
 * the server queries and downloads that refresh both. initialize must read the table before
 * lookups such as getSkuMetadata see stored SKUs; loadSkus calls it itself. Server results go from
 * querySkus or fetchSkuMetadata into saveMetadata, which writes rows in a transaction and then the
 * map. download fetches and unzips content, writes the row and then puts the SKU in the map. The
 * package-private static helpers each do one such step on the singleton and return their input or
 * result, so each can serve as a function in a stream.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku.SkuTypeInfo;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusRequests;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.ymk.model.ItemSubType;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.RequestTask;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.SkuBeautyMode;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;

/**
 * The SKUs known on this device: the SkuCache rows, loaded into memory by initialize, and the
 * server queries for SKU metadata.
 */
public final class SkuManager {

    private static final String TAG = "SkuManager";

    /**
     * Returned when a guid is not known.
     */
    public static final SkuMetadata EMPTY_METADATA = sentinel("EMPTY");
    /**
     * Returned when a known SKU can't be used.
     */
    public static final SkuMetadata INVALID_METADATA = sentinel("INVALID");
    /**
     * Sentinels are distinct objects told apart by identity; isValid rejects EMPTY, INVALID,
     * NO_SKU and UNKNOWN but lets BUILT_IN_SKU through.
     */
    public static final SkuMetadata BUILT_IN_SKU = sentinel("BUILT_IN");
    public static final SkuMetadata NO_SKU = sentinel("NO_SKU");
    public static final SkuMetadata UNKNOWN_SKU = sentinel("UNKNOWN");

    /**
     * One thread, so query results are handled in order.
     */
    static final Scheduler QUERY_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Eager singleton; every static helper below works on this instance through getInstance.
     */
    private static final SkuManager INSTANCE = new SkuManager();

    /**
     * In-memory SKUs keyed by guid; concurrent because downloads on io threads write it while
     * other threads read. ConcurrentHashMap rejects null keys and values, so a SKU with a null
     * guid throws on put.
     */
    private final Map<String, SkuMetadata> skus = new ConcurrentHashMap<>();
    /**
     * SKUs no SKU tree lists, queried by guid with every full query.
     */
    final Set<String> secretIds = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Replaced on a failed load and by reset; volatile so a deferred subscriber reads the latest
     * subject.
     */
    private volatile CompletableSubject ready = CompletableSubject.create();
    /**
     * Set once a load starts, cleared on a failed load and by reset; written only under this
     * object's lock.
     */
    private volatile boolean loading;

    private SkuManager() {
    }

    public static SkuManager getInstance() {
        return INSTANCE;
    }

    /**
     * JSONObject.put declares the checked JSONException, which these fixed string pairs don't
     * raise, so it is wrapped as an AssertionError to allow use in static field initializers.
     */
    private static SkuMetadata sentinel(String name) {
        try {
            return new SkuMetadata(new JSONObject().put("skuGUID", "").put("name", name));
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Loads the SkuCache rows once; later calls complete when that load has.
     */
    public Completable initialize() {
        // defer makes the check run per subscription, so a subscription made after a failed load
        // retries it.
        return Completable.defer(() -> {
            // Read before taking the lock, so a call that waited on a concurrent load returns that
            // load's subject.
            final CompletableSubject current = ready;
            synchronized (this) {
                // Only a caller that finds loading false reads the table; afterwards calls just
                // return the completed subject until reset.
                if (!loading) {
                    loading = true;
                    try {
                        // Every row is read synchronously on the subscribing thread while the lock
                        // is held.
                        for (SkuMetadata metadata : SkuCacheDao.getAllSkus(YmkDatabase.getReadableDatabase3())) {
                            skus.put(metadata.getSkuGuid(), metadata);
                        }
                        Log.d(TAG, "[initialize] skus=" + skus.size());
                        current.onComplete();
                    } catch (Throwable t) {
                        // On failure the flag is cleared and a fresh subject installed, so this
                        // subscriber gets the error and the next subscription loads again.
                        loading = false;
                        current.onError(t);
                        ready = CompletableSubject.create();
                    }
                }
            }
            return current;
        });
    }

    /**
     * Completes once initialize has loaded the SKUs.
     */
    public Completable waitForReady() {
        // Deferred so the subject current at subscription is used, not the one present when this
        // method was called.
        return Completable.defer(() -> ready);
    }

    /**
     * Dates of SKUs are always checked.
     */
    public static boolean isVenus() {
        return false;
    }

    /**
     * A SKU expires after its end date; an end date of 0 never does.
     */
    public static boolean isExpired(SkuMetadata metadata) {
        final long endDate = metadata.getEndDate();
        // End dates are in seconds and are compared to the clock divided by 1000: an end date of
        // 1000 against a clock of 2,000,000 ms (2000 s) is expired. A negative end date is treated
        // like 0.
        return endDate > 0 && endDate < System.currentTimeMillis() / 1000;
    }

    public static boolean isValid(SkuMetadata metadata) {
        // Identity checks against the sentinels; null is invalid too.
        return metadata != null && metadata != EMPTY_METADATA && metadata != INVALID_METADATA
                && metadata != NO_SKU && metadata != UNKNOWN_SKU;
    }

    static boolean isNonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * The SKU types whose product mapping the server is asked for: every feature type but UNDEFINED.
     */
    public static List<String> getProductMappingTypes() {
        // Uses each constant's toString unchanged, unlike getSkuTypes, which lower-cases it.
        final ImmutableList.Builder<String> types = ImmutableList.builder();
        for (SkuBeautyMode.FeatureType type : SkuBeautyMode.FeatureType.values()) {
            if (type != SkuBeautyMode.FeatureType.UNDEFINED) {
                types.add(type.toString());
            }
        }
        return types.build();
    }

    public boolean hasSku(String skuGuid) {
        // Sees only SKUs in the map, so stored rows are missed until initialize or another load
        // has put them there.
        return skus.containsKey(skuGuid);
    }

    /**
     * EMPTY_METADATA when the guid is not known.
     */
    public SkuMetadata getSkuMetadata(String skuGuid) {
        final SkuMetadata metadata = skus.get(skuGuid);
        return metadata != null ? metadata : EMPTY_METADATA;
    }

    /**
     * The SKU of the mode's feature type that has the guid as its own or as one of its items;
     * EMPTY_METADATA when there is none.
     */
    public SkuMetadata findSkuMetadata(BeautyMode mode, String guid) {
        // Type names match case-insensitively. The map's iteration order is unspecified, so when
        // several SKUs hold the guid, which one is returned is not fixed.
        final String featureType = mode.getFeatureType().toString();
        for (SkuMetadata metadata : skus.values()) {
            if (!featureType.equalsIgnoreCase(metadata.getSkuType())) {
                continue;
            }
            if (metadata.getSkuGuid().equals(guid)) {
                return metadata;
            }
            // An item guid match returns the SKU that owns the item, not the item.
            for (SkuMetadata.Item item : metadata.getItems()) {
                if (item.getItemGuid().equals(guid)) {
                    return metadata;
                }
            }
        }
        return EMPTY_METADATA;
    }

    /**
     * The stored SKU when its content is on this device.
     */
    public Single<Optional<SkuMetadata>> checkDownloaded(SkuMetadata metadata) {
        // Reads the table, not the map, when subscribed; absent when no row has the guid.
        return Single.fromCallable(() -> Optional.fromNullable(
                SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), metadata.getSkuGuid())));
    }

    /**
     * Asks the server for the metadata of the guids. A failed request gives a result holding the
     * error.
     */
    public Single<SkuResult<List<SkuMetadata>>> querySkus(Collection<String> skuGuids, RequestKey key) {
        // Only the key's priority is used here; its other flags are not read.
        final RequestTask.Builder<GetSkusResponse> builder = new RequestTask.Builder<>(
                GetSkusRequests.createGuidsRequest(skuGuids, true), GetSkusRequests.responseParser())
                .setPriority(key.priority);
        // Network and parsing errors become a failed SkuResult through onErrorReturn, so this
        // Single does not signal an error.
        return builder.start(NetworkTaskManagers.getNetworkTaskManager(), Schedulers.io())
                .map(response -> {
                    // A status other than OK becomes a TemplateNotFoundException result, so
                    // callers test isSuccess instead of catching.
                    if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                        return new SkuResult<List<SkuMetadata>>(new NetworkManager.TemplateNotFoundException("status=" + response.getStatus()));
                    }
                    return new SkuResult<List<SkuMetadata>>(ImmutableList.copyOf(response.getSkus()));
                })
                .onErrorReturn(t -> new SkuResult<List<SkuMetadata>>(t));
    }

    /**
     * The type names of every kind of SKU.
     */
    public static List<String> getSkuTypes() {
        // Lower-cased with Locale.US so the names match on any device locale; a new mutable list
        // is built on each call.
        final List<String> types = new ArrayList<>();
        for (SkuBeautyMode.FeatureType type : SkuBeautyMode.FeatureType.values()) {
            if (type != SkuBeautyMode.FeatureType.UNDEFINED) {
                types.add(type.toString().toLowerCase(java.util.Locale.US));
            }
        }
        return types;
    }

    /**
     * Whether a type was added, removed or modified since the cached status; no cached status
     * counts as changed.
     */
    public static boolean isSkuStatusChanged(List<SkuTypeInfo> cached, List<SkuTypeInfo> current) {
        // A missing list on either side counts as changed.
        if (cached == null || current == null) {
            return true;
        }
        // Compared as maps, so list order doesn't matter: cached [lipstick:5, blush:7] and current
        // [blush:7, lipstick:6] differ on lipstick and count as changed. An added or dropped type
        // changes the key set.
        return !toLastModifiedMap(cached).equals(toLastModifiedMap(current));
    }

    private static Map<String, Long> toLastModifiedMap(List<SkuTypeInfo> statuses) {
        final Map<String, Long> map = new HashMap<>();
        for (SkuTypeInfo status : statuses) {
            // Type names are lower-cased so a difference in case alone is not a change; a type
            // listed twice keeps its last lastModified.
            map.put(status.getType().toLowerCase(java.util.Locale.US), status.getLastModified());
        }
        return map;
    }

    /**
     * The metadata of every SKU of the given types that the status names: the tree of each type,
     * then the SKUs of the trees, 30 per request.
     */
    public static Single<SkuResult<List<SkuMetadata>>> fetchSkuMetadata(SkuStatusResponse response, List<String> types) {
        // Lower-cased type names the status lists. A null list leaves the set empty, so no tree is
        // requested and the result is an empty success.
        final Set<String> listed = new HashSet<>();
        if (response.getSkuList() != null) {
            for (SkuTypeInfo status : response.getSkuList()) {
                listed.add(status.getType().toLowerCase(java.util.Locale.US));
            }
        }
        // One default key, NORMAL priority, shared by every chunk query.
        final RequestKey key = new RequestKey.Builder().build();
        // concatMap runs one request at a time in the types' order. All guids of all trees are
        // gathered before querying in chunks of 30: 65 guids make three queries in turn, of 30, 30
        // and 5.
        return Observable.fromIterable(types)
                .filter(type -> listed.contains(type.toLowerCase(java.util.Locale.US)))
                .concatMapSingle(type -> new RequestFactory.SkuTreeRequest(type).request())
                .concatMapIterable(SkuListResponse::getSkus)
                .map(SkuListResponse.SkuRecord::getSkuGuid)
                .toList()
                .flattenAsObservable(guids -> Lists.partition(guids, 30))
                .concatMapSingle(guids -> getInstance().querySkus(guids, key))
                .toList()
                .map(results -> {
                    // Chunks are joined in order. A tree request that errors is caught by the
                    // final onErrorReturn and becomes a failed result too.
                    final ImmutableList.Builder<SkuMetadata> builder = ImmutableList.builder();
                    for (SkuResult<List<SkuMetadata>> result : results) {
                        // The first failed chunk makes the whole result that failure, dropping the
                        // metadata of chunks that succeeded.
                        if (!result.isSuccess()) {
                            return new SkuResult<List<SkuMetadata>>(result.getError());
                        }
                        builder.addAll(result.getResult());
                    }
                    return new SkuResult<List<SkuMetadata>>(builder.build());
                })
                .onErrorReturn(t -> new SkuResult<List<SkuMetadata>>(t));
    }

    /**
     * Asks the server for the metadata of the guids, then as the key says stores it and downloads
     * the SKUs' content.
     */
    public Single<SkuResult<List<SkuMetadata>>> querySkuMetadata(Collection<String> skuGuids, RequestKey key) {
        // A failed query passes through as it is: nothing is stored or downloaded.
        return querySkus(skuGuids, key).flatMap(result -> {
            if (!result.isSuccess()) {
                return Single.just(result);
            }
            if (key.updateDatabase) {
                // Stored with replace true before any download starts.
                saveMetadata(result.getResult(), true);
            }
            if (!key.downloadItems) {
                return Single.just(result);
            }
            // Downloads run one by one, not forced, with no cancel and no progress. An error from
            // one ends this Single with that error instead of a result; on success the query
            // result is returned, not the downloaded guids.
            return downloadItems(result.getResult(), key, false, DownloadTaskCancelable.NO_OP, null)
                    .toList()
                    .map(downloaded -> result);
        });
    }

    /**
     * Stores the metadata in SkuCache and memory.
     *
     * @param replace whether a stored row of the same SKU is replaced
     */
    public void saveMetadata(Collection<SkuMetadata> metadataList, boolean replace) {
        // The rows of all SKUs are written in one transaction; the map is updated only after that
        // call returns.
        final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
        SqlHelpers.runInTransaction(db, () -> {
            for (SkuMetadata metadata : metadataList) {
                if (replace) {
                    // With replace, any row of this guid is deleted before getOrInsertSku runs.
                    SkuCacheDao.deleteSkuByExt1(db, metadata.getSkuGuid());
                }
                SkuCacheDao.getOrInsertSku(db, metadata.getSkuGuid(), metadata);
            }
        });
        // The map takes the given metadata in every case, also when replace is false.
        updateCache(metadataList);
    }

    /**
     * The SKUs of a type as the server lists them now.
     *
     * @param hideOthers whether stored SKUs of the type missing from the tree are marked deleted
     */
    public void saveSkuTree(Collection<String> skuGuids, String type, boolean hideOthers) {
        // Without hideOthers nothing happens; this method does not store the guids themselves.
        if (!hideOthers) {
            return;
        }
        final List<String> missing = new ArrayList<>();
        // Scans every stored row, not just the map, so rows of SKUs that were never loaded are
        // hidden too.
        for (SkuMetadata metadata : SkuCacheDao.getAllSkus(YmkDatabase.getReadableDatabase3())) {
            if (type.equalsIgnoreCase(metadata.getSkuType()) && !skuGuids.contains(metadata.getSkuGuid())) {
                missing.add(metadata.getSkuGuid());
            }
        }
        if (!missing.isEmpty()) {
            // One call marks all missing guids; the same guids leave the map, so lookups of them
            // return EMPTY_METADATA.
            SkuCacheDao.markAsDeleted(YmkDatabase.getWritableDatabase3(), missing);
            for (String guid : missing) {
                skus.remove(guid);
            }
        }
        Log.d(TAG, "[saveSkuTree] type=" + type + ", size=" + skuGuids.size() + ", hidden=" + missing.size());
    }

    /**
     * Loads the stored SKUs of the mode's type that are in date.
     */
    public Single<Collection<SkuMetadata>> loadSkus(BeautyMode mode) {
        // initialize runs first so the whole table is in the map; the type's rows read next then
        // overwrite their entries.
        return initialize().andThen(Single.fromCallable(() -> {
            // The clock is passed in seconds, the unit isExpired uses for end dates.
            final Collection<SkuMetadata> loaded = SkuCacheDao.getSkusByTypeAndDate(YmkDatabase.getReadableDatabase3(),
                    mode.getFeatureType().toString(), System.currentTimeMillis() / 1000, false);
            updateCache(loaded);
            return loaded;
        }));
    }

    /**
     * The loaded SKUs of the type, of the given item kinds when any is given (NONE matches SKUs
     * that name no kind).
     */
    public List<SkuMetadata> getSkuMetadataList(String type, boolean includeExpired, ItemSubType[] subTypes) {
        final List<SkuMetadata> list = new ArrayList<>();
        for (SkuMetadata metadata : skus.values()) {
            // Types compare case-insensitively; expired SKUs are skipped unless includeExpired is
            // set.
            if (!type.equalsIgnoreCase(metadata.getSkuType()) || (!includeExpired && isExpired(metadata))) {
                continue;
            }
            // subTypes must not be null; an empty array matches every SKU of the type.
            if (subTypes.length == 0 || matchesSubType(metadata, subTypes)) {
                list.add(metadata);
            }
        }
        return list;
    }

    private static boolean matchesSubType(SkuMetadata metadata, ItemSubType[] subTypes) {
        for (ItemSubType subType : subTypes) {
            // A null entry matches every SKU; otherwise the kind names compare case-insensitively.
            if (subType == null || subType.getName().equalsIgnoreCase(metadata.getItemSubType())) {
                return true;
            }
        }
        return false;
    }

    public void deleteSku(String skuGuid) {
        // A loaded SKU leaves both the map and the table; for a guid not in the map the row is
        // still deleted.
        final SkuMetadata metadata = skus.get(skuGuid);
        if (metadata != null) {
            removeSku(metadata, true);
        } else {
            SkuCacheDao.deleteSkuByExt1(YmkDatabase.getWritableDatabase3(), skuGuid);
        }
    }

    private String getSkuText(String skuGuid, String key) {
        // An unknown guid reads from EMPTY_METADATA.
        return getSkuMetadata(skuGuid).getText(key);
    }

    public String getMenuThumbnail(String skuGuid) {
        return getSkuText(skuGuid, "menuThumbnail");
    }

    public String getPopupMenuThumbnail(String skuGuid) {
        return getSkuText(skuGuid, "popupMenuThumbnail");
    }

    public String getPopupLookThumbnail(String skuGuid) {
        return getSkuText(skuGuid, "popupLookThumbnail");
    }

    public String getMenuText(String skuGuid) {
        return getSkuText(skuGuid, "menuText");
    }

    public String getPopupMenuText(String skuGuid) {
        return getSkuText(skuGuid, "popupMenuText");
    }

    public String getLookText(String skuGuid) {
        return getSkuText(skuGuid, "lookText");
    }

    public String getRoomLogoThumbnail(String skuGuid) {
        return getSkuText(skuGuid, "roomLogoThumbnail");
    }

    public String getRoomLogoSquareThumbnail(String skuGuid) {
        return getSkuText(skuGuid, "roomLogoSquareThumbnail");
    }

    /**
     * The item of the SKU with the guid; absent when the SKU or the item is not known.
     */
    private Optional<SkuMetadata.Item> findItem(String skuGuid, String itemGuid) {
        for (SkuMetadata.Item item : getSkuMetadata(skuGuid).getItems()) {
            if (item.getItemGuid().equals(itemGuid)) {
                return Optional.of(item);
            }
        }
        return Optional.absent();
    }

    public String getItemName(String skuGuid, String itemGuid) {
        final Optional<SkuMetadata.Item> item = findItem(skuGuid, itemGuid);
        // An unknown SKU or item gives an empty string.
        return item.isPresent() ? item.get().getName() : "";
    }

    public String getItemLongName(String skuGuid, String itemGuid) {
        final Optional<SkuMetadata.Item> item = findItem(skuGuid, itemGuid);
        return item.isPresent() ? item.get().getLongName() : "";
    }

    public String getItemThumbnail(String skuGuid, String itemGuid) {
        final Optional<SkuMetadata.Item> item = findItem(skuGuid, itemGuid);
        return item.isPresent() ? item.get().getThumbnail() : "";
    }

    /**
     * A palette of a SKU is one of its items.
     */
    public String getPaletteName(String skuGuid, String paletteGuid) {
        return getItemName(skuGuid, paletteGuid);
    }

    public String getPaletteThumbnail(String skuGuid, String paletteGuid) {
        return getItemThumbnail(skuGuid, paletteGuid);
    }

    /**
     * Downloads the content zips of the SKUs, unzips them into the SKU's folder and stores the SKU;
     * each gives its guid, or the error that stopped it.
     *
     * @param force whether a SKU whose folder and row are there is downloaded again
     */
    public Observable<SkuResult<String>> downloadSkus(Collection<SkuMetadata> metadataList, RequestKey key, boolean force,
                                                      DownloadTaskCancelable cancelable,
                                                      io.reactivex.functions.Consumer<Pair<SkuMetadata, Double>> progress) {
        // concatMapSingle subscribes to the next download only after the previous one ends, so
        // SKUs download one at a time on io threads, in list order.
        return Observable.fromIterable(metadataList)
                .concatMapSingle(metadata -> Single.fromCallable(() -> {
                    download(metadata, key, force, cancelable, progress);
                    // An error of one SKU becomes a failed result, and the next SKU still runs.
                    return new SkuResult<>(metadata.getSkuGuid());
                }).onErrorReturn(t -> new SkuResult<String>(t)).subscribeOn(Schedulers.io()));
    }

    /**
     * Like downloadSkus, giving the guids of the SKUs downloaded; the first error ends it.
     */
    public Observable<String> downloadItems(List<SkuMetadata> metadataList, RequestKey key, boolean force,
                                            DownloadTaskCancelable cancelable,
                                            io.reactivex.functions.Consumer<Pair<SkuMetadata, Double>> progress) {
        // Same order as downloadSkus but without onErrorReturn: the first failure errors the
        // Observable and the SKUs after it are not downloaded.
        return Observable.fromIterable(metadataList)
                .concatMapSingle(metadata -> Single.fromCallable(() -> {
                    download(metadata, key, force, cancelable, progress);
                    return metadata.getSkuGuid();
                }).subscribeOn(Schedulers.io()));
    }

    private void download(SkuMetadata metadata, RequestKey key, boolean force, DownloadTaskCancelable cancelable,
                          io.reactivex.functions.Consumer<Pair<SkuMetadata, Double>> progress) throws Exception {
        // Checked first so a canceled task touches neither the network nor the table.
        cancelable.throwIfCanceled();
        final SkuMetadata stored = SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), metadata.getSkuGuid());
        // Skipped when not forced, the folder exists and the stored row is at least as new: a
        // stored lastModified of 200 against metadata at 150 or 200 skips, at 250 downloads again.
        if (!force && SkuDownloader.getSkuFolder(metadata).isDirectory() && stored != null
                && stored.getLastModified() >= metadata.getLastModified()) {
            Log.d(TAG, "[download] up to date, guid=" + metadata.getSkuGuid());
            return;
        }
        // blockingGet holds the calling thread until the download ends and rethrows its error.
        // Each progress value is paired with this metadata; no callback is passed when progress is
        // null.
        new SkuDownloader(metadata, key.priority)
                .download(cancelable, progress == null ? null : value -> progress.accept(Pair.create(metadata, value)))
                .blockingGet();
        // Built from the downloaded SKU; its template result supplies the components checked next.
        final SkuDownloadHandlers.SkuDownloadBundle bundle = new SkuDownloadHandlers.SkuDownloadBundle(metadata, true);
        bundle.process(true);
        // Components are fetched only when the key asks and the template result names any.
        if (key.downloadComponents && !bundle.getTemplateResult().getComponents().isEmpty()) {
            IdSystemDataHelper.download(bundle.getTemplateResult().getComponents().values(), metadata.getSkuGuid(), key.priority, cancelable)
                    .blockingGet();
        }
        // Checked again so a cancel during the download leaves the table and the map unchanged.
        cancelable.throwIfCanceled();
        final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
        // Content, the replaced SkuCache row and IdUsageTable are written in one transaction.
        SqlHelpers.runInTransaction(db, () -> {
            bundle.insertContent();
            // Deleting first replaces any older row of the guid.
            SkuCacheDao.deleteSkuByExt1(db, metadata.getSkuGuid());
            SkuCacheDao.getOrInsertSku(db, metadata.getSkuGuid(), metadata);
            IdUsageTable.update(metadata);
        });
        // The map is updated only after the transaction.
        onSkuInserted(metadata);
        if (progress != null) {
            // The final 1.0 is sent after the write, so 1.0 means stored, not just fetched.
            progress.accept(Pair.create(metadata, 1.0));
        }
        Log.d(TAG, "[download] guid=" + metadata.getSkuGuid());
    }

    /**
     * Each put overwrites any entry of the same guid; the table is not touched.
     */
    public void updateCache(Collection<SkuMetadata> metadataList) {
        for (SkuMetadata metadata : metadataList) {
            skus.put(metadata.getSkuGuid(), metadata);
        }
    }

    public static void onSkuInserted(SkuMetadata metadata) {
        // Static form for callers without the instance; overwrites like updateCache.
        getInstance().skus.put(metadata.getSkuGuid(), metadata);
    }

    /**
     * @param deleteRow whether the SkuCache row goes too
     */
    public void removeSku(SkuMetadata metadata, boolean deleteRow) {
        // Leaves the map first; the row is deleted only with deleteRow.
        skus.remove(metadata.getSkuGuid());
        if (deleteRow) {
            final SQLiteDatabase db = YmkDatabase.getWritableDatabase3();
            SkuCacheDao.deleteSkuByExt1(db, metadata.getSkuGuid());
        }
    }

    public static void deleteSku(SkuMetadata metadata) {
        getInstance().removeSku(metadata, true);
    }

    /**
     * Queries belong to their subscribers, which cancel them by disposing; nothing runs here.
     */
    public void cancelAll() {
        Log.d(TAG, "[cancelAll]");
    }

    /**
     * Forgets the loaded SKUs; the next initialize loads them again.
     */
    public static void reset() {
        final SkuManager manager = getInstance();
        // Synchronized on the same lock as initialize, so it can't interleave with a load.
        // Subscribers that already hold the old subject keep it; waitForReady subscriptions made
        // after this wait for the next initialize.
        synchronized (manager) {
            manager.skus.clear();
            manager.loading = false;
            manager.ready = CompletableSubject.create();
        }
    }

    /**
     * Hides the stored SKUs the server no longer lists and forgets them.
     */
    static void markDeleted(List<String> skuGuids) {
        // Rows are marked, not deleted; the map entries go, so lookups of these guids give
        // EMPTY_METADATA.
        SkuCacheDao.markAsDeleted(YmkDatabase.getWritableDatabase3(), skuGuids);
        for (String guid : skuGuids) {
            getInstance().skus.remove(guid);
        }
    }

    /**
     * The metadata of the collection's guids, queried with the builder's options.
     */
    static Single<SkuResult<Collection<SkuMetadata>>> loadCollection(SkuQuery.SkuRequest.SkuRequestBuilder builder,
                                                                     Collection<String> skuGuids) {
        // The guids become the builder's status list before the request is built.
        return new SkuQuery(builder.setStatusList(skuGuids).build()).query();
    }

    /**
     * Forgets the loaded SKUs; the stored rows stay.
     */
    static void clear(SkuManager manager) {
        // Unlike reset it leaves loading and ready as they are, so after a completed load
        // initialize does not fill the map again.
        manager.skus.clear();
    }

    /**
     * Stores the metadata and gives it back.
     *
     * @param replace whether a stored row of the same SKU is replaced
     */
    static Collection<SkuMetadata> collectionCall(SkuManager manager, Collection<SkuMetadata> metadataList, boolean replace) {
        // Returns the same collection it stored, so it can be passed along a stream.
        manager.saveMetadata(metadataList, replace);
        return metadataList;
    }

    static Collection<SkuMetadata> processCollection(SkuManager manager, Collection<SkuMetadata> metadataList) {
        // Memory only; no table write.
        manager.updateCache(metadataList);
        return metadataList;
    }

    /**
     * The stored SKUs in date of the type the key names.
     */
    static Collection<SkuMetadata> fetchByKey(String key) {
        // The key is used as the type name; the clock is passed in seconds.
        return SkuCacheDao.getSkusByTypeAndDate(YmkDatabase.getReadableDatabase3(), key, System.currentTimeMillis() / 1000, false);
    }

    /**
     * The guids are the SKUs of the key's type as the server lists them now.
     */
    static List<String> processList(SkuManager manager, String key, List<String> skuGuids) {
        // Always hides the stored SKUs of the type that are missing from the list.
        manager.saveSkuTree(skuGuids, key, true);
        return skuGuids;
    }

    static SkuInfo convertMetadata(SkuMetadata metadata) {
        return new SkuInfo(metadata);
    }

    /**
     * Downloads the SKU's content; again when it is newer than the stored metadata.
     */
    static SkuMetadata processMetadata(SkuManager manager, SkuMetadata stored, NetworkTaskManager.TaskPriority priority,
                                       DownloadTaskCancelable cancelable, SkuMetadata metadata) {
        try {
            // Forces a download when the new metadata is newer than the stored one; otherwise
            // download's own up-to-date check decides. stored must not be null. Checked exceptions
            // are rethrown unchecked, so this fits a function without throws.
            manager.download(metadata, new RequestKey.Builder().priority(priority).build(),
                    metadata.getLastModified() > stored.getLastModified(), cancelable, null);
        } catch (Exception e) {
            throw ExceptionUtils.propagate(e);
        }
        return metadata;
    }

    /**
     * The newer of the two, which the loaded SKUs then hold.
     */
    static SkuMetadata transformMetadata(SkuManager manager, SkuMetadata base, SkuMetadata metadata) {
        // Ties go to metadata: both at 100 keep metadata, while base at 120 against metadata at
        // 100 keeps base.
        final SkuMetadata newer = metadata.getLastModified() >= base.getLastModified() ? metadata : base;
        manager.updateCache(Collections.singletonList(newer));
        return newer;
    }

    /**
     * Removes the SKU when it is of the key's type; whether it was.
     */
    static Boolean removeByKey(String key, String skuGuid) {
        // An unknown guid yields EMPTY_METADATA, which goes through the same type check.
        final SkuMetadata metadata = getInstance().getSkuMetadata(skuGuid);
        if (!key.equalsIgnoreCase(metadata.getSkuType())) {
            return false;
        }
        getInstance().removeSku(metadata, true);
        return true;
    }

    /**
     * The metadata of the SKUs the status lists, with the key it was requested with.
     */
    static Single<ResultWrapper> processRequestResult(SkuManager manager, RequestKey key, SkuStatusResponse response) {
        // Every SKU type is fetched; the key is only carried along for handleResult.
        return fetchSkuMetadata(response, getSkuTypes()).map(result -> new ResultWrapper(result, key));
    }

    /**
     * Stores a fetched result as its key says.
     */
    static SkuResult<List<SkuMetadata>> handleResult(SkuManager manager, ResultWrapper wrapper) {
        // Only a successful result is stored, replacing rows, and only when the key asks; the
        // result is returned either way.
        if (wrapper.result.isSuccess() && wrapper.key.updateDatabase) {
            manager.saveMetadata(wrapper.result.getResult(), true);
        }
        return wrapper.result;
    }

    /**
     * The loaded SKU of a downloaded guid; throws the error of a failed download.
     */
    static SkuMetadata unwrap(SkuManager manager, SkuResult<String> result) {
        return manager.getSkuMetadata(result.getResult());
    }

    static boolean passesFilter(SkuInfo info) {
        // Only OK passes; any other status drops the SKU.
        return info.status == SkuMetadata.StatusCode.OK;
    }

    /**
     * Puts the SKU among the loaded ones.
     */
    static SkuInfo infoProcess(SkuInfo info) {
        getInstance().updateCache(Collections.singletonList(info.metadata));
        return info;
    }

    static SkuMetadata selectInfo(SkuInfo info) {
        return info.metadata;
    }

    static String guidOf(SkuInfo info) {
        return info.guid;
    }

    static String pathOf(SkuInfo info) {
        return info.path;
    }

    static SkuMetadata.StatusCode statusOf(SkuInfo info) {
        return info.status;
    }

    static boolean isValidInfo(SkuInfo info) {
        // Rejects both sentinels and SKUs past their end date.
        return isValid(info.metadata) && !isExpired(info.metadata);
    }

    /**
     * The SKUs of the list of the type the key names.
     */
    static List<SkuMetadata> filterByKey(String key, List<SkuMetadata> metadataList) {
        // Type match is case-insensitive; a new list is returned and the input is left as it is.
        final List<SkuMetadata> list = new ArrayList<>();
        for (SkuMetadata metadata : metadataList) {
            if (key.equalsIgnoreCase(metadata.getSkuType())) {
                list.add(metadata);
            }
        }
        return list;
    }

    /**
     * Downloads the components of the SKU's templates and writes the templates; runs onDone then,
     * or gives the error to onError.
     */
    static SkuMetadata loadMetadata(TemplateUpdateListener templates, SkuMetadata metadata,
                                    NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable,
                                    Runnable onDone, io.reactivex.functions.Consumer<Throwable> onError) {
        try {
            // Blocks until the components are downloaded, and only then writes the templates.
            IdSystemDataHelper.download(templates.getComponents().values(), metadata.getSkuGuid(), priority, cancelable)
                    .blockingGet();
            templates.insertToDb();
        } catch (Throwable t) {
            // onError sees the failure first, then the original error is rethrown; if onError
            // itself throws, that exception is thrown instead.
            try {
                onError.accept(t);
            } catch (Exception e) {
                throw ExceptionUtils.propagate(e);
            }
            throw ExceptionUtils.propagate(t);
        }
        // Reached only when both the download and the insert succeeded.
        onDone.run();
        return metadata;
    }

    /**
     * The key of a SKU type: its name in lower case, as getSkuTypes gives it.
     */
    static String keyOf(String type) {
        // Locale.US keeps the key the same on every device locale.
        return type.toLowerCase(java.util.Locale.US);
    }

    static SkuResult<List<SkuMetadata>> fallbackThrowable(Throwable t) {
        return new SkuResult<List<SkuMetadata>>(t);
    }

    /**
     * A failed step is logged and gives nothing.
     */
    static Observable<SkuMetadata> handleThrowable(Throwable t) {
        // The error is logged and swallowed, so the replacing stream ends normally with no items.
        Log.e(TAG, "[handleThrowable]", t);
        return Observable.empty();
    }

    /**
     * How a SKU request runs.
     */
    public static final class RequestKey {
        /**
         * Immutable once built; one Builder can build several keys.
         */
        final NetworkTaskManager.TaskPriority priority;
        final boolean downloadContent;
        final boolean updateDatabase;
        final boolean downloadItems;
        final boolean downloadComponents;

        RequestKey(Builder builder) {
            this.priority = builder.priority;
            this.downloadContent = builder.downloadContent;
            this.updateDatabase = builder.updateDatabase;
            this.downloadItems = builder.downloadItems;
            this.downloadComponents = builder.downloadComponents;
        }

        public static final class Builder {
            /**
             * Defaults: NORMAL priority and every flag on.
             */
            private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
            private boolean downloadContent = true;
            private boolean updateDatabase = true;
            private boolean downloadItems = true;
            private boolean downloadComponents = true;

            public Builder priority(NetworkTaskManager.TaskPriority priority) {
                this.priority = priority;
                return this;
            }

            public Builder setDownloadContent(boolean downloadContent) {
                this.downloadContent = downloadContent;
                return this;
            }

            public Builder updateDatabase(boolean updateDatabase) {
                this.updateDatabase = updateDatabase;
                return this;
            }

            public Builder downloadItems(boolean downloadItems) {
                this.downloadItems = downloadItems;
                return this;
            }

            public Builder downloadComponents(boolean downloadComponents) {
                this.downloadComponents = downloadComponents;
                return this;
            }

            public RequestKey build() {
                return new RequestKey(this);
            }
        }
    }

    /**
     * A fetched result with the key it was requested with.
     */
    static final class ResultWrapper {
        final SkuResult<List<SkuMetadata>> result;
        final RequestKey key;

        ResultWrapper(SkuResult<List<SkuMetadata>> result, RequestKey key) {
            this.result = result;
            this.key = key;
        }
    }

    abstract static class DownloadListener {
        abstract void onStartDownload(Collection<SkuMetadata> downloadMetadata);

        abstract void onDownloadFinish(String guid);
    }
}
