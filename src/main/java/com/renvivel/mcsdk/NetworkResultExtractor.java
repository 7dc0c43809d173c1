/*
 * A shared, stateless Function that replaces each LookResponse with the look list from its
 * getLookList, so later steps work on the list instead of the whole response.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;
import io.reactivex.functions.Function;

final class NetworkResultExtractor implements Function {
    private static final NetworkResultExtractor INSTANCE = new NetworkResultExtractor();

    private NetworkResultExtractor() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((LookResponse) obj).getLookList();
    }
}
