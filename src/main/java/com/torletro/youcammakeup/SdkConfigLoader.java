/*
 * Loads the SDK settings once, when the class initializes, into the shared CONFIG. Each source
 * holds base64 text of a JSON object; parseConfig decodes it into an SdkConfig and turns any
 * failure into an unchecked exception that loadConfig catches before trying the next source. When
 * no source loads, CONFIG is an empty SdkConfig whose fields are null and whose isValid is false.
 */
package com.torletro.youcammakeup;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.io.CharStreams;
import com.google.common.base.MoreObjects;
import com.pf.common.text.Charsets;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkConfigLoader {

    /**
     * Waterfall keys/values, the priority is
     * 1. mcsdk/config.json on external storage
     * 2. assets makeupcamsdk/config.json
     * 3. Empty
     */
    public static final SdkConfig CONFIG = loadConfig();

    /**
     * Returns the first source that parses. The external file gets one attempt, the asset up to
     * RETRY attempts with a 500 ms pause between them. Example with every read failing: the
     * external file fails, 500 ms pause, asset attempts 0, 1 and 2 fail with pauses after 0 and 1
     * only, so about 1.5 s passes before the empty config returns.
     */
    private static SdkConfig loadConfig() {
        final int RETRY = 3;
        final String TAG = "SdkConfig";
        final File externalConfig = new File(Environment.getExternalStorageDirectory(), "examplecorp/mcsdk/config.json");
        if (externalConfig.exists()) {
            try (final InputStream is = new FileInputStream(externalConfig)) {
                return parseConfig(is);
            } catch (Throwable ignore) {
                try {
                    // An interrupt only cuts the pause short; loading goes on to the asset.
                    TimeUnit.MILLISECONDS.sleep(500L);
                } catch (final InterruptedException e2) {
                    // Ignore
                }
            }
        }

        for (int i = 0; i < RETRY; ++i) {
            // Needs the common library's context; if it is not set yet, the resulting exception is
            // caught and retried like any other failure.
            try (final InputStream is = com.pf.common.AppContext.getInstance().getAssets().open("makeupcamsdk/config.json")) {
                return parseConfig(is);
            } catch (Throwable e) {
                Log.d(TAG, "Parse assets config.json failed.", e);
                if (i < RETRY - 1) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(500L);
                    } catch (final InterruptedException e2) {
                        // Ignore
                    }
                }
            }
        }

        return new SdkConfig();
    }

    private static SdkConfig parseConfig(final InputStream inputStream) {
        // The reader decodes the base64 text in the platform default charset, and closing it also
        // closes the stream.
        try (final Reader isr = new InputStreamReader(inputStream)) {
            final String base64 = CharStreams.toString(isr);
            // Malformed base64 or JSON throws here and ends up in the catch below.
            final String json = new String(Base64.decode(base64, Base64.NO_WRAP), Charsets.DEFAULT_CHARSET);
            return new SdkConfig(new JSONObject(json));
        } catch (Throwable e) {
            // Rethrows unchecked so loadConfig's catch decides whether to retry or fall back.
            throw ExceptionUtils.propagate(e);
        }
    }

    public static final class SdkConfig {
        public final String countlyId;
        public final String apiKey;
        public final String platform;
        public final String product;
        public final String version;
        public final String versionType;
        public final List<String> domains;
        // If false, calling the fields may cause NPE.
        private final boolean loaded;

        SdkConfig() {
            loaded = false;
            countlyId = null;
            apiKey = null;
            platform = null;
            product = null;
            version = null;
            versionType = null;
            domains = null;
        }

        SdkConfig(final JSONObject json) {
            // A missing key leaves the field null, the same as in the empty config.
            countlyId = json.optString("COUNTLY_ID", null);
            apiKey = json.optString("API_KEY", null);
            platform = json.optString("PARAMETER_PLATFORM", null);
            product = json.optString("PARAMETER_PRODUCT", null);
            version = json.optString("PARAMETER_VERSION", null);
            versionType = json.optString("PARAMETER_VERSION_TYPE", null);
            domains = parseDomains(json);
            loaded = true;
        }

        /**
         * Returns null when DOMAINS is missing or not an array; otherwise keeps entries in order,
         * dropping empty or missing ones, so ["a.com", ""] gives ["a.com"], and the result cannot
         * be modified.
         */
        private static List<String> parseDomains(final JSONObject json) {
            final JSONArray domainsArray = json.optJSONArray("DOMAINS");
            if (domainsArray == null) {
                return null;
            }
            final List<String> domains = new ArrayList<>();
            for (int i = 0; i < domainsArray.length(); ++i) {
                final String domain = domainsArray.optString(i, null);
                if (!TextUtils.isEmpty(domain)) {
                    domains.add(domain);
                }
            }
            return Collections.unmodifiableList(domains);
        }

        /**
         * True only for a loaded config whose six string fields are non-empty and whose domain
         * list is non-empty with no empty entry.
         */
        public boolean isValid() {
            if (!loaded) {
                return false;
            }
            if (TextUtils.isEmpty(countlyId)) {
                return false;
            }
            if (TextUtils.isEmpty(apiKey)) {
                return false;
            }
            if (TextUtils.isEmpty(platform)) {
                return false;
            }
            if (TextUtils.isEmpty(product)) {
                return false;
            }
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            if (TextUtils.isEmpty(versionType)) {
                return false;
            }
            if (!hasValidDomains()) {
                return false;
            }
            return true;
        }

        private boolean hasValidDomains() {
            if (CollectionHelper.isEmpty(domains)) {
                return false;
            }
            for (final String domain : domains) {
                if (TextUtils.isEmpty(domain)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            // Labels use the JSON key names rather than the field names.
            return MoreObjects.toStringHelper(SdkConfig.class)
                    .add("COUNTLY_ID", countlyId)
                    .add("API_KEY", apiKey)
                    .add("PARAMETER_PLATFORM", platform)
                    .add("PARAMETER_PRODUCT", product)
                    .add("PARAMETER_VERSION", version)
                    .add("PARAMETER_VERSION_TYPE", versionType)
                    .add("DOMAINS", domains)
                    .toString();
        }
    }
}
