/*
 * Describes the values a network request needs: region, a timestamp-based signature, key, host,
 * path and per-request headers.
 */
package com.torletro.uma.internal;

import java.net.URLConnection;

public interface NetworkInfoProvider {

    /**
     * Built once when the interface is initialized; every getter returns the empty string and
     * applyHeaders leaves the connection untouched.
     */
    public static NetworkInfoProvider DEFAULT = new DefaultNetworkInfoProvider();

    public String getRegion();

    public String getSignature(long timestamp);

    public void applyHeaders(String method, URLConnection connection);

    public String getKey();

    public String getHost();

    public String getPath();

    public class DefaultNetworkInfoProvider implements NetworkInfoProvider {

        @Override
        public String getRegion() {
            return "";
        }

        @Override
        public String getSignature(long timestamp) {
            return "";
        }

        @Override
        public void applyHeaders(String method, URLConnection connection) {}

        @Override
        public String getKey() {
            return "";
        }

        @Override
        public String getHost() {
            return "";
        }

        @Override
        public String getPath() {
            return "";
        }
    }
}
