/*
 * Describes one request so a client can send it as GET with getUrl, as a form POST with getPostUrl
 * and getPostData, or as multipart through writeMultipart with a boundary the caller chooses.
 */
package com.pf.common.utility;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What a request sends: the URL for GET, and for POST the URL with either a form body or
 * multipart content.
 */
public interface HttpRequest {

    /**
     * The full URL, parameters included.
     */
    String getUrl();

    /**
     * The URL a form body is posted to, without parameters.
     */
    String getPostUrl();

    /**
     * The parameters as an application/x-www-form-urlencoded body.
     */
    String getPostData();

    String getContentType();

    boolean hasMultipartContent();

    /**
     * Writes the multipart body; each part starts with "--" + boundary.
     */
    void writeMultipart(DataOutputStream output, String boundary) throws IOException;
}
