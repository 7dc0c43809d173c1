/*
 * Fetches SKU metadata for a status reply. The constructor keeps the lower-cased types the status
 * lists. fetch requests the SKU tree of each known type among them in order, turns the trees into
 * guid lists and passes them to fetchMetadata. fetchMetadata adds the secret ids, works out the
 * retired SKUs on a full fetch, calls SkuMetadataFetcher and filters the result by brand. Every
 * stage checks the shared CancelableRequest for cancellation, and failures go to
 * ThrowableFunction.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.sku.SkuTypeInfo;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.response.SkuMetadataResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.Observable;

/**
 * Fetches the SKU metadata of the types a status lists: each type's SKU tree (only the guids asked for, when
 * given), the secret SKUs with them, the SKUs of the brand kept unless without constraint. A full fetch retires
 * the stored SKUs of those types that no tree lists anymore.
 */
final class SkuFetchHelper {

    private static final String TAG = "SkuFetchHelper";

    /**
     * The type names the status listed, lower-cased with the US locale; they decide which trees
     * are fetched and which stored SKUs may retire.
     */
    private final Set<String> types = new HashSet<>();
    private final CancelableRequest owner;

    private SkuFetchHelper(SkuStatusResponse response, CancelableRequest owner) {
        // A status without a SKU list leaves the set empty, so fetch requests no trees and works
        // only on the secret ids.
        if (response.getSkuList() != null) {
            for (SkuTypeInfo status : response.getSkuList()) {
                types.add(status.getType().toLowerCase(Locale.US));
            }
        }
        this.owner = owner;
    }

    static SkuFetchHelper create(SkuStatusResponse response, List<String> guidList, String brandId, Collection<String> secretIds,
                                 NetworkTaskManager.TaskPriority priority, Cancelable2 cancelable, boolean withoutConstraint) {
        return new SkuFetchHelper(response, new CancelableRequest(guidList, brandId, secretIds, priority, cancelable, withoutConstraint));
    }

    Observable<SkuMetadataFetcher.FetchResult> fetch() {
        // concatMapSingle sends one tree request at a time and keeps the order of the types.
        // toList waits for all the trees, so one failing tree fails the whole fetch.
        return Observable.fromIterable(SkuManager.getSkuTypes())
                .filter(types::contains)
                .concatMapSingle(type -> new RequestFactory.SkuTreeRequest(type).request())
                .map(TaskResultFunction.create(owner))
                .toList()
                .flatMapObservable(trees -> fetchMetadata(owner, (List<List<String>>) trees, types))
                .onErrorResumeNext(ThrowableFunction.getInstance());
    }

    /**
     * The guids of a SKU tree, only those asked for when guids are given.
     */
    @SuppressWarnings("unchecked")
    static List<String> access$1300(CancelableRequest owner, SkuListResponse tree) {
        owner.throwIfCanceled();
        // Lists.transform is a lazy view, so the copyOf below makes the guid list concrete before
        // it is returned.
        final Collection<String> guids = Lists.transform(tree.getSkus(), ResultKeyFunction.getInstance());
        // An empty guidList means a full fetch, which keeps every guid of the tree.
        return ImmutableList.copyOf(owner.guidList.isEmpty() ? guids : Collections2.filter(guids, GuidInCollectionPredicate.create(owner.guidList)));
    }

    static boolean access$400(Collection<String> guids, String guid) {
        return guids.contains(guid);
    }

    static String access$500(SkuListResponse.SkuRecord record) {
        return record.getSkuGuid();
    }

    /**
     * The metadata of the trees' guids and the secret SKUs, of the brand unless without constraint.
     */
    static Observable<SkuMetadataFetcher.FetchResult> access$100(CancelableRequest owner, List<List<String>> trees) {
        return fetchMetadata(owner, trees, SkuManager.getSkuTypes());
    }

    private static Observable<SkuMetadataFetcher.FetchResult> fetchMetadata(CancelableRequest owner, List<List<String>> trees,
                                                                            Collection<String> fetchedTypes) {
        owner.throwIfCanceled();
        // Union of all the trees' guids in first-seen order; a guid listed under several types is
        // kept once.
        final Set<String> listed = new LinkedHashSet<>();
        for (List<String> tree : trees) {
            listed.addAll(tree);
        }
        final List<String> retired = new ArrayList<>();
        // Retirement is worked out only on a full fetch; a fetch for given guids retires nothing.
        if (owner.guidList.isEmpty()) {
            final Set<String> treeTypes = new HashSet<>(fetchedTypes);
            for (SkuMetadata stored : SkuCacheDao.getAllSkus(YmkDatabase.getReadableDatabase3())) {
                // A stored SKU retires when its type was fetched, no tree lists it and it is not a
                // secret id. For example, stored SKUs a and b of one fetched type, whose tree
                // lists only a, retire b.
                if (treeTypes.contains(SkuManager.keyOf(stored.getSkuType())) && !listed.contains(stored.getSkuGuid())
                        && !owner.secretIds.contains(stored.getSkuGuid())) {
                    retired.add(stored.getSkuGuid());
                }
            }
        }
        final Set<String> guids = new LinkedHashSet<>(listed);
        // Secret ids are always requested, after the listed guids.
        guids.addAll(owner.secretIds);
        return SkuMetadataFetcher.fetch(guids, owner.priority, retired)
                .map(result -> {
                    // Without constraint, or with no brand id, the result passes through
                    // unchanged.
                    if (owner.withoutConstraint || Strings.isNullOrEmpty(owner.brandId)) {
                        return result;
                    }
                    final List<SkuMetadata> kept = new ArrayList<>();
                    for (SkuMetadata metadata : result.response.getSkuMetadata()) {
                        // The vendor must match the brand id ignoring case, so b1 matches B1;
                        // secret SKUs are kept whatever their vendor.
                        if (owner.brandId.equalsIgnoreCase(metadata.getVendor()) || owner.secretIds.contains(metadata.getSkuGuid())) {
                            kept.add(metadata);
                        }
                    }
                    // needReset and the retired SKUs pass through unchanged; only the metadata
                    // list is filtered.
                    return new SkuMetadataFetcher.FetchResult(new SkuMetadataResponse(kept), result.needReset, result.retiredSkus);
                })
                .toObservable();
    }

    static Observable<SkuMetadataFetcher.FetchResult> access$1400(Throwable t) {
        // The error is logged and then emitted again unchanged.
        Log.e(TAG, "[fetch] failed", t);
        return Observable.error(t);
    }
}
