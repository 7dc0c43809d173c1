package com.torletro.youcammakeup.kernelctrl.sku;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusRequests;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusResponse;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.RequestTask;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.SkuBeautyMode;

import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import io.reactivex.Completable;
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
    public static final SkuMetadata BUILT_IN_SKU = sentinel("BUILT_IN");
    public static final SkuMetadata NO_SKU = sentinel("NO_SKU");
    public static final SkuMetadata UNKNOWN_SKU = sentinel("UNKNOWN");

    /**
     * One thread, so query results are handled in order.
     */
    static final Scheduler QUERY_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    private static final SkuManager INSTANCE = new SkuManager();

    private final Map<String, SkuMetadata> skus = new ConcurrentHashMap<>();
    private volatile CompletableSubject ready = CompletableSubject.create();
    private volatile boolean loading;

    private SkuManager() {
    }

    public static SkuManager getInstance() {
        return INSTANCE;
    }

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
        return Completable.defer(() -> {
            final CompletableSubject current = ready;
            synchronized (this) {
                if (!loading) {
                    loading = true;
                    try {
                        for (SkuMetadata metadata : SkuCacheDao.getAllSkus(YmkDatabase.getReadableDatabase3())) {
                            skus.put(metadata.getSkuGuid(), metadata);
                        }
                        Log.d(TAG, "[initialize] skus=" + skus.size());
                        current.onComplete();
                    } catch (Throwable t) {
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
        return endDate > 0 && endDate < System.currentTimeMillis() / 1000;
    }

    public static boolean isValid(SkuMetadata metadata) {
        return metadata != null && metadata != EMPTY_METADATA && metadata != INVALID_METADATA
                && metadata != NO_SKU && metadata != UNKNOWN_SKU;
    }

    /**
     * The SKU types whose product mapping the server is asked for: every feature type but UNDEFINED.
     */
    public static List<String> getProductMappingTypes() {
        final ImmutableList.Builder<String> types = ImmutableList.builder();
        for (SkuBeautyMode.FeatureType type : SkuBeautyMode.FeatureType.values()) {
            if (type != SkuBeautyMode.FeatureType.UNDEFINED) {
                types.add(type.toString());
            }
        }
        return types.build();
    }

    public boolean hasSku(String skuGuid) {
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
        final String featureType = mode.getFeatureType().toString();
        for (SkuMetadata metadata : skus.values()) {
            if (!featureType.equalsIgnoreCase(metadata.getSkuType())) {
                continue;
            }
            if (metadata.getSkuGuid().equals(guid)) {
                return metadata;
            }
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
        return Single.fromCallable(() -> Optional.fromNullable(
                SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), metadata.getSkuGuid())));
    }

    /**
     * Asks the server for the metadata of the guids. A failed request gives a result holding the
     * error.
     */
    public Single<SkuResult<List<SkuMetadata>>> querySkus(Collection<String> skuGuids, RequestKey key) {
        final RequestTask.Builder<GetSkusResponse> builder = new RequestTask.Builder<>(
                GetSkusRequests.createGuidsRequest(skuGuids, true), GetSkusRequests.responseParser())
                .setPriority(key.priority);
        return builder.start(NetworkTaskManagers.getNetworkTaskManager(), Schedulers.io())
                .map(response -> {
                    if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                        return new SkuResult<List<SkuMetadata>>(new NetworkManager.TemplateNotFoundException("status=" + response.getStatus()));
                    }
                    return new SkuResult<List<SkuMetadata>>(ImmutableList.copyOf(response.getSkus()));
                })
                .onErrorReturn(t -> new SkuResult<List<SkuMetadata>>(t));
    }

    public void updateCache(Collection<SkuMetadata> metadataList) {
        for (SkuMetadata metadata : metadataList) {
            skus.put(metadata.getSkuGuid(), metadata);
        }
    }

    public static void onSkuInserted(SkuMetadata metadata) {
        getInstance().skus.put(metadata.getSkuGuid(), metadata);
    }

    /**
     * @param deleteRow whether the SkuCache row goes too
     */
    public void removeSku(SkuMetadata metadata, boolean deleteRow) {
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
        synchronized (manager) {
            manager.skus.clear();
            manager.loading = false;
            manager.ready = CompletableSubject.create();
        }
    }

    /**
     * How a SKU request runs.
     */
    public static final class RequestKey {
        final NetworkTaskManager.TaskPriority priority;
        final boolean downloadContent;

        RequestKey(Builder builder) {
            this.priority = builder.priority;
            this.downloadContent = builder.downloadContent;
        }

        public static final class Builder {
            private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
            private boolean downloadContent = true;

            public Builder priority(NetworkTaskManager.TaskPriority priority) {
                this.priority = priority;
                return this;
            }

            public Builder setDownloadContent(boolean downloadContent) {
                this.downloadContent = downloadContent;
                return this;
            }

            public RequestKey build() {
                return new RequestKey(this);
            }
        }
    }
}
