/*
 * URL provider that keeps the mode, the GUID collection and the boolean passed to create as
 * includeSkuSet, and on each getRequest hands all three to GetSkuSetList.buildUrl.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

import java.util.Collection;

final class SkuSetModeRequest implements UrlProvider {

    private final GetSkuSetList.Mode mode;
    private final Collection guids;
    /**
     * Holds the includeSkuSet argument of create.
     */
    private final boolean flag;

    private SkuSetModeRequest(GetSkuSetList.Mode mode, Collection guids, boolean flag) {
        this.mode = mode;
        this.guids = guids;
        this.flag = flag;
    }

    public static UrlProvider create(GetSkuSetList.Mode mode, Collection guids, boolean includeSkuSet) {
        return new SkuSetModeRequest(mode, guids, includeSkuSet);
    }

    @Override
    public UrlBuilder getRequest() {
        return GetSkuSetList.buildUrl(mode, guids, flag);
    }
}
