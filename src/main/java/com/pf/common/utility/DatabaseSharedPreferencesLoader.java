/*
 * Supplies values to a Guava LoadingCache keyed by name, which calls load only for a name not yet
 * cached.
 */
package com.pf.common.utility;

import com.google.common.cache.CacheLoader;

/**
 * Opens one store per name, the first time the name is asked for.
 */
final class DatabaseSharedPreferencesLoader extends CacheLoader<String, DatabaseSharedPreferences> {

    @Override
    public DatabaseSharedPreferences load(String name) {
        return new DatabaseSharedPreferences(name);
    }
}
