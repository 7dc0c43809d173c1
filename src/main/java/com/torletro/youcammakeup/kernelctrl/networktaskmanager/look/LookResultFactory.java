/*
 * Singleton UrlProvider whose getRequest calls LookConfig.createRequest for a UrlBuilder on every
 * call, with no state of its own.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.look;

import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

final class LookResultFactory implements UrlProvider {

    private static final LookResultFactory instance = new LookResultFactory();

    private LookResultFactory() {
    }

    @Override
    public UrlBuilder getRequest() {
        return LookConfig.createRequest();
    }

    public static UrlProvider getInstance() {
        return instance;
    }
}
