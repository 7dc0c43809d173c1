/*
 * Lets a throwable carry its own ErrorCode, which InternalErrorRetriever.retrieveErrorCode reads
 * back.
 */
package com.renvivel.mcsdk.internal;

import com.renvivel.mcsdk.ErrorCode;

@FunctionalInterface
public interface ErrorCodeSupplier {
    ErrorCode getErrorCode();
}
