/*
 * Network helpers shared by the request code: a connectivity check, path-to-URI conversion, the
 * query parameters every request carries from config.json, and the server endpoint URLs.
 * ServerUrls reads the domain from SdkSettings on every call, so endpoints follow whatever domain
 * was last stored and fall back to the first configured domain until then. The exception types
 * carry failure kinds out of the download streams, and NoConnectionException also supplies an SDK
 * error code.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.torletro.youcammakeup.SdkConfigLoader;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;
import com.pf.common.utility.Log;
import com.pf.common.utility.UrlBuilder;

import java.io.File;

public final class NetworkManager {

    private static final String TAG = "NetworkManager";

    private NetworkManager() {
    }

    /**
     * Status of a server reply; BaseResponse maps the "status" text onto these names.
     */
    public enum ResponseStatus {
        /**
         * GetLooksResponse reads its looks only when the status is OK.
         */
        OK,
        ERROR
    }

    public static boolean isNetworkAvailable() {
        final ConnectivityManager manager = (ConnectivityManager) com.pf.common.AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can give null; counting that as offline keeps the check from throwing.
        if (manager == null) {
            return false;
        }
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, and a network that exists but is not yet connected
        // also counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * A local path becomes a file URI; anything else (an http URL, an existing URI or an empty
     * string) is returned as it is.
     */
    public static String toUri(String pathOrUrl) {
        // Anything containing a scheme separator is taken as a URI already, and TextUtils.isEmpty
        // also covers null, so null and empty inputs come back unchanged rather than as a file
        // URI.
        if (TextUtils.isEmpty(pathOrUrl) || pathOrUrl.contains("://")) {
            return pathOrUrl;
        }
        // A bare path is turned into a file: URI string through Uri.fromFile.
        return Uri.fromFile(new File(pathOrUrl)).toString();
    }

    /**
     * Adds the product parameters from config.json.
     */
    public static void addCommonParams(UrlBuilder url) {
        final SdkConfigLoader.SdkConfig config = SdkConfigLoader.CONFIG;
        url.addParam("platform", config.platform);
        url.addParam("product", config.product);
        url.addParam("version", config.version);
        url.addParam("versiontype", config.versionType);
    }

    /**
     * Adds the common parameters and the API key of config.json.
     */
    public static void addSessionParams(UrlBuilder url) {
        // Session parameters are a superset of the common ones: the four product parameters first,
        // then the API key.
        addCommonParams(url);
        url.addParam("apikey", SdkConfigLoader.CONFIG.apiKey);
    }

    /**
     * Endpoint URLs on the server domain the init request has stored in SdkSettings. Before any
     * init reply, the first domain of config.json is used.
     */
    public static final class ServerUrls {

        private ServerUrls() {
        }

        /**
         * A domain given without a scheme gets https, or http when secure is false.
         */
        static String getServerUrl(boolean secure) {
            String domain = SdkSettings.getInstance().getServerDomain();
            // An empty stored domain means no init reply has stored one yet; get(0) then needs
            // config.json to list at least one domain.
            if (TextUtils.isEmpty(domain)) {
                domain = SdkConfigLoader.CONFIG.domains.get(0);
            }
            // Only a domain with no scheme gets one; a domain that already names its scheme keeps
            // it, whatever secure says.
            if (!domain.contains("://")) {
                domain = (secure ? "https://" : "http://") + domain;
            }
            // The endpoint paths are relative, so the base must end with one slash, added only
            // when missing so joining never doubles it.
            return domain.endsWith("/") ? domain : domain + "/";
        }

        private static String url(boolean secure, String path) {
            final String url = getServerUrl(secure) + path;
            Log.d(TAG, "[ServerUrls] " + url);
            return url;
        }

        public static String getDomainConfigUrl(String domain) {
            // Unlike getServerUrl, this uses the domain it is given rather than SdkSettings and
            // has no secure flag: a domain without a scheme always gets https.
            final String server = domain.contains("://") ? domain : "https://" + domain;
            return (server.endsWith("/") ? server : server + "/") + "service/init";
        }

        public static String getSkuStatusUrl() {
            return url(true, "service/sku/status");
        }

        /**
         * Only the byguids and body endpoints let the caller pick the scheme; the others always
         * pass true, so they get https unless the domain already names a scheme.
         */
        public static String getSkusByGuidUrl(boolean secure) {
            return url(secure, "service/sku/byguids");
        }

        public static String getSkusWithoutConstraintUrl() {
            return url(true, "service/sku/list");
        }

        public static String getSkuTreeUrl() {
            return url(true, "service/sku/tree");
        }

        public static String getSkuBodyUrl(boolean secure) {
            return url(secure, "service/sku/body");
        }

        public static String getSkuSetUrl() {
            return url(true, "service/skuset/list");
        }

        public static String getTemplateIdsUrl() {
            return url(true, "service/template/ids");
        }

        public static String getLookListUrl() {
            return url(true, "service/look/list");
        }

        public static String getLooksByGuidUrl(boolean secure) {
            return url(secure, "service/look/byguids");
        }

        public static String getProductMappingUrl() {
            return url(true, "service/productmapping");
        }
    }

    /**
     * Reports the NO_NETWORK_CONNECTION error code through getErrorCode, so it can be told apart
     * from other RuntimeExceptions by code.
     */
    public static class NoConnectionException extends RuntimeException implements com.renvivel.mcsdk.internal.ErrorCodeSupplier {
        public NoConnectionException() {
            super("No network connection.");
        }

        @Override
        public com.renvivel.mcsdk.ErrorCode getErrorCode() {
            return com.renvivel.mcsdk.ErrorCode.NO_NETWORK_CONNECTION;
        }
    }

    /**
     * Thrown by IdSystemDataHelper when the template service lists no usable download for a
     * component id.
     */
    public static class IdSystemDataNotFoundException extends RuntimeException {
        public IdSystemDataNotFoundException(String message) {
            super(message);
        }
    }

    public static class TemplateNotFoundException extends RuntimeException {
        public TemplateNotFoundException(String message) {
            super(message);
        }
    }

    public static class TemplateNotSupportException extends RuntimeException {
        public TemplateNotSupportException(String message) {
            super(message);
        }
    }
}
