/*
 * Holds the last look-list answer in a single process-wide provider, so code can read it back
 * without sending a new request. RequestFactory.DefaultRequest puts each successful answer into
 * it.
 */
package com.torletro.youcammakeup.utility.networkcache;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.look.LookResponse;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The last answers of list requests, kept in memory for the handlers that list without asking
 * the server again.
 */
public final class CacheProviders {

    private CacheProviders() {
    }

    /**
     * Holds one value; get gives null until something was put, and after clear.
     */
    public static final class CacheProvider<T> {
        /**
         * AtomicReference makes a put on one thread visible to a get on another; a put and a
         * concurrent clear still race, and the later one wins.
         */
        private final AtomicReference<T> value = new AtomicReference<>();

        public T get() {
            return value.get();
        }

        public void put(T t) {
            value.set(t);
        }

        public void clear() {
            value.set(null);
        }
    }

    public enum JSONCacheProviders {
        /**
         * A single-constant enum, so the provider is created once per process and shared by every
         * reader.
         */
        INSTANCE;

        public final CacheProvider<LookResponse> getLookListCacheProvider = new CacheProvider<>();
    }
}
