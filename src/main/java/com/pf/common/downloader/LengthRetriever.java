/*
 * Callable that sends a HEAD request and returns the Content-Length as an int, or -1 for an error
 * status, a missing length or a length too large for int; connection failures propagate as
 * exceptions.
 */
package com.pf.common.downloader;

import com.pf.common.utility.Log;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Asks the server for the file length with a HEAD request; -1 when the server does not say.
 */
final class LengthRetriever implements Callable<Integer> {

    private static final int TIMEOUT_MS = 30000;

    private final URI uri;
    private final int instanceId;

    LengthRetriever(URI uri, int instanceId) {
        this.uri = uri;
        this.instanceId = instanceId;
    }

    @Override
    public Integer call() throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            final int code = connection.getResponseCode();
            // Statuses from 400 up report no length; codes below 400 use whatever length the
            // response carries.
            final long length = code < 400 ? connection.getContentLengthLong() : -1L;
            Log.debug("MultiPartTaskManager", "[#" + instanceId + "] retrieveLength code=" + code + ", length=" + length);
            // Example: a 3 GiB file exceeds Integer.MAX_VALUE and yields -1, which
            // LengthRetrievedFunction then ignores as it does any non-positive length.
            return length >= 0 && length <= Integer.MAX_VALUE ? (int) length : -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
