/*
 * Function that holds a MakeupItemListResponse and, for each HashMap from upstream, emits
 * ContentPreloader.compareNetworkConfig(response, map).
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.MakeupItemListResponse;

import java.util.HashMap;

import io.reactivex.functions.Function;

/*package*/ final class NetworkConfigMapper implements Function {

    /**
     * Fixed at creation, so every map in the stream is compared against the same response.
     */
    private final MakeupItemListResponse config;

    private NetworkConfigMapper(final MakeupItemListResponse response) {
        config = response;
    }

    public static Function create(final MakeupItemListResponse response) {
        return new NetworkConfigMapper(response);
    }

    @Override
    public Object apply(final Object map) {
        // The response is the first argument and the emitted map the second.
        return ContentPreloader.compareNetworkConfig(config, (HashMap) map);
    }
}
