package com.pf.common.cache.policy;

/**
 * Tells whether cached data may still be used.
 */
public interface CachePolicy {

    /**
     * True when the cached data is too old and must be fetched again.
     */
    boolean isExpired();
}
