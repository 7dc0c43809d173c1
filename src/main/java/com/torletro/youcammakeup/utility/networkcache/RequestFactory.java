/*
 * Builds the look, SKU-status, SKU-tree, SKU-set and look-metadata requests, each returned as an
 * RxJava Single. Every request goes through send, which hands a URL provider and a body parser to
 * the shared network task manager with the io scheduler. Priority is NORMAL unless a JsonRequest
 * is given another. URLs built by withSession carry the session parameters, the makeup version and
 * the stored country code. YmkListRequest reads the local Look table first and calls the server
 * only when some guid is missing there, and DefaultRequest leaves each successful look list in the
 * in-memory cache.
 */
package com.torletro.youcammakeup.utility.networkcache;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.metadata.MetadataDao;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.looks.GetLooksResponse;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookConfig;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests.GetSkuSetList;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests.GuidsFormatter;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusRequests;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.RequestTask;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The look and status requests the handlers send, each answering a Single.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /**
     * Shortcut for the usual case of NORMAL priority.
     */
    private static <T> io.reactivex.Single<T> send(UrlProvider url, ResponseDeserializer<T> parser) {
        return send(url, parser, NetworkTaskManager.TaskPriority.NORMAL);
    }

    private static <T> io.reactivex.Single<T> send(UrlProvider url, ResponseDeserializer<T> parser, NetworkTaskManager.TaskPriority priority) {
        // Every request shares the one manager from NetworkTaskManagers; only the URL, the parser
        // and the priority differ between callers.
        return new RequestTask.Builder<>(url, parser)
                .setPriority(priority)
                .start(NetworkTaskManagers.getNetworkTaskManager(), io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The country is added only when one is stored, and the language code is never added here;
     * callers that need "lang" must add it themselves.
     */
    public static UrlBuilder withSession(String server) {
        final UrlBuilder url = new UrlBuilder(server);
        NetworkManager.addSessionParams(url);
        url.addParam("makeupver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        SettingHelper.addSetting(url, "country");
        return url;
    }

    /**
     * Any failure while parsing, checked or not, is rethrown through ExceptionUtils.propagate, so
     * the request fails with that error.
     */
    private static GetLooksResponse parseLooks(String body) {
        try {
            return new GetLooksResponse(body);
        } catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
    }

    /**
     * MetadataRequest and YmkListRequest both end here; secure picks the look URL variant, and
     * GuidsFormatter packs all guids into the single "guids" parameter.
     */
    private static io.reactivex.Single<List<DatabaseResult>> requestLooks(List<String> guids, boolean secure) {
        return send(() -> withSession(NetworkManager.ServerUrls.getLooksByGuidUrl(secure)).addParam("guids", GuidsFormatter.format(guids)),
                RequestFactory::parseLooks)
                .map(response -> {
                    // A body that parses but carries a status other than OK becomes a
                    // TemplateNotFoundException, so the Single fails instead of emitting a list.
                    if (response.getStatus() != NetworkManager.ResponseStatus.OK) {
                        throw new NetworkManager.TemplateNotFoundException("status=" + response.getStatus());
                    }
                    return response.getLooks();
                });
    }

    /**
     * The look list; the answer is kept in JSONCacheProviders.
     */
    public static final class DefaultRequest {
        /**
         * doOnSuccess runs only for a parsed answer, so a failed request leaves the previously
         * cached look list in place.
         */
        public io.reactivex.Single<LookResponse> request() {
            return send(LookConfig::createRequest,
                    body -> ApiResponse.GSON.fromJson(body, LookResponse.class))
                    .doOnSuccess(CacheProviders.JSONCacheProviders.INSTANCE.getLookListCacheProvider::put);
        }
    }

    /**
     * The SKU status: per SKU type its last modification, and the look list's.
     */
    public static final class JsonRequest {
        /**
         * Stays NORMAL unless priority(...) is called before request(); request() reads the field
         * at the moment it builds the task.
         */
        private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

        /**
         * Returns this so the call chains, as new JsonRequest().priority(p).request().
         */
        public JsonRequest priority(NetworkTaskManager.TaskPriority priority) {
            this.priority = priority;
            return this;
        }

        public io.reactivex.Single<SkuStatusResponse> request() {
            // The URL comes from withSession, and a parse failure is rethrown through
            // ExceptionUtils.propagate, as in parseLooks.
            return send(() -> withSession(NetworkManager.ServerUrls.getSkuStatusUrl()), body -> {
                try {
                    return new SkuStatusResponse(body);
                } catch (Throwable e) {
                    throw ExceptionUtils.propagate(e);
                }
            }, priority);
        }
    }

    /**
     * The SKUs of one SKU type with their last modification.
     */
    public static final class SkuTreeRequest {
        private final String type;

        public SkuTreeRequest(String type) {
            this.type = type;
        }

        public io.reactivex.Single<SkuListResponse> request() {
            // Both the URL and the parser come from GetSkusRequests, so this request does not pass
            // through withSession.
            return send(GetSkusRequests.createTreeRequest(type), GetSkusRequests.listResponseParser());
        }
    }

    /**
     * The SKU sets of the given ids.
     */
    public static final class SkuSetRequest {
        private final List<String> skuSetIds;

        public SkuSetRequest(List<String> skuSetIds) {
            // The ids are copied, so later changes to the caller's list leave the request
            // unchanged; a null list throws NullPointerException here.
            this.skuSetIds = new ArrayList<>(skuSetIds);
        }

        public io.reactivex.Single<SkuSetResponse> request() {
            // The URL is built by GetSkuSetList rather than withSession, and the body is read with
            // the shared Gson instance.
            return send(() -> GetSkuSetList.buildUrl(null, skuSetIds, true),
                    body -> ApiResponse.GSON.fromJson(body, SkuSetResponse.class));
        }
    }

    /**
     * The metadata of the given looks, in one request.
     */
    public static final class MetadataRequest {
        private final List<String> guids;

        public MetadataRequest(List<String> guids) {
            // Copied for the same reason as the SKU set ids; a null list throws.
            this.guids = new ArrayList<>(guids);
        }

        public io.reactivex.Single<List<DatabaseResult>> request() {
            // Always asks the server over the secure URL and never reads the Look table.
            return requestLooks(guids, true);
        }
    }

    /**
     * The metadata of the given looks, from the Look table when every look is stored there,
     * else from the server.
     */
    public static final class YmkListRequest {
        private final List<String> guids;
        private final boolean refresh;
        private final boolean secure;
        private final boolean offline;

        public YmkListRequest(List<String> guids) {
            // Defaults: read the table first, use the secure URL, and go to the server only when a
            // look is missing.
            this(guids, false, true, false);
        }

        /**
         * @param refresh always ask the server
         * @param secure  ask over https
         * @param offline only read the Look table
         */
        public YmkListRequest(List<String> guids, boolean refresh, boolean secure, boolean offline) {
            // Copied so the guids checked against the table and the guids sent to the server are
            // the same list.
            this.guids = new ArrayList<>(guids);
            this.refresh = refresh;
            this.secure = secure;
            this.offline = offline;
        }

        public io.reactivex.Single<List<DatabaseResult>> query() {
            // defer repeats the table lookup on every subscription rather than once when query()
            // is called, so a later subscriber sees rows stored in between.
            return io.reactivex.Single.defer(() -> {
                if (!refresh) {
                    final List<DatabaseResult> stored = new ArrayList<>();
                    for (String guid : guids) {
                        // One table query per guid; a guid with no row yields null and is left
                        // out.
                        final DatabaseResult look = MetadataDao.query(YmkDatabase.getReadableDatabase3(), guid);
                        if (look != null) {
                            stored.add(look);
                        }
                    }
                    // Example: with 3 guids of which 2 are stored, offline returns those 2, while
                    // online asks the server for all 3. With refresh false, an empty guid list
                    // returns an empty list without a request.
                    if (offline || stored.size() == guids.size()) {
                        return io.reactivex.Single.just(stored);
                    }
                }
                // Reached when refresh is set, or when a look is missing and offline is false; the
                // rows found above are then discarded.
                return requestLooks(guids, secure);
            });
        }
    }
}
