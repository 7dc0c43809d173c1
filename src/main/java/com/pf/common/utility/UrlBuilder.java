/*
 * Collects query parameters for a base URL and serves them as an HTTP request. The form-encoded
 * parameter text is built in one place and reused: as the query of the GET URL, as the POST body,
 * and the raw keys and values also feed the multipart writer. Parameters keep insertion order and
 * duplicates.
 */
package com.pf.common.utility;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a request from a base URL and query parameters, kept in the order they were added.
 * Sent as GET it is the URL with the query; sent as POST the parameters form the body.
 */
public class UrlBuilder implements HttpRequest {

    private final String baseUrl;

    /**
     * Each entry is a two-element array: key first, value second as text.
     */
    private final List<String[]> params = new ArrayList<String[]>();

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Adds key=String.valueOf(value); a key added twice is sent twice.
     */
    public UrlBuilder addParam(String key, Object value) {
        // A null value is stored as the text "null", because String.valueOf turns null into that
        // word.
        params.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    /**
     * The base URL plus the encoded parameters, joined with '?' or, if the base URL already has
     * a query, with '&'.
     */
    public String build() {
        // An empty parameter list gives an empty query, so the base URL is returned with no
        // trailing '?'.
        final String query = getPostData();
        if (query.isEmpty()) {
            return baseUrl;
        }
        return baseUrl + (baseUrl.indexOf('?') < 0 ? '?' : '&') + query;
    }

    @Override
    public String getUrl() {
        return build();
    }

    @Override
    public String getPostUrl() {
        // For POST the parameters go in the body, so the URL stays bare.
        return baseUrl;
    }

    @Override
    public String getPostData() {
        final StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Key and value are both URL-encoded as UTF-8, a space becoming '+', and pairs are
            // joined with '&'.
            sb.append(encode(param[0])).append('=').append(encode(param[1]));
        }
        return sb.toString();
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * Parameters are sent as a form body, never as multipart content.
     */
    @Override
    public boolean hasMultipartContent() {
        return false;
    }

    /**
     * Writes each parameter as a form-data part, then the closing boundary.
     */
    @Override
    public void writeMultipart(DataOutputStream output, String boundary) throws IOException {
        for (String[] param : params) {
            output.writeBytes("--" + boundary + "\r\n");
            // Here the key is written unencoded; writeBytes writes only the low byte of each
            // character.
            output.writeBytes("Content-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n");
            // Values are written as their UTF-8 bytes, so non-ASCII text keeps its full encoding.
            output.write(param[1].getBytes("UTF-8"));
            output.writeBytes("\r\n");
        }
        // The closing boundary has "--" on both sides.
        output.writeBytes("--" + boundary + "--\r\n");
        output.flush();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this exception is not expected.
            throw new AssertionError(e);
        }
    }
}
