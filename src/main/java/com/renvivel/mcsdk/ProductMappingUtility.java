/*
 * Keeps a local database table that maps between product/shade ids and sku/item guids, and answers
 * lookups against it. enableMappingMode fetches the mapping for every type that SkuManager lists,
 * in parallel, and once all responses arrive hands them to mappingUpdater, which rebuilds the
 * table before the callback runs on the main thread. Lookups either load one feature type's rows
 * into an in-memory FeatureMappingResolver, or build Callables that query the database on a worker
 * thread and throw ProductMappingFailedException when an id is empty or no row matches. The static
 * enabled flag and the pending update's Disposable are shared state, and reset clears both.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase.ProductMappingItem;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping.ProductMappingResponse;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.skuset.util.SkuSetGuids;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping.ProductMappingRequester;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.renvivel.mcsdk.internal.ErrorCodeSupplier;
import com.renvivel.mcsdk.internal.InternalErrorRetriever;
import com.pf.common.utility.Log;
import com.pf.ymk.model.SkuBeautyMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class ProductMappingUtility {
    private static final String TAG = "ProductMappingUtility";
    /**
     * Placeholder that resolvers return instead of null when no mapping exists; isUnavailableId
     * tests for it.
     */
    private static final String N_A = "N/A";

    /**
     * Volatile, so a value set on one thread is seen by readers on others; only setEnabled and
     * reset change it.
     */
    private static volatile boolean enabled = false;
    /**
     * Holds the pending mapping update so that a later call can cancel it; starting empty makes
     * the first dispose do nothing.
     */
    private static volatile Disposable disposable = Disposables.empty();

    // Stores the fetched product mapping of all types into the database, replacing the old table.
    public static final io.reactivex.functions.Consumer<List<Pair<String, List<ProductMappingResponse.ProductGroup>>>> mappingUpdater = list -> {
        // Rows are collected first, so the database is touched only after the whole response has
        // been filtered.
        final Collection<ProductMappingItem> items = new LinkedList<>();
        Log.info(TAG, "[UPDATE_PRODUCT_MAPPING_CONSUMER] start");
        for (Pair<String, List<ProductMappingResponse.ProductGroup>> pair : list) {
            for (ProductMappingResponse.ProductGroup group : pair.second) {
                // A group with an empty sku guid or product id is skipped whole, and none of its
                // shades are examined, even shades whose own ids are filled in.
                if (!TextUtils.isEmpty(group.skuGUID) && !TextUtils.isEmpty(group.productId)) {
                    for (ProductMappingResponse.ShadeItem shade : group.items) {
                        if (!TextUtils.isEmpty(shade.skuItemGUID) && !TextUtils.isEmpty(shade.shadetId)) {
                            items.add(new ProductMappingItem(pair.first,
                                    group.skuGUID, group.productId, shade.skuItemGUID, shade.shadetId));
                            continue;
                        }
                        Log.d(TAG,
                                "[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuItemGUID="
                                + shade.skuItemGUID + ", shadetId=" + shade.shadetId);
                    }
                    continue;
                }
                Log.d(TAG,
                        "[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuGUID=" + group.skuGUID
                        + ", productId=" + group.productId);
            }
        }
        // An empty result still clears the old table, so stale rows never outlive a fetch that
        // returned nothing usable.
        if (items.isEmpty()) {
            Log.info(TAG, "[UPDATE_PRODUCT_MAPPING_CONSUMER] product mapping table is empty");
            ProductMappingDatabase.getInstance().clearAll();
            return;
        }
        Log.info(TAG, "[UPDATE_PRODUCT_MAPPING_CONSUMER] update DB");
        // Clearing and inserting happen inside one transaction block, and a false from insertAll
        // becomes an exception raised from inside that block.
        SqlHelpers.runInTransaction(ProductMappingDatabase.getInstance().getWritableDatabase(), () -> {
            ProductMappingDatabase.getInstance().clearAll();
            if (!ProductMappingDatabase.getInstance().insertAll(items)) {
                throw new RuntimeException("Insert to database failed.");
            }
        });
        Log.info(TAG, "[UPDATE_PRODUCT_MAPPING_CONSUMER] end");
    };

    /**
     * Carries ErrorCode.PRODUCT_MAPPING_FAILED with it; every query Callable below throws this
     * exception when a lookup cannot be satisfied.
     */
    public static final class ProductMappingFailedException extends RuntimeException implements ErrorCodeSupplier {
        ProductMappingFailedException(String message) {
            super(message);
        }

        @Override
        public ErrorCode getErrorCode() {
            return ErrorCode.PRODUCT_MAPPING_FAILED;
        }
    }

    public static void setEnabled(boolean enabled) {
        Log.info(TAG, "set isEnabled=" + enabled);
        ProductMappingUtility.enabled = enabled;
    }

    /**
     * Must be called on the main thread. Disposing the previous chain before starting a new one
     * means only the latest request reports success. toList waits for every type, so a single
     * failed request fails the whole update and the table is left as it was. doOnSuccess sits
     * before observeOn, so the database write finishes before the switch to the main thread.
     */
    public static void enableMappingMode(final MakeupLib.EnableMappingModeCallback callback) {
        MakeupLib.checkMainThread();
        disposable.dispose();
        // Queries the product mapping of every type, then stores it through mappingUpdater.
        disposable = io.reactivex.Observable.fromIterable(SkuManager.getProductMappingTypes())
                        .flatMapSingle(type -> ProductMappingRequester.createRequest(type).start(NetworkTaskManagers.getNetworkTaskManager(), null)
                                .map(response -> {
                                    Log.info(TAG, "type: " + type + ", query from network succeed");
                                    return new Pair<>(type, response.getResult());
                                }))
                        .toList()
                        .doOnSuccess(mappingUpdater)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnDispose(() -> {
                            // Runs when this subscription is disposed while pending, either by a
                            // newer enableMappingMode call or by reset, and tells the old caller
                            // ErrorCode.OTHER.
                            Log.e(TAG, "there is an other update product task, cancel old one.");
                            callback.onFailure(ErrorCode.OTHER);
                        })
                        .subscribe(result -> {
                            Log.info(TAG, "product mapping updated.");
                            callback.onSuccess();
                        }, throwable -> {
                            Log.d(TAG, "product mapping update failed.", throwable);
                            callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                        });
    }


    /**
     * Builds skuGuid → (productId, itemGuid → shadeId) for one feature type, on a worker thread.
     * For example, rows (S1,P1,I1,D1) and (S1,P1,I2,D2) give {S1: (P1, {I1:D1, I2:D2})}. The
     * product id comes from the first row seen for each sku guid, and later rows only add shades.
     */
    private static Map<String, Pair<String, Map<String, String>>> loadMappingTable(SkuBeautyMode.FeatureType featureType) {
        MakeupLib.checkWorkerThread();

        final List<ProductMappingItem> items = ProductMappingDatabase.getInstance().getByType(featureType.toString());
        final Map<String, Pair<String, Map<String, String>>> result = new HashMap<>();

        for (ProductMappingItem item : items) {
            Pair<String, Map<String, String>> table = result.get(item.getSkuGuid());

            if (table != null) {
                table.second.put(item.getSkuItemGuid(), item.getShadeId());
                continue;
            }

            table = new Pair<>(item.getProductId(), new HashMap<String, String>());
            table.second.put(item.getSkuItemGuid(), item.getShadeId());

            result.put(item.getSkuGuid(), table);
        }

        return result;
    }

    /**
     * Takes a snapshot of the table when it is constructed, so it must be created on a worker
     * thread and does not see later updates.
     */
    static class FeatureMappingResolver implements MappingResolver {
        private final Map<String, Pair<String, Map<String, String>>> mapping;

        FeatureMappingResolver(SkuBeautyMode.FeatureType featureType) {
            this.mapping = loadMappingTable(featureType);
        }

        @Override
        public String getProductId(String skuGuid) {
            final Pair<String, Map<String, String>> table = mapping.get(skuGuid);
            // A missing sku guid or a blank product id both resolve to N_A, never to null.
            if (table == null || TextUtils.isEmpty(table.first)) {
                Log.e(TAG, "can not get productId by skuGuid=" + skuGuid);
                return N_A;
            }

            return table.first;
        }

        @Override
        public String getShadetId(String skuGuid, String itemGuid) {
            final Pair<String, Map<String, String>> table = mapping.get(skuGuid);
            // A shade is resolved only when the sku's entry also has a product id and at least one
            // shade.
            if (table == null || TextUtils.isEmpty(table.first) || table.second == null || table.second.isEmpty()) {
                Log.e(TAG, "can not get shadetId by skuGuid=" + skuGuid);
                return N_A;
            }

            final String shadeId = table.second.get(itemGuid);
            if (TextUtils.isEmpty(shadeId)) {
                Log.e(TAG, "can not get productId by skuGuid=" + skuGuid + " and skuItemGuid=" + itemGuid);
                return N_A;
            }

            return shadeId;
        }
    }

    static FeatureMappingResolver createMappingResolver(SkuBeautyMode.FeatureType featureType) {
        return new FeatureMappingResolver(featureType);
    }

    /**
     * Compares exactly against N_A; a null argument throws NullPointerException.
     */
    static boolean isUnavailableId(String skuGuid) {
        return skuGuid.equals(N_A);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The checks run when the Callable is called, not when it is created. The value passed as
     * skuGuid is looked up with getByProductId.
     */
    private static Callable<ProductMappingItem> createSkuQuery(String skuGuid) {
        return () -> {
            MakeupLib.checkWorkerThread();
            if (TextUtils.isEmpty(skuGuid)) {
                throw new ProductMappingFailedException("productId is empty");
            }
            final Optional<ProductMappingItem> item = ProductMappingDatabase.getInstance().getByProductId(skuGuid);
            if (!item.isPresent()) {
                throw new ProductMappingFailedException("can not get mapped id");
            }
            return item.get();
        };
    }

    private static Callable<ProductMappingItem> createSkuItemQuery(
        String skuGuid, String skuItemGuid) {
        return () -> {
            MakeupLib.checkWorkerThread();
            if (TextUtils.isEmpty(skuGuid) || TextUtils.isEmpty(skuItemGuid)) {
                throw new ProductMappingFailedException("productId and shadetId can not be empty");
            }
            final Optional<ProductMappingItem> item =
                    ProductMappingDatabase.getInstance().getByProductAndShade(skuGuid, skuItemGuid);
            if (!item.isPresent()) {
                throw new ProductMappingFailedException("can not get mapped id");
            }
            return item.get();
        };
    }

    /**
     * mapEffectIds passes an effect's sku guid and item guid here, and the row that
     * getBySkuAndItem finds supplies the product and shade ids.
     */
    static Callable<ProductMappingItem> createProductShadeQuery(String productId, String shadeId) {
        return () -> {
            MakeupLib.checkWorkerThread();
            if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(shadeId)) {
                throw new ProductMappingFailedException("productId and shadetId can not be empty");
            }
            final Optional<ProductMappingItem> item =
                    ProductMappingDatabase.getInstance().getBySkuAndItem(productId, shadeId);
            if (!item.isPresent()) {
                throw new ProductMappingFailedException("can not get mapped id");
            }
            return item.get();
        };
    }

    /**
     * Skin smoothing effects and effects whose sku set guid is unmapped pass through unchanged.
     * Others get their guids replaced by product and shade ids. An effect whose lookup throws is
     * only logged and then dropped, so the result can be shorter than the input. For example,
     * three inputs with one failed lookup give two outputs.
     */
    static List<MakeupEffectID> mapEffectIds(final List<MakeupEffectID> effectIDs) {
        MakeupLib.checkWorkerThread();
        final ImmutableList.Builder<MakeupEffectID> builder = ImmutableList.builder();

        for (MakeupEffectID effectId : effectIDs) {
            final MakeupEffect type = effectId.getType();
            if (type == MakeupEffect.SKIN_SMOOTH) {
                builder.add(effectId);
            } else if (SkuSetGuids.isUnmapped(effectId.getSkuSetGuid())) {
                builder.add(effectId);
            } else {
                final String skuGuid    = effectId.getSkuGuid();
                final String skuItemGuid = effectId.getSkuItemGuid();
                try {
                    final ProductMappingItem item = createProductShadeQuery(skuGuid, skuItemGuid).call();
                    builder.add(MakeupEffectID.toBuilder(effectId).setSkuGuid(item.getProductId()).setSkuItemGuid(item.getShadeId()).build());
                } catch (Throwable th) {
                    Log.d(TAG, "makeupEffect=" + type, th);
                }
            }
        }

        return builder.build();
    }

    /**
     * Returns product id → sku guid only for ids that have a row; ids with no row are simply
     * absent. If two rows share a product id, the one read last wins.
     */
    static Map<String, String> mapIds(final List<String> skuGuids) {
        MakeupLib.checkWorkerThread();
        final List<ProductMappingItem> items = ProductMappingDatabase.getInstance().getByProductIds(skuGuids);
        final Map<String, String> result = new HashMap<>(items.size());

        for (ProductMappingItem item : items) {
            result.put(item.getProductId(), item.getSkuGuid());
        }

        return result;
    }

    static Callable<ProductMappingItem> createMappedIdCallable(
        String skuGuid, String skuItemGuid) {
        
        // An empty item guid chooses the lookup by sku only; otherwise both ids must match a row.
        if (TextUtils.isEmpty(skuItemGuid)) {
            return ProductMappingUtility.createSkuQuery(skuGuid);
        } else {
            return ProductMappingUtility.createSkuItemQuery(skuGuid, skuItemGuid);
        }
    }

    static io.reactivex.Single<ProductMappingItem> queryMappedId(String skuGuid, String skuItemGuid) {
        // The query runs at subscription time on the subscriber's thread, which must be a worker
        // thread because of checkWorkerThread.
        return io.reactivex.Single.fromCallable(createMappedIdCallable(skuGuid, skuItemGuid));
    }

    interface MappingResolver {
        /**
         * The default resolver, used when no feature mapping is wanted.
         */
        MappingResolver NOP = new DefaultProductMapping();

        String getProductId(String skuGuid);

        String getShadetId(String skuGuid, String itemGuid);
    }

    public static void reset() {
        // Disposing a pending update fires its doOnDispose, so that caller receives
        // ErrorCode.OTHER. The empty replacement keeps later dispose calls harmless.
        disposable.dispose();
        disposable = Disposables.empty();
        enabled = false;
    }
}
