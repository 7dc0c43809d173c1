/*
 * Builds and runs a one-shot query for SKU metadata and reports the outcome as a SkuResult inside
 * an RxJava Single. A SkuRequest, assembled through its builder, selects the source: a
 * SkuStatusResponse handed to SkuFetchHelper, or a status list whose items become separate
 * requests. Both sources feed one shared tail that moves work to SkuManager.QUERY_SCHEDULER,
 * retries, maps each emission into results, turns errors into result values and gathers everything
 * into one collection. The static helpers resetOrMarkDeleted and checkMetadataStatus apply server
 * reset and retirement instructions and sort returned metadata by status code. The query passes
 * itself to the fetch helper as the Cancelable2 it can poll.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.config.BrandConfig;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.response.SkuMetadataResponse;
import com.torletro.youcammakeup.utility.networkcache.request.SkuMetadataCacheRequest;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class SkuQuery implements Cancelable2 {
    final SkuRequest request;
    /**
     * Volatile so a write on one thread is seen by isCanceled on another without locking; it
     * starts false.
     */
    private volatile boolean canceled;

    SkuQuery(SkuRequest request) {
        this.request = request;
    }

    /**
     * Queries sku metadata, either through the network request or by chunks of the status list.
     *
     * @return SkuResult@collection<SkuMeta>
     */
    public io.reactivex.Single<SkuResult<Collection<SkuMetadata>>> query() {
        // Declared raw so either branch's Observable can be assigned before the shared operators
        // narrow the types.
        io.reactivex.Observable pipeline;

        Log.d("SkuManager", "begine query sku metadata, withoutConstraint= " + request.withoutConstraint + ", brandId=" + request.brandId + ", setting.secretIds=" + request.secretIds);
        // A non-null response takes precedence; because setNetworkRequest and setStatusList each
        // clear the other, only whichever was called last is set.
        if (request.networkRequest != null) {
            pipeline = SkuFetchHelper.create(
                    request.networkRequest,
                    request.guidList,
                    request.brandId,
                    request.secretIds,
                    request.priority,
                    this,
                    request.withoutConstraint
            ).fetch();
        } else {
            // Reached only without a network response; with nothing to query, a failed result is
            // returned at once as a successful Single, not as an error signal.
            if (CollectionHelper.isEmpty(request.statusList)) {
                return io.reactivex.Single.just(new SkuResult<Collection<SkuMetadata>>(new IllegalAccessException(
                        "you must setup one of status/guidList(not empty) to builder!"
                )));
            } else {
                // The status-list path does not support withoutConstraint, so that combination
                // also yields an immediate failed result instead of running any fetch.
                if (request.withoutConstraint) {
                    return io.reactivex.Single.just(new SkuResult<Collection<SkuMetadata>>(new IllegalAccessException(
                            "query sku withoutConstraint by GUIDs not implemented!"
                    )));
                } else {
                    // ManagerCallable runs on subscription and returns an iterable built around
                    // this query; flattenAsObservable emits its items one by one, and
                    // flatMapSingle maps each through SkuRepositoryListFunction and merges the
                    // resulting Singles, so their results may arrive in any order.
                    pipeline = io.reactivex.Single
                            .fromCallable(ManagerCallable.create(this))
                            .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                            .flatMapSingle(SkuRepositoryListFunction.create(this));
                }
            }
        }

        // retry(2) resubscribes the whole upstream up to two more times, so a failing fetch can
        // run three times in all; errors thrown by the two maps below it are not retried but go
        // straight to onErrorReturn, which replaces the error with one value so the Single still
        // succeeds. toList waits for completion and gathers every flattened element before the
        // final map wraps them.
        return pipeline
                .observeOn(SkuManager.QUERY_SCHEDULER)
                .retry(2L)
                .map(SkuRepositoryStatusFunction.getInstance())
                .map(SkuRepositoryResultFunction.create(this))
                .onErrorReturn(ErrorResultFunction.getInstance())
                .flatMapIterable(ResultValueFunction.getInstance())
                .toList()
                .map(CollectionResultFunction.getInstance());
    }

    /**
     * Forwards to partitionStatusList and adds nothing else.
     */
    static Iterable access$100(SkuQuery query) {
        return partitionStatusList(query);
    }

    /**
     * Splits the status list into consecutive sublists of at most 30, the last possibly shorter:
     * 65 strings give chunks of 30, 30 and 5, and an empty list gives none. Guava computes the
     * chunks lazily while iterating, so the list should not change until iteration ends.
     */
    static Iterable partitionStatusList(SkuQuery query) {
        return com.google.common.collect.Iterables.partition(query.request.statusList, 30);
    }

    /**
     * The chunk and the request's extraGuids go into one SkuMetadataCacheRequest, with the cache
     * flag and priority copied from the request; extraGuids are passed with every chunk, not only
     * the first.
     */
    static io.reactivex.SingleSource queryGuidChunk(SkuQuery query, List list) {
        return new SkuMetadataCacheRequest(list, query.request.extraGuids, query.request.useCache)
                .setPriority(query.request.priority)
                .fetch();
    }

    /**
     * Reset runs before the retired SKUs are marked, so the marking acts on the state left by the
     * reset. ImmutableList.copyOf takes a snapshot, so later changes to result.retiredSkus do not
     * affect the marking, and it throws NullPointerException if any element is null. The response
     * is returned unchanged.
     */
    static SkuMetadataResponse resetOrMarkDeleted(SkuMetadataFetcher.FetchResult result) {
        Log.d("SkuManager", "get all sku metadata from server, check if need reset or mark delete");
        if (result.needReset) {
            Log.d("SkuManager", "reset SkuManager data");
            SkuManager.getInstance().reset();
        }
        if (!CollectionHelper.isEmpty(result.retiredSkus)) {
            Log.d("SkuManager", "mark retired sku as deleted");
            SkuManager.markDeleted(ImmutableList.copyOf(result.retiredSkus));
        }
        Log.d("SkuManager", "finish reset or mark delete, continue next flow");
        return result.response;
    }

    /**
     * Every item lands in all, plus exactly one of notFound, notSupported or ok by status code;
     * any other code goes only into all. Example: statuses OK, NOT_FOUND, OK with failOnNotFound
     * false and returnAll false give a result with the two OK items; with returnAll true, all
     * three.
     */
    static SkuResult checkMetadataStatus(SkuQuery query, SkuMetadataResponse response) {
        Log.d("SkuManager", "begin check sku metadata status");
        List<SkuMetadata> all = new LinkedList<>();
        List<SkuMetadata> notFound = new LinkedList<>();
        List<SkuMetadata> notSupported = new LinkedList<>();
        List<SkuMetadata> ok = new LinkedList<>();
        // LinkedLists keep response order, so each bucket lists items in the order the server
        // returned them.
        for (SkuMetadata metadata : response.getSkuMetadata()) {
            all.add(metadata);
            switch (metadata.getStatusCode()) {
                case NOT_SUPPORT:
                    notSupported.add(metadata);
                    continue;
                case NOT_FOUND:
                    notFound.add(metadata);
                    continue;
                case OK:
                    ok.add(metadata);
                    continue;
                default:
                    continue;
            }
        }
        Log.d("SkuManager", "finish check sku metadata status");
        // Not-found is checked before not-supported, so when both are present and both flags are
        // set, only TemplateNotFoundException is thrown; logging happens even when failing is
        // turned off.
        if (!notFound.isEmpty()) {
            Log.e("SkuManager", "sku not found: " + notFound);
            if (query.request.failOnNotFound) {
                // Lists.transform returns a lazy view; toString applies NotFoundSkuMapper to each
                // item while building the exception message.
                List names = Lists.transform(notFound, NotFoundSkuMapper.getInstance());
                throw new NetworkManager.TemplateNotFoundException(names.toString());
            }
        }
        if (!notSupported.isEmpty()) {
            Log.e("SkuManager", "sku not supported: " + notSupported);
            if (query.request.failOnNotSupported) {
                // Same pattern as above, reached only when no not-found failure was thrown first.
                List names = Lists.transform(notSupported, NotSupportedSkuMapper.getInstance());
                throw new NetworkManager.TemplateNotSupportException(names.toString());
            }
        }
        Log.d("SkuManager", "return sku metadata and wrap in Result");
        // returnAll defaults to true, so a plain request returns not-found and not-supported items
        // alongside the OK ones.
        if (!query.request.returnAll) {
            return new SkuResult<>(ok);
        }
        return new SkuResult<>(all);
    }

    /**
     * Logs on every poll, then reports the volatile flag.
     */
    @Override
    public boolean isCanceled() {
        Log.d("SkuManager", "check canceled=" + canceled);
        return canceled;
    }

    /**
     * Factory for the network-response path: NORMAL priority, brand id from BrandConfig, secretIds
     * from the SkuManager singleton and failing on not-found. failOnNotSupported and returnAll
     * keep their builder default of true and useCache stays false. The secretIds collection is
     * stored by reference, so later changes to it are visible to the request.
     */
    static SkuQuery create(SkuStatusResponse response, List<String> guidList) {
        SkuRequest.SkuRequestBuilder builder = new SkuRequest.SkuRequestBuilder()
                .setNetworkRequest(response)
                .setGuidList(guidList)
                .setPriority(NetworkTaskManager.TaskPriority.NORMAL)
                .setBrandId(BrandConfig.Setting.getBrandId())
                .setSecretIds(SkuManager.getInstance().secretIds)
                .setFailOnNotFound(true);
        return new SkuQuery(builder.build());
    }

    /**
     * Fields are copied one by one from the builder; collection fields keep the builder's
     * references, so the request stays fixed only as far as the collections passed in stay
     * unchanged.
     */
    public static final class SkuRequest {
        final SkuStatusResponse networkRequest;
        final List<String> guidList;
        final String brandId;
        final Collection<String> secretIds;
        final Collection<String> statusList;
        final Collection<String> extraGuids;
        final boolean withoutConstraint;
        final boolean failOnNotFound;
        final boolean failOnNotSupported;
        final boolean returnAll;
        final boolean useCache;
        final NetworkTaskManager.TaskPriority priority;

        private SkuRequest(SkuRequestBuilder builder) {
            this.networkRequest = builder.networkRequest;
            this.guidList = builder.guidList;
            this.brandId = builder.brandId;
            this.secretIds = builder.secretIds;
            this.statusList = builder.statusList;
            this.extraGuids = builder.extraGuids;
            this.withoutConstraint = builder.withoutConstraint;
            this.failOnNotFound = builder.failOnNotFound;
            this.failOnNotSupported = builder.failOnNotSupported;
            this.returnAll = builder.returnAll;
            this.useCache = builder.useCache;
            this.priority = builder.priority;
        }

        /**
         * Defaults describe an empty query: no network response, empty collections and brand id,
         * NORMAL priority, failing on not-found and not-supported, returning all items and no
         * cache. A request built from defaults alone gets the failed result from query() because
         * neither source is set.
         */
        public static final class SkuRequestBuilder {
            private SkuStatusResponse networkRequest;
            private List<String> guidList = Collections.emptyList();
            private String brandId = "";
            private Collection<String> secretIds = Collections.emptySet();
            private Collection<String> statusList = Collections.emptySet();
            private Collection<String> extraGuids = Collections.emptySet();
            private boolean withoutConstraint;
            private boolean failOnNotFound = true;
            private boolean failOnNotSupported = true;
            private boolean returnAll = true;
            private boolean useCache;
            private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

            /**
             * Choosing the network path discards any status list set before, since the two sources
             * are exclusive.
             */
            SkuRequestBuilder setNetworkRequest(SkuStatusResponse networkRequest) {
                this.networkRequest = networkRequest;
                this.statusList = Collections.emptySet();
                return this;
            }

            SkuRequestBuilder setGuidList(List<String> guidList) {
                this.guidList = CollectionHelper.nullToEmpty(guidList);
                return this;
            }

            SkuRequestBuilder setBrandId(String brandId) {
                this.brandId = brandId;
                return this;
            }

            SkuRequestBuilder setSecretIds(Collection<String> secretIds) {
                this.secretIds = secretIds;
                return this;
            }

            /**
             * Choosing the status-list path clears any network response so query() takes the
             * status-list branch; a later setNetworkRequest would clear this list again.
             */
            SkuRequestBuilder setStatusList(Collection<String> statusList) {
                this.statusList = statusList;
                this.networkRequest = null;
                return this;
            }

            SkuRequestBuilder setExtraGuids(Collection<String> extraGuids) {
                this.extraGuids = extraGuids;
                return this;
            }

            SkuRequestBuilder setFailOnNotFound(boolean failOnNotFound) {
                this.failOnNotFound = failOnNotFound;
                return this;
            }

            SkuRequestBuilder setFailOnNotSupported(boolean failOnNotSupported) {
                this.failOnNotSupported = failOnNotSupported;
                return this;
            }

            SkuRequestBuilder setReturnAll(boolean returnAll) {
                this.returnAll = returnAll;
                return this;
            }

            SkuRequestBuilder setUseCache(boolean useCache) {
                this.useCache = useCache;
                return this;
            }

            SkuRequestBuilder setPriority(NetworkTaskManager.TaskPriority priority) {
                this.priority = priority;
                return this;
            }

            /**
             * Can be called more than once; each call snapshots the builder's current values into
             * a new request, so later setter calls do not change requests already built.
             */
            SkuRequest build() {
                return new SkuRequest(this);
            }
        }
    }
}
