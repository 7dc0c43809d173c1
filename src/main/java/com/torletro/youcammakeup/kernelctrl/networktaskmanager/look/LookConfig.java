/*
 * Builds the look list URL: NetworkManager's look list address with session parameters added by
 * RequestFactory.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.look;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.pf.common.utility.UrlBuilder;

/**
 * The look list request.
 */
public final class LookConfig {

    private LookConfig() {
    }

    /**
     * The look list's URL with the session parameters.
     */
    public static UrlBuilder createRequest() {
        return RequestFactory.withSession(NetworkManager.ServerUrls.getLookListUrl());
    }
}
