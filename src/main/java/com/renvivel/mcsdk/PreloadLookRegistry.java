/*
 * Keeps a process-wide set of preloaded look ids in a concurrent set, so register can run on any
 * thread and a repeated id is stored once.
 */
package com.renvivel.mcsdk;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ids of the looks queued by the current process's preload.
 */
final class PreloadLookRegistry {
    private static final Set<String> lookIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private PreloadLookRegistry() {
    }

    static void register(String lookId) {
        lookIds.add(lookId);
    }
}
