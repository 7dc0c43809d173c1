/*
 * Supplies the HttpRequest that RequestTask reads for its URL, body and content type, calling it
 * several times per run.
 */
package com.pf.common.network;

import com.pf.common.utility.HttpRequest;

public abstract interface UrlProvider
{
    public abstract HttpRequest getRequest();
}
