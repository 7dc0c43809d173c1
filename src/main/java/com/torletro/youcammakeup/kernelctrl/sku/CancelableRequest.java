/*
 * Bundles the options of one SKU metadata fetch with the Cancelable2 that can cancel it, so each
 * step of the fetch can check for cancellation through throwIfCanceled.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.pf.common.network.NetworkTaskManager;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * The options of one SKU metadata fetch and the query that can cancel it.
 */
final class CancelableRequest {
    final List<String> guidList;
    final String brandId;
    final Collection<String> secretIds;
    final NetworkTaskManager.TaskPriority priority;
    final boolean withoutConstraint;
    private final Cancelable2 cancelable;

    CancelableRequest(List<String> guidList, String brandId, Collection<String> secretIds,
                      NetworkTaskManager.TaskPriority priority, Cancelable2 cancelable, boolean withoutConstraint) {
        this.guidList = guidList;
        this.brandId = brandId;
        this.secretIds = secretIds;
        this.priority = priority;
        this.cancelable = cancelable;
        this.withoutConstraint = withoutConstraint;
    }

    void throwIfCanceled() {
        // Cancellation surfaces as an unchecked CancellationException, so it reaches the fetch's
        // error path instead of coming back as a returned value.
        if (cancelable.isCanceled()) {
            throw new CancellationException("SKU metadata fetch canceled");
        }
    }
}
